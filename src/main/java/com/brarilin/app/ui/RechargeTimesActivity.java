/*
 * Runs the count-recharge screen: the operator picks a member, searches that member's service
 * goods by code, adjusts quantities in a cart held in NaKeApplication, and hands the cart to
 * PayActivity. Member selection goes through MemListActivity and, when the returned record is not
 * used directly, a member-info request; either path then runs a goods search with an empty code.
 * The search list and the bottom-sheet cart list use two adapters over different lists, so each
 * quantity change notifies both and calls GetTotal to redraw cost, points and item count. Request
 * codes 800, 700 and 201 link the member picker, the per-line editor and the payment screen back
 * to onActivityResult. Each return from the member picker and each successful payment empties the
 * cart.
 */
package com.brarilin.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.brarilin.app.R;
import com.brarilin.app.adapter.ChongCiXuCiGoodsAdapter;
import com.brarilin.app.adapter.SelectAdapter;
import com.brarilin.app.bean.GoodBean;
import com.brarilin.app.bean.GoodData;
import com.brarilin.app.bean.MemberMessage;
import com.brarilin.app.common.constant.HttpUrlConstant;
import com.brarilin.app.common.encrypt.DESEncryption;
import com.brarilin.app.common.util.CommonUtils;
import com.brarilin.app.http.SmartCallback;
import com.brarilin.app.http.SmartClient;
import com.brarilin.app.http.reponse.impl.MemberMessageResult;
import com.brarilin.app.http.reponse.impl.UniqueCountGoodResult;
import com.brarilin.app.manager.BaseActivity;
import com.brarilin.app.manager.NaKeApplication;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 充次续次
 */
public class RechargeTimesActivity extends BaseActivity {
    @BindView(R.id.centerContextLayout)
    BottomSheetLayout centerContextLayout;
    @BindView(R.id.tvCost)
    TextView tvCost;
    @BindView(R.id.tv_point)
    TextView tvPoint;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ci_list)
    RecyclerView ci_recy;
    @BindView(R.id.sel_mem)
    TextView sel_mem;
    @BindView(R.id.tvCount)
    TextView tv_Count;
    @BindView(R.id.et_goodname)
    EditText etGoodsInfo;
    /**
     * Rows from the latest goods search, replaced wholesale on each successful search; the cart
     * itself is NaKeApplication.getSelectedList().
     */
    ArrayList<GoodBean> goodlist;
    ChongCiXuCiGoodsAdapter goodsAdapter;
    private RecyclerView rvSelected;
    /**
     * Totals rebuilt from zero by GetTotal; price and point feed the footer labels.
     */
    BigDecimal price, point, newpoint, newprice;
    private View bottomSheet;
    private SelectAdapter selectAdapter;
    /**
     * Selected member; null until the picker returns one, and search and recharge refuse to run
     * while it is null.
     */
    MemberMessage memberMessage;
    /**
     * Cart position handed to GoodSelActivity by onGoClick and read back when request 700 returns;
     * -1 until a cart row has been opened.
     */
    int index = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_times);
        ButterKnife.bind(this);
        initView();
    }

    void initView() {
        // The sheet must be built before any callback below runs, because building it is what
        // creates selectAdapter, which the goods callbacks notify.
        if (bottomSheet == null) {
            bottomSheet = createBottomSheetView();
        }
        goodlist = new ArrayList<>();
        tv_title.setText("充次续次");
        ci_recy.setLayoutManager(new LinearLayoutManager(this));
        goodsAdapter = new ChongCiXuCiGoodsAdapter(this, goodlist);
        ci_recy.setAdapter(goodsAdapter);
        // Any editor action, such as the keyboard's enter or search key, runs the same search as
        // the search icon; returning true consumes the action.
        etGoodsInfo.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                String goodNum = etGoodsInfo.getText().toString().trim();
                getUniqueCountGood(goodNum);
                hideKeyboard();
                return true;
            }
        });
        goodsAdapter.setCallBack(new ChongCiXuCiGoodsAdapter.OnClickCallBack() {
            @Override
            public void onGoClick(int position) {

            }

            @Override
            public void onPlusClick(int position) {
                // Quantity changes go through the shared cart, then both lists are redrawn and
                // totals recomputed so the sheet and footer match the search rows.
                NaKeApplication.getInstance().addShopCart(goodlist.get(position));
                goodsAdapter.notifyDataSetChanged();
                selectAdapter.notifyDataSetChanged();
                GetTotal();
            }

            @Override
            public void onMinusClick(int position) {
                NaKeApplication.getInstance().delShopCart(goodlist.get(position));
                goodsAdapter.notifyDataSetChanged();
                selectAdapter.notifyDataSetChanged();
                GetTotal();
            }
        });
    }

    @OnClick({R.id.bt_bottom, R.id.rel_select_mem, R.id.iv_search, R.id.tvTips})
    void onClick(View view) {
        // Repeated taps inside CommonUtils' fast-click window are ignored.
        if (CommonUtils.isFastClick()) return;
        switch (view.getId()) {
            case R.id.iv_search://搜索
                String goodNum = etGoodsInfo.getText().toString().trim();
                getUniqueCountGood(goodNum);
                hideKeyboard();
                break;
            case R.id.tvTips://马上充值
                RechargeCount();
                break;
            case R.id.bt_bottom://商品信息
                showBottomSheet();
                break;
            case R.id.rel_select_mem:
                // Request 800 brings the chosen member back to onActivityResult.
                startActivityForResult(new Intent(this, MemListActivity.class).putExtra("IsSelect", true), 800);
                break;
        }
    }


    /**
     * Searches the member's service goods by code; the code may be empty, as it is right after a
     * member is chosen.
     */
    private void getUniqueCountGood(String goodNum) {
        // The request sends the member's card ID, so no search can run before a member is chosen.
        if (memberMessage == null) {
            showMsg("请先获取会员信息");
            return;
        }
        showProgress();
        HashMap<String, String> param = new HashMap<>();
        param.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        param.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
        param.put("CardIDorMobile", DESEncryption.encrypt(memberMessage.getCardID()));
        param.put("GoodsCode", DESEncryption.encrypt(goodNum));
        SmartClient.post(HttpUrlConstant.Interface() + HttpUrlConstant.GetServiceGood, param, new SmartCallback<UniqueCountGoodResult>() {
            @Override
            public void onSuccess(int statusCode, UniqueCountGoodResult result) {
                dismissProgress();
                // A null data list keeps the old rows and only shows a message; an empty list
                // still clears the rows, leaving the list blank.
                if (result.getData() != null) {
                    if (result.getData().size() == 0)
                        showMsg("没有找到商品");
                    goodlist.clear();
                    goodlist.addAll(result.getData());
                    // GoodsID is copied into id because cart entries are matched against these
                    // rows by getId below.
                    for (int i = 0; i < goodlist.size(); i++) {
                        goodlist.get(i).setId(goodlist.get(i).getGoodsID());
                    }
                    // Quantities already in the cart are restored onto the fresh rows: each result
                    // row whose id equals a cart entry's id takes that entry's selectNumber, e.g.
                    // a cart entry with id "7" and quantity 3 makes the matching row show 3. If
                    // two cart entries share an id, the later one wins.
                    if (NaKeApplication.getSelectedList().size() > 0) {
                        //判断之前购物车里是否选择了该商品
                        for (int i = 0; i < NaKeApplication.getSelectedList().size(); i++) {
                            for (int j = 0; j < goodlist.size(); j++) {
                                if (goodlist.get(j).getId().equals(NaKeApplication.getSelectedList().get(i).getId())) {
                                    //都有才去给商品列表中的数量赋值为上次已经选择的商品数量
                                    goodlist.get(j).setSelectNumber(NaKeApplication.getSelectedList().get(i).getSelectNumber());
                                }
                            }
                        }
                    }
                    goodsAdapter.notifyDataSetChanged();
                    // The search box is cleared only after a non-null result, so the next code can
                    // be typed straight in.
                    etGoodsInfo.setText("");
                } else {
                    showMsg("没有找到商品");

                }
            }

            @Override
            public void onFailure(int statusCode, String message) {
                dismissProgress();
                showMsg(message);
            }
        }, UniqueCountGoodResult.class);
    }

    //根据卡号或手机号获取会员信息
    private void getMemInfo(String scanResult) {
        // Looks the member up by card number or mobile together with the shop; on success it
        // stores the member, shows the card name and runs an empty-code goods search. A null data
        // payload leaves the screen unchanged apart from closing the progress indicator.
        showProgress();
        HashMap<String, String> param = new HashMap<>();
        param.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        param.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
        param.put("CardIDorMobile", DESEncryption.encrypt(scanResult));
        param.put("ShopID", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getShopID()));
        param.put("IsMasterShop", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getIsMasterShop()));
        SmartClient.post(HttpUrlConstant.Interface() + HttpUrlConstant.GetMemInfo(), param, new SmartCallback<MemberMessageResult>() {
            @Override
            public void onSuccess(int statusCode, MemberMessageResult result) {
                dismissProgress();
                if (result.getData() != null) {
                    memberMessage = result.getData();
                    sel_mem.setText(memberMessage.getCardName());
                    getUniqueCountGood("");
                }
            }

            @Override
            public void onFailure(int statusCode, String message) {
                dismissProgress();
                showMsg(message);
            }
        }, MemberMessageResult.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from the picker, even a cancel, first drops the current member, search rows
        // and cart, so a cancelled pick leaves no member selected. GetTotal is fine here with a
        // null member because the emptied cart never enters its loop.
        if (requestCode == 800) {
            memberMessage = null;
            sel_mem.setText("请选择");
            etGoodsInfo.setText("");
            NaKeApplication.getInstance().clearShopCart();
            goodlist.clear();
            goodsAdapter.notifyDataSetChanged();
            GetTotal();
            if (resultCode == RESULT_OK) {
                memberMessage = data.getParcelableExtra("mem");
                // When IsSel is true the returned member is shown and searched against at once;
                // otherwise only its card ID goes to getMemInfo, which replaces memberMessage with
                // the server's record.
                if (data.getBooleanExtra("IsSel", false)) {
                    sel_mem.setText(memberMessage.getCardName());
                    getUniqueCountGood("");
                } else {
                    getMemInfo(memberMessage.getCardID());
                }

            }
        } else if (requestCode == 700) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    GoodBean goodBean = data.getParcelableExtra("good");
                    // A null discount price keeps the entry's current price; the quantity is
                    // always overwritten and the option list only when one is returned.
                    if (goodBean.getDiscountPrice() != null) {
                        NaKeApplication.getSelectedList().get(index).setPrice(goodBean.getDiscountPrice());
                    }
                    NaKeApplication.getSelectedList().get(index).setSelectNumber(goodBean.getSelectNumber());
                    if (goodBean.getSelectlist() != null) {
                        NaKeApplication.getSelectedList().get(index).setSelectlist(goodBean.getSelectlist());
                    }
                    selectAdapter.notifyDataSetChanged();
                    goodsAdapter.notifyDataSetChanged();
                    GetTotal();
                }

            }
        } else if (requestCode == 201) {
            // A completed payment resets the screen to its starting state: no member, no search
            // rows and an empty cart.
            if (resultCode == RESULT_OK) {
                memberMessage = null;
                sel_mem.setText("请选择");
                NaKeApplication.getInstance().clearShopCart();
                goodlist.clear();
                goodsAdapter.notifyDataSetChanged();
                selectAdapter.notifyDataSetChanged();
                etGoodsInfo.setText("");
                GetTotal();
            }
        }
    }

    /**
     * Builds the cart sheet once: its list, a clear button and the cart adapter with its own plus,
     * minus and edit callbacks.
     */
    private View createBottomSheetView() {
        // The decor view is passed only to obtain layout params; attachToRoot is false, and the
        // sheet is attached later by showWithSheetView.
        View view = LayoutInflater.from(this)
                .inflate(R.layout.layout_bottom_sheet,
                        (ViewGroup) getWindow().getDecorView(), false);
        rvSelected = (RecyclerView) view.findViewById(R.id.selectRecyclerView);
        rvSelected.setLayoutManager(new LinearLayoutManager(this));
        TextView clear = (TextView) view.findViewById(R.id.clear);
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Zeroing the search rows' quantities keeps them from showing counts the emptied
                // cart no longer holds.
                for (int i = 0; i < goodlist.size(); i++) {
                    if (goodlist.get(i).getSelectNumber() > 0)
                        goodlist.get(i).setSelectNumber(0);
                }
                NaKeApplication.getInstance().clearShopCart();
                goodsAdapter.notifyDataSetChanged();
                GetTotal();
                // The clear button sits inside the open sheet, so this toggle closes it.
                showBottomSheet();
            }
        });
        TextView youhui = (TextView) view.findViewById(R.id.youhui);
        // The discount row of the bottom-sheet layout is hidden on this screen.
        youhui.setVisibility(View.GONE);
        // Cart rows come from NaKeApplication.getSelectedList(), the same list GetTotal and
        // RechargeCount read.
        selectAdapter = new SelectAdapter(this, NaKeApplication.getSelectedList());
        selectAdapter.setCallBack(new SelectAdapter.OnClickCallBack() {
            @Override
            public void onGoClick(int position) {
                // Records which cart row is being edited so onActivityResult can update it when
                // request 700 returns.
                index = position;
                GoodBean goodBean = NaKeApplication.getSelectedList().get(position);
                Intent intent = new Intent(RechargeTimesActivity.this, GoodSelActivity.class);
                intent.putExtra("good", goodBean);
                intent.putExtra("CommType", 3);
                startActivityForResult(intent, 700);
            }

            @Override
            public void onPlusClick(int position) {
                // Plus and minus in the sheet act on the cart entry; the search list is redrawn
                // too so its counts stay in step.
                NaKeApplication.getInstance().addShopCart(NaKeApplication.getSelectedList().get(position));
                selectAdapter.notifyDataSetChanged();
                GetTotal();
                goodsAdapter.notifyDataSetChanged();
            }

            @Override
            public void onMinusClick(int position) {
                NaKeApplication.getInstance().delShopCart(NaKeApplication.getSelectedList().get(position));
                selectAdapter.notifyDataSetChanged();
                goodsAdapter.notifyDataSetChanged();
                GetTotal();
                // Removing the last item closes the sheet through the toggle in showBottomSheet.
                if (NaKeApplication.getSelectedList().size() == 0)
                    showBottomSheet();
            }
        });
        rvSelected.setAdapter(selectAdapter);
        return view;
    }

    /**
     * Recomputes cost, points and item count from the cart on every call, starting each total at
     * zero, and writes them to the footer labels.
     */
    public void GetTotal() {
        ArrayList<GoodBean> list = NaKeApplication.getSelectedList();
        price = new BigDecimal(0);
        point = new BigDecimal(0);
        newpoint = new BigDecimal(0);
        newprice = new BigDecimal(0);
        double number = 0;
        for (GoodBean singleGood : list) {
            // The running cost is rounded half-up to two places after each line, e.g. a price of
            // 12.5 with quantity 2 adds 25.00.
            price = price.add(new BigDecimal(singleGood.getPrice()).multiply(new BigDecimal(singleGood.getSelectNumber()))).setScale(2, BigDecimal.ROUND_HALF_UP);
            // Points accrue only when both the member's card and the good are flagged "1". A zero
            // per-good point percent applies the member's percent to the line's money, e.g. 0.1 ×
            // 12.5 × 2 = 2.50; any other value counts as points per unit, e.g. 3 × 2 = 6. This
            // reads memberMessage, so a non-empty cart needs a selected member.
            if (memberMessage.getIsPointCard().equals("1")) {
                if (singleGood.getIsPoint().equals("1")) {
                    if (new BigDecimal(singleGood.getPointPercent()).compareTo(new BigDecimal(0)) == 0) {
                        point = point.add(new BigDecimal(memberMessage.getPointPercent()).multiply(new BigDecimal(singleGood.getPrice())).multiply(new BigDecimal(singleGood.getSelectNumber()))).setScale(2, BigDecimal.ROUND_HALF_UP);
                    } else {
                        point = point.add(new BigDecimal(singleGood.getPointPercent()).multiply(new BigDecimal(singleGood.getSelectNumber())));
                    }
                }
            }
            // Quantities are summed as a double and cast to int only for display.
            number += singleGood.getSelectNumber();
        }
        // CommonUtils.CheckPrecision applies mode 1 to the cost and mode 2 to the points before
        // they are shown.
        price = CommonUtils.CheckPrecision(1, price + "");
        point = CommonUtils.CheckPrecision(2, point + "");
        tvCost.setText("\u00a5" + price);
        tvPoint.setText(point + "");
        tv_Count.setText((int) number + "");
    }

    public void showBottomSheet() {
        // Toggles the sheet: an open sheet closes, and a closed one opens only when the cart has
        // items, so an empty sheet is never shown.
        if (centerContextLayout.isSheetShowing()) {
            centerContextLayout.dismissSheet();
        } else {
            if (NaKeApplication.getSelectedList().size() != 0) {
                centerContextLayout.showWithSheetView(bottomSheet);
            }
        }
        selectAdapter.notifyDataSetChanged();
    }

    /**
     * Checks the member and the cart, builds one GoodData per cart entry with money and point
     * totals, and opens PayActivity.
     */
    private void RechargeCount() {
        if (memberMessage == null) {
            showMsg("请先输入会员卡号");
            return;
        }
        if (NaKeApplication.getSelectedList().size() == 0) {
            showMsg("请先录入充次商品");
            return;
        }
        ArrayList<GoodData> goodDatas = new ArrayList<>();
        BigDecimal totalPrice = new BigDecimal(0);
        BigDecimal DiscountPrice = new BigDecimal(0);
        BigDecimal Points = new BigDecimal(0);
        BigDecimal pointValuesss = new BigDecimal(0);
        double number = 0;
        for (GoodBean singleGood : NaKeApplication.getSelectedList()) {
            // Each line's amount is rounded on its own for its GoodData record, while totalPrice
            // sums the unrounded products and DiscountPrice is re-rounded after every addition.
            BigDecimal totalMoney = new BigDecimal(singleGood.getPrice()).multiply(new BigDecimal(singleGood.getSelectNumber()));
            totalMoney = CommonUtils.CheckPrecision(1, totalMoney + "");
            totalPrice = totalPrice.add(new BigDecimal(singleGood.getPrice()).multiply(new BigDecimal(singleGood.getSelectNumber())));
            // IsPoint goes through Integer.parseInt, so a non-numeric flag throws
            // NumberFormatException here.
            goodDatas.add(new GoodData(singleGood.getGoodsType(), singleGood.getGoodsID(), singleGood.getGoodsCode(), singleGood.getGoodsName(), singleGood.getPrice(),
                    singleGood.getSelectNumber() + "", totalMoney + "", Integer.parseInt(singleGood.getIsPoint()), singleGood.getPointPercent(), singleGood.getPurchasePrice(), singleGood.getSelectlist()));
            DiscountPrice = DiscountPrice.add(new BigDecimal(singleGood.getPrice()).multiply(new BigDecimal(singleGood.getSelectNumber())));
            DiscountPrice = CommonUtils.CheckPrecision(1, DiscountPrice + "");
            // The point rules match GetTotal, but the running total passes through CheckPrecision
            // after each qualifying line rather than once at the end.
            if (memberMessage.getIsPointCard().equals("1") && singleGood.getIsPoint().equals("1")) {
                if (new BigDecimal(singleGood.getPointPercent()).compareTo(new BigDecimal(0)) == 0) {
                    Points = Points.add(new BigDecimal(memberMessage.getPointPercent()).multiply(new BigDecimal(singleGood.getPrice())).multiply(new BigDecimal(singleGood.getSelectNumber())));
                } else {
                    Points = Points.add(new BigDecimal(singleGood.getPointPercent()).multiply(new BigDecimal(singleGood.getSelectNumber())));
                }
                Points = CommonUtils.CheckPrecision(2, Points + "");
            }
            number += singleGood.getSelectNumber();
        }
        //判断单笔消费不得超过50万
        if (DiscountPrice.doubleValue() > 500000) {
            showMsg("单笔消费不得超过50万");
        } else {
            // The cart can hold entries whose quantities are all zero; that case is refused too.
            if(number == 0){
                showMsg("还没有添加充次商品");
                return;
            }
            // PayActivity receives type 1, the member, both totals and the points as strings, the
            // item count and the line list; request 201 brings a successful payment back to
            // onActivityResult.
            Intent intent = new Intent(RechargeTimesActivity.this, PayActivity.class);
            intent.putExtra("type", 1);
            intent.putExtra("memberMessage", memberMessage);
            intent.putExtra("totalPrice", totalPrice + "");
            intent.putExtra("DiscountPrice", DiscountPrice + "");
            intent.putExtra("Points", Points + "");
            intent.putExtra("TotalNum", number);
            intent.putParcelableArrayListExtra("goodDatas", goodDatas);
            startActivityForResult(intent, 201);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The cart lives in the application object, so it is emptied here to keep it from carrying
        // over into the next screen that uses it.
        NaKeApplication.getInstance().clearShopCart();
    }
}
