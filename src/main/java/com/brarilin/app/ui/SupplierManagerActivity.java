/*
 * Lists suppliers from the server 20 at a time in a pull-to-refresh, load-more list. The list can
 * be filtered by a name typed into the search box. PageIndex and supplier hold the paging and
 * filter state that getAllSuppliers reads. Any caller that wants a fresh first page sets PageIndex
 * to 1 first, and the success callback then clears the list. Tapping a row opens the detail
 * screen, and the add button opens the edit screen in add mode. A result from either screen can
 * trigger a reload from the first page with the filter cleared.
 */
package com.brarilin.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarilin.app.R;
import com.brarilin.app.adapter.SupplierManagerAdapter;
import com.brarilin.app.bean.SupplierInfo;
import com.brarilin.app.common.constant.HttpUrlConstant;
import com.brarilin.app.common.encrypt.DESEncryption;
import com.brarilin.app.http.SmartCallback;
import com.brarilin.app.http.SmartClient;
import com.brarilin.app.http.reponse.impl.SupplierInfoResult;
import com.brarilin.app.interf.OnItemClickListener;
import com.brarilin.app.manager.BaseActivity;
import com.brarilin.app.manager.NaKeApplication;
import com.brarilin.app.widget.MyItemDecoration;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

public class SupplierManagerActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.img_plus)
    ImageView img_plus;
    @BindView(R.id.supplier_list)
    UltimateRecyclerView supplierRecy;
    SupplierManagerAdapter adapter;
    /**
     * Shared with the adapter, so changing it and then calling notifyDataSetChanged updates the
     * rows shown.
     */
    ArrayList<SupplierInfo> supplierInfos = new ArrayList<>();
    @BindView(R.id.et_input_goods_info)
    EditText et_supplier;
    /**
     * Next page to ask for, starting at 1. It goes up by one after each successful load and is
     * reset to 1 for a fresh search or refresh.
     */
    int PageIndex = 1;
    /**
     * An empty string means no name filter is sent.
     */
    String supplier = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supplier_manager);
        ButterKnife.bind(this);
        tv_title.setText("供应商管理");
        img_plus.setImageResource(R.mipmap.add);
        img_plus.setVisibility(View.VISIBLE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(SupplierManagerActivity.this);
        supplierRecy.setLayoutManager(linearLayoutManager);
        supplierRecy.addItemDecoration(new MyItemDecoration());
        adapter = new SupplierManagerAdapter(SupplierManagerActivity.this, supplierInfos);
        View footView = LayoutInflater.from(this).inflate(R.layout.refresh_listview_footer, null);
        adapter.setCustomLoadMoreView(footView);
        supplierRecy.setAdapter(adapter);
        //EditText键盘回车
        et_supplier.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent even) {
                // From the keyboard, an empty box only shows a prompt and loads nothing. The
                // search icon instead clears the filter and reloads.
                if (!et_supplier.getText().toString().trim().equals("")) {
                    PageIndex = 1;
                    supplier = et_supplier.getText().toString().trim();
                    getAllSuppliers();
                } else {
                    showMsg("请输入供应商名称");
                }
                return false;
            }
        });
        //Item点击
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position) {
                // Request code 100 tells onActivityResult that the result comes from the detail
                // screen.
                startActivityForResult(new Intent(SupplierManagerActivity.this, SupplierInfoActivity.class).putExtra("supper", supplierInfos.get(position)), 100);
            }
        });
        supplierRecy.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int itemsCount, int maxLastVisiblePosition) {
                // Reads the current PageIndex, which the last successful load has already moved to
                // the next page.
                getAllSuppliers();
            }
        });
        getAllSuppliers();
        supplierRecy.reenableLoadmore();
        supplierRecy.setDefaultOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                PageIndex = 1;
                getAllSuppliers();
            }
        });
    }

    @OnClick({R.id.iv_search, R.id.img_plus})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                if (!et_supplier.getText().toString().trim().equals("")) {
                    PageIndex = 1;
                    supplier = et_supplier.getText().toString().trim();
                    getAllSuppliers();
                } else {
                    // An empty box here clears the filter, so all suppliers are listed again.
                    PageIndex = 1;
                    supplier = "";
                    getAllSuppliers();
                }
                break;
            case R.id.img_plus:
                startActivityForResult(new Intent(SupplierManagerActivity.this, SupplierChangeActivity.class).putExtra("IsAdd", true), 300);
                break;
        }
    }

    /**
     * Sends the account, paging and filter parameters, most of them DES-encrypted, and on success
     * adds the returned page to the list. PageSize is fixed at 20 and must match the 20 in the
     * end-of-data check below.
     */
    private void getAllSuppliers() {
        showProgress();
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        param.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
        param.put("PageIndex", DESEncryption.encrypt(PageIndex + ""));
        param.put("PageSize", DESEncryption.encrypt("20"));
        param.put("onLineUserKey", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getOnLineUserKey()));
        // The SupplierName parameter is left out entirely when there is no filter.
        if (!supplier.equals("")) {
            param.put("SupplierName", DESEncryption.encrypt(supplier));
        }
        SmartClient.post(HttpUrlConstant.Interface() + HttpUrlConstant.GetAllSuppliers, param, new SmartCallback<SupplierInfoResult>() {
            @Override
            public void onSuccess(int statusCode, SupplierInfoResult result) {
                dismissProgress();
                supplierRecy.setRefreshing(false);
                // A response for page 1 replaces the old rows instead of adding to them. It also
                // turns load-more back on in case an earlier search had used up every page.
                if (PageIndex == 1) {
                    supplierInfos.clear();
                    supplierRecy.reenableLoadmore();
                }
                PageIndex++;
                if (result.getData() != null && result.getData().size() > 0) {
                    supplierInfos.addAll(result.getData());
                    adapter.notifyDataSetChanged();
                } else {
                    showMsg("暂无记录");
                }
                // Load-more stops once the pages fetched cover the total. With a total of 45,
                // after page 2 PageIndex is 3 and 45 <= 40 is false. After page 3 PageIndex is 4
                // and 45 <= 60 is true, so load-more is disabled.
                if (result.getTotal() <= (PageIndex - 1) * 20) {
                    if (supplierRecy.isLoadMoreEnabled()) {
                        supplierRecy.disableLoadmore();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String message) {
                dismissProgress();
                supplierRecy.setRefreshing(false);
                // Load-more is only turned off when some rows are already shown. A failed first
                // load leaves it on.
                if (supplierInfos.size() > 0) {
                    if (supplierRecy.isLoadMoreEnabled()) {
                        supplierRecy.disableLoadmore();
                    }
                }
                showMsg(message);
            }
        }, SupplierInfoResult.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The detail screen reloads the list if it returned no data or its "flag" is true, which
        // happens after an edit or a delete.
        if (requestCode==100&&resultCode == RESULT_OK) {
            if(data==null){
                PageIndex = 1;
                supplier = "";
                getAllSuppliers();
            }else {
                if(data.getBooleanExtra("flag",false)){
                    PageIndex = 1;
                    supplier = "";
                    getAllSuppliers();
                }
            }
        } else if (requestCode==300&&resultCode == RESULT_OK) {
            PageIndex = 1;
            supplier = "";
            getAllSuppliers();
        }
    }
}
