/*
 * Shows the result of a completed point exchange, read from a PointSucBean passed in the intent
 * under pointbean. It returns RESULT_OK to the caller whether the user leaves by the button or by
 * the back key.
 */
package com.brarilin.app.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brarilin.app.R;
import com.brarilin.app.bean.PointSucBean;
import com.brarilin.app.manager.BaseActivity;

public class ExchangeSuccessActivity extends BaseActivity {

    TextView tv_back, ding_tv, money_tv, time_tv, tv_title;
    Button sucBack;
    PointSucBean pointSucBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_success);
        ding_tv = (TextView) findViewById(R.id.ding_tv);
        money_tv = (TextView) findViewById(R.id.money_tv);
        time_tv = (TextView) findViewById(R.id.time_tv);
        tv_title = (TextView) findViewById(R.id.tv_title);
        sucBack = (Button) findViewById(R.id.success_back);
        tv_back = (TextView) findViewById(R.id.tv_back);
        // The usual back link is hidden, so leaving goes through success_back or the hardware back
        // key, and both of those routes set RESULT_OK.
        tv_back.setVisibility(View.GONE);
        tv_title.setText("兑换成功");
        sucBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExchangeSuccessActivity.this.setResult(RESULT_OK);
                finish();
            }
        });
        // The pointbean extra must be present, because the next three lines read from the bean
        // directly.
        pointSucBean = getIntent().getParcelableExtra("pointbean");
        ding_tv.setText(pointSucBean.getBillCode());
        money_tv.setText(pointSucBean.getExcPoint() + "");
        time_tv.setText(pointSucBean.getCreateTime());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back sets RESULT_OK and finishes before the event is passed on to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ExchangeSuccessActivity.this.setResult(RESULT_OK);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
