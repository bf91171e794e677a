/*
 * An Android screen where the user picks either a shop or a supplier, and the choice is returned
 * to the calling screen. The "IsAllot" intent extra sets the mode once in onCreate. In shop mode,
 * one unpaged shop list is loaded. In supplier mode, suppliers load in pages of 20, with load-more
 * on scroll. Each mode's list is the adapter's backing list, so the network callbacks change it in
 * place and then call notifyDataSetChanged.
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
import com.brarilin.app.adapter.SelectSupperAdapter;
import com.brarilin.app.bean.ShopBean;
import com.brarilin.app.bean.SupplierInfo;
import com.brarilin.app.common.constant.HttpUrlConstant;
import com.brarilin.app.common.encrypt.DESEncryption;
import com.brarilin.app.http.SmartCallback;
import com.brarilin.app.http.SmartClient;
import com.brarilin.app.http.reponse.impl.ShopResult;
import com.brarilin.app.http.reponse.impl.SupplierInfoResult;
import com.brarilin.app.interf.OnItemClickListener;
import com.brarilin.app.manager.BaseActivity;
import com.brarilin.app.manager.NaKeApplication;
import com.brarilin.app.widget.MyItemDecoration;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

public class SelectSupplierActivity extends BaseActivity {
    /**
     * Allocated only in supplier mode and stays null in shop mode.
     */
    ArrayList<SupplierInfo> supplierInfos;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.supper_list)
    UltimateRecyclerView supper_list;
    SelectSupperAdapter adapter;
    /**
     * The 1-based page to request next. It goes up after each successful supplier response, so it
     * is 2 once the first page has arrived.
     */
    int PageIndex = 1;
    /**
     * Read once from the intent. It decides which list exists, which request runs and which result
     * key is used.
     */
    boolean IsAllote;
    /**
     * Allocated only in shop mode.
     */
    ArrayList<ShopBean> shopList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_supplier);
        ButterKnife.bind(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        supper_list.setLayoutManager(linearLayoutManager);
        IsAllote=getIntent().getBooleanExtra("IsAllot",false);
        supper_list.addItemDecoration(new MyItemDecoration());
        // Each adapter gets the same list instance that the callbacks later fill. Those callbacks
        // clear and add rather than reassign, so the adapter keeps seeing the data.
        if(IsAllote){
            shopList = new ArrayList<>();
            adapter = new SelectSupperAdapter(this, shopList,"1");
            tv_title.setText("选择店铺");
        }else{
            supplierInfos = new ArrayList<>();
            adapter = new SelectSupperAdapter(this, supplierInfos);
            tv_title.setText("选择供应商");
        }


        View footView = LayoutInflater.from(this).inflate(R.layout.refresh_listview_footer, null);
        adapter.setCustomLoadMoreView(footView);
        supper_list.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position) {

                Intent intent = new Intent();
                // The position indexes the current mode's list, because the other list is null
                // here.
                if(IsAllote){
                    intent.putExtra("shop", shopList.get(position));
                }else{
                    intent.putExtra("supper", supplierInfos.get(position));
                }

                // The caller receives the chosen item under "shop" or "supper", depending on the
                // mode.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        // Only supplier mode is paged, so the load-more listener is installed only there.
        if(IsAllote){
            getShopList();
        }else{
            getAllSuppliers();
            supper_list.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
                @Override
                public void loadMore(int itemsCount, int maxLastVisiblePosition) {
                    getAllSuppliers();
                }
            });
            supper_list.reenableLoadmore();

        }




    }


    /**
     * 获取所有的供应商列表
     */
    private void getAllSuppliers() {
        // Every parameter except CompCode is DES-encrypted. The fixed page size of 20 must match
        // the 20 in the end-of-data check below.
        showProgress();
        HashMap<String, String> param = new HashMap<>();
        param.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        param.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
        param.put("PageIndex", DESEncryption.encrypt(PageIndex + ""));
        param.put("PageSize", DESEncryption.encrypt("20"));
        param.put("onLineUserKey", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getOnLineUserKey()));
        SmartClient.post(HttpUrlConstant.Interface() + HttpUrlConstant.GetAllSuppliers, param, new SmartCallback<SupplierInfoResult>() {
            @Override
            public void onSuccess(int statusCode, SupplierInfoResult result) {
                dismissProgress();

                // A first-page response replaces any earlier rows and turns load-more back on.
                if (PageIndex == 1) {
                    supplierInfos.clear();
                    supper_list.reenableLoadmore();
                }
                // PageIndex goes up before the check below, so (PageIndex - 1) * 20 is the number
                // of rows requested so far.
                PageIndex++;

                if (result.getData() != null && result.getData().size() > 0) {
                    supplierInfos.addAll(result.getData());
                    adapter.notifyDataSetChanged();
                } else {
                    showMsg("暂无记录");
                }
                // With a Total of 45, page 1 gives 20 < 45 and page 2 gives 40 < 45, so load-more
                // stays on. Page 3 gives 60 >= 45, so load-more is turned off.
                if (result.getTotal() <= (PageIndex - 1) * 20) {
                    if (supper_list.isLoadMoreEnabled()) {
                        supper_list.disableLoadmore();
                    }
                }
                dismissProgress();
            }

            @Override
            public void onFailure(int statusCode, String message) {
                dismissProgress();
                // If rows are already shown, a failure turns load-more off so that scrolling stops
                // requesting. With an empty list it stays as it was.
                if (supplierInfos.size() > 0) {
                    if (supper_list.isLoadMoreEnabled()) {
                        supper_list.disableLoadmore();
                    }
                }
                showMsg(message);
            }
        }, SupplierInfoResult.class);
    }

    /**
     * 获取调拔转换店铺列表
     */
    private void getShopList() {
        // Sends the logged-in user's encrypted ShopID. No progress indicator is shown and there is
        // no paging.
        HashMap<String, String> param = new HashMap<>();
        param.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        param.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
        param.put("ShopID", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getShopID()));

        SmartClient.post(HttpUrlConstant.Interface()+HttpUrlConstant.SelectShopList(), param, new SmartCallback<ShopResult>() {
            @Override
            public void onSuccess(int statusCode, ShopResult result) {
                // A null data list leaves the earlier shops in place, while an empty list clears
                // them.
                if(result.getData()!=null){
                    shopList.clear();
                    shopList.addAll(result.getData());
                    adapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onFailure(int statusCode, String message) {
                showMsg(message);
            }
        },ShopResult.class);
    }



}
