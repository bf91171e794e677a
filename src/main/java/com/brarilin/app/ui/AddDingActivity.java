/*
 * Shows a paged list of bills, 20 rows per request, from the GetBillList endpoint, optionally
 * filtered by a typed bill code and a date range picked on another screen. The user can select at
 * most one row, and the total amount and quantity for the selection are shown at the bottom. On
 * confirm, the selected bill's detail rows are fetched and returned with its supplier fields as
 * the activity result. Any new query sets PageIndex back to 1 before calling getBili, so the
 * success handler replaces the list instead of appending to it.
 */
package com.brarilin.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarilin.app.R;
import com.brarilin.app.adapter.DingAdapter;
import com.brarilin.app.bean.BiliBean;
import com.brarilin.app.common.constant.HttpUrlConstant;
import com.brarilin.app.common.encrypt.DESEncryption;
import com.brarilin.app.http.SmartCallback;
import com.brarilin.app.http.SmartClient;
import com.brarilin.app.http.reponse.impl.BiliBeanResult;
import com.brarilin.app.http.reponse.impl.BilidetailBeanResult;
import com.brarilin.app.interf.OnItemClickListener;
import com.brarilin.app.manager.BaseActivity;
import com.brarilin.app.manager.NaKeApplication;
import com.brarilin.app.widget.MyItemDecoration;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

public class AddDingActivity extends BaseActivity {
    @BindView(R.id.cao_list)
    UltimateRecyclerView caoList;
    @BindView(R.id.total_money)
    TextView totalMoney;
    @BindView(R.id.total_num)
    TextView totalNum;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_input_goods_info)
    EditText etInputGoodsInfo;
    @BindView(R.id.img_plus)
    ImageView imgPlus;
    @BindView(R.id.tv_ok)
    TextView tvOk;

    /**
     * Rows shown by dingAdapter; getBili and the selection handler change this list and then
     * notify the adapter.
     */
    ArrayList<BiliBean> datas;
    DingAdapter dingAdapter;
    /**
     * An empty string means the filter is not sent; the date fields are set only in
     * onActivityResult.
     */
    String startDate = "";
    String endDate = "";
    String goodkey = "";
    String bilicode = "";
    /**
     * The 1-based page that getBili will request next; it advances only after a response whose
     * rows are non-null.
     */
    int PageIndex = 1;
    /**
     * Supplier id and name of the selected row, together with bilicode; all three are empty when
     * no row is selected.
     */
    String supperid = "";
    String suppernam = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_ding);
        ButterKnife.bind(this);
        tvTitle.setText("添加订单");
        imgPlus.setVisibility(View.VISIBLE);

        datas = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        caoList.setLayoutManager(linearLayoutManager);
        dingAdapter = new DingAdapter(this, datas);
        View footView = LayoutInflater.from(this).inflate(R.layout.refresh_listview_footer, null);
        dingAdapter.setCustomLoadMoreView(footView);
        caoList.setHasFixedSize(true);
        caoList.addItemDecoration(new MyItemDecoration());
        caoList.setAdapter(dingAdapter);


        // Load more does not reset PageIndex, so it fetches the page after the last one loaded.
        caoList.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int itemsCount, int maxLastVisiblePosition) {
                getBili();
            }
        });
        caoList.reenableLoadmore();
        caoList.setDefaultOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                PageIndex = 1;
                getBili();
            }
        });

        dingAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position) {
                // Keeps a single selection: tapping an unselected row clears every other row
                // first, and tapping the selected row deselects it and clears all three selection
                // fields.
                if (!datas.get(position).isSel()) {
                    for (int i = 0; i < datas.size(); i++) {
                        datas.get(i).setSel(false);
                    }
                    bilicode = datas.get(position).getBillCode();
                    supperid = datas.get(position).getSupplierID();
                    suppernam = datas.get(position).getSupplierName();
                    datas.get(position).setSel(true);

                } else {
                    datas.get(position).setSel(false);
                    bilicode = supperid = suppernam = "";
                }
                dingAdapter.notifyDataSetChanged();
                GetTotal();

            }
        });

        etInputGoodsInfo.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Handles a hardware Enter key (IME_NULL, reacting only to the key-down event) and
                // the keyboard search action in the same way. Both re-query from page 1 using the
                // trimmed text as the bill code.
                if (event != null && event.getAction() == KeyEvent.ACTION_DOWN && actionId == EditorInfo.IME_NULL) {
                    goodkey = etInputGoodsInfo.getText().toString().trim();
                    PageIndex = 1;
                    getBili();
                    handled = true;

                } else if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    goodkey = etInputGoodsInfo.getText().toString().trim();
                    PageIndex = 1;
                    getBili();
                    handled = true;
                }
                return handled;
            }
        });


        // Initial load of page 1 with no filters.
        getBili();
    }

    private void getBili() {
        showProgress();
        HashMap<String, String> param = new HashMap<>();
        // CompCode is sent as is; every other parameter is passed through DESEncryption.encrypt
        // first.
        param.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        param.put("ShopID", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getShopID()));
        param.put("PageIndex", DESEncryption.encrypt(PageIndex + ""));
        // The page size here must match the 20 used in the end-of-list check in onSuccess.
        param.put("PageSize", DESEncryption.encrypt("20"));
        if (!goodkey.equals(""))
            param.put("BillCode", DESEncryption.encrypt(goodkey));
        if (!startDate.equals(""))
            param.put("StartDate", DESEncryption.encrypt(startDate));
        if (!endDate.equals(""))
            param.put("EndDate", DESEncryption.encrypt(endDate));
        SmartClient.post(HttpUrlConstant.GetBillList, param, new SmartCallback<BiliBeanResult>() {

            @Override
            public void onSuccess(int statusCode, BiliBeanResult result) {
                dismissProgress();
                caoList.setRefreshing(false);
                // If rows is null, only the spinners are hidden; the list and PageIndex stay as
                // they were.
                if (result.getRows() != null) {
                    // A first page replaces the old rows and turns load more back on, in case an
                    // earlier query had reached its last page.
                    if (PageIndex == 1) {
                        datas.clear();
                        caoList.reenableLoadmore();
                    }
                    // PageIndex is advanced before the end check, so (PageIndex - 1) * 20 counts
                    // the rows requested so far. This also happens when an empty page comes back.
                    PageIndex++;
                    if (result.getRows() != null && result.getRows().size() > 0) {
                        datas.addAll(result.getRows());
                        dingAdapter.notifyDataSetChanged();
                    } else
                        showMsg("暂无记录");

                    // Example: total 45. After page 2, PageIndex is 3 and 40 < 45, so load more
                    // stays on. After page 3, PageIndex is 4 and 60 >= 45, so load more is
                    // disabled.
                    if (result.getTotal() <= ((PageIndex - 1) * 20) && caoList.isLoadMoreEnabled()) {
                        caoList.disableLoadmore();
                    }
                    GetTotal();
                }
            }

            @Override
            public void onFailure(int statusCode, String message) {
                // Load more is disabled only when rows are already shown, so scrolling does not
                // keep retrying a failed page; an empty list leaves it as it is.
                if (datas.size() > 0 && caoList.isLoadMoreEnabled()) {
                    caoList.disableLoadmore();
                }
                dismissProgress();
                caoList.setRefreshing(false);
                showMsg(message);
            }
        }, BiliBeanResult.class);
    }

    @OnClick({R.id.iv_search, R.id.tv_ok, R.id.img_plus})
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_search:
                goodkey = etInputGoodsInfo.getText().toString().trim();
                PageIndex = 1;
                getBili();
                break;
            case R.id.tv_ok:
                // Confirming needs both a selected bill code and its supplier id before the detail
                // request is sent.
                if (bilicode.equals("")) {
                    showMsg("请选择订单");
                    return;
                }
                if (supperid.equals("")) {
                    showMsg("获取供应商异常");
                    return;
                }
                getBiliDetail(bilicode);
                break;
            case R.id.img_plus:
                // Request code 200 is matched in onActivityResult to apply the date filter.
                startActivityForResult(new Intent(this, ShaiXuanActivity.class), 200);
                break;
        }
    }

    /**
     * Adds up Number and PurTotalMoney across the selected rows. With single selection this gives
     * that row's values, or 0.0 for both when nothing is selected. The doubles are joined into the
     * HTML text in their default string form.
     */
    public void GetTotal() {
        double number = 0;
        double price = 0;
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).isSel()) {
                number = number + datas.get(i).getNumber();
                price = price + datas.get(i).getPurTotalMoney();
            }
        }
        Spanned str1 = Html.fromHtml("总金额:" + "<font color=#333333>" + price + "</font>");
        Spanned str2 = Html.fromHtml("总数量:" + "<font color=#333333>" + number + "</font>");
        totalMoney.setText(str1);
        totalNum.setText(str2);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result of RESULT_OK applies the returned startTime and endTime; any other result
        // clears both dates. Either way the list reloads from page 1.
        if (requestCode == 200) {
            if (resultCode == RESULT_OK) {
                startDate = data.getStringExtra("startTime");
                endDate = data.getStringExtra("endTime");
                PageIndex = 1;
                getBili();
            } else {
                startDate = "";
                endDate = "";
                PageIndex = 1;
                getBili();

            }
        }
    }

    /**
     * The parameter is the bill code to fetch (the caller passes bilicode) and hides the goodkey
     * field of the same name. On success with non-null rows, the detail rows, supplier name,
     * supplier id and bill code are returned as extras and the activity finishes; with null rows
     * the screen stays open.
     */
    private void getBiliDetail(String goodkey) {
        showProgress();
        HashMap<String, String> param = new HashMap<>();
        param.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        param.put("ShopID", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getShopID()));
        param.put("BillCode", DESEncryption.encrypt(goodkey));
        SmartClient.post(HttpUrlConstant.GetBillDetail, param, new SmartCallback<BilidetailBeanResult>() {
            @Override
            public void onSuccess(int statusCode, BilidetailBeanResult result) {
                dismissProgress();
                if (result.getRows() != null) {
                    Intent intent = new Intent();
                    intent.putExtra("goodlist", result.getRows());
                    intent.putExtra("suppername", suppernam);
                    intent.putExtra("supperid", supperid);
                    intent.putExtra("bili", bilicode);
                    setResult(RESULT_OK, intent);
                    finish();

                }
            }

            @Override
            public void onFailure(int statusCode, String message) {
                dismissProgress();
                showMsg(message);

            }
        }, BilidetailBeanResult.class);
    }
}
