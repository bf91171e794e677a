/*
 * Collects recipients and a message text, then sends them in one request. The member picker
 * (request 100) fills mobileList and cardList together, and the template picker (request 200)
 * fills the text box and volumeId; picking again replaces the earlier choice. Send checks that
 * members are chosen and that the trimmed text is not blank, then posts the joined lists. On
 * success it clears all three fields and resets the form; on failure it only shows the message and
 * keeps the choices.
 */
package com.brarilin.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarilin.app.R;
import com.brarilin.app.common.constant.HttpUrlConstant;
import com.brarilin.app.common.encrypt.DESEncryption;
import com.brarilin.app.common.util.CommonUtils;
import com.brarilin.app.http.SmartCallback;
import com.brarilin.app.http.SmartClient;
import com.brarilin.app.http.reponse.Result;
import com.brarilin.app.manager.BaseActivity;
import com.brarilin.app.manager.NaKeApplication;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 短信营销：选择会员、选择模板或优惠劵、发送
 */
public class ShortMessageActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_mem_count)
    TextView tvMemCount;
    @BindView(R.id.et_msg)
    EditText etMsg;
    /**
     * Phone numbers and card IDs come from the same picker result, and sendMessage sends both,
     * each joined by commas.
     */
    ArrayList<String> mobileList;
    ArrayList<String> cardList;
    /**
     * The id returned with a picked template stays set if the user then edits the text, so it is
     * sent along with the edited message.
     */
    String volumeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_short_message);
        ButterKnife.bind(this);
        tvTitle.setText("短信营销");
    }

    @OnClick({R.id.rel_choose_mem, R.id.rel_choose_msg, R.id.btn_send})
    void onClick(View view) {
        // Any tap that CommonUtils.isFastClick reports as too quick is ignored before the switch,
        // for all three buttons.
        if (CommonUtils.isFastClick()) return;
        switch (view.getId()) {
            case R.id.rel_choose_mem:
                startActivityForResult(new Intent(this, ChooseMemListActivity.class), 100);
                break;
            case R.id.rel_choose_msg:
                startActivityForResult(new Intent(this, MoListActivity.class), 200);
                break;
            case R.id.btn_send:
                // A null list (nothing picked yet, or cleared after a send) and an empty list both
                // count as no members.
                if (mobileList == null || mobileList.size() == 0) {
                    showMsg("请选择会员");
                } else if (TextUtils.isEmpty(etMsg.getText().toString().trim())) {
                    showMsg("请输入短信内容");
                } else {
                    sendMessage();
                }
                break;
        }
    }

    private void sendMessage() {
        // The progress shown here is dismissed in both callbacks.
        showProgress();
        HashMap<String, String> param = new HashMap<>();
        param.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        param.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
        // Lists are joined before encryption: for example, ["a", "b"] becomes "a,b" and is
        // encrypted as one string.
        param.put("Mobiles", DESEncryption.encrypt(TextUtils.join(",", mobileList)));
        param.put("CardIDs", DESEncryption.encrypt(TextUtils.join(",", cardList)));
        param.put("Message", DESEncryption.encrypt(etMsg.getText().toString().trim()));
        // VolumeID is left out of the request entirely when no template id was picked, rather than
        // being sent as an empty value.
        if (!TextUtils.isEmpty(volumeId)) {
            param.put("VolumeID", DESEncryption.encrypt(volumeId));
        }
        SmartClient.post(HttpUrlConstant.Interface() + HttpUrlConstant.SendMessage, param, new SmartCallback<Result>() {
            @Override
            public void onSuccess(int statusCode, Result result) {
                dismissProgress();
                showMsg("发送成功");
                // Clearing the lists makes the next send fail the member check until members are
                // picked again.
                mobileList = null;
                cardList = null;
                volumeId = null;
                tvMemCount.setText("请选择");
                etMsg.setText("");
            }

            @Override
            public void onFailure(int statusCode, String message) {
                dismissProgress();
                showMsg(message);
            }
        }, Result.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers and results without data leave the current choices unchanged.
        if (resultCode != RESULT_OK || data == null) return;
        if (requestCode == 100) {
            mobileList = data.getStringArrayListExtra("mobile");
            cardList = data.getStringArrayListExtra("card");
            // The count shown is the number of phone numbers returned; for example, three numbers
            // show 已选3人.
            tvMemCount.setText("已选" + mobileList.size() + "人");
        } else if (requestCode == 200) {
            etMsg.setText(data.getStringExtra("msg"));
            // A picked template overwrites whatever text was typed.
            volumeId = data.getStringExtra("id");
        }
    }
}
