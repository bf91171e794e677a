/*
 * Shows a newly registered company's code in a dialog-sized window and, when the prompt text is
 * tapped, logs straight into that company. The tap first requests an app key for the company code
 * and stores it in NaKeApplication, and only then posts the login. A successful login stores the
 * login info and operator rows and opens HomeActivity. One progress indicator spans both requests
 * and is closed by whichever callback ends the chain. Pressing back finishes the window with
 * RESULT_OK.
 */
package com.brarilin.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.brarilin.app.R;
import com.brarilin.app.common.constant.HttpUrlConstant;
import com.brarilin.app.common.encrypt.DESEncryption;
import com.brarilin.app.http.SmartCallback;
import com.brarilin.app.http.SmartClient;
import com.brarilin.app.http.reponse.impl.GeneralKeyResult;
import com.brarilin.app.http.reponse.impl.LoginResult;
import com.brarilin.app.manager.BaseActivity;
import com.brarilin.app.manager.NaKeApplication;

import java.util.HashMap;

public class RegisterSuccessActivity extends BaseActivity {

    TextView textView2;
    TextView tv_qiye;
    String MasterAccount, Password, CompCode, phoneNum;
    private static final String TAG = "RegisterSuccess";
    TextView tv_back;
    TextView tv_title;
    TextView tv_comcode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_success);
        // A touch outside the window finishes the activity.
        setFinishOnTouchOutside(true);
        Display display = this.getWindowManager().getDefaultDisplay();
        Window window = this.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = (int) (display.getWidth() * 0.8); //设置宽度
        layoutParams.height = (int) (display.getHeight() * 0.3); //设置高度
        // The company code arrives in the "comp" extra and is used both for display and as
        // CompCode in both requests.
        CompCode = getIntent().getStringExtra("comp");
        textView2 = (TextView) findViewById(R.id.textView2);
        tv_qiye = (TextView) findViewById(R.id.tv_qiye);
        tv_qiye.setText(CompCode);
        textView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the key-then-login chain.
                getGeneralkey();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back reports RESULT_OK to the caller before finishing, whether or not a login happened.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK);
            finish();

        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 获取GeneralKey并开始登录
     */
    private void getGeneralkey() {
        showProgress();
        HashMap<String, String> param = new HashMap<>();
        param.put("CompCode", CompCode);
        // The key request goes to HttpUrlConstant.GeneralKey() alone, without the Interface()
        // prefix that the login request uses.
        SmartClient.post(HttpUrlConstant.GeneralKey(), param, new SmartCallback<GeneralKeyResult>() {
            @Override
            public void onSuccess(int statusCode, GeneralKeyResult result) {
                // The progress indicator stays up on success; login closes it when its own request
                // finishes.
                NaKeApplication.setAppKey(result.getData());
                Log.d(TAG, "app key received");
                //拿到key了就可以开始登陆了
                login();
            }

            @Override
            public void onFailure(int statusCode, String message) {
                dismissProgress();
                showMsg(message);
            }
        }, GeneralKeyResult.class);
    }

    private void login() {
        HashMap<String, String> param = new HashMap<>();
        param.put("CompCode", CompCode);
        // Account, pass flag and password are fixed values, each DES-encrypted; only CompCode is
        // sent as is.
        param.put("MasterAccount", DESEncryption.encrypt("admin"));
        param.put("IsPass", DESEncryption.encrypt("1"));
        param.put("PassWord", DESEncryption.encrypt("123456"));
        SmartClient.post(HttpUrlConstant.Interface() + HttpUrlConstant.Login(), param,
                new SmartCallback<LoginResult>() {

                    @Override
                    public void onSuccess(int statusCode, LoginResult result) {
                        // Login data and operator rows are stored in the application before
                        // HomeActivity starts.
                        NaKeApplication.getInstance().setLoginInfo(result.getData());
                        NaKeApplication.getInstance().setOperatorMessages(result.getRows());
                        jumpToMainActivity();

                        dismissProgress();
                    }

                    @Override
                    public void onFailure(int statusCode, String message) {
                        dismissProgress();
                        showMsg(message);
                    }
                }, LoginResult.class);
    }

    private void jumpToMainActivity() {
        // finish removes this window, so pressing back in HomeActivity does not return here.
        Intent intent = new Intent(RegisterSuccessActivity.this, HomeActivity.class);
        startActivity(intent);
        finish();
    }
}
