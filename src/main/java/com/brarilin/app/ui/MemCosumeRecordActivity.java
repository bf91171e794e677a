/*
 * Shows a paged list of one member's consumption orders. The member comes in as the
 * "memberMessage" parcelable extra, and initView wires the list, tap-to-detail, load-more and the
 * first request. getOrderHistory posts encrypted paging and filter parameters, and its callback
 * fills the shared orderMsgeList. It also advances PageIndex and turns load-more off once the
 * server total is covered. The filter icon opens a date-range screen, and its result resets
 * PageIndex to 1 and queries again.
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
import com.brarilin.app.adapter.MemConsumeRecordAdapter;
import com.brarilin.app.bean.MemberMessage;
import com.brarilin.app.bean.OrderMessage;
import com.brarilin.app.common.constant.HttpUrlConstant;
import com.brarilin.app.common.encrypt.DESEncryption;
import com.brarilin.app.common.util.CommonUtils;
import com.brarilin.app.http.SmartCallback;
import com.brarilin.app.http.SmartClient;
import com.brarilin.app.http.reponse.impl.OrderMessageResult;
import com.brarilin.app.interf.OnItemClickListener;
import com.brarilin.app.manager.BaseActivity;
import com.brarilin.app.manager.NaKeApplication;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

public class MemCosumeRecordActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_plus)
    ImageView imgPls;
    @BindView(R.id.ultimate_recycler_view)
    UltimateRecyclerView recyclerView;
    /**
     * 1-based number of the next page to request; the success callback increments it and a new
     * filter result resets it to 1.
     */
    int PageIndex =1;
    MemConsumeRecordAdapter consumeRecordAdapter;
    /**
     * Same list instance the adapter displays, so the callbacks change it in place and then call
     * notifyDataSetChanged.
     */
    ArrayList<OrderMessage>orderMsgeList;
    MemberMessage memberMessage;
    String startTime;//开始时间
    String endTime;//结束时间


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mem_cosume_list);

        ButterKnife.bind(this);
        initView();

    }

    void initView() {
        tvTitle.setText("会员消费记录");
        // getOrderHistory reads getCardID from this object on the first request, so the extra must
        // be present.
        memberMessage = getIntent().getParcelableExtra("memberMessage");
        imgPls.setVisibility(View.VISIBLE);
        orderMsgeList = new ArrayList<>();
        recyclerView.setHasFixedSize(false);
        // the LayoutManager specify the type of layout, like linear layout, grid layout, staggered grid layout
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        consumeRecordAdapter = new MemConsumeRecordAdapter(this,orderMsgeList);
        View footView = LayoutInflater.from(this).inflate(R.layout.refresh_listview_footer, null);
        consumeRecordAdapter.setCustomLoadMoreView(footView);
        recyclerView.setAdapter(consumeRecordAdapter);
        // Load-more starts enabled; the callbacks disable it when no pages remain, and
        // onActivityResult re-enables it for a new filter.
        recyclerView.reenableLoadmore(); //启用加载更多
        consumeRecordAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position) {
                // The position indexes orderMsgeList directly; the detail screen receives the bill
                // code, shop name and master name of that row.
                Intent intent = new Intent(MemCosumeRecordActivity.this,MemCosumeDetailActivity.class);
                intent.putExtra("OrderCode",orderMsgeList.get(position).getBillCode());
                intent.putExtra("ShopName",orderMsgeList.get(position).getShopName());
                intent.putExtra("MasterName", orderMsgeList.get(position).getMasterName());
                startActivity(intent);
            }
        });
        recyclerView.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int itemsCount, int maxLastVisiblePosition) {
                //在这里实现更多加载的操作
                getOrderHistory();
            }
        });
        getOrderHistory();


    }


    /**
     * CompCode is sent as is, while every other field is DES-encrypted; the page size of 20 must
     * match the 20 in the total check below.
     */
    private void getOrderHistory() {
        HashMap<String, String> param = new HashMap<>();
        param.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        param.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
        param.put("CardID", DESEncryption.encrypt(memberMessage.getCardID()));
        param.put("PageIndex", DESEncryption.encrypt(PageIndex+""));
        param.put("PageSize", DESEncryption.encrypt(20+""));
        // The date bounds are sent only when set, so an unfiltered query omits StartDate and
        // EndDate entirely.
        if (startTime != null && !startTime.equals("")) {
            param.put("StartDate", DESEncryption.encrypt( startTime+""));
        }
        if (endTime != null && !endTime.equals("")) {
            param.put("EndDate", DESEncryption.encrypt( endTime+""));
        }
        SmartClient.post(HttpUrlConstant.Interface() + HttpUrlConstant.OrderHistory, param, new SmartCallback<OrderMessageResult>() {
            @Override
            public void onSuccess(int statusCode, OrderMessageResult result) {
                dismissProgress();
                // The first page replaces the content (also after a filter reset), and later pages
                // append.
                if (PageIndex==1){
                    orderMsgeList.clear();
                }
                // Incremented before the data is inspected, so after the response for page n it
                // holds n+1, and (PageIndex-1)*20 is the number of rows requested so far.
                PageIndex++;
                if (result.getData()!=null&&result.getData().size()>0){
                    orderMsgeList.addAll(result.getData());
                    consumeRecordAdapter.notifyDataSetChanged();
                } else {
                    // An empty page shows the no-record message; when the data is a non-null empty
                    // list, the shown list is emptied as well.
                    if (result.getData()!=null){
                        orderMsgeList.clear();
                        orderMsgeList.addAll(result.getData());
                        consumeRecordAdapter.notifyDataSetChanged();
                    }
                    showMsg("暂无记录");
                }
                    // For example, with a total of 45, after page 2 it checks 45 <= 40, which is
                    // false, so load-more stays on; after page 3 it checks 45 <= 60, which is
                    // true, so load-more is disabled.
                    if (result.getTotal()<=(PageIndex-1)*20&&recyclerView.isLoadMoreEnabled()){
                         recyclerView.disableLoadmore();
                    }
            }

            @Override
            public void onFailure(int statusCode, String message) {
                dismissProgress();
                // A failure stops load-more only when rows are already shown; with an empty list
                // it stays enabled.
                if (orderMsgeList.size()>0&&recyclerView.isLoadMoreEnabled()){
                    recyclerView.disableLoadmore();
                }
                showMsg(message);
            }
        }, OrderMessageResult.class);
    }

    @OnClick(R.id.img_plus)
    void onClick(View v) {
        // Returns early when CommonUtils.isFastClick reports true, ignoring the click.
        if (CommonUtils.isFastClick()) {
            return;
        }

        switch (v.getId()) {
            case R.id.img_plus:
                Intent intent = new Intent(this,ShaiXuanActivity.class);
                // Request code 200 is the one onActivityResult matches to read the chosen date
                // range.
                startActivityForResult(intent,200);
                break;
            default:
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK){
            switch (requestCode){
                case 200:
                    // Read only on RESULT_OK; a null or empty value is treated by getOrderHistory
                    // as no bound.
                    startTime = data.getStringExtra("startTime");
                    endTime  = data.getStringExtra("endTime");
                    showProgress();
                    // Restarting at page 1 makes the callback clear the old rows, and re-enabling
                    // load-more undoes any earlier disable.
                    PageIndex = 1;
                    if (!recyclerView.isLoadMoreEnabled()){
                        recyclerView.reenableLoadmore();
                    }
                    getOrderHistory();
                    break;
                default:
                    break;

            }
        }
    }
}
