/*
 * Settles a payment for a member recharge, a count recharge, a quick sale or a goods sale, using
 * the amounts and mode read from the launching Intent. The operator can first offset the amount
 * due with member balance and points, then picks a method for whatever remains. The screen then
 * either posts a bookkeeping request, or, for the two scan methods, places a gateway prepay order
 * and hands off to SaoMiaoPayActivity. The flow shares payMoney, yueMoney, jifenMoney, restMoney
 * and payWay. countMoney runs at the end of initView, so restMoney is set before any click, and
 * prices() turns that state into the six amount strings that both record() and saoMiao() use.
 */
package com.brarilin.app.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.brarilin.app.R;
import com.brarilin.app.bean.Chongci;
import com.brarilin.app.bean.GoodConsume;
import com.brarilin.app.bean.GoodData;
import com.brarilin.app.bean.MemberMessage;
import com.brarilin.app.bean.OperatorMessage;
import com.brarilin.app.bean.PosPrepayRe;
import com.brarilin.app.common.constant.HttpUrlConstant;
import com.brarilin.app.common.encrypt.DESEncryption;
import com.brarilin.app.common.encrypt.MD5Utility;
import com.brarilin.app.http.ResponseCallback;
import com.brarilin.app.http.SmartCallback;
import com.brarilin.app.http.SmartClient;
import com.brarilin.app.http.reponse.Result;
import com.brarilin.app.http.reponse.impl.PayResult;
import com.brarilin.app.manager.BaseActivity;
import com.brarilin.app.manager.NaKeApplication;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 结算支付页面: 余额、积分、现金(找零)、银联、支付宝/微信(SaoMiaoPayActivity 扫码)
 * type 1 充次, 2/3 快速消费(会员/散客), 4/5 商品消费(会员/散客), chong 会员充值
 */
public class PayActivity extends BaseActivity {
    @BindView(R.id.cb_gu)
    TextView cb_gu;
    @BindView(R.id.cb_shang)
    TextView cb_shang;
    @BindView(R.id.sw_yue)
    Switch sw_yue;
    @BindView(R.id.sw_jifen)
    Switch sw_jifen;
    @BindView(R.id.youhuirel)
    RelativeLayout youhuirel;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.myView)
    View viewBg;
    @BindView(R.id.total_money)
    EditText tv_totalmoney;
    @BindView(R.id.tv_youhui_juan)
    TextView tv_youhui_juan;
    @BindView(R.id.tv_jifen)
    TextView tv_jifen;
    @BindView(R.id.tv_jifenpay)
    TextView tv_jifenpay;
    @BindView(R.id.tv_yuepay)
    TextView tv_yuepay;
    @BindView(R.id.jifen_lin)
    LinearLayout jifen_lin;
    @BindView(R.id.should_pay)
    EditText should_pay;
    @BindView(R.id.yingfu_rel)
    RelativeLayout yingfu_rel;
    @BindView(R.id.zhaoling_rel)
    RelativeLayout zhaolin_rel;
    @BindView(R.id.shishou_rel)
    RelativeLayout shishou_rel;
    @BindView(R.id.zhaolin_pay)
    TextView zhaoling_pay;
    @BindView(R.id.now_pay)
    EditText now_pay;
    @BindView(R.id.jiesuan_lin)
    LinearLayout jiesuanlin;
    @BindView(R.id.saomiao_lin)
    LinearLayout saomiao_lin;
    @BindView(R.id.yue_rel)
    RelativeLayout yue_rel;
    @BindView(R.id.cash_rel)
    RelativeLayout cash_rel;
    @BindView(R.id.union_rel)
    RelativeLayout union_rel;
    @BindView(R.id.alipay_rel)
    RelativeLayout alipay_rel;
    @BindView(R.id.weixin_rel)
    RelativeLayout weixin_rel;
    @BindView(R.id.mima_rel)
    RelativeLayout mima_rel;
    @BindView(R.id.jifen_rel)
    RelativeLayout jifen_rel;
    @BindView(R.id.print_cb)
    CheckBox print_cb;
    @BindView(R.id.password_et)
    EditText password_et;
    @BindView(R.id.et_remark)
    EditText et_remark;

    /**
     * Types 3 and 5 hide the balance and points rows and are recorded against card "0000" in
     * record(); type 1 builds a Chongci order detail.
     */
    int type;
    /**
     * When true, the amount due is totalPrice instead of DiscountPrice and the request goes to
     * RechargeMoney whatever type is.
     */
    boolean chong;
    /**
     * Only read on recharge, where it adds the activity fields and GivePoint to the request.
     */
    boolean you;
    String totalPrice;
    /**
     * Amount after discount; on recharge it is sent as GiveMoney, and on type 1 it becomes the
     * order detail's TotalMoney.
     */
    String DiscountPrice;
    /**
     * Set to "0" in initView when the extra is absent, so later parsing and sending never see
     * null.
     */
    String Points;
    String ActivityID;
    String VolumeMoney;
    String ActType;
    String ActName;
    /**
     * A non-empty value is sent as BillCode with IsResting "1", settling that held order.
     */
    String bili;
    /**
     * Only used for the count recharge order detail.
     */
    double TotalNum;
    MemberMessage memberMessage;
    /**
     * Lines whose number is "0" are left out of OrderDetail; the list is also forwarded to the
     * success screen.
     */
    ArrayList<GoodData> goodDatas;

    BigDecimal payMoney;     //应付金额
    BigDecimal yueMoney = new BigDecimal(0);    //余额支付
    BigDecimal jifenMoney = new BigDecimal(0);  //积分抵现
    /**
     * Written only by countMoney; read by showChange, doPay, goPay, prices and prepay.
     */
    BigDecimal restMoney;    //还需支付
    /**
     * -1 means no method chosen; doPay accepts that only when nothing remains to pay.
     */
    int payWay = -1;         //1 现金 2 银联 5 支付宝 6 微信

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Reads the extras, hides the optional rows, wires the listeners and ends with countMoney,
     * which fills restMoney and the amount-due field.
     */
    void initView() {
        tv_title.setText("结算");
        Intent intent = getIntent();
        type = intent.getIntExtra("type", 0);
        chong = intent.getBooleanExtra("chong", false);
        you = intent.getBooleanExtra("you", false);
        totalPrice = intent.getStringExtra("totalPrice");
        DiscountPrice = intent.getStringExtra("DiscountPrice");
        Points = intent.getStringExtra("Points");
        ActivityID = intent.getStringExtra("ActivityID");
        VolumeMoney = intent.getStringExtra("VolumeMoney");
        ActType = intent.getStringExtra("ActType");
        ActName = intent.getStringExtra("ActName");
        bili = intent.getStringExtra("bili");
        TotalNum = intent.getDoubleExtra("TotalNum", 0);
        memberMessage = intent.getParcelableExtra("memberMessage");
        goodDatas = intent.getParcelableArrayListExtra("goodDatas");
        if (Points == null) {
            Points = "0";
        }
        //充值时支付充值金额, 其余支付折后金额
        payMoney = new BigDecimal(chong ? totalPrice : DiscountPrice).setScale(2, BigDecimal.ROUND_HALF_UP);
        tv_totalmoney.setText(payMoney + "");
        tv_totalmoney.setEnabled(false);
        // The coupon row shows ActName, else "赠送: " plus VolumeMoney, else a fixed label; with no
        // ActivityID the row is hidden.
        if (ActivityID != null) {
            tv_youhui_juan.setText(ActName != null ? ActName : (VolumeMoney != null ? "赠送: " + VolumeMoney : "已选择优惠活动"));
        } else {
            youhuirel.setVisibility(View.GONE);
        }
        // With no member, on recharge, or for types 3 and 5, both switches stay hidden, so
        // countMoney never reads memberMessage in those cases.
        if (memberMessage == null || chong || type == 3 || type == 5) {
            yue_rel.setVisibility(View.GONE);
            jifen_rel.setVisibility(View.GONE);
        } else {
            tv_yuepay.setText("余额: ¥" + memberMessage.getMoney());
            tv_jifen.setText("积分: " + memberMessage.getPoint());
            // A rate of zero or less hides the points row, so countMoney and jifenPoints only see
            // the rate when the points row is offered.
            if (NaKeApplication.getInstance().getOperatorMessages().getCashIntegral() <= 0) {
                jifen_rel.setVisibility(View.GONE);
            }
        }
        // The points detail, password, scan-direction, received and change rows start hidden;
        // countMoney and selectWay reveal them as needed.
        jifen_lin.setVisibility(View.GONE);
        mima_rel.setVisibility(View.GONE);
        saomiao_lin.setVisibility(View.GONE);
        shishou_rel.setVisibility(View.GONE);
        zhaolin_rel.setVisibility(View.GONE);
        should_pay.setEnabled(false);
        // cb_gu starts selected, so goPay takes the QR prepay path unless the operator switches to
        // cb_shang.
        mark(cb_gu, true);
        CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Both switches share this listener, and toggling either one recomputes the whole
                // split from payMoney.
                countMoney();
            }
        };
        sw_yue.setOnCheckedChangeListener(listener);
        sw_jifen.setOnCheckedChangeListener(listener);
        now_pay.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit of the received amount refreshes the change shown.
                showChange();
            }
        });
        countMoney();
    }

    /**
     * 余额、积分先抵扣, 剩余由所选支付方式支付
     */
    private void countMoney() {
        // Balance is taken first and points second, each capped at what is still due and floored
        // at zero. For example, with payMoney 100, balance 30, 5000 points and a rate of 100: yue
        // is 30, 70 is left, points give 50.00, and 20 is left.
        BigDecimal rest = payMoney;
        // Both amounts reset on each call, so a switch turned off drops its share.
        yueMoney = new BigDecimal(0);
        jifenMoney = new BigDecimal(0);
        if (sw_yue.isChecked()) {
            yueMoney = new BigDecimal(memberMessage.getMoney()).min(rest).max(new BigDecimal(0));
            rest = rest.subtract(yueMoney);
        }
        if (sw_jifen.isChecked()) {
            BigDecimal rate = new BigDecimal(NaKeApplication.getInstance().getOperatorMessages().getCashIntegral());
            // Points divided by the rate and rounded down to cents, so 1999 points at a rate of
            // 100 give 19.99, and 1 point at a rate of 3 gives 0.33.
            jifenMoney = new BigDecimal(memberMessage.getPoint()).divide(rate, 2, BigDecimal.ROUND_DOWN).min(rest).max(new BigDecimal(0));
            rest = rest.subtract(jifenMoney);
            tv_jifenpay.setText("积分抵现: ¥" + jifenMoney + " (" + jifenPoints() + "积分)");
        }
        jifen_lin.setVisibility(sw_jifen.isChecked() ? View.VISIBLE : View.GONE);
        // The password row appears only when balance or points are used and the operator's
        // IsConsumptionPwd is "1"; doPay reads this visibility to decide whether to verify.
        mima_rel.setVisibility((sw_yue.isChecked() || sw_jifen.isChecked()) && "1".equals(NaKeApplication.getInstance().getOperatorMessages().getIsConsumptionPwd()) ? View.VISIBLE : View.GONE);
        restMoney = rest;
        should_pay.setText(restMoney + "");
        showChange();
    }

    /** The points that pay jifenMoney, at the shop's points-per-money rate, rounded up. */
    private BigDecimal jifenPoints() {
        // For example, 0.33 at a rate of 3 is 0.99, which becomes 1 point.
        return jifenMoney.multiply(new BigDecimal(NaKeApplication.getInstance().getOperatorMessages().getCashIntegral())).setScale(0, BigDecimal.ROUND_UP);
    }

    private void showChange() {
        String received = now_pay.getText().toString().trim();
        // Change is only shown for cash with a non-empty input that does not start with ".";
        // received 50 against 42.50 shows 7.50, and received 40 shows 0.00 because of the max.
        if (payWay == 1 && !TextUtils.isEmpty(received) && !received.startsWith(".")) {
            zhaoling_pay.setText(new BigDecimal(received).subtract(restMoney).max(new BigDecimal(0)).setScale(2, BigDecimal.ROUND_HALF_UP) + "");
        } else {
            zhaoling_pay.setText("0.00");
        }
    }

    /**
     * Stores the method, highlights its row, shows the received and change rows only for cash (1)
     * and the scan-direction row only for 5 or 6.
     */
    private void selectWay(int way) {
        payWay = way;
        mark(cash_rel, way == 1);
        mark(union_rel, way == 2);
        mark(alipay_rel, way == 5);
        mark(weixin_rel, way == 6);
        shishou_rel.setVisibility(way == 1 ? View.VISIBLE : View.GONE);
        zhaolin_rel.setVisibility(way == 1 ? View.VISIBLE : View.GONE);
        saomiao_lin.setVisibility(way == 5 || way == 6 ? View.VISIBLE : View.GONE);
        showChange();
    }

    /**
     * The selected flag is state, not just looks: goPay reads cb_shang.isSelected() to choose the
     * scan direction.
     */
    private void mark(View view, boolean selected) {
        view.setSelected(selected);
        view.setBackgroundColor(selected ? Color.parseColor("#D6DEFF") : Color.WHITE);
    }

    @OnClick({R.id.cb_gu, R.id.cb_shang, R.id.youhuirel, R.id.cash_rel, R.id.union_rel, R.id.alipay_rel, R.id.weixin_rel, R.id.do_pay})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.cb_gu:
            case R.id.cb_shang:
                // The two direction views behave as a pair, with exactly one selected after any
                // click.
                mark(cb_gu, view.getId() == R.id.cb_gu);
                mark(cb_shang, view.getId() == R.id.cb_shang);
                break;
            case R.id.cash_rel:
                selectWay(1);
                break;
            case R.id.union_rel:
                selectWay(2);
                break;
            case R.id.alipay_rel:
                selectWay(5);
                break;
            case R.id.weixin_rel:
                selectWay(6);
                break;
            case R.id.do_pay:
                doPay();
                break;
        }
    }

    private void doPay() {
        // A method is required only when restMoney is above zero; if balance and points cover
        // everything, payment can go ahead with payWay -1.
        if (restMoney.compareTo(new BigDecimal(0)) > 0 && payWay == -1) {
            showMsg("请选择支付方式");
            return;
        }
        String received = now_pay.getText().toString().trim();
        // An empty received field passes; a value starting with "." or below restMoney is
        // rejected.
        if (payWay == 1 && !TextUtils.isEmpty(received) && (received.startsWith(".") || new BigDecimal(received).compareTo(restMoney) < 0)) {
            showMsg("实收金额不足");
            return;
        }
        // The password step only gates the payment; the typed password is also forwarded to
        // SaoMiaoPayActivity.
        if (mima_rel.getVisibility() == View.VISIBLE) {
            String password = password_et.getText().toString().trim();
            if (TextUtils.isEmpty(password)) {
                password_et.setError("请输入会员密码");
                return;
            }
            // goPay then runs only from CheckMemPwd's success callback.
            CheckMemPwd(password);
        } else {
            goPay();
        }
    }

    //验证会员密码
    private void CheckMemPwd(String password) {
        // Card ID and password are DES-encrypted; on failure the message is shown and nothing is
        // paid.
        showProgress();
        HashMap<String, String> param = new HashMap<>();
        param.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        param.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
        param.put("CardIDorMobile", DESEncryption.encrypt(memberMessage.getCardID()));
        param.put("PassWord", DESEncryption.encrypt(password));
        SmartClient.post(HttpUrlConstant.Interface() + HttpUrlConstant.CheckMemPwd, param, new SmartCallback<Result>() {
            @Override
            public void onSuccess(int statusCode, Result result) {
                dismissProgress();
                goPay();
            }

            @Override
            public void onFailure(int statusCode, String message) {
                dismissProgress();
                showMsg(message);
            }
        }, Result.class);
    }

    private void goPay() {
        // Scan methods go through the gateway only when an amount remains; otherwise, even with 5
        // or 6 chosen, the sale is recorded directly.
        if (restMoney.compareTo(new BigDecimal(0)) > 0 && (payWay == 5 || payWay == 6)) {
            if (cb_shang.isSelected()) {
                //商家扫顾客付款码
                startActivityForResult(new Intent(this, LoopScanActivity.class), 300);
            } else {
                // With a null auth code no auth_no is sent, and the returned QR code is shown by
                // SaoMiaoPayActivity.
                prepay(null);
            }
        } else {
            record();
        }
    }

    /**
     * 金额: price1 余额 price2 现金 price3 银联 price4 积分 price5 支付宝 price6 微信
     */
    private String[] prices() {
        BigDecimal zero = new BigDecimal(0);
        // The slot order matches price1 to price6 and the codes in payType. The remaining amount
        // lands only in the chosen method's slot.
        BigDecimal[] values = {yueMoney, payWay == 1 ? restMoney : zero, payWay == 2 ? restMoney : zero, jifenMoney,
                payWay == 5 ? restMoney : zero, payWay == 6 ? restMoney : zero};
        String[] prices = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            // Zero becomes "0" so payType can spot unused slots; toPlainString keeps amounts out
            // of exponent form.
            prices[i] = values[i].signum() == 0 ? "0" : values[i].toPlainString();
        }
        return prices;
    }

    //支付方式: 0 余额 1 现金 2 银联 4 积分 001 支付宝 002 微信, 多种为 3 联合支付
    private String payType(String[] prices) {
        // One non-zero slot gives its own code and two or more give "3". For example, balance
        // alone gives "0", balance plus cash gives "3", and all zero gives "1".
        String[] codes = {"0", "1", "2", "4", "001", "002"};
        String payType = null;
        for (int i = 0; i < prices.length; i++) {
            if (!prices[i].equals("0")) {
                payType = payType == null ? codes[i] : "3";
            }
        }
        return payType == null ? "1" : payType;
    }

    //向支付网关下单, 取得二维码和商家订单号
    private void prepay(String authCode) {
        showProgress();
        OperatorMessage loginInfo = NaKeApplication.getInstance().getLoginInfo();
        String time = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        // Insertion order matters because the signed string joins the entries in this order.
        Map<String, String> param = new LinkedHashMap<>();
        param.put("pay_type", payWay == 6 ? "010" : "020");
        param.put("channel_type", loginInfo.getMerchantType() == 1 ? "02" : "01");
        param.put("merchant_no", loginInfo.getMerchantCode());
        param.put("terminal_id", loginInfo.getTerminalID());
        // Millisecond timestamp with a "ZF" prefix, so traces differ even within the same second.
        param.put("terminal_trace", "ZF" + new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date()));
        param.put("terminal_time", time);
        // Amount in cents: 12.34 becomes 1234.
        param.put("total_fee", restMoney.movePointRight(2).setScale(0, BigDecimal.ROUND_HALF_UP) + "");
        if (authCode != null) {
            param.put("auth_no", authCode);
        }
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : param.entrySet()) {
            builder.append(entry.getKey() + "=" + entry.getValue() + "&");
        }
        // The token is the upper-case MD5 of the upper-case MD5 of the sign key followed by
        // terminal_time, appended as access_token to the "k=v&" string that is signed.
        String token = MD5Utility.enc32(MD5Utility.enc32(loginInfo.getSignKey()).toUpperCase() + time).toUpperCase();
        builder.append("access_token=" + token);
        // key and key_sign are added after the string is built, so they are sent in the JSON body
        // but are not part of what is signed.
        param.put("key", loginInfo.getSignKey());
        param.put("key_sign", MD5Utility.enc32(builder.toString()).toUpperCase());
        SmartClient.HttpPay(this, HttpUrlConstant.getPayURL() + "api/Pay/Prepay", mapToJson(param), new ResponseCallback<PosPrepayRe>() {
            @Override
            public void onSuccess(int statusCode, PosPrepayRe result) {
                dismissProgress();
                // Success needs both return_code and result_code to equal "01"; otherwise the
                // gateway message, if any, is shown.
                if (result == null || !"01".equals(result.getReturn_code()) || !"01".equals(result.getResult_code())) {
                    showMsg("下单失败 " + (result == null ? "" : result.getReturn_msg()));
                } else {
                    saoMiao(result);
                }
            }

            @Override
            public void onFailure(int statusCode, String message) {
                dismissProgress();
                showMsg(message);
            }
        }, PosPrepayRe.class);
    }

    //二维码支付: SaoMiaoPayActivity 轮询支付结果并记账
    private void saoMiao(PosPrepayRe prepay) {
        String[] prices = prices();
        // Copying the launching Intent carries every incoming extra (type, chong, goodDatas and so
        // on) to SaoMiaoPayActivity along with the new ones.
        Intent intent = new Intent(getIntent());
        intent.setClass(this, SaoMiaoPayActivity.class);
        intent.putExtra("Qr_code", prepay.getQr_code());
        intent.putExtra("out_trade_no", prepay.getOut_trade_no());
        intent.putExtra("flag", payWay == 6 ? "weixin" : "zhifubao");
        for (int i = 0; i < prices.length; i++) {
            intent.putExtra("price" + (i + 1), prices[i]);
        }
        intent.putExtra("isprint", print_cb.isChecked());
        intent.putExtra("printbean", NaKeApplication.getInstance().getPrintTempBean());
        intent.putExtra("Remark", et_remark.getText().toString().trim());
        intent.putExtra("password", password_et.getText().toString().trim());
        intent.putExtra("consumename", consumeName());
        intent.putExtra("Points", Points);
        if (memberMessage != null) {
            intent.putExtra("memcount", memberMessage.getCardID());
            intent.putExtra("memname", memberMessage.getCardName());
        }
        // Request 400; onActivityResult closes this screen when it returns OK.
        startActivityForResult(intent, 400);
    }

    private String consumeName() {
        // Recharge takes priority over type.
        if (chong) {
            return "会员充值";
        }
        return type == 1 ? "充次" : (type == 2 || type == 3 ? "快速消费" : "商品消费");
    }

    //记账: 充值 RechargeMoney, 充次 RechargeCount, 快速消费 QuickConsume, 商品消费 GoodsConsumption
    private void record() {
        // Computed once so the request and the success screen's extras agree.
        final String[] prices = prices();
        final String payType = payType(prices);
        showProgress();
        hideKeyboard();
        OperatorMessage loginInfo = NaKeApplication.getInstance().getLoginInfo();
        HashMap<String, String> param = new HashMap<>();
        param.put("CompCode", loginInfo.getCompCode());
        param.put("MasterAccount", DESEncryption.encrypt(loginInfo.getAccountName()));
        param.put("onLineUserKey", DESEncryption.encrypt(loginInfo.getOnLineUserKey()));
        // Walk-in types and sales with no member are recorded against card "0000".
        param.put("CardIDorMobile", DESEncryption.encrypt(memberMessage == null || type == 3 || type == 5 ? "0000" : memberMessage.getCardID()));
        param.put("FlowNo", DESEncryption.encrypt("0"));
        param.put("PayType", DESEncryption.encrypt(payType));
        param.put("Remark", DESEncryption.encrypt(et_remark.getText().toString().trim()));
        String url;
        // Recharge sends totalPrice and DiscountPrice only, with no per-method amounts.
        if (chong) {
            url = HttpUrlConstant.RechargeMoney();
            param.put("Money", DESEncryption.encrypt(totalPrice));
            param.put("GiveMoney", DESEncryption.encrypt(DiscountPrice));
            if (you) {
                param.put("ActivityID", DESEncryption.encrypt(ActivityID));
                param.put("ActType", DESEncryption.encrypt(ActType));
                param.put("ActName", DESEncryption.encrypt(ActName));
                param.put("GivePoint", DESEncryption.encrypt(Points));
                // Value2 carries DiscountPrice when it is above zero, else Points.
                param.put("Value2", DESEncryption.encrypt(Double.parseDouble(DiscountPrice) > 0 ? DiscountPrice : Points));
            }
        } else {
            // Type 1 goes to RechargeCount, 2 and 3 to QuickConsume, and anything else to
            // GoodsConsumption.
            url = type == 1 ? HttpUrlConstant.RechargeCount : (type == 2 || type == 3 ? HttpUrlConstant.QuickConsume : HttpUrlConstant.GoodsConsumption);
            param.put("DiscountMoney", DESEncryption.encrypt(DiscountPrice));
            param.put("TotalMoney", DESEncryption.encrypt(totalPrice));
            param.put("PayMoney", DESEncryption.encrypt(prices[0]));
            param.put("PayCash", DESEncryption.encrypt(prices[1]));
            param.put("PayUnion", DESEncryption.encrypt(prices[2]));
            param.put("PayPoint", DESEncryption.encrypt(prices[3]));
            // record() is reached with method 5 or 6 only when restMoney is zero, so those slots
            // are "0" here.
            param.put("PayOther", DESEncryption.encrypt("0"));
            if (type != 1) {
                param.put("TotalPoint", DESEncryption.encrypt(Points));
            }
            param.put("ActivityID", DESEncryption.encrypt(ActivityID == null ? "" : ActivityID));
            param.put("VolumeMoney", DESEncryption.encrypt(ActivityID == null || VolumeMoney == null ? "0" : VolumeMoney));
            param.put("Volumeids", DESEncryption.encrypt(""));
            if (!TextUtils.isEmpty(bili)) {//挂单转结
                param.put("IsResting", DESEncryption.encrypt("1"));
                param.put("BillCode", DESEncryption.encrypt(bili));
            }
            // Order detail is sent only when goods were passed in, and orderDetail picks its shape
            // by type.
            if (goodDatas != null) {
                param.put("OrderDetail", DESEncryption.encrypt(orderDetail(prices)));
            }
        }
        SmartClient.post(HttpUrlConstant.Interface() + url, param, new SmartCallback<PayResult>() {
            @Override
            public void onSuccess(int statusCode, PayResult result) {
                dismissProgress();
                setResult(RESULT_OK);
                Intent intent = new Intent(PayActivity.this, PaySuccessActivity.class);
                intent.putExtra("isprint", print_cb.isChecked());
                intent.putExtra("ding", result.getRows().getBillCode());
                intent.putExtra("paybean", result.getRows());
                intent.putExtra("printbean", NaKeApplication.getInstance().getPrintTempBean());
                intent.putExtra("memberMessage", memberMessage);
                intent.putParcelableArrayListExtra("goodDatas", goodDatas);
                // Only price1 to price5 are forwarded to the success screen.
                for (int i = 0; i < 5; i++) {
                    intent.putExtra("price" + (i + 1), prices[i]);
                }
                intent.putExtra("money", payMoney + "");
                intent.putExtra("type", type);
                intent.putExtra("chong", chong);
                intent.putExtra("paytype", payType);
                startActivity(intent);
                finish();
            }

            @Override
            public void onFailure(int statusCode, String message) {
                dismissProgress();
                // For status 99 the message body is a JSON Result, and only its errmsg is shown.
                if (statusCode == 99) {//商品库存不足
                    message = new Gson().fromJson(message, Result.class).getErrmsg();
                }
                showMsg(message);
            }
        }, PayResult.class);
    }

    /**
     * Type 1 builds one Chongci object holding totals and a line list; other types build a plain
     * list of GoodConsume. Each line's staff selection is serialised to a JSON string nested
     * inside the outer JSON.
     */
    private String orderDetail(String[] prices) {
        OperatorMessage loginInfo = NaKeApplication.getInstance().getLoginInfo();
        if (type == 1) {
            Chongci chongci = new Chongci();
            chongci.setOnlineUserKey(loginInfo.getOnLineUserKey());
            chongci.setCardID(memberMessage.getCardID());
            chongci.setCompID(loginInfo.getCompID());
            chongci.setCreateTime(new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
            chongci.setMasterID(loginInfo.getMasterID());
            // The first four price slots are parsed back to doubles; the points count comes from
            // jifenPoints.
            chongci.setPayMoney(Double.parseDouble(prices[0]));
            chongci.setPayCash(Double.parseDouble(prices[1]));
            chongci.setPayUnion(Double.parseDouble(prices[2]));
            chongci.setPayPoint(Double.parseDouble(prices[3]));
            chongci.setPayPointNum(jifenPoints().doubleValue());
            chongci.setTotalMoney(Double.parseDouble(DiscountPrice));
            chongci.setTotalNum(TotalNum);
            chongci.setShopID(loginInfo.getShopID());
            ArrayList<Chongci.OrderDataListBean> list = new ArrayList<>();
            for (GoodData goodData : goodDatas) {
                if (!goodData.getNumber().equals("0")) {
                    Chongci.OrderDataListBean lists = new Chongci.OrderDataListBean();
                    lists.setShopID(loginInfo.getShopID());
                    lists.setGoodsID(goodData.getGoodsID());
                    lists.setGoodsName(goodData.getGoodsName());
                    lists.setGoodsCode(goodData.getGoodsCode());
                    lists.setGoodsType(goodData.getGoodsType());
                    lists.setIsPoint(goodData.getIsPoint());
                    lists.setPrice(Double.parseDouble(goodData.getDiscountPrice()));
                    lists.setPurchasePrice(goodData.getPurchasePrice());
                    lists.setQty(Double.parseDouble(goodData.getNumber()));
                    lists.setPointPercent(goodData.getPointPercent());
                    lists.setSum(Double.parseDouble(goodData.getTotalMoney()));
                    lists.setTotalMoney(Double.parseDouble(goodData.getTotalMoney()));
                    lists.setStaff(new Gson().toJson(goodData.getSelectlist()));
                    list.add(lists);
                }
            }
            chongci.setOrderDataList(list);
            return new Gson().toJson(chongci);
        }
        ArrayList<GoodConsume> goodConsumes = new ArrayList<>();
        for (GoodData goodData : goodDatas) {
            if (!goodData.getNumber().equals("0")) {
                GoodConsume goodConsume = new GoodConsume();
                goodConsume.setShopID(loginInfo.getShopID());
                goodConsume.setGoodsID(goodData.getGoodsID());
                goodConsume.setGoodsName(goodData.getGoodsName());
                goodConsume.setGoodsCode(goodData.getGoodsCode());
                goodConsume.setGoodsType(goodData.getGoodsType());
                goodConsume.setIsPoint(goodData.getIsPoint());
                goodConsume.setPointPercent(goodData.getPointPercent());
                goodConsume.setPrice(Double.parseDouble(goodData.getDiscountPrice()));
                goodConsume.setPurchasePrice(goodData.getPurchasePrice());
                goodConsume.setQty(Double.parseDouble(goodData.getNumber()));
                goodConsume.setSum(Double.parseDouble(goodData.getTotalMoney()));
                goodConsume.setStaff(new Gson().toJson(goodData.getSelectlist()));
                goodConsumes.add(goodConsume);
            }
        }
        return new Gson().toJson(goodConsumes);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 300 is the merchant-scan result and continues into prepay with the scanned code; 400
        // means SaoMiaoPayActivity already recorded the sale, so this screen just returns OK
        // without calling record().
        if (requestCode == 300 && resultCode == RESULT_OK) {
            prepay(data.getStringExtra("result"));
        } else if (requestCode == 400 && resultCode == RESULT_OK) {
            //SaoMiaoPayActivity 已记账
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Gson writes the map's entries in its iteration order, so a LinkedHashMap keeps the order
     * used for signing.
     */
    public static String mapToJson(Map<String, String> map) {
        return new Gson().toJson(map);
    }
}
