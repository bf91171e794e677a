/*
 * Lists the member levels with the member's current level marked, and posts the chosen level when
 * a row is tapped. Levels come from NaKeApplication.getLevelInfos() when that list is non-empty.
 * Otherwise they are fetched from the LevelList endpoint and added into the name list the adapter
 * already holds. The selection mark is stored on the level objects through setSel and cleared
 * again in onDestroy. On success the chosen level name goes back to the caller under "lvname" with
 * RESULT_OK.
 */
package com.brarilin.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brarilin.app.R;
import com.brarilin.app.adapter.CouponAdapter;
import com.brarilin.app.bean.MemLevelInfo;
import com.brarilin.app.bean.MemberMessage;
import com.brarilin.app.common.constant.HttpUrlConstant;
import com.brarilin.app.common.encrypt.DESEncryption;
import com.brarilin.app.http.SmartCallback;
import com.brarilin.app.http.SmartClient;
import com.brarilin.app.http.reponse.Result;
import com.brarilin.app.http.reponse.impl.MemLevelResult;
import com.brarilin.app.manager.BaseActivity;
import com.brarilin.app.manager.NaKeApplication;

import java.util.ArrayList;
import java.util.HashMap;

public class ChangeLevelActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.level_list)
    ListView level_recy;
    /**
     * Parallel to memLevelList, so index i in both lists describes the same level; the adapter is
     * given both.
     */
    ArrayList<String> lv_name;
    MemberMessage memberMessage;

    /**
     * Holds whatever getLevelInfos returned, or the fetched data once getLevelList succeeds. The
     * setSel flags written on its items are reset in onDestroy.
     */
    ArrayList<MemLevelInfo>memLevelList;

    CouponAdapter couponAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_level);
        ButterKnife.bind(this);
        initView();
    }

    void initView()
    {
        tv_title.setText("会员等级");
        memberMessage=getIntent().getParcelableExtra("mem");
        memLevelList=NaKeApplication.getInstance().getLevelInfos();
        lv_name=new ArrayList<>();
        // A null or empty list triggers the network fetch, and the adapter below is still built at
        // once with an empty name list. A non-empty list is used directly with no request.
        if(memLevelList==null||memLevelList.size()==0) {
            getLevelList();
        }else {

            for (int i=0;i<memLevelList.size();i++){
                lv_name.add(memLevelList.get(i).getLevelName());
                // The current level is matched by name, not ID, so every level whose name equals
                // the member's level name gets marked.
                if(memberMessage.getLevelName().equals(memLevelList.get(i).getLevelName())){
                    memLevelList.get(i).setSel(true);
                }
            }
        }
        // The adapter is created before any fetch returns; getLevelList later appends to this same
        // lv_name and calls notifyDataSetChanged.
        couponAdapter=new CouponAdapter(ChangeLevelActivity.this,lv_name,memLevelList,null);
        level_recy.setAdapter(couponAdapter);
        level_recy.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position indexes memLevelList directly, which depends on rows being
                // built in the same order as that list.
                UpdateMemLevel(memLevelList.get(position).getID(),memLevelList.get(position).getLevelName());
            }
        });
    }

    /**
     * The member is identified by card ID under CardIDorMobile, and IsPass is always "0" here. id
     * and levelName are final so the callbacks can use them.
     */
    private void UpdateMemLevel(final  String id, final String levelName) {
        showProgress();

        HashMap<String, String> param = new HashMap<>();
        param.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        param.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
        param.put("CardIDorMobile", DESEncryption.encrypt(memberMessage.getCardID()));
        param.put("LevelID", DESEncryption.encrypt(id));
        param.put("onLineUserKey", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getOnLineUserKey()));
        param.put("IsPass", DESEncryption.encrypt("0"));

        SmartClient.post(HttpUrlConstant.Interface()+HttpUrlConstant.UpdateMemLevel, param, new SmartCallback<Result>() {
            @Override
            public void onSuccess(int statusCode, Result result) {
                Intent intent=new Intent();
                intent.putExtra("lvname",levelName);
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

    /**
     * Clears every selection flag so level objects read by other screens do not keep this screen's
     * mark.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(memLevelList!=null)
        {
            for (int i=0;i<memLevelList.size();i++){
                memLevelList.get(i).setSel(false);
            }
        }
    }

    /**
     * Runs without a progress dialog. On success it points memLevelList at the response data,
     * appends each name to lv_name, marks the member's level by name, and refreshes the adapter.
     * On failure it only shows the message.
     */
    private void getLevelList(){
        HashMap<String, String> param = new HashMap<>();
        param.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        param.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
        SmartClient.post(HttpUrlConstant.Interface()+HttpUrlConstant.LevelList(), param, new SmartCallback<MemLevelResult>() {
            @Override
            public void onSuccess(int statusCode, MemLevelResult result) {
                // The old list is emptied before the field is pointed at the new response list.
                if(memLevelList!=null) memLevelList.clear();
                memLevelList=result.getData();
                for (int i=0;i<memLevelList.size();i++){
                    lv_name.add(memLevelList.get(i).getLevelName());
                    if(memberMessage.getLevelName().equals(memLevelList.get(i).getLevelName())){
                        memLevelList.get(i).setSel(true);
                    }
                }
                couponAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int statusCode, String message) {
                showMsg(message);
            }
        }, MemLevelResult.class);

    }
}
