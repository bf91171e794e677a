/*
 * Shows one bill passed in through the Intent, lets the operator reprint its receipt, revoke it,
 * or return goods from it. onCreate fills the labels from the parcelled BiliMyBean and picks a
 * receipt template by position, storing it on NaKeApplication. It then starts the order-line
 * request and, for members, the member lookup; both fill fields asynchronously. The print click
 * reads the stored template back and combines it with a map built from those fields, sending it to
 * a device printer, a Bluetooth printer, or both. The list of order lines is one shared instance
 * used by the adapter, the receipt and the refund request, and flag and flag1 decide whether
 * refund is offered.
 */
package com.brarilin.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brarilin.app.R;
import com.brarilin.app.adapter.BiliGoodAdapter;
import com.brarilin.app.bean.BiliMyBean;
import com.brarilin.app.bean.FooterPrintBean;
import com.brarilin.app.bean.GoodData;
import com.brarilin.app.bean.HeaderPrintBean;
import com.brarilin.app.bean.ItemsHeaderBean;
import com.brarilin.app.bean.MemberMessage;
import com.brarilin.app.bean.MyFooterPrint;
import com.brarilin.app.bean.MyHeaderPrint;
import com.brarilin.app.bean.MyItemsHeader;
import com.brarilin.app.bean.OrderDetailMessage;
import com.brarilin.app.bean.PaySuccessBean;
import com.brarilin.app.bean.PrintTempBean;
import com.brarilin.app.bean.RefundJson;
import com.brarilin.app.common.constant.HttpUrlConstant;
import com.brarilin.app.common.encrypt.DESEncryption;
import com.brarilin.app.common.util.BluetoothPrinter;
import com.brarilin.app.common.util.CommonUtils;
import com.brarilin.app.common.util.LogUtils;
import com.brarilin.app.common.util.StringUtils;
import com.brarilin.app.common.util.ToastUtil;
import com.brarilin.app.device.PrinterFactory;
import com.brarilin.app.http.SmartCallback;
import com.brarilin.app.http.SmartClient;
import com.brarilin.app.http.reponse.Result;
import com.brarilin.app.http.reponse.impl.MemberMessageResult;
import com.brarilin.app.http.reponse.impl.OrderDetailMessageResult;
import com.brarilin.app.manager.BaseActivity;
import com.brarilin.app.manager.NaKeApplication;
import com.brarilin.app.widget.ChedanPopWindow;
import com.brarilin.app.widget.MyItemDecoration;
import com.brarilin.app.widget.RefundGoodPopuWindow;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BiliDetailActivity extends BaseActivity {
    @BindView(R.id.tv_bili)
    TextView tvBili;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_caomem)
    TextView tvCaomem;
    @BindView(R.id.tv_shop)
    TextView tvShop;
    @BindView(R.id.tv_paytype)
    TextView tvPaytype;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_total)
    TextView tvTotal;

    @BindView(R.id.tv_yue)
    TextView tvYue;
    @BindView(R.id.tv_card)
    TextView tvCard;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_mem)
    RoundedImageView ivMem;
    @BindView(R.id.tv_point)
    TextView tvPoint;
    @BindView(R.id.good_list)
    RecyclerView goodList;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.tv_refund)
    TextView tvRefund;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Parcelled bill summary under the "bili" extra; every label, template choice and receipt
     * amount is read from it, and onCreate dereferences it directly, so the caller must supply it.
     */
    BiliMyBean biliMyBean;
    /**
     * Kept as a field so the popup's own callback can dismiss it after sending the revoke.
     */
    ChedanPopWindow chedanPopWindow;
    /**
     * Order lines returned by the detail request. The same instance goes to the adapter, the
     * refund popup and the print loop, so it must be filled in place; replacing it would leave the
     * adapter showing the old list.
     */
    ArrayList<OrderDetailMessage> lists;
    /**
     * Receipt item rows, cleared and rebuilt from lists on each print click so repeated prints
     * never duplicate rows.
     */
    ArrayList<GoodData> goodData;
    /**
     * Remark and password captured from the revoke popup and read by Chedan when it builds its
     * request.
     */
    String remark;
    String pass;
    RefundGoodPopuWindow refundGoodPopuWindow;
    BiliGoodAdapter biliGoodAdapter;
    /**
     * Intent extra, defaulting to 0. It selects the total shown, the print template, the detail
     * endpoint and the Type sent on revoke; only 0, 1 and 2 are handled.
     */
    int position;
    /**
     * Card number "0000" marks a walk-in customer: the member lookup is skipped and the receipt
     * prints without member data.
     */
    String CardId = "";

    String biliNo;
    /**
     * Bill id sent by Chedan; memId and cardName are only copied into each refund row.
     */
    String Id;
    String memId, cardName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    /**
     * Null until getMemInfo succeeds; while null, the print click falls back to the walk-in
     * receipt even for a member bill.
     */
    MemberMessage memberMessage;
    /**
     * flag is set when any order line has GoodsType 4 (only checked for position 0). flag1 is set
     * when a third-party wallet paid part or all of the bill. Either one blocks the refund popup.
     */
    boolean flag, flag1;


    /**
     * Binds views, reads the extras, fills the labels and chooses the receipt template before
     * starting the network requests.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bili_detail);
        ButterKnife.bind(this);
        biliMyBean = getIntent().getParcelableExtra("bili");
        position = getIntent().getIntExtra("position", 0);
        biliNo = getIntent().getStringExtra("biliNo");
        Id = getIntent().getStringExtra("id");
        memId = getIntent().getStringExtra("memid");
        cardName = getIntent().getStringExtra("cardname");
        tvTitle.setText("订单详情");
        tvBili.setText("订单号:" + biliNo);
        tvTime.setText("交易时间:" + biliMyBean.getCreateTime());

        // Assigned here so GenernalPrint2 and the connection check on print always have the
        // singleton.
        printer = BluetoothPrinter.getInstance();

        // Single-digit codes are in-house methods, and "3" is a combined payment. "001" and "002"
        // are the two third-party wallets; any other code gets the unknown label.
        switch (biliMyBean.getPayType()) {
            case "0":
                tvType.setText("支付方式:余额支付");
                break;
            case "1":
                tvType.setText("支付方式:现金支付");
                break;
            case "2":
                tvType.setText("支付方式:刷卡支付");
                break;
            case "3":
                tvType.setText("支付方式:联合支付");
                break;
            case "4":
                tvType.setText("支付方式:积分支付");
                break;
            case "001":
                tvType.setText("支付方式:支付宝");
                break;
            case "002":
                tvType.setText("支付方式:微信支付");
                break;
            default:
                tvType.setText("未知支付方式");
                break;
        }
        tvCaomem.setText("操作员:" + biliMyBean.getMasterName());
        tvShop.setText("店铺:" + biliMyBean.getShopName());
        // Second pass over the same code builds the amount line; for a single method only that
        // method's field is shown.
        switch (biliMyBean.getPayType()) {
            case "0":
                tvPaytype.setText("余额:" + biliMyBean.getPayMoney());
                break;
            case "1":
                tvPaytype.setText("现金:" + biliMyBean.getPayCash());
                break;
            case "2":
                tvPaytype.setText("刷卡:" + biliMyBean.getPayUnion());
                break;
            case "3":
                // Combined payment lists each non-zero part with two spaces after it. Example:
                // card 0, cash 20, balance 30 gives "现金:20  余额:30  ".
                StringBuilder str = new StringBuilder();

                // For position 1 only card, cash and wallet parts are listed; balance and points
                // are omitted, and flag1 is not set on this branch.
                if (position != 1) {
                    if (biliMyBean.getPayUnion() != 0) {
                        str.append("刷卡:" + biliMyBean.getPayUnion() + "  ");
                    }
                    if (biliMyBean.getPayCash() != 0) {
                        str.append("现金:" + biliMyBean.getPayCash() + "  ");
                    }
                    if (biliMyBean.getPayMoney() != 0) {
                        str.append("余额:" + biliMyBean.getPayMoney() + "  ");
                    }
                    if (biliMyBean.getPayPoint() != 0) {
                        str.append("积分:" + biliMyBean.getPayPoint() + "  ");
                    }
                    if (biliMyBean.getPayOther() != 0) {
                        flag1 = true;
                        // Only "001" is labelled Alipay; any other PayOtherType is labelled
                        // WeChat. The same split decides ZFBPay versus WXPay when printing.
                        if (biliMyBean.getPayOtherType().equals("001")) {
                            str.append("支付宝:" + biliMyBean.getPayOther() + "  ");
                        } else {
                            str.append("微信:" + biliMyBean.getPayOther() + "  ");
                        }
                    }
                } else {
                    if (biliMyBean.getPayUnion() != 0) {
                        str.append("刷卡:" + biliMyBean.getPayUnion() + "  ");
                    }
                    if (biliMyBean.getPayCash() != 0) {
                        str.append("现金:" + biliMyBean.getPayCash() + "  ");
                    }

                    if (biliMyBean.getPayOther() != 0) {
                        if (biliMyBean.getPayOtherType().equals("001")) {
                            str.append("支付宝:" + biliMyBean.getPayOther() + "  ");
                        } else {
                            str.append("微信:" + biliMyBean.getPayOther() + "  ");
                        }
                    }
                }

                tvPaytype.setText(str);


                break;

            case "4":
                tvPaytype.setText("积分:" + biliMyBean.getPayPoint());
                break;
            case "001":
                // Both wallet codes set flag1, so the refund button only shows a toast for these
                // bills.
                flag1 = true;

                tvPaytype.setText("支付宝:" + biliMyBean.getPayOther());
                break;
            case "002":
                flag1 = true;

                tvPaytype.setText("微信:" + biliMyBean.getPayOther());
                break;
            default:
                break;
        }
        // The total shown differs per case: discounted amount for 0, paid balance amount for 1,
        // total amount for 2. There is no default, so any other position stores no template here.
        switch (position) {
            case 0:
                tvTotal.setText("支付总额:" + biliMyBean.getDiscountMoney());
                tvTotalMoney.setText("" + biliMyBean.getDiscountMoney());
                // OrderType 2 keeps the goods list and uses a four-column item header with
                // ItemsHeaderType 2. Other order types hide the list and the refund button and use
                // an empty item header with type 1.
                if (biliMyBean.getOrderType() == 2) {
                    tvNum.setText("数量:" + biliMyBean.getTotalNum());
                    PrintTempBean printTempBean = new PrintTempBean();

                    // The entry with an empty key is printed centred as the shop name, and the
                    // "ShopTitle" entry as the receipt title. Every other key is printed as "name
                    // : value", with the value taken from the map built on print.
                    String header = "{\"HeaderPrint\":[{\"name\":\"" + NaKeApplication.getInstance().getLoginInfo().getShopName() + "\",\"key\":\"\"},{\"name\":\"商品消费\",\"key\":\"ShopTitle\"},{\"name\":\"会员卡号\",\"key\":\"CardID\"},{\"name\":\"会员姓名\",\"key\":\"CardName\"},{\"name\":\"会员余额\",\"key\":\"Money\"},{\"name\":\"会员积分\",\"key\":\"Point\"}]}";
                    String itmeheader = "{\"ItemsHeader\":[{\"name\":\"产品名称\",\"key\":\"Name\"},{\"name\":\"总价\",\"key\":\"Price\"},{\"name\":\"数量|时间\",\"key\":\"Qty\"},{\"name\":\"合计\",\"key\":\"Sum\"}]}";
                    // Footer keys are looked up by name in that same map. Entries with isAmount
                    // true are printed only when positive, except the two always-printed totals.
                    String footer = "{\"FooterPrint\":[{\"name\":\"消费金额\",\"key\":\"TotalMoney\",\"isAmount\":true},{\"name\":\"应付金额\",\"key\":\"DiscountMoney\",\"isAmount\":true},{\"name\":\"获得积分\",\"key\":\"TotalPoint\",\"isAmount\":false},{\"name\":\"余额支付\",\"key\":\"PayMoney\",\"isAmount\":true},{\"name\":\"积分金额\",\"key\":\"PayPoint\",\"isAmount\":true},{\"name\":\"现金支付\",\"key\":\"PayCash\",\"isAmount\":true},{\"name\":\"银联支付\",\"key\":\"PayUnion\",\"isAmount\":true},{\"name\":\"支付宝\",\"key\":\"ZFBPay\",\"isAmount\":true},{\"name\":\"微信\",\"key\":\"WXPay\",\"isAmount\":true},{\"name\":\"订单号\",\"key\":\"BillCode\",\"isAmount\":false},{\"name\":\"操作员\",\"key\":\"MasterName\",\"isAmount\":false},{\"name\":\"消费时间\",\"key\":\"CreateTime\",\"isAmount\":false},{\"name\":\"联系方式\",\"key\":\"Contact\",\"isAmount\":false},{\"name\":\"消费备注\",\"key\":\"Remark\",\"isAmount\":false}]}";
                    printTempBean.setItemsHeaderType(2);
                    printTempBean.setHeaderPrint(header);
                    printTempBean.setItemsHeader(itmeheader);
                    printTempBean.setFooterPrint(footer);
                    printTempBean.setFooterContent("谢谢惠顾，欢迎下次光临！");
                    // Stored on the application rather than kept locally; the print click reads
                    // the template back from there.
                    NaKeApplication.getInstance().setPrintTempBean(printTempBean);


                } else {
                    tvRefund.setVisibility(View.GONE);
                    goodList.setVisibility(View.GONE);


                    PrintTempBean printTempBean = new PrintTempBean();

                    String header = "{\"HeaderPrint\":[{\"name\":\"" + NaKeApplication.getInstance().getLoginInfo().getShopName() + "\",\"key\":\"\"},{\"name\":\"快速消费\",\"key\":\"ShopTitle\"},{\"name\":\"会员卡号\",\"key\":\"CardID\"},{\"name\":\"会员姓名\",\"key\":\"CardName\"},{\"name\":\"会员余额\",\"key\":\"Money\"},{\"name\":\"会员积分\",\"key\":\"Point\"}]}";
                    String itmeheader = "{\"ItemsHeader\":[]}";
                    String footer = "{\"FooterPrint\":[{\"name\":\"消费金额\",\"key\":\"TotalMoney\",\"isAmount\":true},{\"name\":\"应付金额\",\"key\":\"DiscountMoney\",\"isAmount\":true},{\"name\":\"获得积分\",\"key\":\"TotalPoint\",\"isAmount\":false},{\"name\":\"余额支付\",\"key\":\"PayMoney\",\"isAmount\":true},{\"name\":\"积分金额\",\"key\":\"PayPoint\",\"isAmount\":true},{\"name\":\"现金支付\",\"key\":\"PayCash\",\"isAmount\":true},{\"name\":\"银联支付\",\"key\":\"PayUnion\",\"isAmount\":true},{\"name\":\"支付宝\",\"key\":\"ZFBPay\",\"isAmount\":true},{\"name\":\"微信\",\"key\":\"WXPay\",\"isAmount\":true},{\"name\":\"订单号\",\"key\":\"BillCode\",\"isAmount\":false},{\"name\":\"操作员\",\"key\":\"MasterName\",\"isAmount\":false},{\"name\":\"消费时间\",\"key\":\"CreateTime\",\"isAmount\":false},{\"name\":\"联系方式\",\"key\":\"Contact\",\"isAmount\":false},{\"name\":\"消费备注\",\"key\":\"Remark\",\"isAmount\":false}]}";
                    printTempBean.setItemsHeaderType(1);
                    printTempBean.setHeaderPrint(header);
                    printTempBean.setItemsHeader(itmeheader);
                    printTempBean.setFooterPrint(footer);
                    printTempBean.setFooterContent("谢谢惠顾，欢迎下次光临！");
                    NaKeApplication.getInstance().setPrintTempBean(printTempBean);


                }
                // Lines come from the order-detail endpoint; on success they overwrite Number with
                // RefundableQty and may set flag.
                getOrderDetail();
                break;
            case 1:
                // Position 1 makes no detail request, so lists and goodData stay empty and the
                // receipt has no item rows.
                tvRefund.setVisibility(View.GONE);
                tvTotal.setText("支付总额:" + biliMyBean.getPayMoney());
                tvTotalMoney.setText("" + biliMyBean.getPayMoney());
                goodList.setVisibility(View.GONE);

                PrintTempBean printTempBean = new PrintTempBean();

                String header = "{\"HeaderPrint\":[{\"name\":\"" + NaKeApplication.getInstance().getLoginInfo().getShopName() + "\",\"key\":\"\"},{\"name\":\"会员充值\",\"key\":\"ShopTitle\"},{\"name\":\"会员卡号\",\"key\":\"CardID\"},{\"name\":\"会员姓名\",\"key\":\"CardName\"},{\"name\":\"会员余额\",\"key\":\"Money\"},{\"name\":\"会员积分\",\"key\":\"Point\"}]}";
                String itmeheader = "{\"ItemsHeader\":[]}";
                String footer = "{\"FooterPrint\":[{\"name\":\"充值金额\",\"key\":\"PayMoney\",\"isAmount\":true},{\"name\":\"赠送金额\",\"key\":\"GiveMoney\",\"isAmount\":true},{\"name\":\"到账金额\",\"key\":\"RealMoney\",\"isAmount\":true},{\"name\":\"现金支付\",\"key\":\"PayCash\",\"isAmount\":true},{\"name\":\"银联支付\",\"key\":\"PayUnion\",\"isAmount\":true},{\"name\":\"支付宝\",\"key\":\"ZFBPay\",\"isAmount\":true},{\"name\":\"微信\",\"key\":\"WXPay\",\"isAmount\":true},{\"name\":\"订单号\",\"key\":\"BillCode\",\"isAmount\":false},{\"name\":\"操作员\",\"key\":\"MasterName\",\"isAmount\":false},{\"name\":\"消费时间\",\"key\":\"CreateTime\",\"isAmount\":false},{\"name\":\"联系方式\",\"key\":\"Contact\",\"isAmount\":false},{\"name\":\"消费备注\",\"key\":\"Remark\",\"isAmount\":false}]}";
                // Type 4 with an empty item header; the footer uses recharge, bonus and
                // credited-amount keys.
                printTempBean.setItemsHeaderType(4);
                printTempBean.setHeaderPrint(header);
                printTempBean.setItemsHeader(itmeheader);
                printTempBean.setFooterPrint(footer);
                printTempBean.setFooterContent("谢谢惠顾，欢迎下次光临！");
                NaKeApplication.getInstance().setPrintTempBean(printTempBean);
                break;
            case 2:
                tvRefund.setVisibility(View.GONE);
                tvTotal.setText("支付总额:" + biliMyBean.getTotalMoney());
                tvTotalMoney.setText("" + biliMyBean.getTotalMoney());
                tvNum.setText("数量:" + biliMyBean.getTotalNum());
                // Position 2 uses the count-recharge endpoint; the callback copies Qty and Price
                // into the fields the adapter and receipt read.
                getOrderDetail();
                PrintTempBean printTempBean1 = new PrintTempBean();

                String header1 = "{\"HeaderPrint\":[{\"name\":\"" + NaKeApplication.getInstance().getLoginInfo().getShopName() + "\",\"key\":\"\"},{\"name\":\"会员充次\",\"key\":\"ShopTitle\"},{\"name\":\"会员卡号\",\"key\":\"CardID\"},{\"name\":\"会员姓名\",\"key\":\"CardName\"},{\"name\":\"会员余额\",\"key\":\"Money\"},{\"name\":\"会员积分\",\"key\":\"Point\"}]}";
                String itmeheader1 = "{\"ItemsHeader\":[{\"name\":\"产品名称\",\"key\":\"Name\"},{\"name\":\"总价\",\"key\":\"Price\"},{\"name\":\"数量|时间\",\"key\":\"Qty\"},{\"name\":\"合计\",\"key\":\"Sum\"}]}";
                String footer1 = "{\"FooterPrint\":[{\"name\":\"消费金额\",\"key\":\"TotalMoney\",\"isAmount\":true},{\"name\":\"充次数量\",\"key\":\"TotalNum\",\"isAmount\":false},{\"name\":\"余额支付\",\"key\":\"PayMoney\",\"isAmount\":true},{\"name\":\"积分金额\",\"key\":\"PayPoint\",\"isAmount\":true},{\"name\":\"现金支付\",\"key\":\"PayCash\",\"isAmount\":true},{\"name\":\"银联支付\",\"key\":\"PayUnion\",\"isAmount\":true},{\"name\":\"支付宝\",\"key\":\"ZFBPay\",\"isAmount\":true},{\"name\":\"微信\",\"key\":\"WXPay\",\"isAmount\":true},{\"name\":\"订单号\",\"key\":\"BillCode\",\"isAmount\":false},{\"name\":\"操作员\",\"key\":\"MasterName\",\"isAmount\":false},{\"name\":\"消费时间\",\"key\":\"CreateTime\",\"isAmount\":false},{\"name\":\"联系方式\",\"key\":\"Contact\",\"isAmount\":false},{\"name\":\"消费备注\",\"key\":\"Remark\",\"isAmount\":false}]}";
                // Type 3 shares the four-column item rows with type 2 in GenernalPrint2.
                printTempBean1.setItemsHeaderType(3);
                printTempBean1.setHeaderPrint(header1);
                printTempBean1.setItemsHeader(itmeheader1);
                printTempBean1.setFooterPrint(footer1);
                printTempBean1.setFooterContent("谢谢惠顾，欢迎下次光临！");
                NaKeApplication.getInstance().setPrintTempBean(printTempBean1);
                break;
        }

        lists = new ArrayList<>();
        goodData = new ArrayList<>();
        CardId = biliMyBean.getCardID();

        goodList.setLayoutManager(new LinearLayoutManager(this));
        goodList.addItemDecoration(new MyItemDecoration());

        // The adapter holds the same list the detail callback appends to, so notifyDataSetChanged
        // is enough to show the rows.
        biliGoodAdapter = new BiliGoodAdapter(this, lists);
        goodList.setAdapter(biliGoodAdapter);
        // Walk-in bills skip the lookup, leaving the member card views as the layout defines them.
        if (!CardId.equals("0000")) {
            getMemInfo(CardId);
        }


    }

    /**
     * Looks up a member by card number or mobile. Every value except CompCode is DES-encrypted
     * before posting, and IsMemSearch is fixed to "1". Success fills the member card views and
     * keeps memberMessage for the receipt.
     */
    private void getMemInfo(String scanResult) {
        showProgress();
        HashMap<String, String> param = new HashMap<>();
        param.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        param.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
        param.put("CardIDorMobile", DESEncryption.encrypt(scanResult));
        param.put("ShopID", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getShopID()));
        param.put("IsMasterShop", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getIsMasterShop()));
        param.put("IsMemSearch", DESEncryption.encrypt("1"));
        SmartClient.post(HttpUrlConstant.Interface() + HttpUrlConstant.GetMemInfo(), param, new SmartCallback<MemberMessageResult>() {
            @Override
            public void onSuccess(int statusCode, MemberMessageResult result) {
                memberMessage = result.getData();

                // The photo is only requested when a URL is present; a failed load shows the
                // default user icon.
                if (memberMessage.getPhoto() != null) {
                    Picasso.with(BiliDetailActivity.this).load(memberMessage.getPhoto()).error(R.mipmap.user).into(ivMem);
                }
                tvName.setText(memberMessage.getCardName());
                tvLevel.setText(memberMessage.getLevelName());
                tvCard.setText("NO:" + memberMessage.getCardID());
                tvPhone.setText("手机号码:" + memberMessage.getMobile());
                // Points and balance are wrapped in font colour tags so Html.fromHtml renders the
                // numbers highlighted after the plain label.
                Spanned str = Html.fromHtml("积分:<font color=" + "#eb6877" + ">" + memberMessage.getPoint() + "</font>");
                tvPoint.setText(str);
                Spanned str1 = Html.fromHtml("余额:<font color=#eb6877>" + memberMessage.getMoney() + "</font>");
                tvYue.setText(str1);
                // The progress dialog is dismissed on both success and failure paths.
                dismissProgress();
            }

            @Override
            public void onFailure(int statusCode, String message) {

                dismissProgress();
                ToastUtil.showShortToast(BiliDetailActivity.this, message);
            }
        }, MemberMessageResult.class);
    }

    /**
     * Fetches the bill's line items without a progress dialog; the endpoint depends on position
     * and the bill code is DES-encrypted.
     */
    private void getOrderDetail() {
        HashMap<String, String> param = new HashMap<>();
        param.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        param.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
        param.put("OrderCode", DESEncryption.encrypt(biliNo));
        String url;
        if (position == 2) {
            url = HttpUrlConstant.RechargeCountDetail;
        } else {
            url = HttpUrlConstant.OrderDetail;
        }
        SmartClient.post(HttpUrlConstant.Interface() + url, param, new SmartCallback<OrderDetailMessageResult>() {
            @Override
            public void onSuccess(int statusCode, OrderDetailMessageResult result) {
                // A null or empty result leaves lists untouched and skips the adapter refresh.
                if (result.getData() != null && result.getData().size() > 0) {
                    lists.addAll(result.getData());
                    // Count-recharge lines carry Qty and Price, so these are copied into Number
                    // and DiscountPrice, the fields the adapter, receipt and refund read.
                    if (position == 2) {
                        for (int i = 0; i < lists.size(); i++) {
                            lists.get(i).setNumber(lists.get(i).getQty());
                            lists.get(i).setDiscountPrice(lists.get(i).getPrice());
                        }
                    }
                    // For a sales bill, Number starts at the quantity still refundable. Any line
                    // with GoodsType 4 sets flag, which later blocks refund.
                    if (position == 0) {

                        for (int i = 0; i < lists.size(); i++) {
                            lists.get(i).setNumber(lists.get(i).getRefundableQty());
                            if (lists.get(i).getGoodsType() == 4) {
                                flag = true;
                            }
                        }

                    }


                    biliGoodAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(int statusCode, String message) {

                ToastUtil.showShortToast(BiliDetailActivity.this, message);
            }
        }, OrderDetailMessageResult.class);
    }


    /**
     * Ignored when CommonUtils.isFastClick reports a rapid repeat. Handles reprint, revoke and
     * refund.
     */
    @OnClick({R.id.tv_chedan, R.id.tv_refund, R.id.btn_add_new_level})
    void OnClick(View view) {
        if (!CommonUtils.isFastClick()) {
            switch (view.getId()) {
                case R.id.btn_add_new_level://打印小票
                    // On a mobile build without a connected Bluetooth printer, it opens the
                    // pairing screen and prints nothing.
                    if (NaKeApplication.getInstance().isMobile() && !BluetoothPrinter.getInstance().isConnected()) {//移动端
                        ToastUtil.showShortToast(BiliDetailActivity.this, "打印小票请先连接蓝牙打印设备！");
                        startActivity(new Intent(BiliDetailActivity.this, BlutoothActivity.class));
                        return;
                    }

                    // Splits the third-party amount by wallet type. Example: PayOther 15 with type
                    // "001" gives ZFBPay 15, WXPay 0; any other type gives WXPay 15.
                    double ZFBPay = 0;
                    double WXPay = 0;
                    if (biliMyBean.getPayOther() != 0) {
                        if (biliMyBean.getPayOtherType().equals("001")) {
                            ZFBPay = biliMyBean.getPayOther();
                        } else {
                            WXPay = biliMyBean.getPayOther();
                        }
                    }

                    goodData.clear();
                    // Item rows are built only for the goods-sale case and position 2, the two
                    // templates whose item types print rows. Each row uses discounted price,
                    // Number as text, and line total.
                    if ((position == 0 && biliMyBean.getOrderType() == 2) || position == 2) {
                        for (int i = 0; i < lists.size(); i++) {
                            goodData.add(new GoodData(lists.get(i).getGoodsName(), lists.get(i).getDiscountPrice(), lists.get(i).getNumber() + "", lists.get(i).getTotalMoney()));
                        }
                    }
                    // Member details on the receipt come from the lookup result. Gift is credited
                    // minus paid, e.g. RealMoney 120 and PayMoney 100 give 20.
                    if (!CardId.equals("0000") && memberMessage != null) {//有会员

                        paySuccessBean = new PaySuccessBean(biliNo, CardId, memberMessage.getCardName(), Double.parseDouble(memberMessage.getMoney()),
                                Double.parseDouble(memberMessage.getPoint()), biliMyBean.getTotalMoney(),//消费总额
                                biliMyBean.getDiscountMoney(),//折扣总额
                                biliMyBean.getTotalPoint(),//积分总额
                                biliMyBean.getPayMoney(),//余额支付
                                biliMyBean.getPayCash(),//现金支付
                                biliMyBean.getPayUnion(),//银联支付
                                biliMyBean.getPayPoint(),//积分支付
                                biliMyBean.getPayOther(),//第三方支付
                                biliMyBean.getRealMoney(),//充值到账
                                biliMyBean.getRealMoney() - biliMyBean.getPayMoney(),//赠送
                                biliMyBean.getCreateTime(), biliMyBean.getMasterName(), "", ZFBPay, WXPay, biliMyBean.getTotalNum(), "");

                    } else {//散客
                        // Walk-in receipt uses card "0000", a fixed walk-in name, and zero balance
                        // and points.
                        paySuccessBean = new PaySuccessBean(biliNo, "0000", "散客", 0.0, 0.0, biliMyBean.getTotalMoney(),//消费总额
                                biliMyBean.getDiscountMoney(),//折扣总额
                                biliMyBean.getTotalPoint(),//积分总额
                                biliMyBean.getPayMoney(),//余额支付
                                biliMyBean.getPayCash(),//现金支付
                                biliMyBean.getPayUnion(),//银联支付
                                biliMyBean.getPayPoint(),//积分支付
                                biliMyBean.getPayOther(),//第三方支付
                                biliMyBean.getRealMoney(),//充值到账
                                biliMyBean.getRealMoney() - biliMyBean.getPayMoney(),//赠送
                                biliMyBean.getCreateTime(), biliMyBean.getMasterName(), "", ZFBPay, WXPay, biliMyBean.getTotalNum(), "");
                    }
                    Gson mygson = new Gson();
                    // Serializing the bean and reading it back as Map<String,String> lets the
                    // templates look values up by JSON field name. A key with no matching field
                    // yields null.
                    String payPrint = mygson.toJson(paySuccessBean);
                    payMap = toMap(payPrint);
                    // The stored template holds raw JSON strings. They are parsed into header,
                    // item and footer objects on every click and attached to the template before
                    // printing.
                    PrintTempBean printTemplete = NaKeApplication.getInstance().getPrintTempBean();
                    String header = printTemplete.getHeaderPrint();//header
                    String itmeheader = printTemplete.getItemsHeader();
                    String footer = printTemplete.getFooterPrint();
                    Gson printgson = new Gson();
                    //将json转为实体对象
                    MyHeaderPrint beanOne = printgson.fromJson(header, MyHeaderPrint.class);
                    LogUtils.d(" HeaderPrint size : " + beanOne.getHeaderPrint().size());
                    MyItemsHeader beanTow = printgson.fromJson(itmeheader, MyItemsHeader.class);
                    LogUtils.d(" getItemsHeader size : " + beanTow.getItemsHeader().size());
                    MyFooterPrint beanThree = printgson.fromJson(footer, MyFooterPrint.class);
                    LogUtils.d(" getFooterPrint size : " + beanThree.getFooterPrint().size());

                    printTemplete.setMyHeaderPrint(beanOne);
                    printTemplete.setMyItemsHeader(beanTow);
                    printTemplete.setMyFooterPrint(beanThree);

                    // Non-mobile devices print through PrinterFactory in mode 1. Because the
                    // Bluetooth check is separate, a device with both may print twice.
                    if (!NaKeApplication.getInstance().isMobile()) {
                        PrinterFactory.getInstance().printText(printTemplete, payMap, goodData, 1);
                    }

                    if (printer.isConnected()) {
                        GenernalPrint2(printTemplete, payMap);
                    }


                    break;
                case R.id.tv_chedan:
                    ShowToast(biliMyBean);
                    break;
                case R.id.tv_refund:
                    // The GoodsType 4 check wins over the wallet check; refund opens only when
                    // neither flag is set.
                    if (flag) {
                        ToastUtil.showShortToast(BiliDetailActivity.this, "此单包含计次产品，不能退货");
                    } else if (flag1) {
                        ToastUtil.showShortToast(BiliDetailActivity.this, "此单使用支付宝或微信支付，不能退货");
                    } else {
                        ShowGood();
                    }

                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Opens the revoke popup. An empty password only shows a prompt and leaves the popup open;
     * otherwise it saves remark and password, sends the revoke and closes the popup.
     */
    private void ShowToast(BiliMyBean biliMyBean) {
        chedanPopWindow = new ChedanPopWindow(BiliDetailActivity.this, biliMyBean, biliNo, position, new ChedanPopWindow.OnClickCallBack() {
            @Override
            public void onGoClick(String password, String parkTime) {
                remark = parkTime;
                pass = password;
                if (TextUtils.isEmpty(pass)) {
                    ToastUtil.showShortToast(BiliDetailActivity.this, "请输入撤单密码");
                } else {
                    Chedan();
                    chedanPopWindow.dismiss();
                }
            }
        });
        // Anchored to the view with id root, so the layout must contain it.
        chedanPopWindow.showAtLocation((View) findViewById(R.id.root), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private Map<String, String> payMap;
    PaySuccessBean paySuccessBean;

    /**
     * Gson reads every JSON value into a String, so a double such as 20.0 becomes "20.0"; the
     * footer code parses amounts back from these strings.
     */
    private Map<String, String> toMap(String str) {
        Gson gson = new Gson();
        Map<String, String> gsonMap = gson.fromJson
                (str, new TypeToken<Map<String, String>>() {
                }.getType());

        return gsonMap;

    }

    private BluetoothPrinter printer;

    /**
     * Prints header, item rows and footer in that order. Returns at once if the template or map is
     * null; an IOException from the printer stops the rest of the receipt.
     */
    private void GenernalPrint2(PrintTempBean temp, Map<String, String> dataMap) {
        if (temp == null || dataMap == null) {
            return;
        }

        try {
            // 头部
            List<HeaderPrintBean> HeaderPrint = temp.getMyHeaderPrint().getHeaderPrint();

            if (HeaderPrint != null) {
                int count = HeaderPrint.size();
                for (int i = 0; i < count; i++) {

                    String keyvalue = HeaderPrint.get(i).getKey();
                    // Empty key prints the entry name centred with two line feeds; "ShopTitle"
                    // prints centred with one line feed; any other key prints left-aligned with
                    // its mapped value.
                    if (StringUtils.isEmpty(keyvalue)) {
                        printer.printAlignment(1);//居中
                        printer.printText(HeaderPrint.get(i).getName());
                        printer.printLine();
                        printer.printLine();
                    } else if (keyvalue.equals("ShopTitle")) {
                        printer.printAlignment(1);//居中
                        printer.printText(HeaderPrint.get(i).getName());
                        printer.printLine();
                    } else {
                        String value = dataMap.get(keyvalue);
                        printer.printAlignment(0);//居左

                        printer.printText(HeaderPrint.get(i).getName() + " : " + value);
                        printer.printLine();
                    }
                }
            }

            printer.printAlignment(0);//居左
            printer.printDashLine();


            List<ItemsHeaderBean> ItemsHeader = temp.getMyItemsHeader().getItemsHeader();
            if (ItemsHeader != null) {
                int count = ItemsHeader.size();
                // Item rows are printed only for types 2 and 3. The name is on its own line, then
                // a ten-space indent, price padded to 7, count left-justified in 8 columns and
                // total in 6; for example, count "2" becomes "2" followed by seven spaces.
                if (temp.getItemsHeaderType() == 2 || temp.getItemsHeaderType() == 3) {
                    printer.printLine();
                    printer.printText("商品名称  单价   数量     总价 ");
                    printer.printLine();

                    for (int i = 0; i < goodData.size(); i++) {
                        printer.printText(goodData.get(i).getGoodsName());
                        printer.printLine();
                        printer.printText("          " + flushLeft(' ', 7, goodData.get(i).getDiscountPrice()) + String.format("%1$-8s", goodData.get(i).getNumber()) + String.format("%1$-6s", goodData.get(i).getTotalMoney()));
                        printer.printLine();
                    }

                }
                // The closing dash line is printed only when the template defines item columns, so
                // types 1 and 4 go straight to the footer.
                if (count > 0) {
                    printer.printDashLine();
                }

            }


            List<FooterPrintBean> FooterPrint = temp.getMyFooterPrint().getFooterPrint();
            if (FooterPrint != null) {
                int count = FooterPrint.size();
                for (int i = 0; i < count; i++) {
                    // A dash line before the bill code separates the amount lines from the bill
                    // details below.
                    if (FooterPrint.get(i).getKey().equals("BillCode")) {
                        printer.printDashLine();
                    }

                    String getkey = FooterPrint.get(i).getKey();
                    // "RemarkNew" is read from the "Remark" entry of the map.
                    if (getkey.equals("RemarkNew")) {
                        getkey = "Remark";
                    }
                    String value = dataMap.get(getkey);
                    if (StringUtils.isEmpty(value)) {
                        value = "";
                    }
                    // Amount entries print only when the value parses above zero, so "0.0" for
                    // card payment is skipped. The two names checked below still print with an
                    // empty or zero value. Non-amount entries always print, even with an empty
                    // value.
                    if (FooterPrint.get(i).isIsAmount()) {
                        // 金额为正才打印，消费金额和应付金额始终打印
                        if (!TextUtils.isEmpty(value) && Double.parseDouble(value) > 0) {
                            printer.printText(FooterPrint.get(i).getName() + " " + ((FooterPrint.get(i).isIsAmount()) ? "￥ " + value : value) + "\n");
                        } else if (FooterPrint.get(i).getName().equals("消费金额") || FooterPrint.get(i).getName().equals("应付金额")) {
                            printer.printText(FooterPrint.get(i).getName() + " " + ((FooterPrint.get(i).isIsAmount()) ? "￥ " + value : value) + "\n");
                        }
                    } else {
                        printer.printText(FooterPrint.get(i).getName() + " " + ((FooterPrint.get(i).isIsAmount()) ? "￥ " + value : value) + "\n");
                    }
                }

            }


            // Closing section: dash line, the template's footer text, a fixed credit line, then
            // three line feeds.
            printer.printDashLine();

            // 底部

            printer.printText(temp.getFooterContent());
            printer.printLine();
            printer.printText("本店由示例软件提供技术支持");
            printer.printLine(3);


        } catch (IOException e) {

            e.printStackTrace();
        }

    }


    /**
     * Posts the revoke with the bill id, entered password and position as Type. RevokeRemark is
     * sent only when non-empty. On success it returns RESULT_OK and finishes; failures show the
     * server message.
     */
    private void Chedan() {
        showProgress();
        HashMap<String, String> param = new HashMap<>();
        param.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        param.put("Id", DESEncryption.encrypt(Id));
        if (!TextUtils.isEmpty(remark)) {
            param.put("RevokeRemark", DESEncryption.encrypt(remark));
        }
        param.put("Password", DESEncryption.encrypt(pass));
        param.put("Type", DESEncryption.encrypt(position + ""));
        param.put("ShopID", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getShopID()));
        param.put("ShopName", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getShopName()));
        param.put("MasterID", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getMasterID()));
        param.put("MasterName", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getMasterName()));
        SmartClient.post(HttpUrlConstant.Interface() + HttpUrlConstant.BackOrder, param, new SmartCallback<Result>() {
            @Override
            public void onSuccess(int statusCode, Result result) {
                dismissProgress();

                ToastUtil.showShortToast(BiliDetailActivity.this, "撤单成功");
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(int statusCode, String message) {
                dismissProgress();

                showMsg(message);
            }
        }, Result.class);
    }

    /**
     * Opens the refund popup on the shared lines and discounted total. On confirm it builds one
     * RefundJson per entry of lists, with subtotal DiscountPrice times Number, e.g. "12.5" and 2
     * give "25.0".
     */
    private void ShowGood() {

        refundGoodPopuWindow = new RefundGoodPopuWindow(this, lists, biliMyBean.getDiscountMoney() + "", new RefundGoodPopuWindow.OnClickCallBack() {
            @Override
            public void onGoClick(ArrayList<OrderDetailMessage> data) {
                ArrayList<RefundJson> refundJsons = new ArrayList<>();
                for (OrderDetailMessage orderDetailMessage : lists) {
                    refundJsons.add(new RefundJson(orderDetailMessage.getGoodsType() + "", orderDetailMessage.getBatchCode(), orderDetailMessage.getGoodsID(), orderDetailMessage.getGoodsCode(), orderDetailMessage.getGoodsName(), orderDetailMessage.getDiscountPrice(), orderDetailMessage.getNumber() + "", (Double.parseDouble(orderDetailMessage.getDiscountPrice()) * orderDetailMessage.getNumber()) + "", orderDetailMessage.getPoint(), memId, biliMyBean.getCardID(), cardName, orderDetailMessage.getGoodsClass(), orderDetailMessage.getClassName(), orderDetailMessage.getRefundableQty() + ""));


                }
                RefundGood(refundJsons);
                refundGoodPopuWindow.dismiss();
            }
        });

        refundGoodPopuWindow.showAtLocation((View) findViewById(R.id.root), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Sends the refund rows as one encrypted JSON array under detailmodel, together with bill
     * code, edition and operator fields. Success returns RESULT_OK and closes the screen; failure
     * shows the server message.
     */
    private void RefundGood(ArrayList<RefundJson> refundJson) {
        showProgress();
        HashMap<String, String> param = new HashMap<>();
        param.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        param.put("BillCode", DESEncryption.encrypt(biliNo));
        param.put("detailmodel", DESEncryption.encrypt(new Gson().toJson(refundJson)));
        param.put("EditionNo", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getVersionType()));
        param.put("ShopID", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getShopID()));
        param.put("ShopName", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getShopName()));
        param.put("MasterID", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getMasterID()));
        param.put("MasterName", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getMasterName()));
        SmartClient.post(HttpUrlConstant.Interface() + HttpUrlConstant.ReturnGoods, param, new SmartCallback<Result>() {
            @Override
            public void onSuccess(int statusCode, Result result) {
                dismissProgress();
                ToastUtil.showShortToast(BiliDetailActivity.this, "退货成功");

                setResult(RESULT_OK);
                finish();

            }

            @Override
            public void onFailure(int statusCode, String message) {
                dismissProgress();
                showMsg(message);
            }
        }, Result.class);

    }
}
