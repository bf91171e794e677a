/*
 * Shows a paged, pull-to-refresh list of operation log entries for the one goods code passed in
 * the intent under the key GoodsCode. onCreate wires the recycler view, its adapter over the
 * shared loglist, and the load-more and refresh listeners, then fetches the first page. Each fetch
 * reads PageIndex, and the success callback advances it and appends rows. For that reason refresh
 * resets PageIndex to 1 and re-enables load-more before fetching.
 */
package com.brarilin.app.ui;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brarilin.app.R;
import com.brarilin.app.adapter.CaoLogAdapter;
import com.brarilin.app.bean.LogBean;
import com.brarilin.app.common.constant.HttpUrlConstant;
import com.brarilin.app.common.encrypt.DESEncryption;
import com.brarilin.app.http.SmartCallback;
import com.brarilin.app.http.SmartClient;
import com.brarilin.app.http.reponse.impl.LogBeanResult;
import com.brarilin.app.manager.BaseActivity;
import com.brarilin.app.manager.NaKeApplication;
import com.brarilin.app.widget.MyItemDecoration;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

public class DoRecordActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.cao_list)
    UltimateRecyclerView cao_list;
    /**
     * One-based number of the next page to request; it advances only on a successful response.
     */
    int PageIndex = 1;
    CaoLogAdapter caoLogAdapter;
    ArrayList<LogBean> loglist;
    String GoodCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_do_record);
        ButterKnife.bind(this);
        GoodCode = getIntent().getStringExtra("GoodsCode");
        tv_title.setText("操作记录");
        loglist = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        cao_list.addItemDecoration(new MyItemDecoration());
        cao_list.setLayoutManager(layoutManager);
        cao_list.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int itemsCount, int maxLastVisiblePosition) {
                getLog();
            }
        });
        caoLogAdapter = new CaoLogAdapter(this, loglist);
        View customLoadMoreView = LayoutInflater.from(this).inflate(R.layout.refresh_listview_footer, null);
        caoLogAdapter.setCustomLoadMoreView(customLoadMoreView);
        cao_list.setAdapter(caoLogAdapter);
        cao_list.reenableLoadmore();
        cao_list.setDefaultOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes the next success clear loglist before appending, so
                // refreshed data replaces the old pages instead of duplicating them.
                PageIndex = 1;
                cao_list.reenableLoadmore();
                getLog();
            }
        });
        getLog();//请求api

    }

    private void getLog() {
        HashMap<String, String> params = new HashMap<String, String>();
        // Every value except CompCode is DES-encrypted before posting.
        params.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        params.put("GoodsCode", DESEncryption.encrypt(GoodCode));
        params.put("ShopID", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getShopID()));
        params.put("PageIndex", DESEncryption.encrypt(PageIndex + ""));
        // The page size 20 must match the 20 used in the end-of-data check in onSuccess.
        params.put("PageSize", DESEncryption.encrypt("20"));
        SmartClient.post(HttpUrlConstant.GetInventoryLog, params, new SmartCallback<LogBeanResult>() {
            @Override
            public void onSuccess(int i, LogBeanResult logBeanResult) {
                dismissProgress();
                cao_list.setRefreshing(false);
                // Clearing happens in the callback rather than before the request, so the old rows
                // stay visible until the first page arrives.
                if (PageIndex == 1)
                    loglist.clear();
                // PageIndex moves on even when the page comes back empty.
                PageIndex++;
                if (logBeanResult.getRows() != null && logBeanResult.getRows().size() > 0) {
                    loglist.addAll(logBeanResult.getRows());
                    caoLogAdapter.notifyDataSetChanged();
                } else {
                    showMsg("暂无记录");
                }
                // PageIndex-1 is the number of pages received so far. Example: with a total of 35,
                // after page 1 PageIndex is 2 and 35 <= 20 fails. After page 2 PageIndex is 3 and
                // 35 <= 40 holds, so load-more is turned off.
                if (logBeanResult.getTotal() <= ((PageIndex-1)*20) && cao_list.isLoadMoreEnabled()) {
                    cao_list.disableLoadmore();
                }
            }
            @Override
            public void onFailure(int i, String s) {
                // Load-more is stopped after a failure only when some rows are already shown; with
                // an empty list it stays enabled.
                if (loglist.size()>0 && cao_list.isLoadMoreEnabled()){
                    cao_list.disableLoadmore();
                }
                dismissProgress();
                cao_list.setRefreshing(false);
                showMsg(s);
            }
        }, LogBeanResult.class);
    }
}
