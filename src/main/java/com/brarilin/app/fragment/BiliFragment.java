/*
 * Shows a paged list of order records in one of three modes picked by position (0, 1 or 2), and
 * each mode loads from its own server endpoint. fetchData, pull-to-refresh, load-more and a filter
 * result all reset or reuse PageIndex and then call GetBili, GetRechargeBili or GetCountBili. Each
 * of these posts the current filter fields and, on success, appends rows to that mode's raw list
 * (datas, datas2 or datas3) and to the shared display list that BiliAdapter renders, and fills the
 * three total views. Tapping a row builds a BiliMyBean from the current mode's raw list and opens
 * BiliDetailActivity. FilterActivity returns new criteria under request code 100, and a detail
 * result under code 200 reloads the first page.
 */
package com.brarilin.app.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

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
import com.brarilin.app.manager.BasePageFragment;
import com.brarilin.app.manager.NaKeApplication;
import com.brarilin.app.ui.BiliDetailActivity;
import com.brarilin.app.ui.FilterActivity;
import com.brarilin.app.ui.SearchBiliActivity;
import com.brarilin.app.widget.MyItemDecoration;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 账单
 */

public class BiliFragment extends BasePageFragment {
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView, so the bound views
     * are only valid between those two calls.
     */
    private Unbinder unbinder;
    @BindView(R.id.ding_list)
    UltimateRecyclerView dingList;
    @BindView(R.id.total_jin)
    TextView totalJin;
    @BindView(R.id.total_shi)
    TextView totalShi;
    @BindView(R.id.total_num)
    TextView totalNum;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.img_plus)
    ImageView imgPlus;
    @BindView(R.id.img_plus2)
    ImageView imgPlus2;
    /**
     * Renders list (ToyongBean rows), not the raw lists; it holds the same list object, so
     * changing list and then calling notifyDataSetChanged updates the screen.
     */
    BiliAdapter biliAdapter;
    Context mContext;
    /**
     * Next page to request, starting at 1. Each non-empty page adds 1 after it loads, so after
     * page n it holds n+1. fetchData, pull-to-refresh and a filter result set it back to 1.
     */
    int PageIndex = 1;
    /**
     * Raw rows for mode 0. Rows go into list in the same order, and both are cleared together on
     * page 1, so an adapter position indexes both while this mode is shown.
     */
    ArrayList<BilistBean> datas;
    int position = 0;//0消费 1充值 2计次
    ArrayList<BiliRechargeBean> datas2;
    ArrayList<BiliCountBean> datas3;
    /**
     * 0 means no order-type filter; only GetBili sends it, and only when it is not 0.
     */
    int orderType = 0;//消费方式
    /**
     * Filter bounds set in onActivityResult. A null or empty value is left out of the request;
     * startCount and endCount are read only by GetCountBili.
     */
    String startTime, endTime, startMoney, endMoney, startCount, endCount;
    /**
     * True only while a pull-to-refresh load is running. It tells the request to skip the progress
     * dialog and tells the callback to stop the swipe indicator, and the callback then resets it.
     */
    boolean refresh = false;
    /**
     * Display list shared by all three modes; each entry is built from one raw row of the current
     * mode.
     */
    ArrayList<ToyongBean> list;
    /**
     * When true, every request adds RevokeState "1".
     */
    boolean flag_C;//撤销标志

    public BiliFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_bili, container, false);
        // Views must be bound before initView, because initView uses the bound fields at once.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Sets up the header icons, creates the lists and the adapter, and wires the row-click,
     * refresh and load-more listeners. It does not load data itself; that starts from fetchData.
     */
    void initView() {
        mContext = getActivity();
        tvTitle.setText("订单");
        tvBack.setVisibility(View.GONE);
        imgPlus.setVisibility(View.VISIBLE);
        imgPlus.setImageResource(R.mipmap.top_icon2);
        imgPlus2.setVisibility(View.VISIBLE);
        imgPlus2.setImageResource(R.mipmap.icon_search);
        datas = new ArrayList<>();
        datas2 = new ArrayList<>();
        datas3 = new ArrayList<>();
        list = new ArrayList<>();

        // The adapter keeps a reference to list, so list must be changed in place (clear/add),
        // never replaced.
        biliAdapter = new BiliAdapter(mContext, list);

        // Inflated with no parent and handed to the adapter as the footer shown while the next
        // page loads.
        View footView = LayoutInflater.from(mContext).inflate(R.layout.refresh_listview_footer, null);
        biliAdapter.setCustomLoadMoreView(footView);
        biliAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position) {
                // isFastClick filters quick repeated taps so that a double tap does not open the
                // detail screen twice.
                if (!CommonUtils.isFastClick()) {
                    Intent intent = new Intent(mContext, BiliDetailActivity.class);
                    BiliMyBean biliMyBean;
                    // The click parameter position (row index) hides the field, so
                    // BiliFragment.this.position is needed to read the mode. Using the plain name
                    // here would test the row index instead.
                    if (BiliFragment.this.position == 0) {
                        // Consume mode uses the longest BiliMyBean constructor, which also carries
                        // discount, order type, item count and point totals; the extras below add
                        // member and card data that only this mode sends.
                        biliMyBean = new BiliMyBean(datas.get(position).getMasterName(),
                                datas.get(position).getShopName(), datas.get(position).getPayType(),
                                datas.get(position).getPayMoney(), datas.get(position).getCardID(),
                                datas.get(position).getCreateTime(), datas.get(position).getPayCash(),
                                datas.get(position).getPayUnion(), datas.get(position).getPayOther(),
                                datas.get(position).getPayPoint(),
                                datas.get(position).getTotalMoney(), datas.get(position).getDiscountMoney(),
                                datas.get(position).getOrderType(), datas.get(position).getTotalNum(),
                                datas.get(position).getPayOtherType(), datas.get(position).getTotalPoint());
                        intent.putExtra("biliNo", datas.get(position).getBillCode());
                        intent.putExtra("id", datas.get(position).getId());
                        intent.putExtra("memid", datas.get(position).getMemID());
                        intent.putExtra("cardname", datas.get(position).getCardName());
                    } else if (BiliFragment.this.position == 1) {
                        // Recharge mode uses the short constructor that ends with realMoney, and
                        // sends only the bill code and id as extras.
                        biliMyBean = new BiliMyBean(datas2.get(position).getMasterName(),
                                datas2.get(position).getShopName(), datas2.get(position).getPayType(),
                                datas2.get(position).getPayMoney(), datas2.get(position).getCardID(),
                                datas2.get(position).getCreateTime(), datas2.get(position).getPayCash(),
                                datas2.get(position).getPayUnion(), datas2.get(position).getPayOther(),
                                datas2.get(position).getRealMoney());
                        intent.putExtra("biliNo", datas2.get(position).getBillCode());
                        intent.putExtra("id", datas2.get(position).getId());
                    } else {
                        // Count mode uses another constructor with payPoint, totalMoney, totalNum
                        // and payOtherType but no discount or order type.
                        biliMyBean = new BiliMyBean(datas3.get(position).getMasterName(),
                                datas3.get(position).getShopName(), datas3.get(position).getPayType(),
                                datas3.get(position).getPayMoney(), datas3.get(position).getCardID(),
                                datas3.get(position).getCreateTime(), datas3.get(position).getPayCash(),
                                datas3.get(position).getPayUnion(), datas3.get(position).getPayOther(),
                                datas3.get(position).getPayPoint(),
                                datas3.get(position).getTotalMoney(), datas3.get(position).getTotalNum(),
                                datas3.get(position).getPayOtherType());
                        intent.putExtra("biliNo", datas3.get(position).getBillCode());
                        intent.putExtra("id", datas3.get(position).getId());

                    }
                    // The detail screen gets the mode along with the bean so it can tell which
                    // fields apply. Request code 200 is handled in onActivityResult, which reloads
                    // the list.
                    intent.putExtra("bili", biliMyBean);
                    intent.putExtra("position", BiliFragment.this.position);
                    startActivityForResult(intent, 200);
                }
            }
        });
        dingList.setLayoutManager(new LinearLayoutManager(mContext));
        dingList.addItemDecoration(new MyItemDecoration());
        dingList.setAdapter(biliAdapter);
        // Sets refresh before calling the request, so the request skips the progress dialog and
        // its callback stops the swipe indicator instead.
        dingList.setDefaultOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh = true;
                PageIndex = 1;
                if (position == 0)
                    GetBili();
                else if (position == 1)
                    GetRechargeBili();
                else
                    GetCountBili();
            }
        });
        // Load-more leaves PageIndex unchanged, because the last successful page already moved it
        // to the next page number.
        dingList.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int itemsCount, int maxLastVisiblePosition) {
                if (position == 0)
                    GetBili();
                else if (position == 1)
                    GetRechargeBili();
                else
                    GetCountBili();
            }
        });
        // Load-more starts enabled; success callbacks turn it off once the server total is
        // reached.
        dingList.reenableLoadmore();
    }

    /**
     * img_plus opens the filter screen for a result (code 100). img_plus2 opens search with the
     * current mode and expects no result.
     */
    @OnClick({R.id.img_plus, R.id.img_plus2})
    void onClick(View v) {
        if (!CommonUtils.isFastClick())
            switch (v.getId()) {
                case R.id.img_plus:
                    startActivityForResult(new Intent(mContext, FilterActivity.class), 100);
                    break;
                case R.id.img_plus2:
                    startActivity(new Intent(mContext, SearchBiliActivity.class).putExtra("position", position));
                    break;
            }
    }

    /**
     * Reloads the first page of the current mode. refresh stays false here, so the progress dialog
     * is shown.
     */
    @Override
    public void fetchData() {
        PageIndex = 1;
        if (position == 0)
            GetBili();
        else if (position == 1)
            GetRechargeBili();
        else
            GetCountBili();
    }

    /**
     * 网络请求
     */
    private void GetBili() {
        // A blocking progress dialog is shown only for loads that are not pull-to-refresh; the
        // callbacks dismiss it on the same condition.
        if (!refresh)
            ((BaseActivity) getActivity()).showProgress();
        HashMap<String, String> map = new HashMap<>();
        // CompCode goes in as is, while every other value is passed through DESEncryption.encrypt.
        map.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        map.put("PageIndex", DESEncryption.encrypt(PageIndex + ""));
        // Page size is fixed at 20; the end-of-list check in onSuccess multiplies by the same 20,
        // so the two must stay equal.
        map.put("PageSize", DESEncryption.encrypt("20"));
        if (!TextUtils.isEmpty(startTime))
            map.put("StartDate", DESEncryption.encrypt(startTime));
        if (!TextUtils.isEmpty(endTime))
            map.put("EndDate", DESEncryption.encrypt(endTime));
        if (orderType != 0)
            map.put("OrderType", DESEncryption.encrypt(orderType + ""));
        if (!TextUtils.isEmpty(startMoney))
            map.put("beginMoney", DESEncryption.encrypt(startMoney));
        if (!TextUtils.isEmpty(endMoney))
            map.put("endMoney", DESEncryption.encrypt(endMoney));
        // RevokeState is sent only when flag_C is set; when it is false the key is left out.
        if (flag_C) {
            map.put("RevokeState", DESEncryption.encrypt("1"));
        }
        map.put("ShopID", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getShopID()));
        SmartClient.post(HttpUrlConstant.Interface() + HttpUrlConstant.GetConsumeList, map, new SmartCallback<BilistResult>() {
            @Override
            public void onSuccess(int statusCode, BilistResult bean) {
                // The response can come back after the fragment has been detached; with no
                // activity the casts and view updates below would fail, so the callback returns
                // early.
                if (getActivity() == null)
                    return;
                // Ends whichever loading indicator the request started: the swipe indicator for a
                // refresh, otherwise the progress dialog.
                if (refresh) {
                    dingList.setRefreshing(false);
                    refresh = false;
                } else
                    ((BaseActivity) getActivity()).dismissProgress();

                // Totals come from obj and are updated even when rows is empty.
                if (bean.getObj() != null) {
                    totalJin.setText("" + bean.getObj().getTotalMoney());
                    totalShi.setText("" + bean.getObj().getRealMoney());
                    totalNum.setText("" + bean.getObj().getOrderNum());
                }

                if (bean.getRows() != null && bean.getRows().size() > 0) {
                    // Page 1 replaces the old content, so both the raw list and the display list
                    // are cleared before appending.
                    if (PageIndex == 1) {
                        datas.clear();
                        list.clear();
                    }
                    // PageIndex moves on before the end check, so (PageIndex - 1) * 20 is the
                    // number of rows requested so far.
                    PageIndex++;
                    datas.addAll(bean.getRows());
                    ToyongBean toyongBean;
                    for (int i = 0; i < bean.getRows().size(); i++) {
                        // The display row uses discountMoney as its amount, mode tag 0 and the
                        // row's order type.
                        toyongBean = new ToyongBean(bean.getRows().get(i).getCreateTime(), bean.getRows().get(i).getDiscountMoney(),
                                bean.getRows().get(i).getPayType(), 0,bean.getRows().get(i).getOrderType());
                        list.add(toyongBean);
                    }
                    biliAdapter.notifyDataSetChanged();
                    // Example: with total 45, after page 1 PageIndex is 2 and 20 < 45, so
                    // load-more stays on. After page 2 it is 3 and 40 < 45. After page 3 it is 4
                    // and 60 >= 45, so load-more is turned off.
                    if (bean.getTotal() <= (PageIndex - 1) * 20) {
                        if (dingList.isLoadMoreEnabled())
                            dingList.disableLoadmore();
                    } else
                        dingList.reenableLoadmore();
                } else {
                    // An empty first page clears old rows and shows a message. An empty later page
                    // only means the end, so load-more is turned off and the rows already shown
                    // are kept.
                    if (PageIndex == 1) {
                        datas.clear();
                        list.clear();
                        biliAdapter.notifyDataSetChanged();
                        ((BaseActivity) getActivity()).showMsg("暂无数据");
                    } else
                        dingList.disableLoadmore();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (getActivity() == null)
                    return;
                // Stops the same indicator as in onSuccess, so a failed refresh does not leave the
                // spinner running.
                if (refresh) {
                    dingList.setRefreshing(false);
                    refresh = false;
                } else
                    ((BaseActivity) getActivity()).dismissProgress();
                // With rows already shown, load-more is turned off so the footer stops asking for
                // pages; a later successful load turns it back on with reenableLoadmore.
                if (datas.size() > 0 && dingList.isLoadMoreEnabled())
                    dingList.disableLoadmore();
                ((BaseActivity) getActivity()).showMsg(error_msg);
            }
        }, BilistResult.class);
    }

    /**
     * Same flow as GetBili against the recharge endpoint. It sends no OrderType, fills datas2, and
     * builds display rows from payMoney with mode tag 1 through the four-argument ToyongBean
     * constructor.
     */
    private void GetRechargeBili() {
        if (!refresh)
            ((BaseActivity) getActivity()).showProgress();
        HashMap<String, String> map = new HashMap<>();
        map.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        map.put("PageIndex", DESEncryption.encrypt(PageIndex + ""));
        map.put("PageSize", DESEncryption.encrypt("20"));
        if (!TextUtils.isEmpty(startTime))
            map.put("StartDate", DESEncryption.encrypt(startTime));
        if (!TextUtils.isEmpty(endTime))
            map.put("EndDate", DESEncryption.encrypt(endTime));
        if (!TextUtils.isEmpty(startMoney))
            map.put("beginMoney", DESEncryption.encrypt(startMoney));
        if (!TextUtils.isEmpty(endMoney))
            map.put("endMoney", DESEncryption.encrypt(endMoney));
        // Uses the same flag_C rule as GetBili.
        if (flag_C) {
            map.put("RevokeState", DESEncryption.encrypt("1"));
        }
        map.put("ShopID", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getShopID()));
        SmartClient.post(HttpUrlConstant.Interface() + HttpUrlConstant.GetRechargeList, map, new SmartCallback<BiliRechargeResult>() {
            @Override
            public void onSuccess(int statusCode, BiliRechargeResult bean) {
                if (getActivity() == null)
                    return;
                if (refresh) {
                    dingList.setRefreshing(false);
                    refresh = false;
                } else
                    ((BaseActivity) getActivity()).dismissProgress();

                if (bean.getObj() != null) {
                    totalJin.setText("" + bean.getObj().getTotalMoney());
                    totalShi.setText("" + bean.getObj().getRealMoney());
                    totalNum.setText("" + bean.getObj().getOrderNum());
                }

                if (bean.getRows() != null && bean.getRows().size() > 0) {
                    if (PageIndex == 1) {
                        datas2.clear();
                        list.clear();
                    }
                    PageIndex++;
                    // datas2 gets rows in the same order as list, which the row-click handler
                    // needs when position is 1.
                    datas2.addAll(bean.getRows());
                    ToyongBean toyongBean;
                    for (int i = 0; i < bean.getRows().size(); i++) {
                        toyongBean = new ToyongBean(bean.getRows().get(i).getCreateTime(), bean.getRows().get(i).getPayMoney(),
                                bean.getRows().get(i).getPayType(), 1);
                        list.add(toyongBean);
                    }
                    biliAdapter.notifyDataSetChanged();
                    // Same end-of-list test as GetBili, using the shared page size of 20.
                    if (bean.getTotal() <= (PageIndex - 1) * 20) {
                        if (dingList.isLoadMoreEnabled())
                            dingList.disableLoadmore();
                    } else
                        dingList.reenableLoadmore();
                } else {
                    if (PageIndex == 1) {
                        datas2.clear();
                        list.clear();
                        biliAdapter.notifyDataSetChanged();
                        ((BaseActivity) getActivity()).showMsg("暂无数据");
                    } else
                        dingList.disableLoadmore();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (getActivity() == null)
                    return;
                if (refresh) {
                    dingList.setRefreshing(false);
                    refresh = false;
                } else
                    ((BaseActivity) getActivity()).dismissProgress();
                if (datas2.size() > 0 && dingList.isLoadMoreEnabled())
                    dingList.disableLoadmore();
                ((BaseActivity) getActivity()).showMsg(error_msg);
            }
        }, BiliRechargeResult.class);

    }

    /**
     * Same flow against the count endpoint. It also sends beginNum and endNum from startCount and
     * endCount, fills datas3, and builds display rows from totalMoney with mode tag 2.
     */
    private void GetCountBili() {
        if (!refresh)
            ((BaseActivity) getActivity()).showProgress();
        HashMap<String, String> map = new HashMap<>();
        map.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        map.put("PageIndex", DESEncryption.encrypt(PageIndex + ""));
        map.put("PageSize", DESEncryption.encrypt("20"));
        if (!TextUtils.isEmpty(startTime))
            map.put("StartDate", DESEncryption.encrypt(startTime));
        if (!TextUtils.isEmpty(endTime))
            map.put("EndDate", DESEncryption.encrypt(endTime));
        // The count bounds are sent only by this request; the other two modes leave them out even
        // when the filter screen set them.
        if (!TextUtils.isEmpty(startCount))
            map.put("beginNum", DESEncryption.encrypt(startCount));
        if (!TextUtils.isEmpty(endCount))
            map.put("endNum", DESEncryption.encrypt(endCount));
        if (!TextUtils.isEmpty(startMoney))
            map.put("beginMoney", DESEncryption.encrypt(startMoney));
        if (!TextUtils.isEmpty(endMoney))
            map.put("endMoney", DESEncryption.encrypt(endMoney));
        if (flag_C) {
            map.put("RevokeState", DESEncryption.encrypt("1"));
        }
        map.put("ShopID", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getShopID()));
        SmartClient.post(HttpUrlConstant.Interface() + HttpUrlConstant.GetPayCountList, map, new SmartCallback<BiliCountResult>() {
            @Override
            public void onSuccess(int statusCode, BiliCountResult bean) {
                if (getActivity() == null)
                    return;
                if (refresh) {
                    dingList.setRefreshing(false);
                    refresh = false;
                } else
                    ((BaseActivity) getActivity()).dismissProgress();

                if (bean.getObj() != null) {
                    totalJin.setText("" + bean.getObj().getTotalMoney());
                    totalShi.setText("" + bean.getObj().getRealMoney());
                    totalNum.setText("" + bean.getObj().getOrderNum());
                }

                if (bean.getRows() != null && bean.getRows().size() > 0) {
                    if (PageIndex == 1) {
                        datas3.clear();
                        list.clear();
                    }
                    PageIndex++;
                    datas3.addAll(bean.getRows());
                    ToyongBean toyongBean;
                    for (int i = 0; i < bean.getRows().size(); i++) {
                        // Count-mode rows show totalMoney as their amount, while consume rows use
                        // discountMoney and recharge rows use payMoney.
                        toyongBean = new ToyongBean(bean.getRows().get(i).getCreateTime(), bean.getRows().get(i).getTotalMoney(),
                                bean.getRows().get(i).getPayType(), 2);
                        list.add(toyongBean);
                    }
                    biliAdapter.notifyDataSetChanged();
                    // Example: with total 20, after page 1 PageIndex is 2 and 20 <= 20, so
                    // load-more turns off at once.
                    if (bean.getTotal() <= (PageIndex - 1) * 20) {
                        if (dingList.isLoadMoreEnabled())
                            dingList.disableLoadmore();
                    } else
                        dingList.reenableLoadmore();
                } else {
                    if (PageIndex == 1) {
                        datas3.clear();
                        list.clear();
                        biliAdapter.notifyDataSetChanged();
                        ((BaseActivity) getActivity()).showMsg("暂无数据");
                    } else
                        dingList.disableLoadmore();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (getActivity() == null)
                    return;
                if (refresh) {
                    dingList.setRefreshing(false);
                    refresh = false;
                } else
                    ((BaseActivity) getActivity()).dismissProgress();
                // Keeps the loaded rows and stops further load-more, as in the other two failure
                // handlers.
                if (datas3.size() > 0 && dingList.isLoadMoreEnabled())
                    dingList.disableLoadmore();
                ((BaseActivity) getActivity()).dismissProgress();
                ((BaseActivity) getActivity()).showMsg(error_msg);
            }
        }, BiliCountResult.class);
    }

    /**
     * Code 100 brings new filter criteria and maybe a new mode; code 200 comes back from the
     * detail screen. Any other code, or a result that is not RESULT_OK, changes nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            // Missing extras come back as null; TextUtils.isEmpty treats null as empty, so those
            // bounds are left out of the next request.
            startTime = data.getStringExtra("lowtime");
            endTime = data.getStringExtra("hightime");
            startMoney = data.getStringExtra("lowprice");
            endMoney = data.getStringExtra("highprice");
            // A missing type gives 0, which the request treats as no order-type filter.
            orderType = data.getIntExtra("type", 0);
            int newPosition = data.getIntExtra("position", 0);
            // Changing mode clears the display rows at once, so rows of the old mode are not shown
            // while the new mode's first page loads.
            if (newPosition != position) {
                list.clear();
                biliAdapter.notifyDataSetChanged();
            }
            position = newPosition;
            flag_C = data.getBooleanExtra("flag_c", false);
            startCount = data.getStringExtra("lowci");
            endCount = data.getStringExtra("highci");
            // A filter change always starts again from page 1, so the success callback replaces
            // the list instead of appending.
            PageIndex = 1;
            if (position == 0)
                GetBili();
            else if (position == 1)
                GetRechargeBili();
            else
                GetCountBili();
        } else if (requestCode == 200 && resultCode == Activity.RESULT_OK) {
            // Reloads page 1 of the current mode with the current filters, so changes made on the
            // detail screen show up.
            fetchData();
        }
    }
}
