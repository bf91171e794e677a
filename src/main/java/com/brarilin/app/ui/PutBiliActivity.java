/*
 * Lists the shop's unsettled orders, loads and prices the goods of the selected order, and then
 * passes that order to a checkout or payment screen. getConsumeList fetches a page of 20 orders
 * and selects the first one. A card ID of "0000" goes straight to getBillDetail; any other card ID
 * first fetches member data with getMemInfo, which then calls getBillDetail. getBillDetail fills
 * data and runs TotalPrice, and when the order carries an activity ID it also fetches the member's
 * activities so setCouponMoeny can apply the matching one. The pricing fields are shared by these
 * steps and read by jumpToPay, so they hold whatever the last completed response computed.
 */
package com.brarilin.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.brarilin.app.R;
import com.brarilin.app.adapter.MemBiliAdapter;
import com.brarilin.app.adapter.MemBiliGoodAdapter;
import com.brarilin.app.bean.ActInfo;
import com.brarilin.app.bean.BillDetailBean;
import com.brarilin.app.bean.CouponBean;
import com.brarilin.app.bean.GoodBean;
import com.brarilin.app.bean.GoodData;
import com.brarilin.app.bean.MemberMessage;
import com.brarilin.app.bean.NotConsumeListBean;
import com.brarilin.app.common.constant.HttpUrlConstant;
import com.brarilin.app.common.encrypt.DESEncryption;
import com.brarilin.app.common.util.CommonUtils;
import com.brarilin.app.common.util.LogUtils;
import com.brarilin.app.common.util.StringUtils;
import com.brarilin.app.common.util.ToastUtil;
import com.brarilin.app.http.SmartCallback;
import com.brarilin.app.http.SmartClient;
import com.brarilin.app.http.reponse.impl.BillDetailResult;
import com.brarilin.app.http.reponse.impl.ConsumeListResult;
import com.brarilin.app.http.reponse.impl.CouponListResult;
import com.brarilin.app.http.reponse.impl.MemberMessageResult;
import com.brarilin.app.interf.OnItemClickListener;
import com.brarilin.app.manager.ActivityManager;
import com.brarilin.app.manager.BaseActivity;
import com.brarilin.app.manager.NaKeApplication;
import com.brarilin.app.widget.MyItemDecoration;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Each SmartCallback response below overwrites the shared selection and pricing fields, so the
 * shown total and the values sent on to payment come from whichever request finished last.
 */
public class PutBiliActivity extends BaseActivity {


    int position = 0;  //记录点击选中的订单；
    int index = -1;   //记录点击选中的优惠活动；
    /**
     * One-based number of the next page to request from the unsettled-order endpoint; each
     * successful response increments it, and a new search resets it to 1.
     */
    int PageIndex = 1;


    @BindView(R.id.tv_title)
    TextView tvTitle;          //界面标题
    @BindView(R.id.mem_list)
    UltimateRecyclerView memList;   //会员
    @BindView(R.id.good_list)
    RecyclerView goodList;          //商品
    @BindView(R.id.et_input_goods_info)
    EditText etInputGoodsInfo;     //手机号或编号输入框
    @BindView(R.id.total_price)
    TextView totalPrice;    //需要支付的金额

    MemBiliAdapter memBiliAdapter; //会员适配器
    ArrayList<NotConsumeListBean> notConsumeList;  //挂单列表
    ArrayList<CouponBean> couponList;  //优惠活动列表

    MemberMessage memberMessage;  //会员信息

    ArrayList<BillDetailBean> data; //商品列表
    MemBiliGoodAdapter memBiliGoodAdapter; //商品适配器
    /**
     * Order total computed by TotalPrice, before any activity is applied.
     */
    double totalMoney;
    /**
     * Total after a full-reduction activity is applied; 0 means none applied, and jumpToPay then
     * falls back to totalMoney.
     */
    double newprice;
    /**
     * Points earned by the order, summed as BigDecimal in TotalPrice; stays 0 when there is no
     * member.
     */
    BigDecimal point;
    /**
     * Points plus any bonus from a point-gift activity; 0 makes jumpToPay send point instead.
     */
    double newpoint;
    /**
     * Bonus balance granted by a recharge-gift activity (type 3), sent as VolumeMoney.
     */
    double givebalance;
    /**
     * Bonus points granted by a point-gift activity (type 4), sent as VolumeMoney with IsPoint.
     */
    double givePoint;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_put_bili);
        ButterKnife.bind(this);
        // The lists are created once and handed to the adapters, so later updates must clear and
        // refill these same instances rather than reassign them.
        notConsumeList = new ArrayList<NotConsumeListBean>();
        data = new ArrayList<BillDetailBean>();
        tvTitle.setText("挂单列表");
        memList.setLayoutManager(new LinearLayoutManager(this));
        goodList.setLayoutManager(new LinearLayoutManager(this));
        memBiliAdapter = new MemBiliAdapter(this, notConsumeList);
        memBiliAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClickListener(View view, int i) {
                // Tapping an order resets the activity selection and member data, so the old
                // member's discount is not reused while the new order loads.
                memBiliAdapter.notifyDataSetChanged();
                index = -1;
                position = i;
                memberMessage = null;
                // The "0000" card ID skips the member lookup, so memberMessage stays null and
                // TotalPrice uses plain unit prices.
                if (notConsumeList.get(position).getCardID().equals("0000")) {
                    getBillDetail(notConsumeList.get(position).getBillCode());
                } else {
                    getMemInfo(notConsumeList.get(position).getCardID(), notConsumeList.get(position).getBillCode());
                }
            }
        });
        // The footer view is inflated without a parent and handed to the adapter as its load-more
        // row.
        View footView = LayoutInflater.from(this).inflate(R.layout.refresh_listview_footer, null);
        memBiliAdapter.setCustomLoadMoreView(footView);
        memList.reenableLoadmore();
        memList.setAdapter(memBiliAdapter);
        memList.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int itemsCount, int maxLastVisiblePosition) {
                // Scrolling to the end requests the next page with no search text; PageIndex
                // already points past the pages loaded so far.
                getConsumeList("");
            }
        });


        memBiliGoodAdapter = new MemBiliGoodAdapter(this, data);
        goodList.setAdapter(memBiliGoodAdapter);
        goodList.addItemDecoration(new MyItemDecoration());
        etInputGoodsInfo.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The action is handled only when a KeyEvent is present, and then for the Enter
                // key press (IME_NULL on ACTION_DOWN) or for the Done or Search action; returning
                // true consumes it.
                if (event != null && ((event.getAction() == KeyEvent.ACTION_DOWN &&
                        actionId == EditorInfo.IME_NULL) || actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH)) {
                    // A new search starts again from the first page, so the success callback
                    // clears the old list before adding rows.
                    PageIndex = 1;
                    getConsumeList(v.getText().toString().trim());
                    return true;

                }
                return false;
            }
        });
        // Loads the first page as soon as the screen opens, and that response also selects and
        // prices its first order.
        getConsumeList("");

    }

    /**
     * 获取未结算订单列表
     */
    private void getMemNotConsumeList(String phoneNum) {
        // Unlike getConsumeList, this request has no paging and filters by the IsResting and
        // OrderType values; each result replaces the whole list.
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        param.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
        //IsResting 是否休息；OrderType 订单未结算类型
        param.put("IsResting", DESEncryption.encrypt("0"));
        param.put("OrderType", DESEncryption.encrypt("2"));
        if (!StringUtils.isEmpty(phoneNum)) {
            param.put("HandCode", DESEncryption.encrypt(phoneNum));
        }
        SmartClient.post(HttpUrlConstant.GetConsumerList, param, new SmartCallback<ConsumeListResult>() {
            @Override
            public void onSuccess(int statusCode, ConsumeListResult result) {
                // An empty or missing row list leaves the current list and pricing as they are and
                // only shows a toast.
                if (result.getRows() != null && result.getRows().size() > 0) {
                    LogUtils.d("  toal :   " + result.getTotal());
                    LogUtils.v(" size :  " + result.getRows().size());
                    if (notConsumeList.size() > 0) {
                        notConsumeList.clear();
                    }
                    notConsumeList.addAll(result.getRows());
                    // Same routing as the item click: "0000" goes straight to the bill detail, and
                    // any other card first loads member data.
                    if (notConsumeList.get(0).getCardID().equals("0000")) {
                        getBillDetail(notConsumeList.get(0).getBillCode());
                    } else {
                        getMemInfo(notConsumeList.get(0).getCardID(), notConsumeList.get(0).getBillCode());
                    }
                    // Marks the first row as the highlighted one in the adapter, matching the
                    // order just loaded.
                    memBiliAdapter.setPix(0);
                    memBiliAdapter.notifyDataSetChanged();
                } else {
                    ToastUtil.showShortToast(PutBiliActivity.this, "暂无挂单信息");
                }
            }

            @Override
            public void onFailure(int statusCode, String message) {
                ToastUtil.show(message);
            }
        }, ConsumeListResult.class);
    }

    /**
     * 获取未结算订单列表
     */
    private void getConsumeList(String phoneNum) {
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        param.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));

        // The page number and page size are encrypted like the other values; the size of 20 must
        // match the 20 used in the load-more check in the success callback.
        param.put("PageIndex", DESEncryption.encrypt(PageIndex + ""));
        param.put("PageSize", DESEncryption.encrypt("20"));
        if (!StringUtils.isEmpty(phoneNum)) {
            param.put("HandCode", DESEncryption.encrypt(phoneNum));
        }

        param.put("ShopID", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getShopID()));
        SmartClient.post(HttpUrlConstant.GetUnfinishOrder, param, new SmartCallback<ConsumeListResult>() {
            @Override
            public void onSuccess(int statusCode, ConsumeListResult result) {
                // Only a first-page response replaces the list; later pages append to it.
                if (PageIndex == 1) {
                    notConsumeList.clear();
                }
                // The increment happens before rows are checked, so even an empty page moves
                // PageIndex forward.
                PageIndex++;
                if (result.getRows() != null && result.getRows().size() > 0) {
                    notConsumeList.addAll(result.getRows());
                    // 默认选中第一条订单
                    index = -1;
                    position = 0;
                    memberMessage = null;
                    if (notConsumeList.get(0).getCardID().equals("0000")) {
                        getBillDetail(notConsumeList.get(0).getBillCode());
                    } else {
                        getMemInfo(notConsumeList.get(0).getCardID(), notConsumeList.get(0).getBillCode());
                    }
                    memBiliAdapter.setPix(0);
                    memBiliAdapter.notifyDataSetChanged();

                } else {
                    // An empty page clears the list and resets all pricing, so no order stays
                    // selected and the total shows ¥0.00.
                    if (result.getRows() != null) {
                        notConsumeList.clear();
                        notConsumeList.addAll(result.getRows());
                        memBiliAdapter.notifyDataSetChanged();
                    }
                    data.clear();
                    memBiliGoodAdapter.notifyDataSetChanged();
                    totalMoney = 0;
                    point = new BigDecimal(0);
                    Spanned str = Html.fromHtml("合计:  <font color=#f24d4c>¥" + new BigDecimal(totalMoney).setScale(2, BigDecimal.ROUND_HALF_UP) + "</font>");
                    totalPrice.setText(str);
                    memberMessage = null;
                    couponList = null;
                    ToastUtil.showShortToast(PutBiliActivity.this, "暂无挂单信息");
                }

                // Load-more stays on only while the server total exceeds the rows requested so
                // far. Example: with a total of 45, after page 1 PageIndex is 2 and 20 < 45, so it
                // stays on; after page 3 PageIndex is 4 and 60 >= 45, so it is turned off.
                if (result.getTotal() <= (PageIndex - 1) * 20) {
                    if (memList.isLoadMoreEnabled()) {
                        memList.disableLoadmore();
                    }
                } else {
                    memList.reenableLoadmore();
                }
            }

            @Override
            public void onFailure(int statusCode, String message) {
                // With rows already shown, a failure turns load-more off if it is enabled, and
                // otherwise clears the list; with no rows only the message is shown.
                if (notConsumeList.size() > 0) {
                    if (memList.isLoadMoreEnabled()) {
                        memList.disableLoadmore();
                    } else {
                        notConsumeList.clear();
                        memBiliAdapter.notifyDataSetChanged();
                    }
                }

                ToastUtil.show(message);
            }
        }, ConsumeListResult.class);
    }

    /**
     * 获取订单详情
     */
    private void getBillDetail(String BillCode) {
        // The progress dialog is dismissed in both callbacks, so it closes whether or not the
        // request succeeds.
        showProgress();
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        param.put("BillCode", DESEncryption.encrypt(BillCode));
        SmartClient.post(HttpUrlConstant.getCancelledGoods, param, new SmartCallback<BillDetailResult>() {
            @Override
            public void onSuccess(int statusCode, BillDetailResult result) {
                dismissProgress();
                LogUtils.d("  toal :   " + result.getTotal());
                if (result.getRows() != null && result.getRows().size() > 0) {
                    LogUtils.v(" 获取成功。 ");
                    data.clear();
                    data.addAll(result.getRows());
                    memBiliGoodAdapter.notifyDataSetChanged();
                    // TotalPrice must run before getRechargeActivity, because setCouponMoeny later
                    // reads the totalMoney and point it sets. The activity is fetched only when
                    // the selected order has an activity ID.
                    if (!TextUtils.isEmpty(notConsumeList.get(position).getActivityID())) {
                        TotalPrice();
                        getRechargeActivity(notConsumeList.get(position).getCardID());
                    } else {
                        TotalPrice();
                    }
                } else {
                    ToastUtil.show("没有获取到记录");
                    // With no rows, the goods list is emptied and TotalPrice sets the total to 0,
                    // so the previous order's total does not stay on screen.
                    data.clear();
                    TotalPrice();
                    memBiliGoodAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(int statusCode, String message) {
                dismissProgress();
                ToastUtil.show(message);
            }
        }, BillDetailResult.class);
    }

    /**
     * Recomputes totalMoney and point from data and shows the total. It also resets newprice and
     * newpoint, so any applied activity must be applied again through setCouponMoeny afterwards.
     */
    public void TotalPrice() {
        totalMoney = 0;
        point = new BigDecimal(0);
        newprice = 0;
        newpoint = 0;
        // Member pricing picks one rule per line, in order: goods type 4 is free; a special price
        // wins next; then the plain unit price when discount is off; otherwise the larger of the
        // item's minimum discount and the member's discount. Example: unit price 100 with minimum
        // 0.9 and member rate 0.8 gives 90, and with a member rate of 0.95 it gives 95.
        if (memberMessage != null) {
            for (BillDetailBean detailBean : data) {
                // Type 4 lines get a discount price of 0 and add nothing to totalMoney, but they
                // still reach the points step below, where their discounted amount is 0.
                if (detailBean.getGoodsType() == 4) {
                    detailBean.setDiscountPrice(0);
                } else if (detailBean.getSpecials() > 0) {
                    totalMoney += detailBean.getSpecials() * detailBean.getNumber();
                    //现价:折后价
                    detailBean.setDiscountPrice(detailBean.getSpecials());
                } else if (detailBean.getIsDiscount() == 0) {
                    totalMoney += detailBean.getUnitPrice() * detailBean.getNumber();
                    detailBean.setDiscountPrice(detailBean.getUnitPrice());
                } else if (detailBean.getMinDiscount() > Double.parseDouble(memberMessage.getDiscountPercent())) {
                    totalMoney += detailBean.getUnitPrice() * detailBean.getMinDiscount() * detailBean.getNumber();
                    // The stored unit price is rounded half-up to 2 decimals, while totalMoney
                    // adds the unrounded product times quantity.
                    detailBean.setDiscountPrice(new BigDecimal(detailBean.getUnitPrice() * detailBean.getMinDiscount()).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
                } else {
                    totalMoney += detailBean.getUnitPrice() * Double.parseDouble(memberMessage.getDiscountPercent()) * detailBean.getNumber();
                    detailBean.setDiscountPrice(new BigDecimal(detailBean.getUnitPrice() * Double.parseDouble(memberMessage.getDiscountPercent())).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
                }
                //加积分:现价*积分百分比
                if (memberMessage.getIsPointCard().equals("1") && detailBean.getIsPoint() == 1) {
                    // A zero per-item rate uses the member's rate on the line amount; example:
                    // rate 0.1 × price 50 × 2 units = 10.00. A nonzero item rate is points per
                    // unit; example: 3 × 2 = 6.
                    if (new BigDecimal(detailBean.getPointPercent()).compareTo(new BigDecimal(0)) == 0) {
                        point = point.add(new BigDecimal(memberMessage.getPointPercent()).multiply(new BigDecimal(detailBean.getDiscountPrice())).multiply(new BigDecimal(detailBean.getNumber()))).setScale(2, BigDecimal.ROUND_HALF_UP);
                    } else {
                        point = point.add(new BigDecimal(detailBean.getPointPercent()).multiply(new BigDecimal(detailBean.getNumber())));
                    }
                }
            }
        } else {
            // Without a member, lines are summed at unit price with no discount and no points, and
            // each line keeps the discount price it arrived with.
            for (BillDetailBean detailBean : data) {
                totalMoney += detailBean.getUnitPrice() * detailBean.getNumber();
            }
        }
        //value 是小数的初始值, 不一定是String本身, 比如： BigDecimal(0.1)！= "0.1"
        Spanned str = Html.fromHtml("合计:  <font color=#f24d4c>¥" + new BigDecimal(totalMoney).setScale(2, BigDecimal.ROUND_HALF_UP) + "</font>");
        totalPrice.setText(str);
    }


    /**
     * 通过卡号或者手机号 检索
     */
    private void getMemInfo(String scanResult, final String bili) {
        // Member lookup by card number or phone; its success callback starts the bill-detail
        // request, so the member data is set before TotalPrice runs.
        showProgress();
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        param.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));//主账号
        param.put("CardIDorMobile", DESEncryption.encrypt(scanResult));//会员卡号或手机号
        param.put("ShopID", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getShopID()));//分店
        param.put("IsMasterShop", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getIsMasterShop())); //是否是总店 ，0：否 ，1 是
        SmartClient.post(HttpUrlConstant.Interface() + HttpUrlConstant.GetMemInfo(), param, new SmartCallback<MemberMessageResult>() {
            @Override
            public void onSuccess(int statusCode, MemberMessageResult result) {
                // disimss dialog
                dismissProgress();
                if (result.getData() != null) {
                    // memberMessage must be stored before getBillDetail, because TotalPrice inside
                    // that callback chooses member pricing only when it is non-null.
                    memberMessage = result.getData();
                    getBillDetail(bili);

                } else {
                    // When no member comes back, the goods are cleared and the total reset, so the
                    // screen shows nothing for this order instead of prices from the order before.
                    data.clear();
                    TotalPrice();
                    memBiliGoodAdapter.notifyDataSetChanged();
                    ToastUtil.showShortToast(PutBiliActivity.this, "未获取到会员信息");
                }
            }

            @Override
            public void onFailure(int statusCode, String message) {
                // Clearing the member as well means the type sent to payment falls back to 5 if
                // the user goes on anyway.
                memberMessage = null;
                data.clear();
                TotalPrice();
                memBiliGoodAdapter.notifyDataSetChanged();
                dismissProgress();
                ToastUtil.showShortToast(PutBiliActivity.this, message);
            }
        }, MemberMessageResult.class);
    }

    @OnClick({R.id.tv_ok, R.id.iv_search_goods, R.id.go_buy})
    void OnClick(View v) {
        // The switch runs only when CommonUtils.isFastClick returns false.
        if (!CommonUtils.isFastClick()) {
            switch (v.getId()) {
                case R.id.iv_search_goods://搜索编号
                    // Pressing the search icon repeats the keyboard search: it restarts paging and
                    // filters by the trimmed input.
                    PageIndex = 1;
                    getConsumeList(etInputGoodsInfo.getText().toString().trim());
                    break;
                case R.id.go_buy:
                    // The activity is registered with ActivityManager before it leaves for
                    // checkout or payment.
                    ActivityManager.getActivityManager().addActivity(PutBiliActivity.this);
                    jumpToBuy();
                    break;
                case R.id.tv_ok://立即支付
                    ActivityManager.getActivityManager().addActivity(PutBiliActivity.this);
                    jumpToPay();
                    break;
                default:
                    break;


            }
        }
    }

    /**
     * 获取会员优惠活动
     *
     * @param cardId 会员卡号或者手机号
     */
    private void getRechargeActivity(final String cardId) {
        showProgress();
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        param.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
        param.put("CardIDorMobile", DESEncryption.encrypt(cardId));//会员卡号或者手机号
        // Activities are requested with Type "2" and keyed by the order's card ID.
        param.put("Type", DESEncryption.encrypt("2"));
        SmartClient.post(HttpUrlConstant.Interface() + HttpUrlConstant.GetRechargeActivity, param, new SmartCallback<CouponListResult>() {
            @Override
            public void onSuccess(int statusCode, CouponListResult result) {
                couponList = result.getData();
                // Each activity whose ID matches the order's activity ID is marked selected, and
                // index records it, so with duplicates the last match wins. With no match index
                // stays -1 and setCouponMoeny changes nothing.
                if (couponList != null && couponList.size() != 0) {
                    for (int i = 0; i < couponList.size(); i++) {
                        if (couponList.get(i).getId().equals(notConsumeList.get(position).getActivityID())) {
                            couponList.get(i).setIsSel(true);
                            index = i;
                        }
                    }
                    // totalMoney is passed as a string; a total of 0 becomes "0.0", which
                    // setCouponMoeny ignores.
                    setCouponMoeny(totalMoney + "", index);
                } else {
                    showMsg("暂无优惠活动");
                }

                dismissProgress();
            }

            @Override
            public void onFailure(int statusCode, String message) {
                dismissProgress();
                showMsg(message);
            }
        }, CouponListResult.class);
    }

    /**
     * 跳转到收银界面进行再次购买。GoodBean
     */
    private void jumpToBuy() {
        // Both buttons need at least one goods line, since the order code is read from
        // data.get(0).
        if (data.size() == 0) {
            ToastUtil.showShortToast(this, "无结算商品");
        } else {
            ArrayList<GoodBean> goodDatas = new ArrayList<GoodBean>();
            for (BillDetailBean singleGood : data) {
                // Each order line becomes a GoodBean; the goods ID is passed twice, the discount
                // price appears twice, and the quantity and flags are passed as strings.
                goodDatas.add(new GoodBean(singleGood.getGoodsClass(), singleGood.getGoodsClassName(), singleGood.getGoodsID(), singleGood.getGoodsID(), singleGood.getGoodsType(), singleGood.getGoodsName(), singleGood.getIsPoint() + "", singleGood.getIsDiscount() + "",
                        singleGood.getMinDiscount() + "", "", singleGood.getDiscountPrice() + "", singleGood.getUnitPrice() + "", singleGood.getSpecials() + "", singleGood.getStockNum() + "", 0.0, 0, singleGood.getPointPercent() + "", "", singleGood.getNumber() + "", singleGood.getGoodsCode(), singleGood.getDiscountPrice() + ""));
            }

            Intent intent = new Intent(this, XiaoFieShouYinActivity.class);
            // memberMessage may be null here for a "0000" order; the activity list goes along only
            // when it was loaded.
            intent.putExtra("member", memberMessage);
            intent.putExtra("good", goodDatas);
            if (couponList != null) {
                intent.putExtra("coup", couponList);
            }
            // The first line's order code is used as the reference for the whole order.
            intent.putExtra("bili", data.get(0).getOrderCode());
            startActivity(intent);
        }

    }

    /**
     * 跳转到支付界面进行支付
     */
    private void jumpToPay() {
        if (data.size() == 0) {
            ToastUtil.showShortToast(this, "无结算商品");
        } else {
            ArrayList<GoodData> goodDatas = new ArrayList<GoodData>();
            for (BillDetailBean singleGood : data) {
                // The line total is discount price × quantity, computed with BigDecimal and passed
                // as a string.
                goodDatas.add(new GoodData(singleGood.getGoodsType(), singleGood.getGoodsID(), singleGood.getGoodsCode(), singleGood.getGoodsName(), singleGood.getDiscountPrice() + "", singleGood.getNumber() + "", String.valueOf(new BigDecimal(singleGood.getDiscountPrice()).multiply(new BigDecimal(singleGood.getNumber()))), singleGood.getIsPoint(), singleGood.getPointPercent() + "", singleGood.getPurchasePrice(), null));
            }
            Intent intent = new Intent(this, PayActivity.class);
            // The payment type is 4 when member data is loaded and 5 otherwise.
            if (memberMessage != null) {
                intent.putExtra("type", 4);   //会员
            } else {
                intent.putExtra("type", 5);   //非常客
            }
            // An applied full-reduction price takes priority over the plain total, and the same
            // value is sent as both totalPrice and DiscountPrice.
            if (newprice > 0) {
                intent.putExtra("totalPrice", newprice + "");
                intent.putExtra("DiscountPrice", newprice + "");
            } else {

                intent.putExtra("totalPrice", totalMoney + "");
                intent.putExtra("DiscountPrice", totalMoney + "");
            }
            if (newpoint > 0) {
                intent.putExtra("Points", newpoint + "");
            } else {
                intent.putExtra("Points", point + "");
            }
            intent.putExtra("memberMessage", memberMessage);
            intent.putExtra("goodDatas", goodDatas);
            intent.putExtra("bili", data.get(0).getOrderCode());
            // The activity is passed only when one is selected and index is a valid position;
            // bonus balance goes with type 3 and bonus points, flagged by IsPoint, with type 4.
            if (couponList != null && index != -1 && index != couponList.size()) {
                intent.putExtra("ActivityID", couponList.get(index).getId());
                if (couponList.get(index).getActType() == 3) {
                    intent.putExtra("VolumeMoney", givebalance + "");
                } else if (couponList.get(index).getActType() == 4) {
                    intent.putExtra("VolumeMoney", givePoint + "");
                    intent.putExtra("IsPoint", true);
                }
            }
            // Started for a result with request code 101.
            startActivityForResult(intent, 101);
        }


    }

    /**
     * 更改商品合计
     *
     * @param money 商品合计金额
     * @param i     选中的优惠活动下标
     */
    private void setCouponMoeny(String money, int i) {
        // All activity outputs are reset first, so choosing no activity or a failed condition
        // leaves them at 0 and the plain totals are used.
        newpoint = 0;
        newprice = 0;
        givebalance = 0;
        givePoint = 0;
        // A zero or empty total skips the activity and also the precision step at the end.
        if (!TextUtils.isEmpty(money) && new Double(money) != 0) {  //商品合计必须大于零
            if (couponList != null && couponList.size() > 0) {
                // -1, or an index equal to the list size, means no activity is selected and
                // nothing changes.
                if (i == -1 || i == couponList.size()) {

                } else {
                    if (couponList.get(i).getActType() == 2) {//满减活动；
                        Gson gson = new Gson();
                        // The activity's ActInfo JSON holds the threshold in Value1 and the amount
                        // granted in Value2, both as strings.
                        ActInfo actInfo = gson.fromJson(couponList.get(i).getActInfo(), ActInfo.class);
                        if (Double.parseDouble(money) >= Double.parseDouble(actInfo.getValue1())) {//判断订单金额是否能满足优惠条件
                            double giveMoney;
                            if (actInfo.getIsDouble() == 1) {//是否可以翻倍优惠。
                                // A repeatable reduction applies once for each whole threshold
                                // reached. Example: total 250, Value1 100, Value2 20 gives moult
                                // 2, a reduction of 40, and a new price of 210.00; without
                                // repeating it would be 230.00.
                                int moult = (int) (Double.parseDouble(money) / Double.parseDouble(actInfo.getValue1()));
                                giveMoney = Double.parseDouble(actInfo.getValue2()) * moult;
                                // The difference is turned into a string before BigDecimal so
                                // rounding to 2 decimals works on the printed value, and the
                                // result is then clamped at 0.
                                newprice = new BigDecimal(Double.parseDouble(money) - giveMoney + "").setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                                if (newprice < 0) {
                                    newprice = 0;
                                }
                                Spanned str = Html.fromHtml("合计:  <font color=#f24d4c>¥" + new BigDecimal(newprice).setScale(2, BigDecimal.ROUND_HALF_UP) + "</font>");
                                totalPrice.setText(str);
                            } else {
                                giveMoney = Double.parseDouble(actInfo.getValue2());
                                newprice = new BigDecimal(Double.parseDouble(money) - giveMoney + "").setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                                if (newprice < 0) {
                                    newprice = 0;
                                }
                                Spanned str = Html.fromHtml("合计:  <font color=#f24d4c>¥" + new BigDecimal(newprice).setScale(2, BigDecimal.ROUND_HALF_UP) + "</font>");
                                totalPrice.setText(str);
                            }
                        }

                    }
                    // 对于积分赠送活动，不影响商品金额的更改。
                    else if (couponList.get(i).getActType() == 4) { //积分赠送活动
                        Gson gson = new Gson();
                        ActInfo actInfo = gson.fromJson(couponList.get(i).getActInfo(), ActInfo.class);
                        // A point gift leaves the price as it is and only adds bonus points to
                        // point. Example: point 10, total 250, Value1 100, Value2 5, repeatable,
                        // gives givePoint 10 and newpoint 20.
                        if (new Double(money) >= Double.parseDouble(actInfo.getValue1())) {
                            if (actInfo.getIsDouble() == 1) {
                                int moult = (int) (new Double(money) / Double.parseDouble(actInfo.getValue1()));
                                givePoint = Double.parseDouble(actInfo.getValue2()) * moult;
                                newpoint = point.add(new BigDecimal(givePoint)).doubleValue();
                            } else {
                                givePoint = Double.parseDouble(actInfo.getValue2());
                                newpoint = point.add(new BigDecimal(givePoint)).doubleValue();
                            }

                        }
                    } else if (couponList.get(i).getActType() == 3) { //充值赠送活动
                        Gson gson = new Gson();
                        ActInfo actInfo = gson.fromJson(couponList.get(i).getActInfo(), ActInfo.class);
                        // A recharge gift changes neither price nor points; givebalance is sent as
                        // VolumeMoney only when this activity is selected.
                        if (new Double(money) >= Double.parseDouble(actInfo.getValue1())) {
                            if (actInfo.getIsDouble() == 1) {
                                int moult = (int) (new Double(money) / Double.parseDouble(actInfo.getValue1()));
                                givebalance = Double.parseDouble(actInfo.getValue2()) * moult;
                            } else {
                                givebalance = Double.parseDouble(actInfo.getValue2());
                            }

                        }
                    }
                }

            }
            // All three results go through CommonUtils.CheckPrecision, mode 1 for the price and
            // mode 2 for points; point is reassigned too, so it changes even when no activity
            // applied.
            newprice = CommonUtils.CheckPrecision(1, newprice + "").doubleValue();
            point = CommonUtils.CheckPrecision(2, point + "");
            newpoint = CommonUtils.CheckPrecision(2, newpoint + "").doubleValue();
        }
    }


}
