/*
 * Lists the top-up rules of one member level, passed in the "data" extra, and lets the user add a
 * rule or remove one by tapping it. The level's rules are loaded into datas; each add or removal
 * edits datas locally, then AddTopRule sends the whole list as JSON to be saved. When saving
 * fails, datas is cleared and reloaded from the server, so the screen shows the saved rules again.
 */
package com.brarilin.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.brarilin.app.R;
import com.brarilin.app.adapter.RuleAdapter;
import com.brarilin.app.bean.MemLevelInfo;
import com.brarilin.app.bean.TopRuleBean;
import com.brarilin.app.common.constant.HttpUrlConstant;
import com.brarilin.app.common.encrypt.DESEncryption;
import com.brarilin.app.common.util.ToastUtil;
import com.brarilin.app.http.SmartCallback;
import com.brarilin.app.http.SmartClient;
import com.brarilin.app.http.reponse.Result;
import com.brarilin.app.http.reponse.impl.RuleResult;
import com.brarilin.app.interf.OnItemClickListener;
import com.brarilin.app.manager.BaseActivity;
import com.brarilin.app.manager.NaKeApplication;
import com.brarilin.app.widget.MyItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 充值规则
 */
public class RechargeRuleActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.rul_list)
    RecyclerView rulList;
    /**
     * Local copy of the level's rules, shared with ruleAdapter. AddTopRule serializes it, so it
     * must hold every rule to keep, not just the changed one.
     */
    ArrayList<TopRuleBean> datas;
    RuleAdapter ruleAdapter;
    MemLevelInfo memLevelInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_rule);
        ButterKnife.bind(this);
        tvTitle.setText("充值规则");
        tvTitleRight.setText("添加");
        tvTitleRight.setVisibility(View.VISIBLE);
        memLevelInfo=getIntent().getParcelableExtra("data");
        datas=new ArrayList<>();
        rulList.setLayoutManager(new LinearLayoutManager(this));
        ruleAdapter=new RuleAdapter(this,datas);
        ruleAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position) {
               // Tapping a row removes that rule at once and saves the remaining list.
               datas.remove(position);
                AddTopRule();
            }
        });
        rulList.addItemDecoration(new MyItemDecoration());
        rulList.setAdapter(ruleAdapter);
        GetTopRule();

    }

    /**
     * Appends the fetched rows to datas without clearing it, so a reload must clear first, as the
     * save-failure path does.
     */
    private void GetTopRule() {
        HashMap<String, String> param = new HashMap<>();
        param.put("CompCode", ""+NaKeApplication.getInstance().getLoginInfo().getCompCode());
        param.put("LevelID", DESEncryption.encrypt(memLevelInfo.getID()));
        SmartClient.post(HttpUrlConstant.SERVER_URL + HttpUrlConstant.GetTopUpRules, param, new SmartCallback<RuleResult>() {
            @Override
            public void onSuccess(int statusCode, RuleResult result) {
                    if (result.getRows()!=null&&result.getRows().size()>0){
                        datas.addAll(result.getRows());
                        ruleAdapter.notifyDataSetChanged();
                    }
            }

            @Override
            public void onFailure(int statusCode, String message) {
                showMsg(message);
            }
        }, RuleResult.class);

    }

    private void AddTopRule() {
        showProgress();
        HashMap<String, String> param = new HashMap<>();
        param.put("CompCode", ""+NaKeApplication.getInstance().getLoginInfo().getCompCode());
        param.put("LevelID", DESEncryption.encrypt(memLevelInfo.getID()));
        // The full rule list, not a single change, is sent as encrypted JSON.
        param.put("TopUpRule", DESEncryption.encrypt(new Gson().toJson(datas)));
        SmartClient.post(HttpUrlConstant.SERVER_URL + HttpUrlConstant.SaveRechargeRule, param, new SmartCallback<Result>() {
            @Override
            public void onSuccess(int statusCode, Result result) {
                dismissProgress();
                ruleAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int statusCode, String message) {
                dismissProgress();
                showMsg(message);
                // The local list may still hold the unsaved change, so it is rebuilt from the
                // server.
                datas.clear();
                ruleAdapter.notifyDataSetChanged();
                GetTopRule();
            }
        }, Result.class);
    }

    @OnClick({R.id.tv_title_right})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_title_right:
                // Request code 100 brings start, end, percent and unit back to onActivityResult.
                startActivityForResult(new Intent(this, AddRechargeRuleActivity.class), 100);

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == RESULT_OK) {
         String  start =data.getStringExtra("start");
            String  end =data.getStringExtra("end");
            String  percent =data.getStringExtra("percent");
            String  unit =data.getStringExtra("unit");
            // A new range is rejected if it overlaps any existing rule, bounds included. Example:
            // with an existing rule from 100 to 500, a new range from 500 to 800 fails because 500
            // <= 500 and 100 <= 800, while 501 to 800 passes.
            for (int i=0;i<datas.size();i++){
                if (Double.parseDouble(start)<=datas.get(i).getEndMoney()&&datas.get(i).getStartMoney()<=Double.parseDouble(end)){
                    ToastUtil.show(this,"金额重合");
                    return;
                }else if (Double.parseDouble(end)<=datas.get(i).getEndMoney()&&datas.get(i).getStartMoney()<=Double.parseDouble(end)){
                    ToastUtil.show(this,"金额重合");
                    return;
                }
            }
            // Only a non-overlapping rule is added, and then the whole list is saved.
            datas.add(new TopRuleBean(Double.parseDouble(start),Double.parseDouble(end),Double.parseDouble(percent),
                    unit));
            AddTopRule();

        }
    }
}
