/*
 * Final step of a password reset. It reads the phone number passed in the launching Intent and
 * checks that the new password is 6 to 20 characters and was typed the same twice. It then sends
 * both values through DESEncryption.encrypt to the ForgetUserPwd endpoint and closes on success.
 */
package com.brarilin.app.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.brarilin.app.R;
import com.brarilin.app.common.constant.HttpUrlConstant;
import com.brarilin.app.common.encrypt.DESEncryption;
import com.brarilin.app.http.SmartCallback;
import com.brarilin.app.http.SmartClient;
import com.brarilin.app.http.reponse.Result;
import com.brarilin.app.manager.BaseActivity;

import java.util.HashMap;

/**
 * 忘记密码：为验证过的手机号设置新密码
 */
public class AddPassWordctivity extends BaseActivity implements View.OnClickListener {
    EditText et_pass, et_pass2;
    String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pass_item);
        // Null if the caller omitted the extra, and it is passed to encrypt unchanged.
        phone = getIntent().getStringExtra("phone");
        et_pass = (EditText) findViewById(R.id.et_pass);
        et_pass2 = (EditText) findViewById(R.id.et_pass2);
        findViewById(R.id.tv_next).setOnClickListener(this);
        findViewById(R.id.tv_back).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // tv_back and iv_back both just close the screen. Only tv_next submits.
        if (v.getId() != R.id.tv_next) {
            finish();
            return;
        }
        // Both fields are trimmed before comparison, so surrounding spaces are neither counted nor
        // sent.
        String pass = et_pass.getText().toString().trim();
        // Length is counted in chars after trimming. For example, " abc123 " trims to six chars
        // and passes.
        if (pass.length() < 6 || pass.length() > 20) {
            et_pass.setError("请输入6-20位密码");
            return;
        }
        if (!pass.equals(et_pass2.getText().toString().trim())) {
            et_pass2.setError("两次密码输入不一致");
            return;
        }
        // The dialog is shown only after both checks pass, so a validation error never leaves it
        // on screen.
        showProgress();
        HashMap<String, String> param = new HashMap<>();
        param.put("Mobile", DESEncryption.encrypt(phone));
        param.put("Password", DESEncryption.encrypt(pass));
        SmartClient.post(HttpUrlConstant.register() + HttpUrlConstant.ForgetUserPwd, param, new SmartCallback<Result>() {
            @Override
            public void onSuccess(int statusCode, Result result) {
                dismissProgress();
                showMsg("密码修改成功，请用新密码登录");
                // The screen closes only on success. On failure it stays open so the user can try
                // again.
                finish();
            }

            @Override
            public void onFailure(int statusCode, String message) {
                dismissProgress();
                showMsg(message);
            }
        }, Result.class);
    }
}
