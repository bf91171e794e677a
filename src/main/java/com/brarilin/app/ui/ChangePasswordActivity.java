/*
 * Changes the logged-in operator's own password. Old, new and confirmation fields are validated in
 * that order, then posted to OperatorEditPwd with the passwords and session key encrypted. On
 * success a dialog confirms the change, and its OK button closes every activity through
 * NaKeApplication.finishAll and opens LoginActivity, so the operator has to sign in again. On
 * failure the server message is shown and the fields are kept for another try.
 */
package com.brarilin.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarilin.app.R;
import com.brarilin.app.common.constant.HttpUrlConstant;
import com.brarilin.app.common.encrypt.DESEncryption;
import com.brarilin.app.http.SmartCallback;
import com.brarilin.app.http.SmartClient;
import com.brarilin.app.http.reponse.Result;
import com.brarilin.app.manager.BaseActivity;
import com.brarilin.app.manager.NaKeApplication;
import com.brarilin.app.widget.MaterialDialog2;

import java.util.HashMap;

public class ChangePasswordActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_old_password)
    EditText etOldPassword;
    @BindView(R.id.et_new_password)
    EditText etNewPassword;
    @BindView(R.id.et_check_password)
    EditText etCheckPassword;
    @BindView(R.id.yuan_rel)
    RelativeLayout yuan_rel;

    /**
     * Kept in a field so the positive-button listener, created while the dialog is being built,
     * can dismiss it.
     */
    MaterialDialog2 mMaterialDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        ButterKnife.bind(this);
        initView();
    }

    void initView()
    {
        tvTitle.setText("修改密码");
    }


    @OnClick(R.id.btn_change_ps)
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_change_ps:
                changePassword();
                break;


            default:
                break;
        }
    }

    /**
     * Uses the same rules as the member screen but always needs the old password. An empty value
     * or a new password outside 6 to 20 characters after trimming stops before any request.
     */
    private void changePassword() {
        String oldPs = etOldPassword.getText().toString().trim();
        if (TextUtils.isEmpty(oldPs)) {
            etOldPassword.setError("请输入原密码");
            return;
        }
        String etNewPs = etNewPassword.getText().toString().trim();
        if (TextUtils.isEmpty(etNewPs) || etNewPs.length() < 6 || etNewPs.length() > 20) {
            etNewPassword.setError("请输入6-20位新密码");
            return;
        }
        String etCheckPs = etCheckPassword.getText().toString().trim();
        if (TextUtils.isEmpty(etCheckPs)) {
            etCheckPassword.setError("请再次输入新密码");
            return;
        }
        if (!etNewPs.equals(etCheckPs)) {
            etCheckPassword.setError("两次密码不一致");
            return;
        }



        changePassword(oldPs, etNewPs);
    }

    /**
     * Unlike the member change, no account or card is sent; the operator is identified only by
     * CompCode and the encrypted onLineUserKey.
     */
    private void changePassword(String oldPs, String etNewPs) {
        showProgress();

        HashMap<String, String> param = new HashMap<>();
        param.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        param.put("oldPwd", DESEncryption.encrypt(oldPs));
        param.put("newPwd", DESEncryption.encrypt(etNewPs));
        param.put("onLineUserKey", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getOnLineUserKey()));


        SmartClient.post(HttpUrlConstant.Interface()+HttpUrlConstant.OperatorEditPwd, param, new SmartCallback<Result>() {
            @Override
            public void onSuccess(int statusCode, Result result) {
                // The progress indicator is removed before the dialog is shown so the two do not
                // overlap.
                dismissProgress();
                showdialog();
            }

            @Override
            public void onFailure(int statusCode, String message) {
                dismissProgress();
                showMsg(message);
            }
        }, Result.class);
    }
    private void showdialog() {
        // Because the dialog can be cancelled by touching outside it, closing it that way skips
        // the logout path and leaves this screen open.
        mMaterialDialog = new MaterialDialog2(ChangePasswordActivity.this)
                .setMessage("密码修改成功！")
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mMaterialDialog.dismiss();
                        // The result is set before finishAll, so it is in place while the activity
                        // stack is being closed.
                        setResult(RESULT_OK);
                        NaKeApplication.finishAll();
                        startActivity(new Intent(ChangePasswordActivity.this, LoginActivity.class));
                    }
                }).setCanceledOnTouchOutside(true);
        mMaterialDialog.show();

    }


}
