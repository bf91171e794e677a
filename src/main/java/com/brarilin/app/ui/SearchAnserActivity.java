/*
 * Shows a paged, filtered list of one of three kinds of bill record, chosen by the "position"
 * extra: 0 for consume bills, 1 for recharge bills, any other value for count bills. onCreate
 * reads the filter extras and wires the recycler view, then calls the matching loader. Each loader
 * posts DES-encrypted parameters 20 rows at a time, appends the raw rows to their own typed list
 * and mirrors them into the shared display list. PageIndex is the state shared by the loaders,
 * load-more and onActivityResult: it starts at 1, moves forward only after a non-empty page, and
 * is reset to 1 to reload the list from the start.
 */
package com.brarilin.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brarilin.app.R;
import com.brarilin.app.adapter.BiliAdapter;
import com.brarilin.app.bean.BiliCountBean;
import com.brarilin.app.bean.BiliMyBean;
import com.brarilin.app.bean.BiliRechargeBean;
import com.brarilin.app.bean.BilistBean;
import com.brarilin.app.bean.ToyongBean;
import com.brarilin.app.common.constant.HttpUrlConstant;
import com.brarilin.app.common.encrypt.DESEncryption;
import com.brarilin.app.common.util.CommonUtils;
import com.brarilin.app.http.SmartCallback;
import com.brarilin.app.http.SmartClient;
import com.brarilin.app.http.reponse.impl.BiliCountResult;
import com.brarilin.app.http.reponse.impl.BiliRechargeResult;
import com.brarilin.app.http.reponse.impl.BilistResult;
import com.brarilin.app.interf.OnItemClickListener;
import com.brarilin.app.manager.BaseActivity;
import com.brarilin.app.manager.NaKeApplication;
import com.brarilin.app.widget.MyItemDecoration;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

public class SearchAnserActivity extends BaseActivity {
    /**
     * Next page to request, starting at 1. A successful call with a non-page-1 index appends to
     * the lists, while index 1 replaces their contents.
     */
    int PageIndex = 1;
    /**
     * Selects the data source. 0 uses GetBili and datas, 1 uses GetRechargeBili and datas2, and
     * any other value uses GetCountBili and datas3. It is fixed in onCreate.
     */
    int position = 0;
    int orderType = 0;
    /**
     * When true, every loader adds RevokeState "1" to the request.
     */
    boolean flag_C;
    /**
     * Optional filters from the intent. A loader sends each one only when it is non-empty, so a
     * null extra simply drops that filter.
     */
    String startTime, endTime, startMoney, endMoney, startCount, endCount, scanResult;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ding_list)
    UltimateRecyclerView dingList;
    /**
     * Raw rows for the three modes. Only the list that matches position is filled, and its indices
     * line up with the display list so that a clicked row can be looked up by adapter position.
     */
    ArrayList<BilistBean> datas;
    ArrayList<BiliRechargeBean> datas2;
    ArrayList<BiliCountBean> datas3;
    /**
     * Display rows the adapter renders. Each loader rebuilds this list in step with its typed
     * list, one entry per row and in the same order.
     */
    ArrayList<ToyongBean> list;
    BiliAdapter biliAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_anser);
        ButterKnife.bind(this);
        tvTitle.setText("订单");
        Intent i = getIntent();
        startTime = i.getStringExtra("lowtime");
        endTime = i.getStringExtra("hightime");
        startMoney = i.getStringExtra("lowprice");
        endMoney = i.getStringExtra("highprice");
        orderType = i.getIntExtra("type", 0);
        position = i.getIntExtra("position", 0);
        flag_C = i.getBooleanExtra("flag_c", false);
        startCount = i.getStringExtra("lowci");
        endCount = i.getStringExtra("highci");
        scanResult = i.getStringExtra("cardid");
        datas = new ArrayList<BilistBean>();
        datas2 = new ArrayList<BiliRechargeBean>();
        datas3 = new ArrayList<BiliCountBean>();
        list = new ArrayList<>();
        // The adapter holds a reference to the display list, so loaders change that list in place
        // and then call notifyDataSetChanged instead of replacing it.
        biliAdapter = new BiliAdapter(SearchAnserActivity.this, list);
        // Footer inflated with a null parent and shown by the recycler view while the next page
        // loads.
        View view = LayoutInflater.from(SearchAnserActivity.this).inflate(R.layout.refresh_listview_footer, null);
        biliAdapter.setCustomLoadMoreView(view);
        dingList.setLayoutManager(new LinearLayoutManager(this));
        dingList.addItemDecoration(new MyItemDecoration());
        dingList.setAdapter(biliAdapter);
        // Fires when the list is scrolled to the end while load-more is enabled. It fetches the
        // page at the current PageIndex for the same mode.
        dingList.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int itemsCount, int maxLastVisiblePosition) {
                if (position == 0) {
                    GetBili();
                } else if (position == 1) {
                    GetRechargeBili();
                } else {
                    GetCountBili();
                }
            }
        });
        // Opens the detail screen for the tapped row. isFastClick guards against double taps.
        biliAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClickListener(View v, int position) {
                if (!CommonUtils.isFastClick()) {
                    Intent i = new Intent(SearchAnserActivity.this, BiliDetailActivity.class);
                    BiliMyBean b;
                    // The listener parameter "position" shadows the field, so the mode must be
                    // read through SearchAnserActivity.this.position. The parameter is the row
                    // index into the typed list.
                    if (SearchAnserActivity.this.position == 0) {
                        // Consume rows pass the widest constructor and also send member ID and
                        // card name, which the other two modes do not.
                        b = new BiliMyBean(datas.get(position).getMasterName(), datas.get(position).getShopName(), datas.get(position).getPayType(), datas.get(position).getPayMoney(), datas.get(position).getCardID(), datas.get(position).getCreateTime(), datas.get(position).getPayCash(), datas.get(position).getPayUnion(), datas.get(position).getPayOther(), datas.get(position).getPayPoint(), datas.get(position).getTotalMoney(), datas.get(position).getDiscountMoney(), datas.get(position).getOrderType(), datas.get(position).getTotalNum(), datas.get(position).getPayOtherType(), datas.get(position).getTotalPoint());
                        i.putExtra("biliNo", datas.get(position).getBillCode());
                        i.putExtra("id", datas.get(position).getId());
                        i.putExtra("memid", datas.get(position).getMemID());
                        i.putExtra("cardname", datas.get(position).getCardName());

                    } else if (SearchAnserActivity.this.position == 1) {
                        b = new BiliMyBean(datas2.get(position).getMasterName(), datas2.get(position).getShopName(), datas2.get(position).getPayType(), datas2.get(position).getPayMoney(), datas2.get(position).getCardID(), datas2.get(position).getCreateTime(), datas2.get(position).getPayCash(), datas2.get(position).getPayUnion(), datas2.get(position).getPayOther(), datas2.get(position).getRealMoney());
                        i.putExtra("biliNo", datas2.get(position).getBillCode());
                        i.putExtra("id", datas2.get(position).getId());
                    } else {
                        b = new BiliMyBean(datas3.get(position).getMasterName(), datas3.get(position).getShopName(), datas3.get(position).getPayType(), datas3.get(position).getPayMoney(), datas3.get(position).getCardID(), datas3.get(position).getCreateTime(), datas3.get(position).getPayCash(), datas3.get(position).getPayUnion(), datas3.get(position).getPayOther(), datas3.get(position).getPayPoint(), datas3.get(position).getTotalMoney(), datas3.get(position).getTotalNum(), datas3.get(position).getPayOtherType());
                        i.putExtra("biliNo", datas3.get(position).getBillCode());
                        i.putExtra("id", datas3.get(position).getId());
                    }
                    // The detail screen also gets the mode, so it knows which kind of bill it was
                    // given. A result of RESULT_OK for request 200 makes this screen reload.
                    i.putExtra("bili", b);
                    i.putExtra("position", SearchAnserActivity.this.position);
                    startActivityForResult(i, 200);
                }
            }
        });
        // Enables load-more before the first fetch. After each page the loaders turn it off or
        // back on again.
        dingList.reenableLoadmore();
        // Initial load of page 1, using the same three-way choice as load-more and
        // onActivityResult.
        if (position == 0) {
            GetBili();
        } else if (position == 1) {
            GetRechargeBili();
        } else {
            GetCountBili();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After the detail screen reports a change, PageIndex goes back to 1. The next successful
        // response then clears both lists before refilling them, so the first page replaces the
        // old rows rather than being appended to them.
        if (requestCode == 200 && resultCode == RESULT_OK) {
            PageIndex = 1;
            if (position == 0) {
                GetBili();
            } else if (position == 1) {
                GetRechargeBili();
            } else {
                GetCountBili();
            }
        }
    }

    /**
     * Loads one page of consume bills. It shows the progress dialog, builds the request and hides
     * the dialog in both onSuccess and onFailure.
     */
    private void GetBili() {
        showProgress();
        HashMap<String, String> data = new HashMap<>();
        // CompCode is the only parameter sent unencrypted. Every other value, including the
        // numeric page fields, is DES-encrypted as a string.
        data.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        data.put("PageIndex", DESEncryption.encrypt(PageIndex + ""));
        data.put("PageSize", DESEncryption.encrypt("20"));
        if (!TextUtils.isEmpty(startTime)) {
            data.put("StartDate", DESEncryption.encrypt(startTime));
        }
        if (!TextUtils.isEmpty(endTime)) {
            data.put("EndDate", DESEncryption.encrypt(endTime));
        }
        // An order type of 0 means no filter, so the key is left out. This filter exists only in
        // the consume request.
        if (orderType != 0) {
            data.put("OrderType", DESEncryption.encrypt(orderType + ""));
        }
        if (!TextUtils.isEmpty(startMoney)) {
            data.put("beginMoney", DESEncryption.encrypt(startMoney));
        }
        if (!TextUtils.isEmpty(scanResult)) {
            data.put("CardID", DESEncryption.encrypt(scanResult));
        }
        if (!TextUtils.isEmpty(endMoney)) {
            data.put("endMoney", DESEncryption.encrypt(endMoney));
        }
        if (flag_C) {
            data.put("RevokeState", DESEncryption.encrypt("1"));
        }
        // ShopID from the login info is always sent, which limits results to the current shop.
        data.put("ShopID", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getShopID()));
        SmartClient.post(HttpUrlConstant.Interface() + HttpUrlConstant.GetConsumeList, data, new SmartCallback<BilistResult>() {
            @Override
            public void onSuccess(int statusCode, BilistResult entity) {
                // A null or empty rows list is treated as no data, handled in the else branch.
                if (entity.getRows() != null && entity.getRows().size() > 0) {
                    // Clearing happens only for page 1, so a reload after a reset replaces the
                    // rows and a later page appends to them.
                    if (PageIndex == 1) {
                        datas.clear();
                        list.clear();
                    }
                    // Incremented before the end-of-data check, so PageIndex - 1 is the number of
                    // pages received so far.
                    PageIndex++;
                    datas.addAll(entity.getRows());
                    for (int i = 0; i < entity.getRows().size(); i++) {
                        // Builds the display row from the consume row. The fourth argument 0
                        // matches this mode, and the order type is passed on as well.
                        ToyongBean b = new ToyongBean(entity.getRows().get(i).getCreateTime(), entity.getRows().get(i).getDiscountMoney(), entity.getRows().get(i).getPayType(), 0, entity.getRows().get(i).getOrderType());
                        list.add(b);
                    }
                    biliAdapter.notifyDataSetChanged();
                    // Stops load-more once the rows fetched so far cover the total. For example,
                    // with total 45: after page 1, PageIndex is 2 and 45 <= 20 is false, so
                    // load-more stays on. After page 3, PageIndex is 4 and 45 <= 60 is true, so it
                    // turns off.
                    if (entity.getTotal() <= ((PageIndex - 1) * 20)) {
                        if (dingList.isLoadMoreEnabled()) {
                            dingList.disableLoadmore();
                        }
                    } else {
                        dingList.reenableLoadmore();
                    }
                } else {
                    // An empty first page clears any stale rows and shows the no-data message. An
                    // empty later page just ends paging.
                    if (PageIndex == 1) {
                        datas.clear();
                        list.clear();
                        biliAdapter.notifyDataSetChanged();
                        showMsg("暂无数据");
                    } else {
                        dingList.disableLoadmore();
                    }
                }
                dismissProgress();
            }

            @Override
            public void onFailure(int statusCode, String message) {
                // On failure, PageIndex is not advanced. Load-more is turned off only when some
                // rows are already shown. The progress dialog is hidden before the error message
                // appears.
                if (datas.size() > 0 && dingList.isLoadMoreEnabled())
                    dingList.disableLoadmore();
                dismissProgress();
                showMsg(message);
            }
        }, BilistResult.class);

    }

    /**
     * Loads one page of recharge bills. It works the same way as GetBili but has no OrderType
     * filter and uses datas2 and a different endpoint.
     */
    private void GetRechargeBili() {
        showProgress();
        HashMap<String, String> data = new HashMap<>();
        data.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        data.put("PageIndex", DESEncryption.encrypt(PageIndex + ""));
        data.put("PageSize", DESEncryption.encrypt("20"));
        if (!TextUtils.isEmpty(startTime)) {
            data.put("StartDate", DESEncryption.encrypt(startTime));
        }
        if (!TextUtils.isEmpty(endTime)) {
            data.put("EndDate", DESEncryption.encrypt(endTime));
        }
        if (!TextUtils.isEmpty(startMoney)) {
            data.put("beginMoney", DESEncryption.encrypt(startMoney));
        }
        if (!TextUtils.isEmpty(endMoney)) {
            data.put("endMoney", DESEncryption.encrypt(endMoney));
        }
        if (flag_C) {
            data.put("RevokeState", DESEncryption.encrypt("1"));
        }
        if (!TextUtils.isEmpty(scanResult)) {
            data.put("CardID", DESEncryption.encrypt(scanResult));
        }
        data.put("ShopID", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getShopID()));
        SmartClient.post(HttpUrlConstant.Interface() + HttpUrlConstant.GetRechargeList, data, new SmartCallback<BiliRechargeResult>() {
            @Override
            public void onSuccess(int statusCode, BiliRechargeResult entity) {
                if (entity.getRows() != null && entity.getRows().size() > 0) {
                    if (PageIndex == 1) {
                        datas2.clear();
                        list.clear();
                    }
                    PageIndex++;
                    datas2.addAll(entity.getRows());
                    for (int i = 0; i < entity.getRows().size(); i++) {
                        // Recharge display rows use the pay amount and mode marker 1.
                        ToyongBean b = new ToyongBean(entity.getRows().get(i).getCreateTime(), entity.getRows().get(i).getPayMoney(), entity.getRows().get(i).getPayType(), 1);
                        list.add(b);
                    }
                    biliAdapter.notifyDataSetChanged();
                    // Same end-of-data test as in GetBili: total versus (PageIndex - 1) * 20.
                    if (entity.getTotal() <= ((PageIndex - 1) * 20)) {
                        if (dingList.isLoadMoreEnabled()) {
                            dingList.disableLoadmore();
                        }
                    } else {
                        dingList.reenableLoadmore();
                    }
                } else {
                    if (PageIndex == 1) {
                        datas2.clear();
                        list.clear();
                        biliAdapter.notifyDataSetChanged();
                        showMsg("暂无数据");
                    } else {
                        dingList.disableLoadmore();
                    }
                }
                dismissProgress();
            }

            @Override
            public void onFailure(int statusCode, String message) {
                // Disables load-more only when recharge rows are already shown. PageIndex stays
                // the same, so a later retry asks for the same page.
                if (datas2.size() > 0 && dingList.isLoadMoreEnabled())
                    dingList.disableLoadmore();
                dismissProgress();
                showMsg(message);
            }
        }, BiliRechargeResult.class);

    }

    /**
     * Loads one page of count bills. It adds the beginNum and endNum range from the count extras
     * and uses datas3 and its own endpoint. Paging works as in GetBili.
     */
    private void GetCountBili() {
        showProgress();
        HashMap<String, String> data = new HashMap<>();
        data.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        data.put("PageIndex", DESEncryption.encrypt(PageIndex + ""));
        data.put("PageSize", DESEncryption.encrypt("20"));
        if (!TextUtils.isEmpty(startTime)) {
            data.put("StartDate", DESEncryption.encrypt(startTime));
        }
        if (!TextUtils.isEmpty(endTime)) {
            data.put("EndDate", DESEncryption.encrypt(endTime));
        }
        // The count range filters exist only in this mode. Each bound is sent on its own, so one
        // end of the range can be left open.
        if (!TextUtils.isEmpty(startCount)) {
            data.put("beginNum", DESEncryption.encrypt(startCount));
        }
        if (!TextUtils.isEmpty(endCount)) {
            data.put("endNum", DESEncryption.encrypt(endCount));
        }
        if (!TextUtils.isEmpty(startMoney)) {
            data.put("beginMoney", DESEncryption.encrypt(startMoney));
        }
        if (!TextUtils.isEmpty(endMoney)) {
            data.put("endMoney", DESEncryption.encrypt(endMoney));
        }
        if (flag_C) {
            data.put("RevokeState", DESEncryption.encrypt("1"));
        }
        if (!TextUtils.isEmpty(scanResult)) {
            data.put("CardID", DESEncryption.encrypt(scanResult));
        }
        data.put("ShopID", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getShopID()));
        SmartClient.post(HttpUrlConstant.Interface() + HttpUrlConstant.GetPayCountList, data, new SmartCallback<BiliCountResult>() {
            @Override
            public void onSuccess(int statusCode, BiliCountResult entity) {
                if (entity.getRows() != null && entity.getRows().size() > 0) {
                    if (PageIndex == 1) {
                        datas3.clear();
                        list.clear();
                    }
                    PageIndex++;
                    datas3.addAll(entity.getRows());
                    for (int i = 0; i < entity.getRows().size(); i++) {
                        // Count display rows use the total money and mode marker 2.
                        ToyongBean b = new ToyongBean(entity.getRows().get(i).getCreateTime(), entity.getRows().get(i).getTotalMoney(), entity.getRows().get(i).getPayType(), 2);
                        list.add(b);
                    }
                    biliAdapter.notifyDataSetChanged();
                    // Same end-of-data test: paging stops when total <= (PageIndex - 1) * 20.
                    if (entity.getTotal() <= ((PageIndex - 1) * 20)) {
                        if (dingList.isLoadMoreEnabled()) {
                            dingList.disableLoadmore();
                        }
                    } else {
                        dingList.reenableLoadmore();
                    }
                } else {
                    if (PageIndex == 1) {
                        datas3.clear();
                        list.clear();
                        biliAdapter.notifyDataSetChanged();
                        showMsg("暂无数据");
                    } else {
                        dingList.disableLoadmore();
                    }
                }
                dismissProgress();
            }

            @Override
            public void onFailure(int statusCode, String message) {
                if (datas3.size() > 0 && dingList.isLoadMoreEnabled())
                    dingList.disableLoadmore();
                dismissProgress();
                showMsg(message);
            }
        }, BiliCountResult.class);

    }
}
