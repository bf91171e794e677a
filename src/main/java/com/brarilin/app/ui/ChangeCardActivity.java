/*
 * Lets the operator replace a member's card number. The member arrives as a parcelable extra under
 * "mem", and its card ID is shown as the old card. The new number is typed twice, checked on the
 * button tap, and then posted to the ChangeMemCard endpoint. On success the new number goes back
 * to the caller under "cardNum" with RESULT_OK and the screen closes. On failure the server
 * message is shown and the screen stays open for another try.
 */
package com.brarilin.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarilin.app.R;
import com.brarilin.app.bean.MemberMessage;
import com.brarilin.app.common.constant.HttpUrlConstant;
import com.brarilin.app.common.encrypt.DESEncryption;
import com.brarilin.app.common.util.CommonUtils;
import com.brarilin.app.http.SmartCallback;
import com.brarilin.app.http.SmartClient;
import com.brarilin.app.http.reponse.Result;
import com.brarilin.app.manager.BaseActivity;
import com.brarilin.app.manager.NaKeApplication;

import java.util.HashMap;

public class ChangeCardActivity extends BaseActivity {
    @BindView(R.id.old_card)
    TextView tv_old;
    @BindView(R.id.new_card)
    EditText et_new;
    @BindView(R.id.sure_card)
    EditText et_sure;
    @BindView(R.id.tv_title)
    TextView tv_title;

    /**
     * Set once in initView from the intent; ChangeMemCard later reads its card ID as the card
     * being replaced.
     */
    MemberMessage memberMessage;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_card);
        ButterKnife.bind(this);
        initView();

    }

    void initView()
    {
        // The caller must supply "mem", because the next line reads the card ID from it straight
        // away.
        memberMessage=getIntent().getParcelableExtra("mem");
        tv_old.setText("原卡号:"+memberMessage.getCardID());
        tv_title.setText("会员换卡");
    }

    @OnClick(R.id.btn_add_new_member)
    void onClick(View view) {
        // When CommonUtils.isFastClick returns true the tap is dropped before any validation, so
        // no request is started.
        if(CommonUtils.isFastClick())
            return;
        switch (view.getId()) {
            case R.id.btn_add_new_member:
                //先验证输入
                String newCard=et_new.getText().toString().trim();
                String surecard = et_sure.getText().toString().trim();
                // Checks run in order: empty, then length 3 to 18 after trimming, then a match
                // with the confirmation field. The first failure shows its message and breaks, so
                // nothing is sent. For example "12" fails on length, and "1234" against "1235"
                // fails on the match.
                if(newCard.equals("")){
                    showMsg("请输入新卡卡号");
                    break;
                }
                if(newCard.length()>18||newCard.length()<3)
                {
                    showMsg("请输入3-18位新卡号");
                    break;
                }
                if(!newCard.equals(surecard))
                {
                    showMsg("卡号不一致");
                    break;
                }
                //数据请求
                ChangeMemCard(newCard);
                break;

            default:
                break;
        }
    }
    /**
     * cardNum is final so the success callback can hand the same value back to the caller.
     */
    private void ChangeMemCard(final String cardNum) {
        showProgress();

        HashMap<String, String> param = new HashMap<>();
        // CompCode is the only field sent as plain text; the account, both card IDs and the
        // session key each pass through DESEncryption.encrypt.
        param.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        param.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
        param.put("CardID", DESEncryption.encrypt(memberMessage.getCardID()));
        param.put("NewCardID", DESEncryption.encrypt(cardNum));
        param.put("onLineUserKey", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getOnLineUserKey()));
        SmartClient.post(HttpUrlConstant.Interface()+HttpUrlConstant.ChangeMemCard, param, new SmartCallback<Result>() {
            @Override
            public void onSuccess(int statusCode, Result result) {
                // The caller receives the new number through onActivityResult, because setResult
                // is called before finish.
                Intent intent=new Intent();
                intent.putExtra("cardNum",cardNum);
                setResult(RESULT_OK,intent);
                showMsg("操作成功");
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

}
