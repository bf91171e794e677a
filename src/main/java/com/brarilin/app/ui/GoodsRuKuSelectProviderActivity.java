/*
 * Shows a paged list of suppliers and returns the one the user taps. initView sets up the list
 * with a custom load-more footer and requests the first page at once. getAllSuppliers fills the
 * shared supplierInfos list that the adapter displays. A row tap puts the chosen SupplierInfo in a
 * result Intent under "supplierInfo", sets RESULT_OK and finishes.
 */
package com.brarilin.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brarilin.app.R;
import com.brarilin.app.adapter.GoodsSelectProviderAdapter;
import com.brarilin.app.bean.SupplierInfo;
import com.brarilin.app.common.constant.HttpUrlConstant;
import com.brarilin.app.common.encrypt.DESEncryption;
import com.brarilin.app.http.SmartCallback;
import com.brarilin.app.http.SmartClient;
import com.brarilin.app.http.reponse.impl.SupplierInfoResult;
import com.brarilin.app.interf.OnItemClickListener;
import com.brarilin.app.manager.BaseActivity;
import com.brarilin.app.manager.NaKeApplication;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

public class GoodsRuKuSelectProviderActivity extends BaseActivity {

    @BindView(R.id.lv_goods_select_provider)
    UltimateRecyclerView recyclerView;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Page number sent to the server; incremented after each successful response.
     */
    int PageIndex = 1;
    ArrayList<SupplierInfo> supplierInfos;
    GoodsSelectProviderAdapter selectProviderAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_ruku_select_provider);
        ButterKnife.bind(this);
        initView();
    }

    void initView() {
        tvTitle.setText("选择供应商");
        supplierInfos = new ArrayList<>();
        recyclerView.setHasFixedSize(false);//自适应
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        selectProviderAdapter = new GoodsSelectProviderAdapter(this, supplierInfos);
        // Footer layout used as the adapter's load-more view.
        View footView= LayoutInflater.from(this).inflate(R.layout.refresh_listview_footer, null);
        selectProviderAdapter.setCustomLoadMoreView(footView);
        recyclerView.setAdapter(selectProviderAdapter);
        selectProviderAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position) {
                // The result Intent names GoodsRuKuActivity explicitly and carries the tapped
                // supplier as "supplierInfo".
                Intent intent = new Intent(GoodsRuKuSelectProviderActivity.this, GoodsRuKuActivity.class);
                intent.putExtra("supplierInfo", supplierInfos.get(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        // The first page is fetched as soon as the view is ready.
        getAllSuppliers();
    }

    /**
     * The endpoint name is sent as an encrypted "do" parameter to the base Interface() URL. Only
     * CompCode, MasterAccount and PageIndex go with it.
     */
    private void getAllSuppliers() {
        HashMap<String, String> param = new HashMap<>();
        param.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        param.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
        param.put("PageIndex", DESEncryption.encrypt(PageIndex + ""));
        param.put("do", DESEncryption.encrypt(HttpUrlConstant.GetAllSuppliers));
        SmartClient.post(HttpUrlConstant.Interface(), param, new SmartCallback<SupplierInfoResult>() {
            @Override
            public void onSuccess(int statusCode, SupplierInfoResult result) {
                dismissProgress();
                // Page 1 replaces any rows already held.
                if (PageIndex == 1) {
                    supplierInfos.clear();
                }
                PageIndex++;
                if (result.getData() != null && result.getData().size() > 0) {
                    supplierInfos.addAll(result.getData());
                    selectProviderAdapter.notifyDataSetChanged();
                } else {
                    showMsg("暂无记录");
                }

                // Compares the reported total with the number of pages fetched so far (PageIndex -
                // 1). After page 1, a total of 1 or less turns load-more off.
                if (result.getTotal() <= PageIndex - 1) {
                    if (recyclerView.isLoadMoreEnabled()) {
                        recyclerView.disableLoadmore();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String message) {
                dismissProgress();
                // A failure after some rows were loaded stops further paging. With an empty list,
                // load-more is left unchanged.
                if (supplierInfos.size() > 0) {
                    if (recyclerView.isLoadMoreEnabled()) {
                        recyclerView.disableLoadmore();
                    }
                }
                showMsg(message);
            }
        }, SupplierInfoResult.class);
    }


}
