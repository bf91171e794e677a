/*
 * Shows a member's count-based goods in a RecyclerView and runs a consumption against those
 * counts, with an optional printed receipt. Plus and minus taps on the list change the
 * application-wide shop cart, then ask the host activity to recompute totals. Payment is a chain
 * of calls: CardPass collects a password, CheckMemPwd posts it to the server, and on success
 * RechargeCount posts the order with goodDatas as its detail. When that succeeds, the result rows
 * are flattened by toMap and passed with the stored print template to GenernalPrint2 on the
 * Bluetooth printer. The host activity must be a XiaoFieShouYinActivity, since several callbacks
 * cast getActivity() to it.
 */
package com.brarilin.app.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brarilin.app.R;
import com.brarilin.app.adapter.JiCiCosumeAdapter;
import com.brarilin.app.bean.FooterPrintBean;
import com.brarilin.app.bean.GoodBean;
import com.brarilin.app.bean.HeaderPrintBean;
import com.brarilin.app.bean.ItemsHeaderBean;
import com.brarilin.app.bean.Jicidata;
import com.brarilin.app.bean.MemberMessage;
import com.brarilin.app.bean.PrintTempBean;
import com.brarilin.app.common.constant.HttpUrlConstant;
import com.brarilin.app.common.encrypt.DESEncryption;
import com.brarilin.app.common.util.BluetoothPrinter;
import com.brarilin.app.common.util.StringUtils;
import com.brarilin.app.http.SmartCallback;
import com.brarilin.app.http.SmartClient;
import com.brarilin.app.http.reponse.Result;
import com.brarilin.app.http.reponse.impl.PayResult;
import com.brarilin.app.manager.BaseActivity;
import com.brarilin.app.manager.NaKeApplication;
import com.brarilin.app.ui.XiaoFieShouYinActivity;
import com.brarilin.app.widget.MaterialDialog;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *次数消费fragment
 */
public class JiCiCosumeFragment extends Fragment {

    /**
     * Holds the ButterKnife binding made in onCreateView; onDestroyView releases it, which clears
     * the four bound view fields.
     */
    private Unbinder unbinder;
    @BindView(R.id.tv_ji_info)
    TextView tvJiciInfo;
    @BindView(R.id.lv_goods)
    RecyclerView lvGoods;
    @BindView(R.id.total_count_num)
    TextView tvTotalnum;
    @BindView(R.id.count_num)
    TextView tvCountnum;
    /**
     * Backing list shared with the adapter; setJiCiGoodList refills this same instance and builds
     * a new adapter over it rather than replacing the list.
     */
    ArrayList<GoodBean> goodsList;
    JiCiCosumeAdapter jiCiCosumeAdapter;
    int selectCount = 0;
    private BluetoothPrinter printer;
    /**
     * Set in the payment success callback just before printing, then handed to GenernalPrint2
     * together with payMap.
     */
    PrintTempBean printTempBean;
    Map<String, String> payMap;

    /**
     * Serialized to JSON as the OrderDetail request field and read again for receipt item rows;
     * when null, the receipt prints no item rows.
     */
    ArrayList<Jicidata> goodDatas;
    /**
     * Kept as a field so the anonymous button listeners in CardPass can dismiss the same dialog
     * instance.
     */
    MaterialDialog dialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_jici_cosume, container, false);
        // Binding must happen before initView, because initView uses lvGoods.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    void initView() {
        goodsList = new ArrayList<>();
        lvGoods.setHasFixedSize(false);
        lvGoods.setLayoutManager(new LinearLayoutManager(getActivity()));
        // This adapter is not set on lvGoods; the list only appears once setJiCiGoodList attaches
        // its own adapter.
        jiCiCosumeAdapter = new JiCiCosumeAdapter(this,(getActivity()), goodsList);
        printer = BluetoothPrinter.getInstance();
        if (NaKeApplication.getInstance().isSunMi()) {
        }
    }

    public void showM() {
        ((BaseActivity) getActivity()).showMsg("超过可用次数");
    }


    /**
     * Resets every good's selected number to 0 and redraws the list; the shown code does not touch
     * the application cart here.
     */
    public void notifyadpter() {
        for (GoodBean bean : goodsList) {
            bean.setSelectNumber(0.0);
        }
        jiCiCosumeAdapter.notifyDataSetChanged();

    }

    /**
     * Needs the bound views, so it can only run after onCreateView. A null or empty argument
     * leaves the list empty, and both counters then show 0.
     */
    public void setJiCiGoodList(ArrayList<GoodBean> singleGoods) {
        goodsList.clear();
        if (singleGoods != null && singleGoods.size() > 0) {
            goodsList.addAll(singleGoods);
        }
        jiCiCosumeAdapter = new JiCiCosumeAdapter(JiCiCosumeFragment.this,(getActivity()), goodsList);
        lvGoods.setAdapter(jiCiCosumeAdapter);
        jiCiCosumeAdapter.setCallBack(new JiCiCosumeAdapter.OnClickCallBack() {

            @Override
            public void onGoClick(int position) {


            }

            @Override
            public void onPlusClick(int position) {
                // Adding is allowed only while stock is strictly greater than the current
                // selection, compared as BigDecimal: with stock 3 and selected 3, the tap shows
                // the "over available count" message instead.
                if (new BigDecimal(goodsList.get(position).getStockNum()).compareTo(new BigDecimal(goodsList.get(position).getSelectNumber())) > 0) {
                    // The increment goes through the application-wide cart rather than this
                    // fragment; the list is then redrawn and the host activity recomputes totals.
                    NaKeApplication.getInstance().addShopCart(goodsList.get(position));
                    jiCiCosumeAdapter.notifyDataSetChanged();
                    XiaoFieShouYinActivity activity = (XiaoFieShouYinActivity) getActivity();
                    activity.GetTotal();
                } else {
                    showM();
                }
            }

            @Override
            public void onMinusClick(int position) {
                // Removal happens only above zero, so a selection cannot go negative; a minus tap
                // at zero does nothing.
                if (new BigDecimal(goodsList.get(position).getSelectNumber()).compareTo(new BigDecimal(0)) > 0) {
                    NaKeApplication.getInstance().delShopCart(goodsList.get(position));
                    jiCiCosumeAdapter.notifyDataSetChanged();
                    XiaoFieShouYinActivity activity = (XiaoFieShouYinActivity) getActivity();
                    activity.GetTotal();
                }


            }
        });
        // Sums stock across goods. The compound += casts back to int after each step, so
        // fractional stock is truncated as it goes: 1.5 and 1.5 give 1, then 2, not 3.
        int syNum = 0;
        for (GoodBean singleGood : goodsList) {
            syNum += Double.valueOf(singleGood.getStockNum());
        }

        // Shows the summed remaining count and the number of distinct goods.
        tvTotalnum.setText("" + syNum);
        tvCountnum.setText("" + goodsList.size());

    }

    //支付
    private void RechargeCount(MemberMessage memberMessage) {
        // CompCode is sent as is and every other field goes through DESEncryption.encrypt. All
        // money fields are "0" and PayType is "3", so this request carries only the OrderDetail
        // JSON built from goodDatas.
        HashMap<String, String> param = new HashMap<>();
        param.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());

        param.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));

        param.put("CardIDorMobile", DESEncryption.encrypt(memberMessage.getCardID()));

        param.put("DiscountMoney", DESEncryption.encrypt("0"));

        param.put("TotalMoney", DESEncryption.encrypt("0"));

        //应付金额
        param.put("PayMoney", DESEncryption.encrypt("0"));
        param.put("PayCash", DESEncryption.encrypt("0"));

        param.put("PayUnion", DESEncryption.encrypt("0"));

        param.put("PayPoint", DESEncryption.encrypt("0"));
        param.put("PayOther", DESEncryption.encrypt("0"));

        param.put("FlowNo", DESEncryption.encrypt("0"));
        param.put("PayType", DESEncryption.encrypt("3"));


        param.put("TotalPoint", DESEncryption.encrypt("0"));
        param.put("VolumeMoney", DESEncryption.encrypt("0"));
        param.put("onLineUserKey", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getOnLineUserKey()));
        param.put("OrderDetail", DESEncryption.encrypt(new Gson().toJson(goodDatas)));


        // On success the response is parsed as PayResult. On failure the server message is shown,
        // and nothing is cleared or printed.
        SmartClient.post(HttpUrlConstant.Interface() + HttpUrlConstant.GoodsConsumption,
                param, new SmartCallback<PayResult>() {
                    @Override
                    public void onSuccess(int statusCode, PayResult result) {
                        ((BaseActivity) getActivity()).showMsg("支付成功");
                        XiaoFieShouYinActivity activity = (XiaoFieShouYinActivity) getActivity();
                        // The host activity's clean() runs before any printing, whether or not a
                        // receipt follows.
                        activity.clean();
                        // A receipt is printed only when the operator's IsPrintGoodsConsume flag
                        // equals 1 and the printer reports a connection; otherwise the payment
                        // still completes.
                        if (NaKeApplication.getInstance().getOperatorMessages().getIsPrintGoodsConsume() == 1) {
                            Gson mygson = new Gson();
                            printTempBean = NaKeApplication.getInstance().getPrintTempBean();
                            // The result rows are re-serialized and parsed into a flat String map,
                            // so that template keys can look values up by name.
                            String payPrint = mygson.toJson(result.getRows());
                            payMap = toMap(payPrint);
                            if (NaKeApplication.getInstance().isSunMi()) {
                            }

                            if (printer.isConnected()) {
                                GenernalPrint2(printTempBean, payMap);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String message) {
                        ((BaseActivity) getActivity()).showMsg(message);


                    }
                }, PayResult.class);

    }

    //输入密码
    private void CardPass(){
        // Reuses the dialog_change_price layout, hiding its price row and showing the password
        // row.
        dialog= new MaterialDialog(getActivity());
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_change_price, null);
        TextView tv_info1=(TextView)contentView.findViewById(R.id.tv_info1);
        tv_info1.setText("密码");
        LinearLayout lin_mem_password=(LinearLayout)contentView.findViewById(R.id.lin_mem_password);
        LinearLayout lin_price=(LinearLayout)contentView.findViewById(R.id.lin_price);
        lin_price.setVisibility(View.GONE);
        lin_mem_password.setVisibility(View.VISIBLE);
        final EditText etPassword = (EditText) contentView.findViewById(R.id.et_mem_password);
        etPassword.setHint("请输入密码");
        dialog.setContentView(contentView);
        dialog.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog is dismissed on both branches, so an empty entry marks the field with
                // an error and then closes anyway.
                String pwd = etPassword.getText().toString().trim();
                if (TextUtils.isEmpty(pwd)) {
                    etPassword.setError("请输入密码");
                } else {
                    // The member card comes from the host activity at confirm time, not when the
                    // dialog was opened.
                    MemberMessage memberMessage= ((XiaoFieShouYinActivity) getActivity()).getMemberMessage();
                    CheckMemPwd(pwd,memberMessage);
                }

                dialog.dismiss();

            }
        });
        dialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }
    //验证密码
    private void CheckMemPwd(String password,final MemberMessage memberMessage ){
        ((BaseActivity) getActivity()).showProgress();
        // Progress is dismissed in both callbacks. On success, RechargeCount starts its request
        // before the progress indicator is dismissed.
        HashMap<String, String> param=new HashMap<>();
        param.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        param.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
        param.put("CardIDorMobile", DESEncryption.encrypt(memberMessage.getCardID()));
        param.put("PassWord", DESEncryption.encrypt(password));
        SmartClient.post(HttpUrlConstant.Interface() + HttpUrlConstant.CheckMemPwd, param,new SmartCallback<Result>() {
            @Override
            public void onSuccess(int statusCode, Result result) {
                RechargeCount(memberMessage);
                ((BaseActivity) getActivity()).dismissProgress();

            }

            @Override
            public void onFailure(int statusCode, String message) {
                ((BaseActivity) getActivity()).dismissProgress();
                ((BaseActivity) getActivity()).showMsg(message);


            }
        }, Result.class);
    }
    /**
     * Parses a JSON object into a String-to-String map with Gson, using a TypeToken to keep the
     * generic map type.
     */
    private Map<String, String> toMap(String json) {
        Gson gson = new Gson();
        Map<String, String> gsonMap = gson.fromJson(json, new TypeToken<Map<String, String>>() {
        }.getType());
        return gsonMap;
    }

    /**
     * Returns its argument unchanged.
     */
    private static String formateRate(String rateStr) {

        return rateStr;
    }

    /**
     * Appends ch until the display width from RealyLength reaches width: "ab" with width 5 gives
     * "ab" plus three fill characters, while "中" counts as 2, so width 4 adds two. A string
     * already wider is returned as is.
     */
    public String flushLeft(final char ch, final long width,
                            final String CNStr) {
        String resStr = "";
        String space = "";
        final int cnLen = RealyLength(CNStr);
        if (cnLen <= width) {
            for (int i = 0; i < width - cnLen; i++) {
                space += ch;
            }
        }
        resStr = CNStr + space;
        return resStr;
    }

    /**
     * Despite the name, this prepends alexin until the char count reaches len, so the text ends up
     * right-aligned: "7", 3, '0' gives "007". Counting uses String.length, not display width, and
     * longer strings are unchanged.
     */
    public String padRight(final String oriStr, final int len,
                           final char alexin) {
        String str = new String();
        final int strlen = oriStr.length();

        if (strlen < len) {
            for (int i = 0; i < len - strlen; i++) {
                str = str + alexin;
            }
        }
        str = str + oriStr;
        return str;
    }

    /**
     * Integer division by 0x80 is zero exactly when the char is below 128, so only ASCII
     * characters return true.
     */
    public static boolean isLetter(final char c) {
        final int k = 0x80;
        return c / k == 0 ? true : false;
    }

    // 半角:字母、数字、符号，全角：中文全角
    public static int RealyLength(final String s) {
        // Each ASCII char counts 1 and any other char counts 2: "a中" gives 3, and null gives 0.
        int len = 0;
        if (s == null) {
            return (0);
        }
        final char[] c = s.toCharArray();
        for (int i = 0; i < c.length; i++) {
            len++;
            if (!isLetter(c[i])) {
                len++;
            }
        }
        return len;
    }

    /**
     * Prints the template's header, item and footer sections in that order. A null template or
     * data map prints nothing. An IOException from the printer stops the remaining output and is
     * only logged.
     */
    private void GenernalPrint2(final PrintTempBean temp,
                                final Map<String, String> dataMap) {
        if (temp == null || dataMap == null) {
            return;
        }
        try {

            final List<HeaderPrintBean> HeaderPrint = temp.getMyHeaderPrint()
                    .getHeaderPrint();
            int count;
            if (HeaderPrint != null) {
                count = HeaderPrint.size();
                for (int i = 0; i < count; i++) {
                    final String keyvalue = HeaderPrint.get(i).getKey();

                    // An empty key is a centered title followed by two line breaks, and ShopTitle
                    // is centered with one. Any other key prints "name : value" from dataMap, and
                    // a missing key prints the text "null".
                    if (StringUtils.isEmpty(keyvalue)) {
                        printer.printAlignment(1);
                        printer.printText(HeaderPrint.get(i).getName());
                        printer.printLine();
                        printer.printLine();
                    } else if (keyvalue.equals("ShopTitle")) {
                        printer.printAlignment(1);
                        printer.printText(HeaderPrint.get(i).getName());
                        printer.printLine();
                    } else {
                        final String value = dataMap.get(keyvalue);
                        printer.printAlignment(0);
                        printer.printText(HeaderPrint.get(i).getName() + " : "
                                + value);
                        printer.printLine();
                    }
                }
            }

            //商品信息
            printer.printAlignment(0);
            printer.printDashLine();
            final List<ItemsHeaderBean> ItemsHeader = temp.getMyItemsHeader()
                    .getItemsHeader();
            if (ItemsHeader != null) {
                count = ItemsHeader.size();
                // The item table is drawn only for header types 2 and 3 and reads entries 0, 1 and
                // 2, so it needs at least three header items. Entry 2's name is split on "|", so
                // "A|B" labels the quantity column "A".
                if (temp.getItemsHeaderType() == 2
                        || temp.getItemsHeaderType() == 3) {
                    printer.printText(ItemsHeader.get(0).getName());
                    printer.printTabSpace(2);// 两个tab的长度
                    final String[] numtime = ItemsHeader.get(2).getName().split("\\|");
                    if (numtime[0] != null) {
                        printer.printText("    " + numtime[0]);
                    } else {
                        printer.printText("    数量");
                    }
                    printer.printTabSpace(1);
                    printer.printText("    " + ItemsHeader.get(1).getName());
                    printer.printLine();

                    if (goodDatas != null) {
                        for (int i = 0; i < goodDatas.size(); i++) {


                            printer.printThreeColumn(
                                    goodDatas.get(i).getGoodsName(),
                                    goodDatas.get(i).getQty(),
                                    goodDatas.get(i).getSum()
                                            + "");
                        }
                    }


                }

                // The closing dash line is printed only when the template has at least one item
                // header entry, even if no table was drawn.
                if (count > 0) {
                    printer.printDashLine();
                }
            }
            // 打印底部信息
            final List<FooterPrintBean> FooterPrint = temp.getMyFooterPrint()
                    .getFooterPrint();
            if (FooterPrint != null) {
                count = FooterPrint.size();

                for (int i = 0; i < count; i++) {
                    // A BillCode entry is preceded by an extra dash line, separating it from the
                    // earlier footer rows.
                    if (FooterPrint.get(i).getKey().equals("BillCode")) {
                        printer.printDashLine();
                    }
                    String getkey = FooterPrint.get(i).getKey();
                    // A RemarkNew entry is looked up in dataMap under the Remark key.
                    if (getkey.equals("RemarkNew")) {
                        getkey = "Remark";
                    }
                    String value = dataMap.get(getkey);
                    if (StringUtils.isEmpty(value)) {
                        value = "";
                    }
                    // Amount fields print only when their value parses above zero, except the
                    // names 消费金额 and 应付金额, which print even when empty or zero; non-amount fields
                    // always print. A non-numeric amount throws NumberFormatException, which the
                    // IOException handler does not catch.
                    if (FooterPrint.get(i).isIsAmount()) {
                        if (!TextUtils.isEmpty(value)&&Double.parseDouble(value) > 0) {
                            printer.printText(
                                    FooterPrint.get(i).getName() + " "
                                            + ((FooterPrint.get(i).isIsAmount()) ? "￥ " + value
                                            : value) + "\n");
                        } else if (FooterPrint.get(i).getName()
                                .equals("消费金额")
                                || FooterPrint.get(i).getName().equals("应付金额")) {
                            printer.printText(
                                    FooterPrint.get(i).getName() + " "
                                            + ((FooterPrint.get(i).isIsAmount()) ? "￥ " + value
                                            : value) + "\n");
                        }
                    } else {
                        printer.printText(FooterPrint.get(i).getName() + " "
                                + ((FooterPrint.get(i).isIsAmount()) ? "￥ " + value
                                : value) + "\n");
                    }
                }
            }
            // Ends with a dash line, the template's footer text, a fixed support line, then the
            // extra line feeds from printLine(3).
            printer.printDashLine();
            printer.printText(temp.getFooterContent());
            printer.printText("本店由示例科技提供技术支持");
            printer.printLine();
            printer.printLine(3);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (NaKeApplication.getInstance().isSunMi()) {
        }
    }
}
