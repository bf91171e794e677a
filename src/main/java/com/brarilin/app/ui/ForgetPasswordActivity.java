/*
 * First step of password recovery. getVerifyCode requires an 11-character phone number and posts
 * it. It stores the phone and the code the server returns, then starts a 59-second countdown that
 * keeps the get-code button disabled. checkData accepts the form only when the entered code equals
 * the returned one and the phone has not changed since the request. It then opens
 * AddPassWordctivity with the phone number and finishes. Two text watchers color the submit button
 * red or gray according to the same rule.
 */
package com.brarilin.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarilin.app.R;
import com.brarilin.app.common.constant.HttpUrlConstant;
import com.brarilin.app.common.util.CommonUtils;
import com.brarilin.app.http.SmartCallback;
import com.brarilin.app.http.SmartClient;
import com.brarilin.app.http.reponse.Result;
import com.brarilin.app.http.reponse.impl.CodeResult;
import com.brarilin.app.manager.BaseActivity;

import java.util.HashMap;

public class ForgetPasswordActivity extends BaseActivity {//忘记密码
    @BindView(R.id.et_input_phone_num)
    EditText etPhoneNum;
    @BindView(R.id.et_check_code)
    EditText etCheckCode;
    @BindView(R.id.btn_get_code)
    TextView btn_get_code;
    @BindView(R.id.btn_change_ps)
    Button btnChangePs;
    /**
     * sPhoneNum is set when a code request is sent and code when its response arrives; submission
     * fails until both exist.
     */
    String sPhoneNum;
    String code;
    @BindView(R.id.tv_title)
    TextView tv_title;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        ButterKnife.bind(this);
        initView();
    }

    void initView() {
        tv_title.setText("忘记密码");
        // The watchers only change the background and leave the button clickable. Each evaluates
        // the same condition from its own side, so the color is right whichever field was edited
        // last.
        etPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!etCheckCode.getText().toString().equals("")) {
                    // For example, an 11-character phone with code "1234" gives red, and deleting
                    // one digit gives gray.
                    if (editable.toString().length() == 11) {
                        btnChangePs.setBackgroundResource(R.drawable.red_coner);
                    } else {
                        btnChangePs.setBackgroundResource(R.drawable.gray_coner);
                    }
                } else {
                    btnChangePs.setBackgroundResource(R.drawable.gray_coner);
                }

            }
        });
        etCheckCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (etPhoneNum.getText().toString().length() == 11) {
                    if (!editable.toString().equals("")) {
                        btnChangePs.setBackgroundResource(R.drawable.red_coner);
                    } else {
                        btnChangePs.setBackgroundResource(R.drawable.gray_coner);
                    }
                } else {
                    btnChangePs.setBackgroundResource(R.drawable.gray_coner);
                }
            }
        });
    }

    @OnClick({R.id.btn_get_code, R.id.btn_change_ps})
    void onClick(View v) {
        // A tap close after another is ignored, so a repeated tap does not send a second code
        // request.
        if (CommonUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_get_code:
                getVerifyCode();
                break;

            case R.id.btn_change_ps:
                checkData();
                break;

            default:
                break;
        }
    }

    private void getVerifyCode() {
        sPhoneNum = etPhoneNum.getText().toString().trim();
        if (TextUtils.isEmpty(sPhoneNum)) {
            etPhoneNum.setError("请输入手机号");
            return;
        }
        if (sPhoneNum.length() != 11) {
            etPhoneNum.setError("请输入正确的手机号");
            return;
        }
        // The button is disabled before the request so repeated taps send nothing. A failure or
        // the end of the countdown enables it again.
        btn_get_code.setEnabled(false);
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("Mobile", sPhoneNum);
        param.put("type", "1");
        SmartClient.post(HttpUrlConstant.register() + HttpUrlConstant.CompVerificationCode, param, new SmartCallback<CodeResult>() {
            @Override
            public void onSuccess(int statusCode, CodeResult result) {
                code = result.getData();
                // The counter restarts at 59 on each successful request; the first tick, after one
                // second, shows 58.
                time = 59;
                btn_get_code.setEnabled(false);
                btn_get_code.setTextColor(getResources().getColor(R.color.text_98));
                btn_get_code.setText(time + "s重新获取");
                handler.postDelayed(new TimeRunnable(), 1000);
            }

            @Override
            public void onFailure(int statusCode, String message) {
                showMsg(message);
                btn_get_code.setEnabled(true);
            }
        }, CodeResult.class);
    }

    private void checkData() {
        String phoneNum = etPhoneNum.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNum)) {
            etPhoneNum.setError("请输入手机号");
            return;
        }
        if (phoneNum.length() != 11) {
            etPhoneNum.setError("请输入正确的手机号");
            return;
        }
        String checkCode = etCheckCode.getText().toString().trim();
        if (TextUtils.isEmpty(checkCode)) {
            etCheckCode.setError("请输入验证码");
            return;
        }
        // Before any response, code is null, so this comparison fails and the form is rejected.
        if (!checkCode.equals(code)) {
            etCheckCode.setError("验证码校验失败");
            return;
        }
        // The number must match the one the code was requested for, so the code cannot be used
        // after the phone field is changed.
        if (!phoneNum.equals(sPhoneNum)) {
            etPhoneNum.setError("手机号码与验证码不匹配");
            return;
        }
        Intent intent = new Intent(this, AddPassWordctivity.class);
        intent.putExtra("phone", phoneNum);
        startActivity(intent);
        // Finishing removes this screen, so back from the next screen does not return here.
        finish();

    }

    /**
     * Posts the phone number to ForgetPassword. On success it shows a message and finishes; on
     * failure it shows the server message.
     */
    private void forgetPassword(String phoneNum) {
        showProgress();
        HashMap<String, String> param = new HashMap<>();
        param.put("Mobile", phoneNum);
        SmartClient.post(HttpUrlConstant.register() + HttpUrlConstant.ForgetPassword, param, new SmartCallback<Result>() {
            @Override
            public void onSuccess(int statusCode, Result result) {
                dismissProgress();
                showMsg("密码修改成功");
                finish();
            }

            @Override
            public void onFailure(int statusCode, String message) {
                dismissProgress();
                showMsg(message);
            }
        }, Result.class);
    }

    /**
     * Created on the main thread, so the countdown runnables update views on the UI thread;
     * onDestroy clears them.
     */
    Handler handler = new Handler();  // 获取验证码时加载
    int time = 59;

    /**
     * Each run decrements time and either posts a fresh instance one second later or, at zero,
     * restores the label, color and enabled state. Starting from 59, it reaches zero after 59
     * ticks, which is 59 seconds.
     */
    class TimeRunnable implements Runnable {
        @Override
        public void run() {
            time--;
            if (time == 0) {
                btn_get_code.setText("获取验证码");
                btn_get_code.setTextColor(getResources().getColor(R.color.nbt));
                btn_get_code.setEnabled(true);
                // Clears anything still pending on the handler once the countdown ends.
                handler.removeCallbacksAndMessages(null);
            } else {
                btn_get_code.setText(time + "s重新获取");
                handler.postDelayed(new TimeRunnable(), 1000);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }
}
