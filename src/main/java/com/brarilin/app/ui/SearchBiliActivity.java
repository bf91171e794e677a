/*
 * Collects a card ID to search for, plus optional filters from FilterActivity, and passes them all
 * as extras to SearchAnserActivity. Searching finishes this screen, so going back from the results
 * skips it. Filters are kept in fields until a search is started.
 */
package com.brarilin.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarilin.app.R;
import com.brarilin.app.manager.BaseActivity;

public class SearchBiliActivity extends BaseActivity {
    @BindView(R.id.et_input_goods_info)
    EditText etInputGoodsInfo;
    /**
     * Mode passed on to the results screen. It is set from the launching intent and may be
     * replaced by the value FilterActivity returns.
     */
    int position = 0;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_plus)
    ImageView imgPlus;
    int orderType = 0;
    boolean flag_C;
    /**
     * Filter values stay null until FilterActivity returns RESULT_OK. A null filter is passed as a
     * null extra, and the results screen leaves it out of its requests.
     */
    String startTime, endTime, startMoney, endMoney, startCount, endCount, scanResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_bili);
        ButterKnife.bind(this);
        tvTitle.setText("搜索");
        imgPlus.setVisibility(View.VISIBLE);
        imgPlus.setImageResource(R.mipmap.top_icon2);
        position = getIntent().getIntExtra("position", 0);
        etInputGoodsInfo.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The text is read on every editor action, before the action is checked.
                scanResult = v.getText().toString().trim();
                // Handles a hardware enter key, which arrives as IME_NULL with a key-down event.
                // Input that is empty or equal to "0000" shows a warning, and the code then falls
                // through to the next check, which fails for IME_NULL and returns false.
                if (null != event && event.getAction() == KeyEvent.ACTION_DOWN && actionId == EditorInfo.IME_NULL) {
                    if (!TextUtils.isEmpty(scanResult) && !scanResult.equals("0000")) {
                        startNext();
                        hideKeyboard();
                        return true;
                    } else {
                        showMsg("请输入有效卡号");
                    }
                }
                // Handles the soft keyboard's search action. Invalid input here returns false
                // without a warning.
                if (actionId == EditorInfo.IME_ACTION_SEARCH && !TextUtils.isEmpty(scanResult) && !scanResult.equals("0000")) {
                    startNext();
                    hideKeyboard();
                    return true;
                }
                return false;
            }
        });
    }

    @OnClick({R.id.iv_search, R.id.img_plus, R.id.tv_cencal})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cencal:
                finish();
                break;
            case R.id.iv_search:
                // The search icon applies the same empty-or-"0000" rule as the editor action.
                scanResult = etInputGoodsInfo.getText().toString().trim();
                if (!TextUtils.isEmpty(scanResult) && !scanResult.equals("0000")) {
                    hideKeyboard();
                    startNext();
                } else {
                    showMsg("请输入有效卡号");
                }
                break;
            case R.id.img_plus:
                // Request code 100 is checked in onActivityResult.
                startActivityForResult(new Intent(SearchBiliActivity.this, FilterActivity.class), 100);
                break;
        }
    }

    /**
     * Forwards the mode, every filter and the card ID using the extra keys that
     * SearchAnserActivity reads, then finishes this screen.
     */
    private void startNext() {
        Intent i = new Intent(SearchBiliActivity.this, SearchAnserActivity.class);
        i.putExtra("position", position);
        i.putExtra("type", orderType);
        i.putExtra("lowprice", startMoney);
        i.putExtra("highprice", endMoney);
        i.putExtra("lowtime", startTime);
        i.putExtra("hightime", endTime);
        i.putExtra("lowci", startCount);
        i.putExtra("highci", endCount);
        i.putExtra("flag_c", flag_C);
        i.putExtra("cardid", scanResult);
        startActivity(i);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to request 100 replaces the filter fields. It replaces all of
        // them together, including position, so any earlier filter values are overwritten.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            startTime = data.getStringExtra("lowtime");
            endTime = data.getStringExtra("hightime");
            startMoney = data.getStringExtra("lowprice");
            endMoney = data.getStringExtra("highprice");
            orderType = data.getIntExtra("type", 0);
            position = data.getIntExtra("position", 0);
            flag_C = data.getBooleanExtra("flag_c", false);
            startCount = data.getStringExtra("lowci");
            endCount = data.getStringExtra("highci");
        }
    }


}
