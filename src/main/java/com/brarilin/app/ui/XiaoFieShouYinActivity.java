/*
 * Runs the checkout screen for consumption sales. Three pager tabs add goods to a cart held on
 * NaKeApplication, and this activity totals that cart, applies member pricing and the selected
 * promotional activity, then either hands the result to PayActivity or posts it to the server as a
 * held order. The member, activity list and held-order code come from intent extras, from
 * child-activity results or from server calls. Each change of member clears the cart and the
 * activity choice. GetTotal is the central recalculation: every cart change calls it, and it ends
 * in setCouponMoeny, which derives the post-activity price and points shown at the bottom.
 */
package com.brarilin.app.ui;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.google.gson.Gson;
import com.brarilin.app.R;
import com.brarilin.app.adapter.SelectAdapter;
import com.brarilin.app.bean.ActInfo;
import com.brarilin.app.bean.BillDetailBean;
import com.brarilin.app.bean.CouponBean;
import com.brarilin.app.bean.GoodBean;
import com.brarilin.app.bean.GoodConsume;
import com.brarilin.app.bean.GoodData;
import com.brarilin.app.bean.MemberMessage;
import com.brarilin.app.bean.MyFooterPrint;
import com.brarilin.app.bean.MyHeaderPrint;
import com.brarilin.app.bean.MyItemsHeader;
import com.brarilin.app.bean.OperatorMessage;
import com.brarilin.app.bean.OperatorMessages;
import com.brarilin.app.bean.PrintTempBean;
import com.brarilin.app.common.constant.HttpUrlConstant;
import com.brarilin.app.common.encrypt.DESEncryption;
import com.brarilin.app.common.util.CommonUtils;
import com.brarilin.app.common.util.LogUtils;
import com.brarilin.app.common.util.StringUtils;
import com.brarilin.app.common.util.ToastUtil;
import com.brarilin.app.fragment.GoodConsumeFragment;
import com.brarilin.app.fragment.JiCiCosumeFragment;
import com.brarilin.app.fragment.ScanCosumeFragment;
import com.brarilin.app.http.SmartCallback;
import com.brarilin.app.http.SmartClient;
import com.brarilin.app.http.reponse.Result;
import com.brarilin.app.http.reponse.impl.BillDetailResult;
import com.brarilin.app.http.reponse.impl.CouponListResult;
import com.brarilin.app.http.reponse.impl.GoodManagerResult;
import com.brarilin.app.http.reponse.impl.MemberMessageResult;
import com.brarilin.app.http.reponse.impl.PrintTempResult;
import com.brarilin.app.manager.BaseActivity;
import com.brarilin.app.manager.NaKeApplication;
import com.brarilin.app.okgo.OkGo;
import com.brarilin.app.widget.NoScrollViewPager;
import com.brarilin.app.widget.PutBiliPopWindow;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * <pre>
 *     desc   : 消费收银页面
 * </pre>
 */


public class XiaoFieShouYinActivity extends BaseActivity {

    @BindView(R.id.tvCount)
    TextView tv_Count;
    @BindView(R.id.tvCost)
    TextView tvCost;
    @BindView(R.id.tv_point)
    TextView tvPoint;
    @BindView(R.id.bottom)
    LinearLayout bottom;
    @BindView(R.id.bt_bottom)
    RelativeLayout bt_bottom;
    /**
     * Bottom-sheet view listing the cart; built once in initView and reused by every
     * showBottomSheet call.
     */
    private View bottomSheet;
    private RecyclerView rvSelected;
    /**
     * Print template for this shop, either the local default or the first row fetched from the
     * server; also stored on NaKeApplication.
     */
    private PrintTempBean printTemplete;
    private SelectAdapter selectAdapter;
    @BindView(R.id.centerContextLayout)
    BottomSheetLayout centerContextLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.viewpager)
    NoScrollViewPager viewpager;
    @BindView(R.id.tv_kuaisu)
    TextView tv_kuaisu;
    @BindView(R.id.tv_saoma)
    TextView tv_saoma;
    @BindView(R.id.tv_jici)
    TextView tv_jici;
    /**
     * The three page fragments in tab order 0 to 2, filled by initViewPager and served by
     * TabPageIndicatorAdapter.
     */
    private ArrayList<Fragment> fargments;

    /**
     * Index of the page last reported by onPageSelected; starts at 0.
     */
    int currentPager = 0;
    GoodConsumeFragment fragment1;
    ScanCosumeFragment fragment2;
    JiCiCosumeFragment fragment3;
    @BindView(R.id.xiaofeirel)
    RelativeLayout xiaofelin;

    boolean isMember;
    String scanResult;
    /**
     * Code of a held order being resumed, set from the "bili" extra or by getBillDetail. putOrder
     * sends it as BillCode and checkout passes it to PayActivity. It is cleared after a successful
     * payment or hold.
     */
    String biliCode;
    @BindView(R.id.tv_mem_name)
    TextView memName;
    @BindView(R.id.sel_mem)
    TextView sel_mem;
    @BindView(R.id.tv_youhui_huodong)
    TextView tv_youhui;
    /**
     * Activity label inside the bottom sheet, found in createBottomSheetView; clean and the reset
     * paths write to it, so the sheet must be built before they run.
     */
    TextView youhui;
    PutBiliPopWindow putBiliPopWindow;
    MemberMessage memberMessage;
    OperatorMessage operatorMessage;
    OperatorMessages operatorMessages;
    /**
     * Activities offered for the current member; the one in use is remembered by its index in
     * position.
     */
    ArrayList<CouponBean> couponlist;
    /**
     * Count-consumption goods of the current member, loaded by getCardByCount and handed to
     * fragment3.
     */
    ArrayList<GoodBean> singleGoods;
    /**
     * Amounts granted by the selected activity, computed in setCouponMoeny: giveMoney is money
     * taken off (type 2), givePoint is extra points (type 4 and the multiplier case), givebalance
     * is balance credited (type 3); checkout sends the last two as VolumeMoney.
     */
    double giveMoney;
    double givePoint;
    double givebalance;
    /**
     * price and point are the cart totals before the activity, set by GetTotal; newprice and
     * newpoint are the values after setCouponMoeny applies the activity.
     */
    BigDecimal point;
    BigDecimal price;
    BigDecimal newprice;
    BigDecimal newpoint;
    /**
     * Index into couponlist of the selected activity, or -1 when none is selected.
     */
    int position = -1;
    /**
     * Cart index of the line opened in GoodSelActivity, read back when request 700 returns.
     */
    int index=-1;
    /**
     * Activity ID found on a held order by getBillDetail, later matched against the list fetched
     * by getRechargeActivity.
     */
    String ActId=null;
    //无权限商品处理
    ArrayList<GoodBean> notSaleGoods;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xiaofei_shouyin);
        ButterKnife.bind(this);
        // With no login info on the application, the operator session is rebuilt from the
        // serialized strings returned by getObject, getObject2 and getKey; a failed
        // deserialization only prints its stack trace and leaves that object null.
        if (NaKeApplication.getInstance().getLoginInfo() == null) {
            //登录失效
            String objs = getObject();
            String rows = getObject2();
            String key = getKey();
            if (objs != null) {
                try {
                    operatorMessage = deSerialization(objs);
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
            if (rows != null) {
                try {
                    operatorMessages = deSerialization2(rows);
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
            if (operatorMessages != null) {
                NaKeApplication.getInstance().setOperatorMessages(operatorMessages);
            }
            // The app key is set only together with restored login info, so when no operator could
            // be restored, neither value changes.
            if (operatorMessage != null) {
                NaKeApplication.setAppKey(key);
                NaKeApplication.getInstance().setLoginInfo(operatorMessage);
            }
        }
        // initView reads login info and operator settings from NaKeApplication, so it has to run
        // after the restore above.
        initView();
    }

    @TargetApi(23)
    void initView() {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        tvTitle.setText("消费收银");
        fargments = new ArrayList<>();
        // Created only once; later calls keep the same sheet and adapter.
        if (bottomSheet == null) {
            bottomSheet = createBottomSheetView();
        }
        // All four totals start at zero, so setCouponMoeny and the checkout extras never read null
        // before the first GetTotal.
        price = new BigDecimal(0);
        point = new BigDecimal(0);
        newpoint = new BigDecimal(0);
        newprice = new BigDecimal(0);
        //缓存数据
        Intent intent = getIntent();
        // Intent extras seed the screen: "member" is a preselected member, "coup" its activity
        // list, "good" goods to put into the cart and "bili" a held-order code.
        memberMessage = intent.getParcelableExtra("member");
        couponlist = intent.getParcelableArrayListExtra("coup");
        notSaleGoods = intent.getParcelableArrayListExtra("good");
        biliCode = intent.getStringExtra("bili");
        if (memberMessage != null) {
            sel_mem.setText(memberMessage.getCardName());
            getCardByCount();
            isMember = true;
        }
        // The first entry flagged as selected becomes the current activity; if none is flagged,
        // position stays -1.
        if (couponlist != null && couponlist.size() > 0) {
            for (int i = 0; i < couponlist.size(); i++) {
                if (couponlist.get(i).getIsSel()) {
                    tv_youhui.setText(couponlist.get(i).getActName());
                    position = i;
                    break;
                }
            }
        }

        //添加无权限商品
        if (notSaleGoods != null && notSaleGoods.size() > 0) {
            for (GoodBean singleGood : notSaleGoods) {
                // Each unit gets its own addShopCart call. The loop runs while j is below the
                // parsed number, so "2" adds two units and "2.5" adds three.
                for (int j = 0; j < Double.parseDouble(singleGood.getNumber()); j++) {
                    NaKeApplication.getInstance().addShopCart(singleGood);
                }
            }
            GetTotal();
        }
        // The pager, and with it every fragment, is built only once camera permission is held;
        // otherwise the result for request 10010 either builds it later or closes the screen.
        int permissionState = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        if (permissionState == PackageManager.PERMISSION_GRANTED) {
            initViewPager();
        } else {
            //申请CAMERA权限，requestCode为10010，后续在回调方法中判断该requestCode
            requestPermissions(new String[]{Manifest.permission.CAMERA}, 10010);//没有授权则申请授权
        }
        //获取打印模板
        if (NaKeApplication.getInstance().getOperatorMessages().getIsZDYPrint() == 1) {
            // Shops whose IsZDYPrint is 1 load the type 2 template from the server; all other
            // shops get the built-in default.
            getPrintTemplete(2);
        } else {
            setPrintTemplete();
        }
    }

    //添加默认打印模板
    private void setPrintTemplete() {
        // Builds the fallback template from three JSON documents: header rows (the shop name
        // first, then member fields), item columns, and footer rows whose isAmount flag marks
        // money values. Each entry pairs a printed label with a data key.
        PrintTempBean printTempBean = new PrintTempBean();
        String header = "{\"HeaderPrint\":[{\"name\":\"" + NaKeApplication.getInstance().getLoginInfo().getShopName() + "\",\"key\":\"\"},{\"name\":\"商品消费\",\"key\":\"ShopTitle\"},{\"name\":\"会员卡号\",\"key\":\"CardID\"},{\"name\":\"会员姓名\",\"key\":\"CardName\"},{\"name\":\"会员余额\",\"key\":\"Money\"},{\"name\":\"会员积分\",\"key\":\"Point\"}]}";
        String itmeheader = "{\"ItemsHeader\":[{\"name\":\"产品名称\",\"key\":\"Name\"},{\"name\":\"单价\",\"key\":\"Price\"},{\"name\":\"数量|时间\",\"key\":\"Qty\"},{\"name\":\"合计\",\"key\":\"Sum\"}]}";
        String footer = "{\"FooterPrint\":[{\"name\":\"消费金额\",\"key\":\"TotalMoney\",\"isAmount\":true},{\"name\":\"应付金额\",\"key\":\"DiscountMoney\",\"isAmount\":true},{\"name\":\"获得积分\",\"key\":\"TotalPoint\",\"isAmount\":false},{\"name\":\"余额支付\",\"key\":\"PayMoney\",\"isAmount\":true},{\"name\":\"积分金额\",\"key\":\"PayPoint\",\"isAmount\":true},{\"name\":\"现金支付\",\"key\":\"PayCash\",\"isAmount\":true},{\"name\":\"银联支付\",\"key\":\"PayUnion\",\"isAmount\":true},{\"name\":\"支付宝\",\"key\":\"ZFBPay\",\"isAmount\":true},{\"name\":\"微信\",\"key\":\"WXPay\",\"isAmount\":true},{\"name\":\"订单号\",\"key\":\"BillCode\",\"isAmount\":false},{\"name\":\"操作员\",\"key\":\"MasterName\",\"isAmount\":false},{\"name\":\"消费时间\",\"key\":\"CreateTime\",\"isAmount\":false},{\"name\":\"联系方式\",\"key\":\"Contact\",\"isAmount\":false},{\"name\":\"消费备注\",\"key\":\"RemarkNew\",\"isAmount\":false}]}";
        printTempBean.setItemsHeaderType(2);
        printTempBean.setHeaderPrint(header);
        printTempBean.setItemsHeader(itmeheader);
        printTempBean.setFooterPrint(footer);
        printTempBean.setFooterContent("谢谢惠顾，欢迎下次光临");
        printTemplete = printTempBean;
        LogUtils.d(" 设置默认的打印板 ");
        // Published on NaKeApplication, where later printing code can read it.
        NaKeApplication.getInstance().setPrintTempBean(printTemplete);
    }

    //重写接口
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Request 10010 is the camera request from initView, and a denial closes the screen
        // because the pager is never built. Request 3 launches LoopScanActivity when granted; its
        // result returns as request 200 and is looked up as a member.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 10010) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                initViewPager();
            } else {
                showMsg("未提供授权");
                finish();
            }
        } else if (3 == requestCode){
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startActivityForResult(new Intent(this, LoopScanActivity.class), 200);
            }
        }
    }

    private void initViewPager() {
        // The order of these fragments fixes the page indices used throughout: 0 is
        // GoodConsumeFragment, 1 ScanCosumeFragment, 2 JiCiCosumeFragment.
        fragment1 = new GoodConsumeFragment();
        fragment2 = new ScanCosumeFragment();
        fragment3 = new JiCiCosumeFragment();
        fargments.add(fragment1);
        fargments.add(fragment2);
        fargments.add(fragment3);
        //防止fragment重新调用方法
        viewpager.setOffscreenPageLimit(3);
        viewpager.setAdapter(new TabPageIndicatorAdapter(getSupportFragmentManager()));
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page changes, whether from a swipe or from setCurrentItem, update currentPager
                // and move the tab highlight through setCurrentPager.
                currentPager = position;
                setCurrentPager(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //判断是否有权限
        if (!NaKeApplication.getInstance().getPermissions().contains("SYKD_SPXF,")) {
            // Without the product code, the start page is scan (1) when its code is granted,
            // otherwise count consumption (2). Codes are matched as substrings that include their
            // trailing comma.
            if (!NaKeApplication.getInstance().getPermissions().contains("SYKD_SMXF,")) {
                viewpager.setCurrentItem(2);
            } else {
                viewpager.setCurrentItem(1);
            }
        } else {
            //第一个是商品消费
            setCurrentPager(0);
        }
    }

    /**
     * Current page, member flag and member are exposed read-only to outside callers.
     */
    public int getCurrentPager() {
        return currentPager;
    }

    public boolean isMember() {
        return isMember;
    }

    public MemberMessage getMemberMessage() {
        return memberMessage;
    }

    /**
     * Every listed click first passes CommonUtils.isFastClick, which drops rapid repeats.
     */
    @OnClick({R.id.tvTips, R.id.tvSubmit, R.id.bt_bottom, R.id.sel_mem, R.id.xiaofeirel, R.id.rel_kuaisu, R.id.rel_saoma, R.id.rel_jici})
    void onClick(View view) {
        if (CommonUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            // Each tab button checks its permission code before switching. The activity row
            // xiaofeirel is shown for pages 0 and 1 and hidden for page 2, and switching to page 2
            // hands the member's count goods to fragment3 again.
            case R.id.rel_saoma:
                if (!NaKeApplication.getInstance().getPermissions().contains("SYKD_SMXF,")) {
                    ToastUtil.show(this, "未获取扫码消费权限");
                    return;
                }
                if (viewpager.getCurrentItem() != 1) {
                    viewpager.setCurrentItem(1);
                    xiaofelin.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.rel_jici:
                if (!NaKeApplication.getInstance().getPermissions().contains("SYKD_JCXF,")) {
                    ToastUtil.show(this, "未获取计次消费权限");
                    return;
                }
                if (viewpager.getCurrentItem() != 2) {
                    viewpager.setCurrentItem(2);
                    fragment3.setJiCiGoodList(singleGoods);
                    xiaofelin.setVisibility(View.GONE);
                }

                break;
            case R.id.rel_kuaisu:
                if (!NaKeApplication.getInstance().getPermissions().contains("SYKD_SPXF,")) {
                    ToastUtil.show(this, "未获取产品消费权限");
                    return;
                }
                if (viewpager.getCurrentItem() != 0) {
                    viewpager.setCurrentItem(0);
                    xiaofelin.setVisibility(View.VISIBLE);
                }
                break;
            // Checkout. The 500000 limit is checked against price, the cart total before any
            // activity discount.
            case R.id.tvTips:

                if (NaKeApplication.getSelectedList().size() == 0) {
                    showMsg("请先添加商品");
                    return;
                }
                if (price.doubleValue() > 500000) {
                    showMsg("单笔消费不得超过50万");
                    return;
                }
                ArrayList<GoodData> goodDatas = new ArrayList<>();
                // Each line uses its discount price when one is set, else its list price. The line
                // sum is that price times the quantity in BigDecimal, so "9.00" and 2 give
                // "18.00".
                for (GoodBean selll : NaKeApplication.getSelectedList()) {
                    String price;
                    if (selll.getDiscountPrice() != null) {
                        price = selll.getDiscountPrice();
                    } else {
                        price = selll.getPrice();
                    }
                    goodDatas.add(new GoodData(selll.getGoodsType(),
                            selll.getId(),
                            selll.getGoodsCode(),
                            selll.getGoodsName(),
                            price,
                            selll.getSelectNumber() + "",
                            new BigDecimal(price).multiply(new BigDecimal(selll.getSelectNumber())) + "",
                            Integer.parseInt(selll.getIsPoint()),
                            selll.getPointPercent(),
                            selll.getPurchasePrice(),
                            selll.getSelectlist()));
                }
                // Members go to PayActivity as type 4 with their details; a type 3 activity adds
                // givebalance, and a type 4 activity adds givePoint plus IsPoint, both as
                // VolumeMoney. Non-members go as type 5 with only the activity ID. Both paths send
                // newprice as totalPrice and DiscountPrice and the pre-activity point as Points,
                // and both use request 101. When isMember is set but no member is loaded, a prompt
                // is shown instead.
                if (isMember()) {
                    if (memberMessage == null) {
                        showMsg("请先输入会员卡号");
                    } else {
                        Intent intent = new Intent(this, PayActivity.class);
                        intent.putExtra("type", 4);
                        intent.putExtra("totalPrice", newprice + "");
                        intent.putExtra("DiscountPrice", newprice + "");
                        if (!TextUtils.isEmpty(biliCode))
                            intent.putExtra("bili", biliCode);
                        intent.putExtra("Points", point + "");
                        intent.putExtra("memberMessage", memberMessage);
                        intent.putExtra("goodDatas", goodDatas);
                        // position -1 means no activity, so no activity extras are added.
                        if (position != -1 && position != couponlist.size()) {
                            intent.putExtra("ActivityID", couponlist.get(position).getId());
                            if (couponlist.get(position).getActType() == 3) {
                                intent.putExtra("VolumeMoney", givebalance + "");
                            } else if (couponlist.get(position).getActType() == 4) {
                                intent.putExtra("VolumeMoney", givePoint + "");
                                intent.putExtra("IsPoint", true);
                            }
                        }
                        startActivityForResult(intent, 101);
                    }
                } else {
                    Intent intent = new Intent(this, PayActivity.class);
                    if (!TextUtils.isEmpty(biliCode))
                        intent.putExtra("bili", biliCode);
                    intent.putExtra("totalPrice", newprice + "");
                    intent.putExtra("DiscountPrice", newprice + "");
                    intent.putExtra("Points", point + "");
                    if (position != -1 && position != couponlist.size()) {
                        intent.putExtra("ActivityID", couponlist.get(position).getId());
                    }
                    intent.putExtra("type", 5);
                    intent.putExtra("goodDatas", goodDatas);
                    startActivityForResult(intent, 101);
                }
                break;
            // Holding the order: the popup gets the member's mobile, or an empty string without a
            // member, and passes the entered hand code and remark to putOrder.
            case R.id.tvSubmit:
                if (NaKeApplication.getSelectedList().size() == 0) {
                    showMsg("请先添加商品");
                    return;
                }
                if (memberMessage == null) {
                    ShowToast("");
                } else {
                    ShowToast(memberMessage.getMobile());
                }
                break;
            // Toggles the cart sheet open or closed.
            case R.id.bt_bottom:
                showBottomSheet();
                break;
            case R.id.sel_mem:
                // Member picker; its result returns as request 800.
                startActivityForResult(new Intent(this, MemListActivity.class).putExtra("IsSelect", true), 800);
                break;

            case R.id.xiaofeirel:
                if (couponlist != null) {
                    // Activity picker, given the current member and, when one exists, the current
                    // list; the result returns as request 210.
                    startActivityForResult(new Intent(this, ChooseCouponActivity.class).putExtra("member", memberMessage).putExtra("coupon", couponlist), 210);
                } else {
                    startActivityForResult(new Intent(this, ChooseCouponActivity.class).putExtra("member", memberMessage), 210);
                }

                break;

        }
    }

    /**
     * Builds a new popup on each call; its callback posts the held order and then dismisses the
     * popup.
     */
    private void ShowToast(String mobile) {
        putBiliPopWindow = new PutBiliPopWindow(this, mobile, new PutBiliPopWindow.OnClickCallBack() {
            @Override
            public void onGoClick(String handcode, String remark) {
                LogUtils.d("xiaofei", handcode + remark);
                putOrder(handcode, remark);
                putBiliPopWindow.dismiss();
            }
        });
        // Shown at the bottom centre of the root view.
        putBiliPopWindow.showAtLocation((View) findViewById(R.id.root), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Exactly one tab label is selected, the one matching page i; a value outside 0 to 2 clears
     * all three.
     */
    private void setCurrentPager(int i) {
        tv_kuaisu.setSelected(i == 0);
        tv_saoma.setSelected(i == 1);
        tv_jici.setSelected(i == 2);
    }

    /**
     * Resets to an anonymous sale with an empty cart. GetTotal runs while isMember may still be
     * true, but with an empty cart it only zeroes the totals. It uses fragment3 and youhui, so the
     * pager and the bottom sheet must already exist.
     */
    public void clean() {
        NaKeApplication.getInstance().clearShopCart();
        GetTotal();
        memberMessage = null;
        singleGoods = null;
        fragment3.setJiCiGoodList(singleGoods);
        isMember = false;
        sel_mem.setText("请选择");
        couponlist = null;
        position = -1;
        tv_youhui.setText("请选择");
        youhui.setText("优惠活动: ");
        scanResult = "";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Whatever request returns, an operator holding the product permission code is moved back
        // to page 0 with the activity row visible.
        super.onActivityResult(requestCode, resultCode, data);
        if (NaKeApplication.getInstance().getPermissions().contains("SYKD_SPXF,")) {
            if (viewpager.getCurrentItem() != 0) {
                viewpager.setCurrentItem(0);
                xiaofelin.setVisibility(View.VISIBLE);
            }
        }
        // Request 200 is the LoopScanActivity result: the scanned text is kept in scanResult and
        // looked up as a card ID or mobile.
        if (requestCode == 200) {
            if (resultCode == RESULT_OK) {
                scanResult = data.getStringExtra("result");
                getMemInfo(scanResult);
            }
        } else if (requestCode == 800) {
            // Request 800 comes from the member picker. With IsSel true the returned member is
            // used as it is: the cart and activity are reset, count goods are reloaded and the
            // member's held order is fetched. Otherwise the member is fetched again by card ID
            // through getMemInfo, which performs the same reset.
            if (resultCode == RESULT_OK) {
                memberMessage = data.getParcelableExtra("mem");
                if (data.getBooleanExtra("IsSel", false)) {
                    isMember = true;
                    sel_mem.setText(memberMessage.getCardName());
                    NaKeApplication.getInstance().clearShopCart();
                    if (NaKeApplication.getInstance().getPermissions().contains("SYKD_SPXF,")) {
                        fragment1.cleanChert();
                    }
                    GetTotal();
                    couponlist = null;
                    position = -1;
                    tv_youhui.setText("请选择");
                    youhui.setText("优惠活动: ");
                    if (NaKeApplication.getInstance().getPermissions().contains("SYKD_JCXF,")) {
                        getCardByCount();
                    }
                    getBillDetail(memberMessage.getCardID());
                } else {
                    getMemInfo(memberMessage.getCardID());
                }
            } else {
                // A cancelled pick falls back to an anonymous sale.
                memberMessage = null;
                sel_mem.setText("请选择");
                NaKeApplication.getInstance().clearShopCart();
                if (NaKeApplication.getInstance().getPermissions().contains("SYKD_SPXF,")) {
                    fragment1.cleanChert();
                }
                GetTotal();
                couponlist = null;
                position = -1;
                tv_youhui.setText("请选择");
                youhui.setText("优惠活动: ");
                isMember = false;
                singleGoods = null;
                fragment3.setJiCiGoodList(singleGoods);
            }
        }
        // Request 210 comes from the activity picker. The first flagged entry becomes position,
        // and setCouponMoeny reapplies the activity to the unchanged cart total; with no data or
        // no list, the activity is cleared.
        if (requestCode == 210) {
            if (data != null) {
                couponlist = data.getParcelableArrayListExtra("coup");
                if (couponlist != null) {
                    for (int i = 0; i < couponlist.size(); i++) {
                        if (couponlist.get(i).getIsSel()) {
                            tv_youhui.setText(couponlist.get(i).getActName());
                            position = i;
                            break;
                        }
                    }
                } else {
                    couponlist = null;
                    position = -1;
                    tv_youhui.setText("请选择");
                }
            } else {
                couponlist = null;
                position = -1;
                tv_youhui.setText("请选择");
            }
            setCouponMoeny(price + "");
        } else if (requestCode == 101) {
            // Request 101 is PayActivity; a completed payment clears the member, cart, activity
            // and held-order code.
            if (resultCode == RESULT_OK) {
                position = -1;
                biliCode = null;
                memberMessage = null;
                sel_mem.setText("请选择");
                NaKeApplication.getInstance().clearShopCart();
                if (NaKeApplication.getInstance().getPermissions().contains("SYKD_SPXF,")) {
                    fragment1.cleanChert();
                }
                GetTotal();
                couponlist = null;
                tv_youhui.setText("请选择");
                youhui.setText("优惠活动: ");
                isMember = false;
                singleGoods = null;
                fragment3.setJiCiGoodList(singleGoods);
            }

        }
        // Request 700 comes from GoodSelActivity and edits the cart line at index, saved when the
        // line was tapped. The discount price and staff list are copied only when present, the
        // quantity always, and then the totals and the product page are refreshed.
        if (requestCode == 700) {
            if (resultCode == RESULT_OK) {
                if (data == null) return;
                GoodBean good = data.getParcelableExtra("good");
                if (good.getDiscountPrice() != null) {
                    NaKeApplication.getSelectedList().get(index).setDiscountPrice(good.getDiscountPrice());
                }
                NaKeApplication.getSelectedList().get(index).setSelectNumber(good.getSelectNumber());
                if (good.getSelectlist() != null) {
                    NaKeApplication.getSelectedList().get(index).setSelectlist(good.getSelectlist());
                }
                selectAdapter.notifyDataSetChanged();
                GetTotal();
                if (NaKeApplication.getInstance().getPermissions().contains("SYKD_SPXF,")) {
                    fragment1.Notify();
                }
            }
        }
    }

    /**
     * Last scanned text; clean resets it to an empty string.
     */
    public String getScanResult() {
        return scanResult;
    }

    /**
     * Looks up a member by card ID or mobile. Account, card, shop and master-shop values are
     * encrypted with DESEncryption before posting, while CompCode is sent as it is.
     */
    public void getMemInfo(String cardID) {
        showProgress();
        HashMap<String, String> params = new HashMap<>();
        params.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        params.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
        params.put("CardIDorMobile", DESEncryption.encrypt(cardID));
        params.put("ShopID", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getShopID()));
        params.put("IsMasterShop", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getIsMasterShop()));
        SmartClient.post(HttpUrlConstant.Interface() + HttpUrlConstant.GetMemInfo(), params, new SmartCallback<MemberMessageResult>() {
            @Override
            public void onSuccess(int statusCode, MemberMessageResult response) {
                dismissProgress();
                // A successful lookup counts as a member switch: the cart, activity and labels are
                // reset, then count goods and, when getIsResting is 1, the member's held order are
                // loaded.
                memberMessage = response.getData();
                isMember = true;
                sel_mem.setText(memberMessage.getCardName());
                //表示切换会员
                NaKeApplication.getInstance().clearShopCart();
                if (NaKeApplication.getInstance().getPermissions().contains("SYKD_SPXF,")) {
                    fragment1.cleanChert();
                }
                GetTotal();
                couponlist = null;
                position = -1;
                tv_youhui.setText("请选择");
                youhui.setText("优惠活动: ");
                if (NaKeApplication.getInstance().getPermissions().contains("SYKD_JCXF,")) {
                    getCardByCount();
                }
                if (memberMessage.getIsResting() == 1) {
                    getBillDetail(memberMessage.getCardID());
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMessage) {
                // A failed lookup falls back to an anonymous sale before the error is shown.
                clean();
                dismissProgress();
                showMsg(errorMessage);
            }
        },MemberMessageResult.class);
    }

    /**
     * Fetches the current member's count-consumption goods, so memberMessage must be non-null when
     * this is called.
     */
    public void getCardByCount() {
        HashMap<String, String> params = new HashMap<>();
        params.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        params.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
        params.put("CardIDorMobile", DESEncryption.encrypt(memberMessage.getCardID()));
        SmartClient.post(HttpUrlConstant.Interface() + HttpUrlConstant.GetCardByCount, params, new SmartCallback<GoodManagerResult>() {
            @Override
            public void onSuccess(int statusCode, GoodManagerResult response) {
                if (response.getData() != null) {
                    singleGoods = response.getData();
                    dismissProgress();
                    for (int i = 0; i < singleGoods.size(); i++) {
                        // Entries without a number are normalised to a zero number, a zero
                        // discount price, no points and an Id copied from GoodsID, so they can be
                        // matched like cart lines.
                        if (singleGoods.get(i).getNumber() == null) {
                            singleGoods.get(i).setIsPoint("0");
                            singleGoods.get(i).setNumber("0");
                            singleGoods.get(i).setDiscountPrice("0");
                            singleGoods.get(i).setId(singleGoods.get(i).getGoodsID());
                        }
                        if (NaKeApplication.getSelectedList() != null && NaKeApplication.getSelectedList().size() > 0) {
                            for (int j = 0; j < NaKeApplication.getSelectedList().size(); j++) {
                                // A cart line of goods type 4 with the same ID replaces the
                                // fetched entry, after taking the fetched stock and having points
                                // turned off, so the count page and the cart hold the same object.
                                if (NaKeApplication.getSelectedList().get(j).getGoodsType() == 4) {
                                    if (NaKeApplication.getSelectedList().get(j).getId().equals(singleGoods.get(i).getGoodsID())) {
                                        NaKeApplication.getSelectedList().get(j).setIsPoint("0");
                                        NaKeApplication.getSelectedList().get(j).setStockNum(singleGoods.get(i).getStockNum());
                                        singleGoods.set(i, NaKeApplication.getSelectedList().get(j));
                                    }
                                }
                            }
                        }
                    }
                    // This runs only when data is non-null; a null list leaves singleGoods
                    // unchanged.
                    fragment3.setJiCiGoodList(singleGoods);
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMessage) {
                dismissProgress();
            }
        },GoodManagerResult.class);
    }

    /**
     * Inflated with the decor view as parent only for layout parameters and not attached;
     * showBottomSheet attaches it through the sheet layout.
     */
    private View createBottomSheetView() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_bottom_sheet,
                (ViewGroup) getWindow().getDecorView(), false);
        rvSelected = (RecyclerView) view.findViewById(R.id.selectRecyclerView);
        rvSelected.setLayoutManager(new LinearLayoutManager(this));
        TextView clear = (TextView) view.findViewById(R.id.clear);
        // Clearing empties the cart, refreshes the pages the operator can use and recomputes the
        // totals, then toggles the sheet, which closes it because it is showing.
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NaKeApplication.getInstance().clearShopCart();
                if (NaKeApplication.getInstance().getPermissions().contains("SYKD_SPXF,")) {
                    fragment1.cleanChert();
                }
                if (NaKeApplication.getInstance().getPermissions().contains("SYKD_JCXF,")) {
                    fragment3.notifyadpter();
                }
                GetTotal();
                showBottomSheet();
            }
        });
        youhui = (TextView) view.findViewById(R.id.youhui);
        // The adapter receives NaKeApplication.getSelectedList() once, at creation, and each cart
        // change is followed by notifyDataSetChanged.
        selectAdapter = new SelectAdapter(this, NaKeApplication.getSelectedList());
        selectAdapter.setCallBack(new SelectAdapter.OnClickCallBack() {
            @Override
            public void onGoClick(int position) {
                if (!CommonUtils.isFastClick()) {
                    // The tapped index is saved for the request 700 result.
                    index = position;
                    GoodBean good = NaKeApplication.getSelectedList().get(position);
                    Intent intent = new Intent(XiaoFieShouYinActivity.this, GoodSelActivity.class);
                    intent.putExtra("good", good);
                    intent.putExtra("CommType", 5);
                    startActivityForResult(intent, 700);
                }
            }

            @Override
            public void onPlusClick(int position) {
                // A unit is added only while stock is above the selected count: with stock "3" and
                // 2 selected the third unit is added, and with 3 selected the shortage toast
                // appears.
                if (new BigDecimal(NaKeApplication.getSelectedList().get(position).getStockNum()).compareTo(new BigDecimal(NaKeApplication.getSelectedList().get(position).getSelectNumber())) > 0) {
                    NaKeApplication.getInstance().addShopCart(NaKeApplication.getSelectedList().get(position));
                    selectAdapter.notifyDataSetChanged();
                    GetTotal();
                    if (NaKeApplication.getInstance().getPermissions().contains("SYKD_SPXF,")) {
                        fragment1.Notify();
                    }
                } else {
                    ToastUtil.showShortToast(XiaoFieShouYinActivity.this, "商品数量不足");
                }

            }

            @Override
            public void onMinusClick(int position) {
                // Removing the last line closes the sheet through the toggle in showBottomSheet.
                NaKeApplication.getInstance().delShopCart(NaKeApplication.getSelectedList().get(position));
                selectAdapter.notifyDataSetChanged();
                if (NaKeApplication.getInstance().getPermissions().contains("SYKD_SPXF,")) {
                    fragment1.Notify();
                }
                GetTotal();
                if (NaKeApplication.getSelectedList().size() == 0) {
                    showBottomSheet();
                }
            }
        });
        rvSelected.setAdapter(selectAdapter);
        return view;
    }

    /**
     * Toggle: a showing sheet is dismissed; otherwise the sheet opens only when the cart has
     * items, with the selected activity's name in its label. The adapter is refreshed in every
     * case.
     */
    public void showBottomSheet() {
        if (centerContextLayout.isSheetShowing()) {
            centerContextLayout.dismissSheet();
        } else if (NaKeApplication.getSelectedList().size() != 0) {
            centerContextLayout.showWithSheetView(bottomSheet);
            if (couponlist != null && couponlist.size() > 0) {
                for (int i = 0; i < couponlist.size(); i++) {
                    if (couponlist.get(i).getIsSel()) {
                        youhui.setText("优惠活动: " + couponlist.get(i).getActName());
                        break;
                    }
                }
            } else {
                youhui.setText("优惠活动: ");
            }
        }
        selectAdapter.notifyDataSetChanged();
    }

    /**
     * Recomputes the item count, price and points from the cart, starting all four totals from
     * zero, then hands the price to setCouponMoeny for the activity step.
     */
    public void GetTotal() {
        ArrayList<GoodBean> SelectList = NaKeApplication.getSelectedList();
        double number = 0;
        price = new BigDecimal(0);
        point = new BigDecimal(0);
        newpoint = new BigDecimal(0);
        newprice = new BigDecimal(0);
        // For members a line's unit price is chosen in this order: its stored discount price; its
        // special price when above zero; the list price when IsDiscount is "0"; otherwise the list
        // price times the larger of the goods' MinDiscount and the member's DiscountPercent. The
        // chosen unit price is written back as DiscountPrice, so later recalculations reuse it
        // until the cart is cleared.
        if (isMember()) {
            for (GoodBean good : SelectList) {
                if (good.getDiscountPrice() != null) {
                    price = price.add((new BigDecimal(good.getDiscountPrice()).multiply(new BigDecimal(good.getSelectNumber())).setScale(2, BigDecimal.ROUND_HALF_UP)));
                } else {
                    if (Double.parseDouble(good.getSpecials()) > 0) {
                        price = price.add(new BigDecimal(good.getSpecials()).multiply(new BigDecimal(good.getSelectNumber()))).setScale(2, BigDecimal.ROUND_HALF_UP);
                        good.setDiscountPrice(new BigDecimal(good.getSpecials()) + "");
                    } else if (good.getIsDiscount().equals("0")) {
                        price = price.add(new BigDecimal(good.getPrice()).multiply(new BigDecimal(good.getSelectNumber()))).setScale(2, BigDecimal.ROUND_HALF_UP);
                        good.setDiscountPrice(new BigDecimal(good.getPrice()) + "");
                    } else {
                        // Example: price 10, quantity 2, MinDiscount 0.9 and DiscountPercent 0.8.
                        // Since 0.9 is the larger, the line adds 18.00 and DiscountPrice becomes
                        // 9.0.
                        if (Double.parseDouble(good.getMinDiscount()) > Double.parseDouble(memberMessage.getDiscountPercent())) {
                            price = price.add(new BigDecimal(good.getPrice()).multiply(new BigDecimal(good.getSelectNumber())).multiply(new BigDecimal(good.getMinDiscount()))).setScale(2, BigDecimal.ROUND_HALF_UP);
                            good.setDiscountPrice(new BigDecimal(good.getPrice()).multiply(new BigDecimal(good.getMinDiscount())) + "");
                        } else {
                            price = price.add(new BigDecimal(good.getPrice()).multiply(new BigDecimal(good.getSelectNumber())).multiply(new BigDecimal(memberMessage.getDiscountPercent()))).setScale(2, BigDecimal.ROUND_HALF_UP);
                            good.setDiscountPrice(new BigDecimal(good.getPrice()).multiply(new BigDecimal(memberMessage.getDiscountPercent())) + "");
                        }
                    }
                }

                // Points accrue only when both the card and the goods allow them. When the goods'
                // PointPercent is zero, the line earns the member's PointPercent times the
                // discount price times the quantity, for example 0.1 × 9 × 2 = 1.80; otherwise it
                // earns the goods' PointPercent times the quantity, for example 5 × 2 = 10.
                if (memberMessage.getIsPointCard().equals("1")) {
                    if (good.getIsPoint().equals("1")) {
                        if (new BigDecimal(good.getPointPercent()).compareTo(new BigDecimal(0)) == 0) {
                            if (good.getDiscountPrice() != null) {
                                point = point.add(new BigDecimal(memberMessage.getPointPercent()).multiply(new BigDecimal(good.getDiscountPrice())).multiply(new BigDecimal(good.getSelectNumber()))).setScale(2, BigDecimal.ROUND_HALF_UP);
                            } else
                                point = point.add(new BigDecimal(memberMessage.getPointPercent()).multiply(new BigDecimal(good.getPrice())).multiply(new BigDecimal(good.getSelectNumber()))).setScale(2, BigDecimal.ROUND_HALF_UP);
                        } else {
                            point = point.add((new BigDecimal(good.getPointPercent()).multiply(new BigDecimal(good.getSelectNumber()))));
                        }

                    }
                }
                number += good.getSelectNumber();
            }
        } else {
            // Non-members pay the stored discount price or the list price and earn no points.
            for (GoodBean good : SelectList) {
                if (good.getDiscountPrice() != null) {
                    price = price.add((new BigDecimal(good.getDiscountPrice()).multiply(new BigDecimal(good.getSelectNumber())).setScale(2, BigDecimal.ROUND_HALF_UP)));
                } else {
                    price = price.add(new BigDecimal(good.getPrice()).multiply(new BigDecimal(good.getSelectNumber()))).setScale(2, BigDecimal.ROUND_HALF_UP);
                }
                number += good.getSelectNumber();
            }
        }
        tvCost.setText("¥" + price);
        Spanned sp = Html.fromHtml("可得积分: <font color=#ffffff>" + point + "</font>");
        tvPoint.setText(sp);
        // The count shown is the summed quantities truncated to an int.
        tv_Count.setText(((int) number) + "");

        setCouponMoeny(price + "");
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Asks OkGo to cancel all pending requests when the screen stops.
        OkGo.getInstance().cancelAll();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The cart lives on the application object, so it is emptied here and does not carry into
        // the next visit.
        NaKeApplication.getInstance().clearShopCart();
    }

    /**
     * Applies the selected activity to money, the pre-activity price as text, and sets newprice,
     * newpoint and the give amounts. When money is empty or zero, only a zero price and zero
     * points are shown; newprice and newpoint keep their values, which GetTotal has just zeroed
     * when it is the caller.
     */
    private void setCouponMoeny(String money) {
        if (!TextUtils.isEmpty(money) && new Double(money) != 0) {
            if (couponlist != null && couponlist.size() > 0) {
                if (position != -1 && position != couponlist.size()) {
                    // Type 2 takes money off. At or above value1 it subtracts value2, multiplied
                    // by the number of whole value1 steps when isDouble is 1. Example: value1 100,
                    // value2 10, doubled, money 250 gives moult 2, giveMoney 20 and newprice
                    // 230.00; a negative result becomes zero.
                    if (couponlist.get(position).getActType() == 2) {//消费减免金额
                        Gson gson = new Gson();
                        ActInfo actInfo = gson.fromJson(couponlist.get(position).getActInfo(), ActInfo.class);
                        if (new Double(money) >= Double.parseDouble(actInfo.getValue1())) {
                            if (actInfo.getIsDouble() == 1) {//翻倍活动
                                int moult = (int) (new Double(money) / Double.parseDouble(actInfo.getValue1()));
                                giveMoney = Double.parseDouble(actInfo.getValue2()) * moult;
                                newprice = new BigDecimal(new Double(money) - giveMoney + "").setScale(2, BigDecimal.ROUND_HALF_UP);
                                if (newprice.doubleValue() < 0) {
                                    newprice = new BigDecimal(0);
                                }
                                tvCost.setText("¥" + newprice);
                            } else {
                                giveMoney = Double.parseDouble(actInfo.getValue2());
                                newprice = new BigDecimal((new Double(money) - giveMoney) + "").setScale(2, BigDecimal.ROUND_HALF_UP);
                                if (newprice.doubleValue() < 0) {
                                    newprice = new BigDecimal(0);
                                }
                                tvCost.setText("¥" + newprice);
                            }
                        } else {
                            giveMoney = 0;
                            newprice = price;
                            tvCost.setText("¥" + money);
                        }
                        givePoint = 0;
                        givebalance = 0;
                        newpoint = point.add(new BigDecimal(givePoint));
                        tvPoint.setText(newpoint + "");
                    } else if (couponlist.get(position).getActType() == 4) {//消费送积分
                        Gson gson = new Gson();
                        ActInfo actInfo = gson.fromJson(couponlist.get(position).getActInfo(), ActInfo.class);
                        if (new Double(money) >= Double.parseDouble(actInfo.getValue1())) {
                            if (actInfo.getIsDouble() == 1) {//翻倍活动
                                int moult = (int) (new Double(money) / Double.parseDouble(actInfo.getValue1()));
                                givePoint = Double.parseDouble(actInfo.getValue2()) * moult;
                                newpoint = point.add(new BigDecimal(givePoint));
                            } else {
                                givePoint = Double.parseDouble(actInfo.getValue2());
                                newpoint = point.add(new BigDecimal(givePoint));
                            }
                        } else {
                            givePoint = 0;
                            newpoint = point;
                        }
                        giveMoney = 0;
                        newprice = price;
                        tvPoint.setText(newpoint + "");
                        tvCost.setText("¥" + money);
                    } else if (couponlist.get(position).getActType() == 3) {//消费送余额
                        Gson gson = new Gson();
                        ActInfo actInfo = gson.fromJson(couponlist.get(position).getActInfo(), ActInfo.class);
                        if (new Double(money) >= Double.parseDouble(actInfo.getValue1())) {
                            if (actInfo.getIsDouble() == 1) {//翻倍活动
                                int moult = (int) (new Double(money) / Double.parseDouble(actInfo.getValue1()));
                                givebalance = Double.parseDouble(actInfo.getValue2()) * moult;
                            } else {
                                givebalance = Double.parseDouble(actInfo.getValue2());
                            }
                        } else {
                            givebalance = 0;
                        }
                        giveMoney = 0;
                        givePoint = 0;
                        newprice = price;
                        newpoint = point.add(new BigDecimal(givePoint));
                        tvPoint.setText(newpoint + "");
                        tvCost.setText("¥" + money);
                    } else {
                        // Any other type multiplies the cart points by value1, so 10 points with
                        // value1 2 become 20, and givePoint is read back as the displayed 20 minus
                        // 10.
                        Gson gson = new Gson();
                        ActInfo actInfo = gson.fromJson(couponlist.get(position).getActInfo(), ActInfo.class);
                        newpoint = point.multiply(new BigDecimal(actInfo.getValue1()));
                        tvPoint.setText(newpoint + "");
                        tvCost.setText("¥" + money);
                        giveMoney = 0;
                        givebalance = 0;
                        newprice = price;
                        givePoint = Double.parseDouble(tvPoint.getText().toString().trim()) - Double.parseDouble(point + "");

                    }
                } else {
                    // An index of -1 leaves the price and points as GetTotal computed them.
                    newprice = price;
                    newpoint = point;
                    tvPoint.setText(newpoint + "");
                    tvCost.setText("¥" + money);
                }
            } else {
                givePoint = 0;
                giveMoney = 0;
                givebalance = 0;
                newprice = price;
                newpoint = point.add(new BigDecimal(givePoint));
                tvPoint.setText(newpoint + "");
                tvCost.setText("¥" + money);
            }
            // Both results pass through CommonUtils.CheckPrecision, mode 1 for the price and mode
            // 2 for the points, and the price label is rewritten from the result without the "¥"
            // sign.
            newprice = CommonUtils.CheckPrecision(1, newprice + "");
            newpoint = CommonUtils.CheckPrecision(2, newpoint + "");
            tvCost.setText(newprice + "");
            tvPoint.setText(newpoint + "");
        } else {
            tvCost.setText("¥" + 0);
            givePoint = 0;
            tvPoint.setText(givePoint + "");
        }
    }

    /**
     * Types outside 1 to 7 return without sending a request.
     */
    private void getPrintTemplete(int consumeType) {
        if (consumeType < 1 || consumeType > 7) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        params.put("ShopID", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getShopID()));
        params.put("Type", DESEncryption.encrypt(String.valueOf(consumeType)));
        SmartClient.post(HttpUrlConstant.GetPrintTemplate, params, new SmartCallback<PrintTempResult>() {
                    @Override
                    public void onSuccess(int statusCode, PrintTempResult response) {
                        LogUtils.d("获取打印模板成功");
                        ArrayList<PrintTempBean> mList = response.getRows();
                        // Only the first row is used. Its three JSON sections are parsed into
                        // MyHeaderPrint, MyItemsHeader and MyFooterPrint beans and attached to it
                        // together with the response's rowData as its root address, and the row is
                        // then stored as the shop template. An empty list stores nothing.
                        if (mList.size() > 0) {
                            String header = mList.get(0).getHeaderPrint();
                            String itmeheader = mList.get(0).getItemsHeader();
                            String footer = mList.get(0).getFooterPrint();
                            Gson printgson = new Gson();
                            MyHeaderPrint beanOne = printgson.fromJson(header, MyHeaderPrint.class);
                            LogUtils.d(" HeaderPrint size : " + beanOne.getHeaderPrint().size());
                            MyItemsHeader beanTow = printgson.fromJson(itmeheader, MyItemsHeader.class);
                            LogUtils.d(" getItemsHeader size : " + beanTow.getItemsHeader().size());
                            MyFooterPrint beanThree = printgson.fromJson(footer, MyFooterPrint.class);
                            LogUtils.d(" getFooterPrint size : " + beanThree.getFooterPrint().size());
                            mList.get(0).setMyHeaderPrint(beanOne);
                            mList.get(0).setMyItemsHeader(beanTow);
                            mList.get(0).setMyFooterPrint(beanThree);
                            mList.get(0).setRootAddr(response.getRowData());
                            printTemplete = mList.get(0);
                            NaKeApplication.getInstance().setPrintTempBean(printTemplete);
                            LogUtils.v(" 底部二维码地址:   " + printTemplete.getCodeImage());
                        }
                    }


                    @Override
                    public void onFailure(int statusCode, String errorMessage) {
                        showMsg(errorMessage);
                    }
                }
                , PrintTempResult.class);
    }

    /**
     * Posts the cart as a held order with every payment amount "0", PayType "1" and IsResting "0".
     * It sends the member's card, or, without a member, the card value "0000" plus a required hand
     * code.
     */
    private void putOrder(String handcode, String remark) {
        ArrayList<GoodBean> SelectList = NaKeApplication.getSelectedList();
        showProgress();
        HashMap<String, String> params = new HashMap<>();
        params.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        params.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
        params.put("onLineUserKey", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getOnLineUserKey()));
        params.put("ShopID", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getShopID()));
        // Without a hand code the anonymous hold stops here after closing the progress dialog, and
        // nothing is sent.
        if (memberMessage == null) {
            params.put("CardIDorMobile", DESEncryption.encrypt("0000"));
            if (StringUtils.isEmpty(handcode)) {
                dismissProgress();
                ToastUtil.show("请先输入手牌号");
                return;
            }
            params.put("HandCode", DESEncryption.encrypt(handcode));
        } else {
            params.put("CardIDorMobile", DESEncryption.encrypt(memberMessage.getCardID()));
        }
        params.put("DiscountMoney", DESEncryption.encrypt("0"));
        params.put("TotalMoney", DESEncryption.encrypt("0"));
        params.put("PayMoney", DESEncryption.encrypt("0"));
        params.put("PayCash", DESEncryption.encrypt("0"));
        params.put("PayUnion", DESEncryption.encrypt("0"));
        params.put("PayPoint", DESEncryption.encrypt("0"));
        params.put("PayOther", DESEncryption.encrypt("0"));
        params.put("FlowNo", DESEncryption.encrypt("0"));
        params.put("PayType", DESEncryption.encrypt("1"));
        params.put("TotalPoint", DESEncryption.encrypt("0"));
        params.put("VolumeMoney", DESEncryption.encrypt("0"));
        // position -1 means no activity, so no ActivityID is sent.
        if (position != -1 && position != couponlist.size()) {
            params.put("ActivityID", DESEncryption.encrypt(couponlist.get(position).getId()));
        }
        ArrayList<GoodConsume> goodConsumes = new ArrayList<>();
        for (int i = 0; i < SelectList.size(); i++) {
            String price;
            if (SelectList.get(i).getDiscountPrice() != null) {
                price = SelectList.get(i).getDiscountPrice();
            } else {
                price = SelectList.get(i).getPrice();
            }
            // Lines with quantity 0 are left out. The quantity is sent truncated to an int, and
            // the staff selection, when present, is sent as JSON.
            if (SelectList.get(i).getSelectNumber() != 0) {
                GoodConsume goodConsume = new GoodConsume();
                goodConsume.setShopID(NaKeApplication.getInstance().getLoginInfo().getShopID());
                goodConsume.setGoodsID(SelectList.get(i).getId());
                goodConsume.setGoodsName(SelectList.get(i).getGoodsName());
                goodConsume.setGoodsCode(SelectList.get(i).getGoodsCode());
                goodConsume.setGoodsType(SelectList.get(i).getGoodsType());
                goodConsume.setIsPoint(Integer.parseInt(SelectList.get(i).getIsPoint()));
                goodConsume.setPointPercent(SelectList.get(i).getPointPercent());
                goodConsume.setPrice(Double.parseDouble(price));
                goodConsume.setPurchasePrice(SelectList.get(i).getPurchasePrice());
                goodConsume.setQty((int) SelectList.get(i).getSelectNumber());
                goodConsume.setPoint(0.0);
                goodConsume.setMinDiscount(SelectList.get(i).getMinDiscount());
                goodConsume.setSpecials(SelectList.get(i).getSpecials());
                goodConsume.setIsDiscount(SelectList.get(i).getIsDiscount());
                goodConsume.setPrintPrice(price);
                goodConsume.setSum(new BigDecimal(price).multiply(new BigDecimal(SelectList.get(i).getSelectNumber())).doubleValue());
                goodConsume.setTotalMoney(SelectList.get(i).getTotalMoney());
                if (SelectList.get(i).getSelectlist() != null) {
                    goodConsume.setStaff(new Gson().toJson(SelectList.get(i).getSelectlist()));
                }
                goodConsumes.add(goodConsume);
            }
        }
        // The whole detail list is serialised to JSON and encrypted as a single parameter.
        params.put("OrderDetail", DESEncryption.encrypt(new Gson().toJson(goodConsumes)));
        params.put("IsResting", DESEncryption.encrypt("0"));
        params.put("Remark", DESEncryption.encrypt(remark));
        if (!TextUtils.isEmpty(biliCode)) {//表示挂单
            params.put("BillCode", DESEncryption.encrypt(biliCode));
        }
        SmartClient.post(HttpUrlConstant.GoodsConsumption, params, new SmartCallback<Result>() {
            @Override
            public void onSuccess(int statusCode, Result response) {
                // Success returns the screen to an anonymous sale, which includes dropping the
                // held-order code.
                dismissProgress();
                    LogUtils.d("  挂单成功 了  ");
                    memberMessage = null;
                    sel_mem.setText("请选择");
                    NaKeApplication.getInstance().clearShopCart();
                    if (NaKeApplication.getInstance().getPermissions().contains("SYKD_SPXF,")) {
                        fragment1.cleanChert();
                    }
                    GetTotal();
                    couponlist = null;
                    position = -1;
                    tv_youhui.setText("请选择");
                    youhui.setText("优惠活动: ");
                    isMember = false;
                    singleGoods = null;
                    fragment3.setJiCiGoodList(singleGoods);
                    biliCode = null;
                    ToastUtil.show("挂单成功");
            }

            @Override
            public void onFailure(int statusCode, String errorMessage) {
                dismissProgress();
                ToastUtil.show(errorMessage, 2600);
            }
        }, Result.class);
    }


    /**
     * Loads the held order for card id and rebuilds the cart from its rows.
     */
    private void getBillDetail(String id) {
        showProgress();
        HashMap<String, String> params = new HashMap<>();
        params.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        params.put("CardID", DESEncryption.encrypt(id));
        SmartClient.post(HttpUrlConstant.getCancelledGoods, params, new SmartCallback<BillDetailResult>() {
            @Override
            public void onSuccess(int statusCode, BillDetailResult response) {
                dismissProgress();
                LogUtils.d("  toal :   " + response.getTotal());
                if (response.getRows() != null && response.getRows().size() > 0) {
                    LogUtils.v(" 获取成功。 ");
                    ActId = null;
                    for (BillDetailBean billDetailBean : response.getRows()) {
                        // Lines of goods type 4 get a zero discount price before they enter the
                        // cart.
                        if (billDetailBean.getGoodsType() == 4) {
                            billDetailBean.setDiscountPrice(0);
                        }
                        // The last row carrying an activity ID decides ActId.
                        if (!TextUtils.isEmpty(billDetailBean.getActivityID())) {
                            ActId=billDetailBean.getActivityID();
                        }
                        // One addShopCart call per unit of the row's Number, each with a new
                        // GoodBean.
                        for (int i = 0; i < billDetailBean.getNumber(); i++) {
                            NaKeApplication.getInstance().addShopCart(new GoodBean(
                                    billDetailBean.getGoodsClass(),
                                    billDetailBean.getGoodsClassName(),
                                    billDetailBean.getGoodsID(),
                                    billDetailBean.getGoodsID(),
                                    billDetailBean.getGoodsType(),
                                    billDetailBean.getGoodsName(),
                                    billDetailBean.getIsPoint() + "",
                                    billDetailBean.getIsDiscount() + "",
                                    billDetailBean.getMinDiscount() + "",
                                    "",
                                    billDetailBean.getDiscountPrice() + "",
                                    billDetailBean.getUnitPrice() + "",
                                    billDetailBean.getSpecials() + "",
                                    billDetailBean.getStockNum() + "",
                                    0.0,
                                    0,
                                    billDetailBean.getPointPercent() + "",
                                    "",
                                    billDetailBean.getNumber() + "",
                                    billDetailBean.getGoodsCode(),
                                    billDetailBean.getDiscountPrice() + ""
                            ));
                        }
                        // The order code of the last row becomes biliCode, so a later hold or
                        // payment refers to the same order.
                        biliCode = billDetailBean.getOrderCode();
                    }
                    if (NaKeApplication.getInstance().getPermissions().contains("SYKD_JCXF,")) {
                        getCardByCount();
                    }
                    // Totals are computed first; when an activity ID was found, the activity list
                    // is then fetched so the order's activity is reselected and applied.
                    if (!TextUtils.isEmpty(ActId)) {
                        GetTotal();
                        getRechargeActivity(id);
                    } else {
                        GetTotal();
                    }

                } else {
                    ToastUtil.show("没有获取到记录");
                }
            }


            @Override
            public void onFailure(int statusCode, String errorMessage) {
                dismissProgress();
                ToastUtil.show(errorMessage);
            }

        }, BillDetailResult.class);
    }

    //获取优惠活动列表
    private void getRechargeActivity(String id) {
        showProgress();
        HashMap<String, String> params = new HashMap<>();
        params.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        params.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
        params.put("CardIDorMobile", DESEncryption.encrypt(id));
        // Requests activities of Type "2" for this card. An entry whose ID equals ActId is
        // flagged, stored in position and shown, and then setCouponMoeny applies it to the current
        // price.
        params.put("Type", DESEncryption.encrypt("2"));
        SmartClient.post(HttpUrlConstant.Interface() + HttpUrlConstant.GetRechargeActivity, params, new SmartCallback<CouponListResult>() {
            @Override
            public void onSuccess(int statusCode, CouponListResult response) {
                couponlist = response.getData();
                if (couponlist != null && couponlist.size() != 0) {
                    for (int i = 0; i < couponlist.size(); i++) {
                        if (couponlist.get(i).getId().equals(ActId)) {
                            couponlist.get(i).setIsSel(true);
                            position=i;
                            tv_youhui.setText(couponlist.get(i).getActName());
                        }
                    }
                    setCouponMoeny(price + "");
                } else {
                    showMsg("暂无优惠活动");
                }
                dismissProgress();
            }

            @Override
            public void onFailure(int statusCode, String errorMessage) {
                dismissProgress();
                showMsg(errorMessage);
            }
        }, CouponListResult.class);
    }

    /**
     * Serves the fargments list as pager pages, with the page count following the size of the
     * list.
     */
    public class TabPageIndicatorAdapter extends FragmentPagerAdapter {
        public TabPageIndicatorAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public Fragment getItem(int position) {
            return fargments.get(position);
        }

        @Override
        public int getCount() {
            return fargments.size();
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            // pages are kept alive, never destroyed
        }
    }

}
