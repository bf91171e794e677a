/*
 * Shows one member's details and launches the per-member actions: password change, status change,
 * card change, level change, and consumption and recharge history. On create it binds views and
 * has MemInfoUtils prepare the root layout. If the login is missing from NaKeApplication, it
 * restores login and operator data from saved strings. It then either fetches a fresh member
 * record by card ID or renders the record passed in the intent. Child screens started with request
 * codes 300 to 302 report back through onActivityResult, which patches memberMessage, redraws it
 * through initChange and sets this screen's result to RESULT_OK. Every request reads the current
 * login from NaKeApplication, so the restore step runs before any of them.
 */
package com.brarilin.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarilin.app.R;
import com.brarilin.app.bean.MemLevelInfo;
import com.brarilin.app.bean.MemberMessage;
import com.brarilin.app.bean.OperatorMessage;
import com.brarilin.app.bean.OperatorMessages;
import com.brarilin.app.common.constant.HttpUrlConstant;
import com.brarilin.app.common.encrypt.DESEncryption;
import com.brarilin.app.common.util.CommonUtils;
import com.brarilin.app.common.util.LogUtils;
import com.brarilin.app.common.util.UIUtils;
import com.brarilin.app.http.SmartCallback;
import com.brarilin.app.http.SmartClient;
import com.brarilin.app.http.reponse.Result;
import com.brarilin.app.http.reponse.impl.MemLevelResult;
import com.brarilin.app.http.reponse.impl.MemberMessageResult;
import com.brarilin.app.manager.BaseActivity;
import com.brarilin.app.manager.NaKeApplication;
import com.brarilin.app.widget.MaterialDialog;
import com.brarilin.app.widget.SelectPopupWindow;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class ChaKanMemInfoActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_long_line)
    ImageView ivLongline;
    @BindView(R.id.lin_mem_info_root)
    LinearLayout linMemInfoRoot;

    @BindView(R.id.iv_mem_header)
    RoundedImageView iv_mem_header;
    /**
     * Writes memberMessage into linMemInfoRoot: initData for the first fill, initChange after an
     * edit.
     */
    MemInfoUtils memInfoUtils;

    /**
     * Member on screen. getMemInfo replaces it with the server record, and each edit mutates it in
     * place.
     */
    MemberMessage memberMessage;
    /**
     * Level choices, taken from the NaKeApplication cache or, when that is null or empty, fetched
     * by getLevelList; changeMemLevel indexes it by popup position.
     */
    ArrayList<MemLevelInfo> memLevelList;
    OperatorMessage operatorMessage;
    OperatorMessages operatorMessages;

    /**
     * Level names built parallel to memLevelList, so popup row i maps to memLevelList.get(i).
     */
    String[] memLevels;
    String[] memCardStatus;
    SelectPopupWindow popupWindow;
    SelectPopupWindow levelPopWindow;
    MaterialDialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chakan_mem_info);
        ButterKnife.bind(this);
        initView();
    }

    void initView() {
        tvTitle.setText("会员信息查看");
        // The extra can be absent, leaving this null; each later use in initView is guarded by a
        // null check.
        memberMessage = getIntent().getParcelableExtra("memberMessage");

        ivLongline.setVisibility(View.GONE);
        memInfoUtils = new MemInfoUtils();
        // Called before either data path below runs initData or initChange.
        memInfoUtils.initMemInfo(this, linMemInfoRoot);

        if (memberMessage != null)
            LogUtils.d("aaa", HttpUrlConstant.HeadUrl + memberMessage.getAvatar());

        //登录信息丢失时从本地保存的数据恢复
        if (NaKeApplication.getInstance().getLoginInfo() == null) {
            // The two saved strings are handled independently. Each is deserialized only when it
            // is non-null, and a failure just prints the stack trace. That leaves the field null,
            // so the matching setter below is skipped.
            String objs = getObject();
            String rows=getObject2();
            String key = getKey();
            if (objs != null) {
                try {
                    operatorMessage = deSerialization(objs);
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
            if(rows!=null)
            {
                try {
                    operatorMessages = deSerialization2(rows);
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
           if (operatorMessages != null) {
               NaKeApplication.getInstance().setOperatorMessages(operatorMessages);
           }
            if (operatorMessage != null) {
                // The app key is applied only together with a restored login object, so the key is
                // unused when that object is missing.
                NaKeApplication.setAppKey(key);
                NaKeApplication.getInstance().setLoginInfo(operatorMessage);
            }

        }

        // The IsOne extra, which defaults to false, picks the source. When it is false, the record
        // is fetched again by card ID; when it is true, the passed object is shown as-is. With no
        // member at all, nothing is filled.
        if (memberMessage != null && !getIntent().getBooleanExtra("IsOne", false)) {
            getMemInfo(memberMessage.getCardID());
        } else {
            if (memberMessage != null)
                memInfoUtils.initData(memberMessage);
        }
        memLevelList = NaKeApplication.getInstance().getLevelInfos();
        // The fetch runs only when the cached list is null or empty. Its result reaches
        // memLevelList asynchronously, after initView returns.
        if (memLevelList == null || memLevelList.size() == 0) {
            getLevelList();
        }
    }

    //获取会员信息
    private void getMemInfo(String scanResult) {
        // The progress indicator shown here is dismissed in both callbacks.
        showProgress();
        HashMap<String, String> param = new HashMap<>();
        // CompCode goes as plain text, and each other field is passed through
        // DESEncryption.encrypt; every request in this file uses the same split.
        param.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        param.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
        param.put("CardIDorMobile", DESEncryption.encrypt(scanResult));
        param.put("ShopID", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getShopID()));
        param.put("IsMasterShop", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getIsMasterShop()));
        param.put("IsMemSearch", DESEncryption.encrypt("1"));
        SmartClient.post(HttpUrlConstant.Interface() + HttpUrlConstant.GetMemInfo(), param, new SmartCallback<MemberMessageResult>() {
            @Override
            public void onSuccess(int statusCode, MemberMessageResult result) {
                // The server record fully replaces the intent's copy, so later edits and child
                // intents carry the fetched fields.
                memberMessage = result.getData();
                memInfoUtils.initData(memberMessage);
                dismissProgress();
            }

            @Override
            public void onFailure(int statusCode, String message) {
                dismissProgress();
                showMsg(message);
            }
        }, MemberMessageResult.class);
    }

    @OnClick({R.id.rel1, R.id.rel2, R.id.rel3, R.id.rel4, R.id.rel5, R.id.rel6})
    void onClick(View view) {
        // When isFastClick returns true, the tap is ignored entirely.
        if(!CommonUtils.isFastClick()) {
            switch (view.getId()) {
                case R.id.rel1:
                    // Each protected action first looks for its permission code in the operator's
                    // permission list, then checks the member state. Only state 0 lets the
                    // password, card or level screen open.
                    if(NaKeApplication.getInstance().getPermissions().contains("HYLB_XGMM")) {
                        if (memberMessage.getState() == 0){
                            Intent intent = new Intent(this, ChangeMemPasswordActivity.class);
                            intent.putExtra("type", 1);
                            intent.putExtra("memId", memberMessage.getCardID());
                            startActivity(intent);
                        }else{
                            showMsg("会员处于挂失或过期状态");
                        }
                    }else
                        showMsg("未获取会员修改密码权限");
                    break;
                case R.id.rel2:
                    if(NaKeApplication.getInstance().getPermissions().contains("HYLB_GSHF")) {
                        // Only state 3 is refused here; state 0 and every other state open
                        // ChangStateActivity with request code 302.
                        if (memberMessage.getState() == 3) {
                            showMsg("会员处于过期状态");
                        }else{
                            Intent intent=new Intent(this,ChangStateActivity.class).putExtra("mem",memberMessage);
                            startActivityForResult(intent,302);
                        }
                    }else
                        showMsg("未获取会员修改状态权限");
                    break;
                case R.id.rel3:
                    if(NaKeApplication.getInstance().getPermissions().contains("HYLB_GHKP,")) {
                        if (memberMessage.getState() == 0) {
                            startActivityForResult(new Intent(this,ChangeCardActivity.class).putExtra("mem",memberMessage),301);
                        }else{
                            showMsg("会员处于挂失或过期状态");
                        }
                    }else
                        showMsg("未获取会员换卡权限");
                    break;
                case R.id.rel4:
                        if(NaKeApplication.getInstance().getPermissions().contains("HYLB_DZHYDJ,")) {
                            if(memberMessage.getState()==0) {
                                startActivityForResult(new Intent(this,ChangeLevelActivity.class).putExtra("mem",memberMessage),300);
                            }else
                                showMsg("会员处于挂失或过期状态");
                        }else{
                            showMsg("未获取会员修改等级权限");
                        }
                    break;
                case R.id.rel5:
                    // The two history screens need no permission or state check, and they are
                    // started without expecting a result.
                    Intent consumeIntent = new Intent(this,MemCosumeRecordActivity.class);
                    consumeIntent.putExtra("memberMessage",memberMessage);
                    startActivity(consumeIntent);
                    break;
                case R.id.rel6:
                    Intent rechargeIntent = new Intent(this,MemRechargeRecordActivity.class);
                    rechargeIntent.putExtra("memberMessage",memberMessage);
                    startActivity(rechargeIntent);
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result for codes 300 to 302 is passed upward as RESULT_OK, even when data is
        // null. The local view is patched only when data carries the new value.
        if (resultCode == RESULT_OK && requestCode >= 300 && requestCode <= 302) setResult(RESULT_OK);
        if(requestCode==300&&resultCode==RESULT_OK){
            if(data!=null){
                String name=data.getStringExtra("lvname");
                memberMessage.setLevelName(name);
                memInfoUtils.initChange(memberMessage);
            }
        }else if(requestCode==301&&resultCode==RESULT_OK){
            if(data!=null){
                String card=data.getStringExtra("cardNum");
                memberMessage.setCardID(card);
                memInfoUtils.initChange(memberMessage);
            }
        }else if(requestCode==302&&resultCode==RESULT_OK){
            if(data!=null){
                // A missing state extra reads as 0.
                int state=data.getIntExtra("state",0);
                memberMessage.setState(state);
                memInfoUtils.initChange(memberMessage);
            }
        }

    }

    //修改会员等级
    private void changeMemLevel() {
        // Requires memLevelList to be loaded. Names are copied in list order, so the popup rows
        // line up with list indexes.
        memLevels = new String[memLevelList.size()];
        for (int i = 0; i < memLevelList.size(); i++) {
            memLevels[i] = memLevelList.get(i).getLevelName();
        }
        levelPopWindow = new SelectPopupWindow(this, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Example: tapping the second row sends the ID of memLevelList.get(1) as a string,
                // and on success shows its level name.
                UpdateMemLevel(String.valueOf(memLevelList.get(position).getID()), memLevelList.get(position).getLevelName());
                levelPopWindow.dismiss();
            }
        }, memLevels);
        levelPopWindow.showAtLocation((View) findViewById(R.id.root), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    //修改会员卡号
    private void changeCard() {
        dialog = new MaterialDialog(this);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_change_price, null);
        LinearLayout linMemPassword = (LinearLayout) contentView.findViewById(R.id.lin_mem_password);
        linMemPassword.setVisibility(View.VISIBLE);
        TextView textView = (TextView) contentView.findViewById(R.id.dia_title);
        textView.setText("会员换卡");
        textView.setVisibility(View.VISIBLE);
        TextView tvInfo = (TextView) contentView.findViewById(R.id.tv_info);
        tvInfo.setText("新卡卡号");
        EditText etCardNum = (EditText) contentView.findViewById(R.id.et_change_price);

        EditText etPassword = (EditText) contentView.findViewById(R.id.et_mem_password);
        etCardNum.setHint("请输入3-18位新卡卡号");
        dialog.setContentView(contentView);
        dialog.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both inputs are trimmed. The card number must be 3 to 18 characters, so "12"
                // fails and "123" passes. The password is checked only after that, so at most one
                // field error appears per tap.
                final String cardNum = etCardNum.getText().toString().trim();
                String memPassword = etPassword.getText().toString().trim();
                if (TextUtils.isEmpty(cardNum) || cardNum.length() < 3 || cardNum.length() > 18) {
                    etCardNum.setError("请输入3-18位新卡卡号");
                } else {
                    if (TextUtils.isEmpty(memPassword)) {
                        etPassword.setError("请输入会员密码");
                    } else {
                        // The dialog closes before the request starts, so a failed request leaves
                        // no dialog open.
                        dialog.dismiss();
                        ChangeMemCard(cardNum, memPassword);
                    }
                }
            }
        });
        dialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    //修改会员状态
    private void changeCardStatus() {
        // The option list depends on the current state, but any row tap toggles the state: state 0
        // sends 2, and every other state sends 0, whichever row was picked.
        if (memberMessage.getState() == 0) {
            memCardStatus = UIUtils.getStringArray(R.array.choose_mem_card_status_two);
        } else {
            memCardStatus = UIUtils.getStringArray(R.array.choose_mem_card_status_one);
        }
        popupWindow = new SelectPopupWindow(this, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if (memberMessage.getState() == 0) {
                    UpdateState(2);
                } else {
                    UpdateState(0);
                }
                popupWindow.dismiss();
            }
        }, memCardStatus);
        popupWindow.showAtLocation((View) findViewById(R.id.root), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    //更换会员卡号
    private void ChangeMemCard(final String cardNum, String password) {
        showProgress();
        HashMap<String, String> param = new HashMap<>();
        param.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        param.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
        param.put("CardID", DESEncryption.encrypt(memberMessage.getCardID()));
        param.put("NewCardID", DESEncryption.encrypt(cardNum));
        param.put("PassWord", DESEncryption.encrypt(password));
        param.put("onLineUserKey", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getOnLineUserKey()));
        SmartClient.post(HttpUrlConstant.Interface() + HttpUrlConstant.ChangeMemCard, param, new SmartCallback<Result>() {
            @Override
            public void onSuccess(int statusCode, Result result) {
                // The local copy changes only after the server accepts, using the captured
                // cardNum.
                memberMessage.setCardID(cardNum);
                memInfoUtils.initChange(memberMessage);
                // This marks the screen as changed for its caller without finishing it.
                setResult(RESULT_OK);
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


    private void UpdateState(final int state) {
        showProgress();
        HashMap<String, String> param = new HashMap<>();
        param.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        param.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
        param.put("CardIDorMobile", DESEncryption.encrypt(memberMessage.getCardID()));
        // The state goes as its decimal string, so 2 becomes "2".
        param.put("State", DESEncryption.encrypt(state + ""));
        param.put("IsPass", DESEncryption.encrypt("0"));
        param.put("onLineUserKey", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getOnLineUserKey()));
        SmartClient.post(HttpUrlConstant.Interface() + HttpUrlConstant.UpdateState, param, new SmartCallback<Result>() {
            @Override
            public void onSuccess(int statusCode, Result result) {
                memberMessage.setState(state);
                memInfoUtils.initChange(memberMessage);
                setResult(RESULT_OK);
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


    private void UpdateMemLevel(String id, final String levelName) {
        showProgress();
        HashMap<String, String> param = new HashMap<>();
        param.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        param.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
        param.put("CardIDorMobile", DESEncryption.encrypt(memberMessage.getCardID()));
        param.put("LevelID", DESEncryption.encrypt(id));
        param.put("onLineUserKey", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getOnLineUserKey()));
        // IsPass is always sent as "0" here, as in UpdateState.
        param.put("IsPass", DESEncryption.encrypt("0"));
        SmartClient.post(HttpUrlConstant.Interface() + HttpUrlConstant.UpdateMemLevel, param, new SmartCallback<Result>() {
            @Override
            public void onSuccess(int statusCode, Result result) {
                memberMessage.setLevelName(levelName);
                memInfoUtils.initChange(memberMessage);
                setResult(RESULT_OK);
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

    //获取会员等级
    private void getLevelList() {
        HashMap<String, String> param = new HashMap<>();
        param.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        param.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
        SmartClient.post(HttpUrlConstant.Interface() + HttpUrlConstant.LevelList(), param, new SmartCallback<MemLevelResult>() {
            @Override
            public void onSuccess(int statusCode, MemLevelResult result) {
                // Only this field is updated. The NaKeApplication cache is not written, and no
                // progress indicator is used.
                memLevelList = result.getData();
            }

            @Override
            public void onFailure(int statusCode, String message) {
                showMsg(message);
            }
        }, MemLevelResult.class);
    }

}
