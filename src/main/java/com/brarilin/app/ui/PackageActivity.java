/*
 * Lists the shop's combos and deletes one as soon as its minus action is tapped, with no
 * confirmation step; the plus action does nothing. comboList is shared with PackageAdapter and is
 * reloaded from the server at start and after each successful delete. A failed request only shows
 * the server message and keeps the current list.
 */
package com.brarilin.app.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brarilin.app.R;
import com.brarilin.app.adapter.PackageAdapter;
import com.brarilin.app.bean.ComboBean;
import com.brarilin.app.common.constant.HttpUrlConstant;
import com.brarilin.app.common.encrypt.DESEncryption;
import com.brarilin.app.http.SmartCallback;
import com.brarilin.app.http.SmartClient;
import com.brarilin.app.http.reponse.Result;
import com.brarilin.app.http.reponse.impl.ComboResult;
import com.brarilin.app.manager.BaseActivity;
import com.brarilin.app.manager.NaKeApplication;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 套餐设置：店铺的套餐列表，可删除
 */
public class PackageActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ultimate_recycler_view)
    UltimateRecyclerView recyclerView;
    /**
     * Created in onCreate before the adapter, so the adapter and the callbacks work on the same
     * list object.
     */
    ArrayList<ComboBean> comboList;
    PackageAdapter packageAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_package);
        ButterKnife.bind(this);
        tvTitle.setText("套餐设置");
        comboList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        packageAdapter = new PackageAdapter(this, comboList);
        packageAdapter.setCallBack(new PackageAdapter.OnClickCallBack() {
            @Override
            public void onPlusClick(int position) {
            }

            @Override
            public void onMinusClick(int position) {
                // The combo is looked up by the tapped position and sent for deletion right away.
                delCombo(comboList.get(position));
            }
        });
        recyclerView.setAdapter(packageAdapter);
        getComboList();
    }

    private void getComboList() {
        showProgress();
        HashMap<String, String> param = new HashMap<>();
        param.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        param.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
        SmartClient.post(HttpUrlConstant.Interface() + HttpUrlConstant.GetComboList, param, new SmartCallback<ComboResult>() {
            @Override
            public void onSuccess(int statusCode, ComboResult result) {
                dismissProgress();
                // The list is cleared first, so null or empty data leaves an empty list and shows
                // a "no combos" message rather than stale rows.
                comboList.clear();
                if (result.getData() == null || result.getData().size() == 0) {
                    showMsg("暂无套餐");
                } else {
                    comboList.addAll(result.getData());
                }
                // Called in both branches so the adapter always matches the list after a reply.
                packageAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int statusCode, String message) {
                dismissProgress();
                showMsg(message);
            }
        }, ComboResult.class);
    }

    private void delCombo(ComboBean combo) {
        showProgress();
        HashMap<String, String> param = new HashMap<>();
        param.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        param.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
        // The combo Id alone identifies the record to delete, encoded like the company fields.
        param.put("Id", DESEncryption.encrypt(combo.getId()));
        SmartClient.post(HttpUrlConstant.Interface() + HttpUrlConstant.DelCombo, param, new SmartCallback<Result>() {
            @Override
            public void onSuccess(int statusCode, Result result) {
                dismissProgress();
                showMsg("删除成功");
                // After a successful delete the list is fetched again, which replaces the rows
                // with what the server returns.
                getComboList();
            }

            @Override
            public void onFailure(int statusCode, String message) {
                dismissProgress();
                showMsg(message);
            }
        }, Result.class);
    }
}
