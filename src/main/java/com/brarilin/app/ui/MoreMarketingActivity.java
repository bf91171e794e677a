/*
 * Shows a menu of four marketing entries and opens the matching screen for each tap. Nothing is
 * returned to the caller and no result is awaited.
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

public class MoreMarketingActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_marketing);
        ButterKnife.bind(this);
        tvTitle.setText("营销工具");
    }

    @OnClick({R.id.rel_yuyue, R.id.rel_kabao, R.id.rel_message, R.id.rel_yinxiao})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.rel_yuyue:
                // Three of the entries open WebViewActivity through its runActivity helper,
                // passing a fixed title and a fixed page address.
                WebViewActivity.runActivity(MoreMarketingActivity.this, "微信预约", "http://www.merchant-portal.example/app/yxgj_wxyy.html ");
                break;
            case R.id.rel_kabao:
                WebViewActivity.runActivity(MoreMarketingActivity.this, "微信卡包", "http://www.merchant-portal.example/app/yxgj_wxkb.html");
                break;
            case R.id.rel_message:
                // The message entry starts a native screen instead of a web page.
                startActivity(new Intent(this, ShortMessageActivity.class));
                break;
            case R.id.rel_yinxiao:
                WebViewActivity.runActivity(MoreMarketingActivity.this, "营销发劵", "http://www.merchant-portal.example/app/yxgj_yxfj.html");
                break;
        }
    }
}
