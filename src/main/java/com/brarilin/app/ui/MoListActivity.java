/*
 * Lets the user pick one of four entries and passes the choice back to the screen that started
 * this one. One entry opens ChooseVoucherActivity under request code 200. The other three open
 * MessageModelActivity under request code 100, differing only in the "position" extra of 0, 1 or
 * 2. When either child returns RESULT_OK, its extras are copied into a new result Intent, this
 * activity sets that result and finishes, so the caller receives the child's data as if it came
 * from here.
 */
package com.brarilin.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarilin.app.R;
import com.brarilin.app.manager.BaseActivity;

public class MoListActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mo_list);
        ButterKnife.bind(this);
        tvTitle.setText("短信群发");
    }

    @OnClick({R.id.rel_youmo, R.id.rel_dingmo, R.id.rel_yingmo, R.id.rel_zhumo})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.rel_youmo:
                // Request code 200 is what onActivityResult uses to decide that the "id" extra is
                // copied back as well.
                startActivityForResult(new Intent(this, ChooseVoucherActivity.class), 200);
                break;
            case R.id.rel_dingmo:
                startActivityForResult(new Intent(this, MessageModelActivity.class).putExtra("position", 0), 100);
                break;
            case R.id.rel_yingmo:
                startActivityForResult(new Intent(this, MessageModelActivity.class).putExtra("position", 1), 100);
                break;
            case R.id.rel_zhumo:
                startActivityForResult(new Intent(this, MessageModelActivity.class).putExtra("position", 2), 100);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or non-OK results match neither branch, so the user stays on this list.
        if (requestCode == 100 && resultCode == RESULT_OK) {

            String msg = data.getStringExtra("msg");
            Intent intent = new Intent();
            intent.putExtra("msg", msg);
            setResult(RESULT_OK, intent);
            finish();

        } else if (requestCode == 200 && resultCode == RESULT_OK) {
            // The voucher chooser returns an "id" alongside "msg", and both are forwarded
            // unchanged.
            String msg = data.getStringExtra("msg");
            String id = data.getStringExtra("id");

            Intent intent = new Intent();
            intent.putExtra("msg", msg);
            intent.putExtra("id", id);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
