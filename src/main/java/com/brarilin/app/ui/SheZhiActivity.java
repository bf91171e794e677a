/*
 * Shows the settings menu from LeftMenuAdapter and opens a screen for each of the first five rows,
 * chosen by position; any other position does nothing. The exit button starts the login screen,
 * writes the cached automatic-login and remembered-password flags as false, and then calls
 * NaKeApplication.finishAll.
 */
package com.brarilin.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarilin.app.R;
import com.brarilin.app.adapter.LeftMenuAdapter;
import com.brarilin.app.common.util.CommonUtils;
import com.brarilin.app.common.util.SPUtils;
import com.brarilin.app.manager.BaseActivity;
import com.brarilin.app.manager.NaKeApplication;

/**
 * 设置
 */
public class SheZhiActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lv_content)
    ListView lv_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_she_zhi);
        ButterKnife.bind(this);
        tvTitle.setText("设置");
        // The switch in onItemClick matches fixed positions, so the adapter's row order decides
        // which screen each row opens.
        lv_content.setAdapter(new LeftMenuAdapter(this));
        lv_content.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (position) {
            case 0:
                startActivity(new Intent(this, UserInfoActivity.class));
                break;
            case 1:
                startActivity(new Intent(this, ChangePasswordActivity.class));
                break;
            case 2:
                startActivity(new Intent(this, JianyiActivity.class));
                break;
            case 3:
                startActivity(new Intent(this, CustomerServiceActivity.class));
                break;
            case 4:
                startActivity(new Intent(this, BlutoothActivity.class));
                break;
        }
    }

    @OnClick({R.id.btn_safe_exit})
    void onClick(View view) {
        // Taps that CommonUtils.isFastClick reports as too quick are dropped, so a double tap does
        // not run the exit steps twice.
        if (!CommonUtils.isFastClick()) {
            startActivity(new Intent(this, LoginActivity.class));
            // Both flags are written as false before finishAll runs, so whatever reads auto_login
            // and remember_password afterwards sees them off.
            SPUtils.cacheBooleanData("auto_login", false);
            SPUtils.cacheBooleanData("remember_password", false);
            NaKeApplication.finishAll();
        }
    }
}
