/*
 * Lists the member levels for the signed-in operator's company and lets the user add, edit, delete
 * or open one. The list lives in datas, which is shared with LevelAdapter. getLevelList refills it
 * from the server at start, after a delete, and whenever AddLevelActivity returns RESULT_OK for
 * request 100. A fetch that returns data also replaces the level infos in NaKeApplication. Tapping
 * a row opens RechargeRuleActivity with that level.
 */
package com.brarilin.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarilin.app.R;
import com.brarilin.app.adapter.LevelAdapter;
import com.brarilin.app.bean.MemLevelInfo;
import com.brarilin.app.common.constant.HttpUrlConstant;
import com.brarilin.app.common.encrypt.DESEncryption;
import com.brarilin.app.http.SmartCallback;
import com.brarilin.app.http.SmartClient;
import com.brarilin.app.http.reponse.Result;
import com.brarilin.app.http.reponse.impl.MemLevelResult;
import com.brarilin.app.manager.BaseActivity;
import com.brarilin.app.manager.NaKeApplication;
import com.brarilin.app.widget.BottomPopuWindow;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 等级设置
 */
public class MemLevelActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.level_list)
    RecyclerView levelList;
    /**
     * The adapter holds this same list object, so it is cleared and refilled in place and then
     * notifyDataSetChanged is called, never replaced.
     */
    ArrayList<MemLevelInfo> datas = new ArrayList<>();
    LevelAdapter levelAdapter;
    BottomPopuWindow delWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mem_level);
        ButterKnife.bind(this);
        tvTitle.setText("等级设置");
        tvTitleRight.setText("新增");
        tvTitleRight.setVisibility(View.VISIBLE);
        levelList.setLayoutManager(new LinearLayoutManager(this));
        levelAdapter = new LevelAdapter(this, datas);
        levelAdapter.setCallBack(new LevelAdapter.OnClickCallBack() {
            @Override
            public void onDelClick(final int position) {
                // The prompt embeds the level name read when the delete icon is tapped; the second
                // argument of BottomPopuWindow is the confirm listener.
                delWindow = new BottomPopuWindow(MemLevelActivity.this, "确定删除等级" + datas.get(position).getLevelName() + "?", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        delWindow.dismiss();
                        // The level is looked up by position again when confirm is tapped, then
                        // its Id is sent for deletion.
                        DelLevel(datas.get(position));
                    }
                }, 1);
                delWindow.showAtLocation(tvTitle, Gravity.BOTTOM, 0, 0);
            }

            @Override
            public void onChangeClick(int position) {
                // Edit and add share request code 100, so either returning RESULT_OK triggers the
                // same reload in onActivityResult.
                startActivityForResult(new Intent(MemLevelActivity.this, AddLevelActivity.class).putExtra("data", datas.get(position)), 100);
            }

            @Override
            public void onItemClick(int position) {
                // Opened with startActivity, not for a result, so nothing here reloads when that
                // screen closes.
                startActivity(new Intent(MemLevelActivity.this, RechargeRuleActivity.class).putExtra("data", datas.get(position)));
            }
        });
        levelList.setAdapter(levelAdapter);
        getLevelList();
    }

    @OnClick(R.id.tv_title_right)
    void onClick(View view) {
        startActivityForResult(new Intent(this, AddLevelActivity.class), 100);
    }

    private void getLevelList() {
        showProgress();
        HashMap<String, String> param = new HashMap<>();
        param.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        param.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
        SmartClient.post(HttpUrlConstant.Interface() + HttpUrlConstant.LevelList(), param, new SmartCallback<MemLevelResult>() {
            @Override
            public void onSuccess(int statusCode, MemLevelResult result) {
                dismissProgress();
                // The list is cleared before the null check: null data leaves an empty list on
                // screen while NaKeApplication keeps its previous levels.
                datas.clear();
                if (result.getData() != null) {
                    datas.addAll(result.getData());
                    NaKeApplication.getInstance().setLevelInfos(result.getData());
                }
                levelAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int statusCode, String message) {
                dismissProgress();
                showMsg(message);
            }
        }, MemLevelResult.class);
    }

    private void DelLevel(MemLevelInfo memLevelInfo) {
        showProgress();
        HashMap<String, String> param = new HashMap<>();
        param.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        param.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
        // Only the level Id identifies what to delete, encoded like the other fields.
        param.put("Id", DESEncryption.encrypt(memLevelInfo.getID()));
        SmartClient.post(HttpUrlConstant.Interface() + HttpUrlConstant.DelMemLevel, param, new SmartCallback<Result>() {
            @Override
            public void onSuccess(int statusCode, Result result) {
                dismissProgress();
                showMsg("删除成功");
                // The list is reloaded from the server instead of removing the row locally, so it
                // matches what the server now holds.
                getLevelList();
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
        // Cancel or back returns no RESULT_OK, and the list is left as it is.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            getLevelList();
        }
    }
}
