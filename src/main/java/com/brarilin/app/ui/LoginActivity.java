/*
 * Signs an operator in with company code, account and password through two chained requests. First
 * the company code fetches a general key, which is stored with NaKeApplication.setAppKey; only
 * after that is the login posted, with its fields passed through DESEncryption.encrypt. On success
 * the returned data and rows go into the application and into the "person" preferences, and the
 * form values and checkbox states go into SPUtils. A level-list request is then fired without
 * waiting, and the user moves to the first-use or home screen. Saved values refill the form in
 * onCreate, and the login starts at once when both checkboxes were saved checked.
 */
package com.brarilin.app.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarilin.app.R;
import com.brarilin.app.bean.OperatorMessage;
import com.brarilin.app.bean.OperatorMessages;
import com.brarilin.app.common.constant.HttpUrlConstant;
import com.brarilin.app.common.encrypt.DESEncryption;
import com.brarilin.app.common.util.CommonUtils;
import com.brarilin.app.common.util.SPUtils;
import com.brarilin.app.http.SmartCallback;
import com.brarilin.app.http.SmartClient;
import com.brarilin.app.http.reponse.impl.GeneralKeyResult;
import com.brarilin.app.http.reponse.impl.LoginResult;
import com.brarilin.app.http.reponse.impl.MemLevelResult;
import com.brarilin.app.manager.BaseActivity;
import com.brarilin.app.manager.NaKeApplication;
import com.brarilin.app.widget.ChangePassPopWindow;
import com.brarilin.app.widget.ForgetPopWindow;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.HashMap;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity {
    @BindView(R.id.et_comp_code)
    EditText etCompCode;
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.cb_remember)
    CheckBox cbRemember;
    @BindView(R.id.cb_auto)
    CheckBox cbAuto;

    /**
     * checkData copies these from the form and the async callbacks read them later, so requests
     * use the values from submit time, not the current field text.
     */
    String CompCode, account, password;
    ForgetPopWindow forgetPopWindow;
    ChangePassPopWindow changePassPopWindow;
    /**
     * Passed to ForgetPopWindow.
     */
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        etCompCode.setText(SPUtils.getStringData("compcode", ""));
        etAccount.setText(SPUtils.getStringData("username", ""));
        cbRemember.setChecked(SPUtils.getBooleanData("remember_password", false));
        cbAuto.setChecked(SPUtils.getBooleanData("auto_login", false));
        // The password is refilled only when remember was saved checked; otherwise login() has
        // stored an empty string for it.
        if (cbRemember.isChecked()) {
            etPassword.setText(SPUtils.getStringData("password", ""));
        }
        // Auto-login needs both boxes checked, because without a remembered password checkData
        // would stop at the empty password field.
        if (cbAuto.isChecked() && cbRemember.isChecked()) {
            checkData();
        }
    }

    @OnClick({R.id.btn_login, R.id.tv_register, R.id.tv_forget})
    void onClick(View v) {
        // A tap that CommonUtils.isFastClick flags is dropped, so rapid taps do not start
        // duplicate requests or screens.
        if (CommonUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_login:
                checkData();
                break;
            case R.id.tv_register:
                startActivity(new Intent(this, FreeRegisterActivity.class));
                break;
            case R.id.tv_forget:
                showForget();
                break;
        }
    }

    private void showForget() {
        // The forgot-password flow uses two popups: onGoClick dismisses the first and opens a
        // change-password popup for the phone it collected.
        forgetPopWindow = new ForgetPopWindow(this, handler, new ForgetPopWindow.OnClickCallBack() {
            @Override
            public void onGoClick(String phone) {
                forgetPopWindow.dismiss();
                changePassPopWindow = new ChangePassPopWindow(LoginActivity.this, phone);
                changePassPopWindow.showAtLocation((View) findViewById(R.id.activity_login), Gravity.CENTER, 0, 0);
            }
        });
        forgetPopWindow.showAtLocation((View) findViewById(R.id.activity_login), Gravity.CENTER, 0, 0);
    }

    /**
     * Fields are checked in order and the method stops at the first empty one, setting an error
     * only on that field; the network starts only when all three pass.
     */
    private void checkData() {
        CompCode = etCompCode.getText().toString().trim();
        if (TextUtils.isEmpty(CompCode)) {
            etCompCode.setError("请输入企业号");
            return;
        }
        account = etAccount.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            etAccount.setError("请输入账号");
            return;
        }
        password = etPassword.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            etPassword.setError("请输入密码");
            return;
        }
        getGeneralkey();
    }

    /**
     * 获取GeneralKey并开始登录
     */
    private void getGeneralkey() {
        // This progress stays up across both requests and is dismissed only by getGeneralkey's
        // failure or by login's callbacks.
        showProgress();
        HashMap<String, String> param = new HashMap<>();
        param.put("CompCode", CompCode);
        SmartClient.post(HttpUrlConstant.GeneralKey(), param, new SmartCallback<GeneralKeyResult>() {
            @Override
            public void onSuccess(int statusCode, GeneralKeyResult result) {
                // The key is stored before login() runs; saveLoginInfo later writes this same
                // value to preferences.
                NaKeApplication.setAppKey(result.getData());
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
        param.put("MasterAccount", DESEncryption.encrypt(account));
        param.put("IsPass", DESEncryption.encrypt("1"));
        param.put("PassWord", DESEncryption.encrypt(password));
        SmartClient.post(HttpUrlConstant.Interface() + HttpUrlConstant.Login(), param,
                new SmartCallback<LoginResult>() {

                    @Override
                    public void onSuccess(int statusCode, LoginResult result) {
                        dismissProgress();
                        // Application state is set before navigating so the next screen can read
                        // the login info and rows.
                        NaKeApplication.getInstance().setLoginInfo(result.getData());
                        NaKeApplication.getInstance().setOperatorMessages(result.getRows());
                        SPUtils.cacheStringData("compcode", CompCode);
                        SPUtils.cacheStringData("username", account);
                        // With remember unchecked an empty string overwrites any earlier password,
                        // so the next launch starts with an empty field.
                        SPUtils.cacheStringData("password", cbRemember.isChecked() ? password : "");
                        SPUtils.cacheBooleanData("remember_password", cbRemember.isChecked());
                        SPUtils.cacheBooleanData("auto_login", cbAuto.isChecked());
                        saveLoginInfo(result.getData(), result.getRows());
                        // Fired without waiting: its result only lands in NaKeApplication and its
                        // failure is ignored, so the next screen may open before the levels
                        // arrive.
                        getLevelList();
                        // Only the value "0" leads to FirstUseActivity; any other value, including
                        // null, goes home, and "0".equals avoids a null dereference.
                        if ("0".equals(result.getData().getIsCompInfo())) {
                            startActivity(new Intent(LoginActivity.this, FirstUseActivity.class));
                        } else {
                            startActivity(new Intent(LoginActivity.this, HomeActivity.class));
                        }
                        // Finishing removes the login screen, so back from the next screen does
                        // not return here.
                        finish();
                    }

                    @Override
                    public void onFailure(int statusCode, String message) {
                        dismissProgress();
                        showMsg(message);
                    }
                }, LoginResult.class);
    }

    /**
     * 保存登录信息，界面被系统回收后由 BaseActivity 的 getObject/getObject2/getKey 读回
     */
    private void saveLoginInfo(OperatorMessage info, OperatorMessages rows) {
        // commit writes synchronously, so the data is on disk before this activity finishes.
        SharedPreferences.Editor edit = getSharedPreferences("person", MODE_PRIVATE).edit();
        // serialize returns null on failure, and that null is then stored for the key.
        edit.putString("person", serialize(info));
        edit.putString("rows", serialize(rows));
        edit.putString("key", NaKeApplication.getAppKey());
        edit.commit();
    }

    /**
     * Turns the object into Java serialization bytes and then Base64 text. An object that is not
     * Serializable makes writeObject throw NotSerializableException, an IOException, and null is
     * returned.
     */
    private String serialize(Object object) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(object);
            out.close();
            // DEFAULT inserts line breaks into the text; Base64.decode accepts them.
            return Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * 获取会员等级
     */
    private void getLevelList() {
        // Uses the company code and account copied from the form, not the stored login info.
        HashMap<String, String> params = new HashMap<>();
        params.put("CompCode", CompCode);
        params.put("MasterAccount", DESEncryption.encrypt(account));
        SmartClient.post(HttpUrlConstant.Interface() + HttpUrlConstant.LevelList(), params, new SmartCallback<MemLevelResult>() {
            @Override
            public void onSuccess(int code, MemLevelResult result) {
                NaKeApplication.getInstance().setLevelInfos(result.getData());
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        }, MemLevelResult.class);
    }
}
