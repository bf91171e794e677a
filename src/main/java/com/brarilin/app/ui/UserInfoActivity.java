/*
 * Shows the logged-in operator's account, name and mobile, lets the user edit the name and phone,
 * and sends the changes to the server with DES-encrypted values. On create the views are bound and
 * filled from the login info cached in the application singleton. Pressing the confirm button
 * validates the input, shows progress and posts the edit request. A successful response updates
 * the cached name and mobile when it carries data, then closes the screen. OperatorInfo can
 * instead refill the fields from a server-side operator lookup.
 */
package com.brarilin.app.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarilin.app.R;
import com.brarilin.app.bean.OperatorBean;
import com.brarilin.app.common.constant.HttpUrlConstant;
import com.brarilin.app.common.encrypt.DESEncryption;
import com.brarilin.app.common.util.CommonUtils;
import com.brarilin.app.http.SmartCallback;
import com.brarilin.app.http.SmartClient;
import com.brarilin.app.http.reponse.impl.LoginResult;
import com.brarilin.app.http.reponse.impl.OperatorInfoResult;
import com.brarilin.app.manager.BaseActivity;
import com.brarilin.app.manager.NaKeApplication;

import java.util.HashMap;

/**
 * 我的信息
 */
public class UserInfoActivity extends BaseActivity {


    @BindView(R.id.et_user_name)
    EditText et_user_name;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.et_user_account)
    TextView tvAccount;

    @BindView(R.id.et_user_phone)
    EditText et_user_phone;

    /**
     * Holds the operator details from the info request; only OperatorInfo's success callback
     * assigns it.
     */
    OperatorBean operatorBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        // Binding must run before initView, because the annotated view fields stay null until
        // ButterKnife fills them.
        ButterKnife.bind(this);
        initView();
    }

    void initView(){
        tvTitle.setText("个人资料");
        // The master name and mobile lengths are read below, so both cached values must be
        // non-null or setSelection's length call throws.
        tvAccount.setText(NaKeApplication.getInstance().getLoginInfo().getAccountName());
        et_user_name.setText(NaKeApplication.getInstance().getLoginInfo().getMasterName());
        // Setting the selection to the text length puts the cursor after the last character, e.g.
        // a 3-character name gives position 3.
        et_user_name.setSelection(NaKeApplication.getInstance().getLoginInfo().getMasterName().length());
        et_user_phone.setText(NaKeApplication.getInstance().getLoginInfo().getMobile());
        et_user_phone.setSelection(NaKeApplication.getInstance().getLoginInfo().getMobile().length());
    }

    private void OperatorInfo() {

        // Only the company code travels as plain text; the account name is DES-encrypted.
        HashMap<String, String> param = new HashMap<>();
        param.put("CompCode", CommonUtils.getLoginInfo().getCompCode());
        param.put("MasterAccount", DESEncryption.encrypt(CommonUtils.getLoginInfo().getAccountName()));
        SmartClient.post(HttpUrlConstant.Interface() + HttpUrlConstant.OperatorInfo, param, new SmartCallback<OperatorInfoResult>() {

            @Override
            public void onSuccess(int statusCode, OperatorInfoResult result) {
                // The account text is always overwritten, while name and phone keep their current
                // values when the server returns them empty.
                operatorBean = result.getData();
                tvAccount.setText(operatorBean.getMasterAccount());
                if (!TextUtils.isEmpty(operatorBean.getMasterName())) {
                    et_user_name.setText(operatorBean.getMasterName());
                    et_user_name.setSelection(operatorBean.getMasterName().length());
                }
                if (!TextUtils.isEmpty(operatorBean.getMobile())) {
                    et_user_phone.setText(operatorBean.getMobile());
                    et_user_phone.setSelection(operatorBean.getMobile().length());
                }
                // Progress is dismissed here although this method does not show it itself.
                dismissProgress();
            }

            @Override
            public void onFailure(int statusCode, String content) {
                dismissProgress();
                showMsg(content);
            }
        }, OperatorInfoResult.class);
    }

    @OnClick({
            R.id.btn_sure
    })
    void onClick(View v) {
        // Taps inside CommonUtils' fast-click window are dropped, so one burst of presses sends at
        // most one edit request.
        if (CommonUtils.isFastClick())
            return;
        switch (v.getId()) {
            case R.id.btn_sure:
                final String name = et_user_name.getText().toString().trim();
                // Only a minimum of 2 characters is checked after trimming, so "A" is rejected and
                // "Al" passes.
                if (TextUtils.isEmpty(name) || name.length() < 2) {
                    et_user_name.setError("请输入2-20位姓名");
                    return;
                }
                final String phone = et_user_phone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    et_user_phone.setError("请输入手机号");
                    return;
                }
                // Only the length is checked: any trimmed input of exactly 11 characters, such as
                // "12345678901", passes.
                if (phone.length() != 11) {
                    et_user_phone.setError("请输入正确的手机号");
                    return;
                }
                // Each operatorEdit callback dismisses this progress indicator on both success and
                // failure.
                showProgress();
                operatorEdit(name,phone);
                break;
        }
    }

    /**
     * 编辑账号信息
     */
    private void operatorEdit(final String name, final String phone) {

        HashMap<String, String> param = new HashMap<>();
        param.put("CompCode", CommonUtils.getLoginInfo().getCompCode());
        param.put("MasterAccount", DESEncryption.encrypt(CommonUtils.getLoginInfo().getAccountName()));
        param.put("MasterName", DESEncryption.encrypt(name));
        param.put("Mobile", DESEncryption.encrypt(phone));
        // The session key and master ID identify the logged-in operator to the server, and both
        // are encrypted like every value except CompCode.
        param.put("onLineUserKey", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getOnLineUserKey()));
        param.put("Id", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getMasterID()));
        SmartClient.post(HttpUrlConstant.Interface() + HttpUrlConstant.OperatorEdit, param, new SmartCallback<LoginResult>() {

            @Override
            public void onSuccess(int statusCode, LoginResult result) {
                dismissProgress();
                // The cache is updated only when the response has data, yet the screen still
                // closes and reports success on any onSuccess call.
                if (result.getData() != null) {
                    NaKeApplication.getInstance().getLoginInfo().setMobile(phone);
                    NaKeApplication.getInstance().getLoginInfo().setMasterName(name);
                }
                finish();
                showMsg("操作成功");
            }

            @Override
            public void onFailure(int statusCode, String content) {
                // On failure the screen stays open with the entered values, so the user can retry.
                dismissProgress();
                showMsg(content);
            }
        }, LoginResult.class);
    }
}
