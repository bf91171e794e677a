/*
 * Inventory hub: on creation it fetches the stock summary and shows total quantity and stock cost.
 * Taps are then routed to the inbound, return, transfer, stocktaking, filter and supplier screens.
 * Every screen except the filter is gated by a permission code looked up in the application's
 * permission data, and a toast is shown when the code is absent. searchGood posts the company and
 * shop identifiers and fills the two summary labels from a "cost|total" string in the reply.
 */
package com.brarilin.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarilin.app.R;
import com.brarilin.app.common.constant.HttpUrlConstant;
import com.brarilin.app.common.encrypt.DESEncryption;
import com.brarilin.app.common.util.ToastUtil;
import com.brarilin.app.http.SmartCallback;
import com.brarilin.app.http.SmartClient;
import com.brarilin.app.http.reponse.impl.GoodManagerResult;
import com.brarilin.app.manager.BaseActivity;
import com.brarilin.app.manager.NaKeApplication;

import java.util.HashMap;

/**
 * 库存管理
 */

public class StockManagerActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.total_stock)
    TextView totalStock;
    @BindView(R.id.stock_price)
    TextView stockPrice;
    @BindView(R.id.rel_shai)
    RelativeLayout relShai;
    @BindView(R.id.rel_gong)
    RelativeLayout relGong;

    @BindView(R.id.in_allot)
    ImageView inAllot;
    @BindView(R.id.iv_refund)
    ImageView ivRefund;
    @BindView(R.id.iv_check)
    ImageView ivCheck;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_manager);
        ButterKnife.bind(this);
        tv_title.setText("库存管理");

        searchGood();
    }

    @OnClick({R.id.iv_good_in, R.id.iv_refund, R.id.in_allot, R.id.iv_check, R.id.rel_shai, R.id.rel_gong})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_good_in://产品入库
                // The code is matched with its trailing comma included, so getPermissions() must
                // contain "KCGL_CPRK," in exactly that form for the inbound screen to open. The
                // other gated cases follow the same pattern with their own codes.
                if (NaKeApplication.getInstance().getPermissions().contains("KCGL_CPRK,")) {
                    startActivity(new Intent(this, GoodInActivity.class));
                } else {
                    ToastUtil.show(this, "未获取产品入库权限");
                }
                break;
            case R.id.iv_refund://产品退货
                if (NaKeApplication.getInstance().getPermissions().contains("KCGL_CPTH,")) {
                    startActivity(new Intent(this, GoodRefundActivity.class));
                } else {
                    ToastUtil.show(this, "未获取产品退货权限");
                }
                break;
            case R.id.in_allot://产品调拨
                if (NaKeApplication.getInstance().getPermissions().contains("KCGL_CPDB,")) {
                    startActivity(new Intent(this, AllocateGoodsActivity.class));
                } else {
                    ToastUtil.show(this, "未获取产品调拨权限");
                }
                break;
            case R.id.iv_check://库存盘点
                if (NaKeApplication.getInstance().getPermissions().contains("KCGL_KCPD,")) {
                    startActivity(new Intent(this, CheckGoodActivity.class));
                } else {
                    ToastUtil.show(this, "未获取库存盘点权限");
                }
                break;
            // There is no permission check here, so any user can open the stock filter screen.
            case R.id.rel_shai://筛选库存
                startActivity(new Intent(this, ShaiXuanGoodActivity.class));
                break;
            case R.id.rel_gong://供应商
                if (NaKeApplication.getInstance().getPermissions().contains("KCGL_GYSGL,")) {
                    startActivity(new Intent(this, SupplierManagerActivity.class));
                } else {
                    ToastUtil.show(this, "未获取供应商权限");
                }


                break;
        }
    }

    private void searchGood() {
        // The progress indicator is dismissed in both onSuccess and onFailure, so it is cleared
        // however the request ends.
        showProgress();
        HashMap<String, String> param = new HashMap<>();
        // CompCode is the only parameter sent unencrypted; every other value goes through
        // DESEncryption.encrypt.
        param.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        param.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo()
                .getAccountName()));
        param.put("IsSearchCombo", DESEncryption.encrypt("0"));
        param.put("ShopID", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getShopID()));
        param.put("PageSize", DESEncryption.encrypt("0"));
        SmartClient.post(HttpUrlConstant.Interface() + HttpUrlConstant.App_GoodsList, param, new SmartCallback<GoodManagerResult>() {
            @Override
            public void onSuccess(int statusCode, GoodManagerResult result) {
                dismissProgress();
                // A null obj leaves both labels showing their layout text.
                if (result.getObj() != null) {
                    // 格式：库存成本|总库存
                    String[] strs = result.getObj().split("\\|");
                    totalStock.setText("总库存：" + strs[1]);
                    stockPrice.setText("库存成本：¥" + strs[0]);

                }


            }


            @Override
            public void onFailure(int statusCode, String error) {
                dismissProgress();
                // The error text from the callback is shown as given.
                showMsg(error);
            }
        }, GoodManagerResult.class);
    }


}
