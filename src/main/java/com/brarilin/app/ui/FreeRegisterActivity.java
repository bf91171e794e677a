/*
 * Runs a registration form that takes a name, phone number, SMS code and an optional edt_tui
 * value. Three text watchers share one rule that turns the submit button (button2) on or off.
 * getVerifyCode posts the phone number, keeps the code the server returns in `code` and the number
 * in `sphoneNum`, and starts a resend countdown that TimeRunnable drives on `handler`. checkData
 * compares the form against those two fields before Regist posts the account. onDestroy clears the
 * handler so no countdown tick outlives the screen.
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

import com.brarilin.app.R;
import com.brarilin.app.common.constant.HttpUrlConstant;
import com.brarilin.app.common.util.CommonUtils;
import com.brarilin.app.http.SmartCallback;
import com.brarilin.app.http.SmartClient;
import com.brarilin.app.http.reponse.Result;
import com.brarilin.app.http.reponse.impl.CodeResult;
import com.brarilin.app.manager.BaseActivity;

import java.util.HashMap;

public class FreeRegisterActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Nothing in this class reads TAG.
     */
    private static final String TAG = "androidxx";
    EditText etPhoneNum;
    /**
     * Holds the phone number from the last getVerifyCode call that passed validation, so checkData
     * can require that the code was sent to the number now entered.
     */
    String sphoneNum;

    TextView textView, button3, erotext;
    Button button1, button2;
    EditText editText2;

    /**
     * Holds the code returned by the last successful code request. It is null until then, so
     * checkData rejects any entered code before a request succeeds.
     */
    String code;

    EditText edt_name,edt_tui;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_register);
        initview();
        textView.setText("注册");
        button1.setOnClickListener(this);
        button2.setOnClickListener(this);
        button3.setOnClickListener(this);
        // setOnClickListener makes a view clickable, so this call has to come after it for the
        // button to start disabled.
        button2.setClickable(false);

        etPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Submit is enabled only when the code is non-blank, the trimmed phone is exactly
                // 11 characters and the name is non-blank. Each of the three watchers repeats this
                // test, so editing any field re-evaluates it.
                if (!editText2.getText().toString().trim().equals("") && etPhoneNum.getText().toString().trim().length() == 11 && !edt_name.getText().toString().trim().equals("")) {
                    button2.setClickable(true);
                    button2.setBackgroundResource(R.drawable.bg_green_content_radius5);
                } else {
                    button2.setClickable(false);
                    button2.setBackgroundResource(R.drawable.gray_button);
                }
            }
        });

        editText2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same enablement rule as the phone watcher, run when the code field changes.
                if (!editText2.getText().toString().trim().equals("") && etPhoneNum.getText().toString().trim().length() == 11 && !edt_name.getText().toString().trim().equals("")) {
                    button2.setClickable(true);
                    button2.setBackgroundResource(R.drawable.bg_green_content_radius5);
                } else {
                    button2.setClickable(false);
                    button2.setBackgroundResource(R.drawable.gray_button);
                }
            }
        });

        edt_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same enablement rule, run when the name field changes.
                if (!editText2.getText().toString().trim().equals("") && etPhoneNum.getText().toString().trim().length() == 11 && !edt_name.getText().toString().trim().equals("")) {
                    button2.setClickable(true);
                    button2.setBackgroundResource(R.drawable.bg_green_content_radius5);
                } else {
                    button2.setClickable(false);
                    button2.setBackgroundResource(R.drawable.gray_button);
                }
            }
        });


    }

    /**
     * Binds every view field, so it must run before anything in onCreate touches them.
     */
    private void initview() {
        etPhoneNum = (EditText) findViewById(R.id.edt_phone);
        editText2 = (EditText) findViewById(R.id.edt_code);
        button1 = (Button) findViewById(R.id.btn_get_code);
        button2 = (Button) findViewById(R.id.next_bu);
        button3 = (TextView) findViewById(R.id.tv_service);
        textView = (TextView) findViewById(R.id.tv_title);
        erotext = (TextView) findViewById(R.id.ero);
        edt_name = (EditText) findViewById(R.id.edt_name);edt_tui = (EditText) findViewById(R.id.edt_tui);
    }


    private void getVerifyCode() {

        // The number is stored before validation, so sphoneNum tracks the latest attempt even when
        // the request later fails.
        sphoneNum = etPhoneNum.getText().toString().trim();
        if (TextUtils.isEmpty(sphoneNum)) {
            showMsg("请输入手机号");
            return;
        } else if (sphoneNum.length() != 11) {
            showMsg("请输入正确手机号");
            return;
        }
        button1.setBackgroundResource(R.drawable.getcode);
        HashMap<String, String> param = new HashMap<>();
        param.put("Mobile", sphoneNum);
        // The request sends the phone as "Mobile" and a fixed "type" of "0".
        param.put("type", "0");
        SmartClient.post(HttpUrlConstant.register() + HttpUrlConstant.CompVerificationCode, param,
                new SmartCallback<CodeResult>() {
                    @Override
                    public void onSuccess(int statusCode, CodeResult result) {
                        // The code is kept locally so checkData can compare against it without
                        // another request.
                        code = result.getData();
                        // Restarts the countdown at 59. The first tick, one second later, lowers
                        // it to 58.
                        time = 59;
                        // The button stays disabled until TimeRunnable reaches zero, so a second
                        // request cannot start a parallel countdown.
                        button1.setEnabled(false);
                        button1.setBackgroundResource(R.drawable.getcode);
                        button1.setText(time + "s后重新发送");
                        handler.postDelayed(new TimeRunnable(), 1000);
                    }

                    @Override
                    public void onFailure(int statusCode, String message) {
                        showMsg(message);
                        // On failure the button is re-enabled with the orange style, so the user
                        // can try again at once.
                        button1.setEnabled(true);
                        button1.setBackgroundResource(R.drawable.shape_stroke_orange_bg);
                    }
                }, CodeResult.class);
    }


    @Override
    public void onClick(View v) {

        // Drops clicks that CommonUtils.isFastClick reports as too close together, which guards
        // both network requests against double taps.
        if (CommonUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_get_code:
                getVerifyCode();
                break;
            case R.id.next_bu:
                checkData();
                break;
            case R.id.tv_service:
                WebViewActivity.runActivity(this, "服务条款", "http://login.regservice.example/service.html");
                break;
        }

    }

    /**
     * Checks run in a fixed order and stop at the first failure: name, phone, code, edt_tui
     * length, code match, and phone match.
     */
    private void checkData()
    {
        String namestr=edt_name.getText().toString().trim();
        if (TextUtils.isEmpty(namestr)) {
            showMsg("请输入姓名");
            return;
        }

        String phone = etPhoneNum.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            etPhoneNum.setError("请输入手机号");
            return;
        }

        String checkCode = editText2.getText().toString().trim();
        if (TextUtils.isEmpty(checkCode)) {
            editText2.setError("请输入验证码");
            return;
        }

        String tui =edt_tui.getText().toString().trim();
        // An empty edt_tui value is allowed. Only lengths 1 to 5 are rejected, so "abc" fails
        // while "" and "abcdef" pass. No upper bound is checked here.
        if (tui.length()<6&&tui.length()>0){
            showMsg("请输入6-10位验证码");
            return;
        }

        // equals(null) is false, so this also fails when no code has been received yet.
        if (!checkCode.equals(code)) {
            editText2.setError("验证码错误");
            return;
        }

        // If the user edits the phone after requesting a code, this stops the submission even when
        // the code matches.
        if (!phone.equals(sphoneNum)) {
            etPhoneNum.setError("手机号码与验证码不匹配");
            return;
        }
        Regist();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Removes any pending TimeRunnable so it cannot touch this activity's views after
            // destruction.
            handler.removeCallbacksAndMessages(null);
        }
    }


    /**
     * Posts the stored phone and the trimmed name, and finishes this screen only when the server
     * reports success.
     */
    private void Regist() {
        showProgress();
        HashMap<String, String> param = new HashMap<>();
        param.put("Mobile", sphoneNum);
        param.put("LinkName", edt_name.getText().toString().trim());
        // referenceCode is sent only when edt_tui is non-empty, so an empty value leaves the key
        // out entirely.
        if (!TextUtils.isEmpty(edt_tui.getText().toString().trim()))
        {
            param.put("referenceCode", edt_tui.getText().toString().trim());
        }

        SmartClient.post(HttpUrlConstant.register() + HttpUrlConstant.CompRegByAP, param,
                new SmartCallback<Result>() {
                    @Override
                    public void onSuccess(int statusCode, Result result) {
                        // Passes the registered number to RegisterSuccessActivity under the "comp"
                        // key.
                        startActivity(new Intent(FreeRegisterActivity.this, RegisterSuccessActivity.class).putExtra("comp", sphoneNum));
                        finish();
                        dismissProgress();
                    }

                    @Override
                    public void onFailure(int statusCode, String message) {
                        dismissProgress();
                        showMsg(message);
                    }
                }, Result.class);
    }


    /**
     * Seconds left before the code can be resent. getVerifyCode resets it and TimeRunnable counts
     * it down.
     */
    int time = 59;
    /**
     * The Handler is created while the activity is constructed, so it binds to the main thread's
     * looper and its runnables may update views.
     */
    Handler handler = new Handler();

    /**
     * Each run lowers `time` once and, unless it has hit zero, posts a fresh instance one second
     * later. From 59 the button becomes usable again after 59 ticks, about 59 seconds.
     */
    class TimeRunnable implements Runnable {

        @Override
        public void run() {
            time--;
            if (time == 0) {
                button1.setText("获取验证码");
                button1.setEnabled(true);
                button1.setBackgroundResource(R.drawable.shape_stroke_orange_bg);
                // Clears anything else still queued on the handler once the countdown ends.
                handler.removeCallbacksAndMessages(null);
            } else {
                button1.setText(time + "s后重新发送");
                button1.setBackgroundResource(R.drawable.getcode);
                handler.postDelayed(new TimeRunnable(), 1000);
            }
        }
    }


}
