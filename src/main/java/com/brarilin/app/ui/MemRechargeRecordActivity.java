/*
 * Shows a member's recharge history as a paged list, asking the recharge-history endpoint for 20
 * records per page with DES-encrypted parameters. initView wires the list, footer and load-more
 * listener, then requests the first page. Each later request comes from load-more or from a filter
 * result. Each successful response stores the records and advances PageIndex, and load-more is
 * switched off once the reported total is covered. The plus icon opens a filter screen, and the
 * start and end dates it returns reset paging to page 1 and refetch. PageIndex, startTime and
 * endTime are shared state read by every request.
 */
package com.brarilin.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarilin.app.R;
import com.brarilin.app.adapter.MemRechargeRecordAdapter;
import com.brarilin.app.bean.MemberMessage;
import com.brarilin.app.bean.PayLogMessage;
import com.brarilin.app.common.constant.HttpUrlConstant;
import com.brarilin.app.common.encrypt.DESEncryption;
import com.brarilin.app.common.util.CommonUtils;
import com.brarilin.app.http.SmartCallback;
import com.brarilin.app.http.SmartClient;
import com.brarilin.app.http.reponse.impl.PayLogMessageResult;
import com.brarilin.app.manager.BaseActivity;
import com.brarilin.app.manager.NaKeApplication;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

public class MemRechargeRecordActivity extends BaseActivity {
    @BindView(R.id.ultimate_recycler_view)
    UltimateRecyclerView recyclerView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_plus)
    ImageView imgPls;
    /**
     * Next page to request, counted from 1; it is incremented after each successful response and
     * reset to 1 when a new filter is applied.
     */
    int PageIndex = 1;
    ArrayList<PayLogMessage> payLogList;
    MemRechargeRecordAdapter recordAdapter;
    MemberMessage memberMessage;
    /**
     * Optional date filter from the filter screen; each value is sent only when non-null and
     * non-empty.
     */
    String startTime,endTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mem_cosume_list);
        ButterKnife.bind(this);
        initView();
    }

    void initView() {
        tvTitle.setText("会员充值记录");
        // getRechargeHistory reads the card ID from this member, so the launching screen must
        // supply the memberMessage extra.
        memberMessage = getIntent().getParcelableExtra("memberMessage");
        payLogList = new ArrayList<>();
        imgPls.setVisibility(View.VISIBLE);
        recyclerView.setHasFixedSize(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recordAdapter = new MemRechargeRecordAdapter(this, payLogList);
        View footView = LayoutInflater.from(this).inflate(R.layout.refresh_listview_footer, null);
        recordAdapter.setCustomLoadMoreView(footView);

        recyclerView.setAdapter(recordAdapter);
        // Scrolling to the end then calls the listener, which requests the page held in PageIndex.
        recyclerView.reenableLoadmore();
        recyclerView.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int itemsCount, final int maxLastVisiblePosition) {
                getRechargeHistory();
            }
        });

        getRechargeHistory();
    }

    /**
     * 充值历史
     */
    private void getRechargeHistory() {
        HashMap<String, String> param = new HashMap<>();
        param.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        param.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
        param.put("CardID", DESEncryption.encrypt(memberMessage.getCardID()));
        // Page size is fixed at 20, the same figure onSuccess uses to decide when every record has
        // been fetched.
        param.put("PageIndex", DESEncryption.encrypt(PageIndex + ""));
        param.put("PageSize", DESEncryption.encrypt("20"));
        if (startTime != null && !startTime.equals("")) {
            param.put("StartDate", DESEncryption.encrypt(startTime + ""));
        }
        if (endTime != null && !endTime.equals("")) {
            param.put("EndDate", DESEncryption.encrypt(endTime + ""));
        }
        SmartClient.post(HttpUrlConstant.Interface() + HttpUrlConstant.RechargeHistory, param, new SmartCallback<PayLogMessageResult>() {


            @Override
            public void onSuccess(int statusCode, PayLogMessageResult result) {
                dismissProgress();
                // A first-page response replaces the list instead of appending, so a refetch after
                // a filter change does not keep the old rows.
                if (PageIndex == 1) {
                    payLogList.clear();
                }
                // PageIndex is advanced before the end check below, so (PageIndex - 1) * 20 is the
                // number of records requested so far.
                PageIndex++;
                if (result.getData() != null && result.getData().size() > 0) {
                    payLogList.addAll(result.getData());
                    recordAdapter.notifyDataSetChanged();
                } else {
                    if (result.getData() != null) {
                        payLogList.clear();
                        payLogList.addAll(result.getData());
                        recordAdapter.notifyDataSetChanged();
                    }
                    showMsg("暂无记录");
                }

                // Example: total 45. After page 2, PageIndex is 3 and 40 < 45, so load-more stays
                // on. After page 3, PageIndex is 4 and 60 >= 45, so it is disabled.
                if (result.getTotal() <= (PageIndex - 1) * 20 && recyclerView.isLoadMoreEnabled()) {
                    recyclerView.disableLoadmore();
                }

            }

            @Override
            public void onFailure(int statusCode, String message) {
                dismissProgress();
                // Load-more is stopped only when rows are already shown, so a failed first page
                // leaves it enabled.
                if (payLogList.size() > 0 && recyclerView.isLoadMoreEnabled()) {
                    recyclerView.disableLoadmore();
                }
                showMsg(message);
            }
        }, PayLogMessageResult.class);
    }

    @OnClick(R.id.img_plus)
    void onClick(View v) {
        // Repeated taps within the fast-click window are dropped.
        if (CommonUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.img_plus:
                startActivityForResult(new Intent(this, ShaiXuanActivity.class), 200);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled filter screen keeps the current dates and list.
        if (resultCode == RESULT_OK){
            switch (requestCode){
                case 200:
                    startTime = data.getStringExtra("startTime");
                    endTime = data.getStringExtra("endTime");
                    // Either callback of getRechargeHistory dismisses this progress indicator.
                    showProgress();
                    PageIndex=1;
                    // An earlier response may have turned load-more off after reaching its total,
                    // and the new filtered query needs it back on.
                    if (!recyclerView.isLoadMoreEnabled()) {
                        recyclerView.reenableLoadmore();
                    }
                    getRechargeHistory();
                    break;
            }

        }
    }
}
