/*
 * Lets the operator switch one member's state and returns the new state to the caller. The switch
 * starts checked for any state other than 0. Each change posts the mapped state to the server: 0
 * when unchecked, 2 when checked. On success the screen finishes with RESULT_OK and a "state"
 * extra, which ChaKanMemInfoActivity reads under request code 302.
 */
package com.brarilin.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brarilin.app.R;
import com.brarilin.app.bean.MemberMessage;
import com.brarilin.app.common.constant.HttpUrlConstant;
import com.brarilin.app.common.encrypt.DESEncryption;
import com.brarilin.app.http.SmartCallback;
import com.brarilin.app.http.SmartClient;
import com.brarilin.app.http.reponse.Result;
import com.brarilin.app.manager.BaseActivity;
import com.brarilin.app.manager.NaKeApplication;

import java.util.HashMap;

public class ChangStateActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.sw_state)
    Switch sw_state;

    MemberMessage memberMessage;
    /**
     * Last requested state, -1 until the switch first changes.
     */
    int position =-1;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chang_state);
        ButterKnife.bind(this);
        initView();
    }


    void initView(){
        tv_title.setText("挂失/恢复");
        memberMessage=getIntent().getParcelableExtra("mem");
        // This initial setChecked runs before the listener is attached, so it sends no request.
        if(memberMessage.getState()==0)
            sw_state.setChecked(false);
        else
            sw_state.setChecked(true);
        sw_state.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Example: unchecking sends 0 and checking sends 2.
                if(!isChecked)
                    position=0;
                else
                    position=2;
                UpdateState(position);
            }
        });
    }

    private void UpdateState(final int state) {
        showProgress();
        HashMap<String, String> param = new HashMap<>();
        param.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        param.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
        param.put("CardIDorMobile", DESEncryption.encrypt(memberMessage.getCardID()));
        param.put("State", DESEncryption.encrypt(state + ""));
        param.put("IsPass", DESEncryption.encrypt("0"));
        param.put("onLineUserKey", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getOnLineUserKey()));
        SmartClient.post(HttpUrlConstant.Interface() + HttpUrlConstant.UpdateState, param, new SmartCallback<Result>() {
            @Override
            public void onSuccess(int statusCode, Result result) {
                // On failure the screen stays open and the switch keeps its new position.
                Intent intent = new Intent();
                intent.putExtra("state", state);
                setResult(RESULT_OK, intent);
                finish();
                showMsg("操作成功");
                dismissProgress();
            }

            @Override
            public void onFailure(int statusCode, String message) {
                dismissProgress();
                showMsg(message);
            }
        }, Result.class);
    }


}
