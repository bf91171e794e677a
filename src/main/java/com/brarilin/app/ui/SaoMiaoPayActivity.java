/*
 * Shows a QR code for a pending order and polls a payment gateway until the order is reported paid
 * or failed, then books the sale with the back end. onCreate reads the order from the launching
 * Intent, builds one query request in initpay and schedules task, which re-posts itself every 2
 * seconds and calls PaysearchRe until flag is set. rejson reads each reply; on a paid result it
 * sends CreatePayLog and then rechargeMoney when chong is true, otherwise RechargeCount. Those
 * open PaySuccessActivity on success, or refund the gateway payment through RefundRe and
 * Refundjson on failure. The static param map and parambuilder are shared by both gateway signers,
 * so each signer clears them before use.
 */
package com.brarilin.app.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.brarilin.app.R;
import com.brarilin.app.bean.Chongci;
import com.brarilin.app.bean.GoodConsume;
import com.brarilin.app.bean.GoodData;
import com.brarilin.app.bean.MemberMessage;
import com.brarilin.app.bean.PaySearch;
import com.brarilin.app.bean.PaySearchRe;
import com.brarilin.app.bean.PaySuccessBean;
import com.brarilin.app.bean.PosPrepayRe;
import com.brarilin.app.bean.PrintTempBean;
import com.brarilin.app.bean.RefundRe;
import com.brarilin.app.bean.RefundRequest;
import com.brarilin.app.bean.SelectStaffBean;
import com.brarilin.app.bean.SwipeCard;
import com.brarilin.app.common.constant.HttpUrlConstant;
import com.brarilin.app.common.encrypt.DESEncryption;
import com.brarilin.app.common.encrypt.MD5Utility;
import com.brarilin.app.common.util.LogUtils;
import com.brarilin.app.common.util.ToastUtil;
import com.brarilin.app.http.ResponseCallback;
import com.brarilin.app.http.SmartCallback;
import com.brarilin.app.http.SmartClient;
import com.brarilin.app.http.reponse.Result;
import com.brarilin.app.http.reponse.impl.PayResult;
import com.brarilin.app.manager.ActivityManager;
import com.brarilin.app.manager.BaseActivity;
import com.brarilin.app.manager.NaKeApplication;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class SaoMiaoPayActivity extends BaseActivity {
    static String xmlText;
    static String xmltext2;
    static String xmltext3;
    static String xmltext4;
    /**
     * Static buffer that holds the "key=value&" text to be signed; it is reset with setLength(0)
     * at the start of each signer, because the previous request's text would otherwise be signed
     * as well.
     */
    private static StringBuilder parambuilder = new StringBuilder("");
    /**
     * A LinkedHashMap, so iteration follows insertion order, and that order fixes the order of
     * fields in the signed string. After signing, the same map also receives key and key_sign and
     * becomes the JSON body.
     */
    static Map<String, String> param = new LinkedHashMap<String, String>();
    /**
     * Static, and overwritten in onCreate from the merchant type: 0 gives "01" and 1 gives "02".
     * Any other type keeps whatever value the field already held.
     */
    private static String ChannelType = "01";//渠道类型
    /**
     * The activity itself, passed as the context to every SmartClient.HttpPay call.
     */
    private Context payCotext;
    /**
     * Stays null when the Intent has no ActivityID. RechargeCount then sends an empty ActivityID
     * and a VolumeMoney of "0".
     */
    String ActivityID = null;
    String MerchantCode = "";
    String TerminalId = "";
    /**
     * When true, a confirmed payment is booked through rechargeMoney instead of RechargeCount.
     */
    boolean chong;
    String discountPrice;
    String Points;
    String ActType;
    String ActName;
    /**
     * Sign key from the login info. It is hashed into the access token, and it is added to the
     * request map as "key" only after the signature has been computed, so it is not part of the
     * signed text.
     */
    String payKey="";
    /**
     * Recomputed for every signed request from payKey and that request's terminal_time.
     */
    String deviceKey="";
    /**
     * The query and refund endpoints are built from the pay root once, when the activity object is
     * constructed.
     */
    String PayRoot = HttpUrlConstant.getPayURL();
    String paySearch_url =PayRoot+"api/Pay/Query";
    String request_url =PayRoot+"api/Pay/Refund";

    private static final String TAG = "SaoMiaoPay";
    private ImageView imageView;
    /**
     * Chooses the booking endpoint in RechargeCount: 1 goes to RechargeCount, 2 and 3 go to
     * QuickConsume, and 4 and 5 go to GoodsConsumption. Types 3 and 5 also use the card value
     * "0000" instead of a member card.
     */
    int type;
    String Out_trade_no;
    String consumname;

    PosPrepayRe posPrepayRe;
    /**
     * Latest gateway query reply. Once a payment is confirmed, its pay_type, out_trade_no,
     * total_fee and terminal_trace feed the booking, the pay log and any refund.
     */
    PaySearchRe paySearchRe;
    /**
     * Built once in initpay and reused for every poll, so each query sends the same terminal_time
     * and terminal_trace.
     */
    PaySearch paySearch;
    PaySearchRe swipecardre;
    PaySearch swipeSearch;
    RefundRequest refundRequest;
    RefundRe refundRe;
    String memname;
    String password;
    String Remark;
    PrintTempBean printTemplete;
    boolean isprint;
    SwipeCard swipeCard;
    /**
     * Amounts of the payment split, kept as strings. They are compared with the literal "0", so a
     * value such as "0.00" counts as non-zero.
     */
    String price1, price2, price3, price4, price5, price6;
    String payway;
    /**
     * When true, rechargeMoney sends the activity fields (ActivityID, ActType, ActName, GivePoint,
     * Value2).
     */
    boolean you;
    String DiscountPrice;
    String VolumeMoney;
    ArrayList<SelectStaffBean> staffListBean;
    ArrayList<GoodData> goodDatas;
    MemberMessage memberMessage;
    String memcount;
    String totalPrice;
    String Volumeids;
    double TotalNum;
    String fee2;
    String scanResult;

    /**
     * Order matters here. payway, MerchantCode and TerminalId must be read before initpay, because
     * initpay uses them to build the query. The first poll is posted only after that, so task
     * never runs with paySearch unset.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sao_miao_pay);
        imageView= findViewById(R.id.saomiao_imageView);
        payCotext = this;
        //当前账号的信息
        MerchantCode = NaKeApplication.getInstance().getLoginInfo().getMerchantCode();
        TerminalId = NaKeApplication.getInstance().getLoginInfo().getTerminalID();
        payKey = NaKeApplication.getInstance().getLoginInfo().getSignKey();
        Intent intent=getIntent();
        String q_code=intent.getStringExtra("Qr_code");//二维码
         printTemplete=intent.getParcelableExtra("printbean");
        Out_trade_no = intent.getStringExtra("out_trade_no");//商家订单号
        isprint = intent.getBooleanExtra("isprint", false);
        price1 = intent.getStringExtra("price1");
        price2 = intent.getStringExtra("price2");
        price3 = intent.getStringExtra("price3");
        price4 = intent.getStringExtra("price4");
        price5 = intent.getStringExtra("price5");
        price6 = intent.getStringExtra("price6");
        staffListBean = intent.getParcelableArrayListExtra("staff");
        TotalNum =getIntent().getDoubleExtra("TotalNum", 0);
        memname = getIntent().getStringExtra("memname");
        password = getIntent().getStringExtra("password");
        Remark = getIntent().getStringExtra("Remark");
        consumname = getIntent().getStringExtra("consumename");
        VolumeMoney = getIntent().getStringExtra("VolumeMoney");
        // Encodes the Qr_code extra into the image. The bitmap arrives later, from a worker
        // thread.
        generateQRCode(q_code,imageView);
        payway=intent.getStringExtra("flag");
        you = intent.getBooleanExtra("you", false);
        DiscountPrice = intent.getStringExtra("DiscountPrice");
        Volumeids = intent.getStringExtra("Volumeids");
        LogUtils.d(TAG, "  DiscountPrice:  " + DiscountPrice);
        // fee2 mirrors DiscountPrice. It is sent as DiscountMoney and forwarded to the success
        // screen as "money".
        fee2 = DiscountPrice;
        totalPrice = intent.getStringExtra("totalPrice");//应收金额
        goodDatas = intent.getParcelableArrayListExtra("goodDatas");
        memberMessage = getIntent().<MemberMessage>getParcelableExtra("memberMessage");
        type = intent.getIntExtra("type", 0);
        ActivityID = getIntent().getStringExtra("ActivityID");
        // Types 3 and 5 use the fixed card value "0000" in place of a member count.
        if (type==3 || type ==5){
            memcount="0000";
        }else {
            memcount = intent.getStringExtra("memcount");
        }

        chong = getIntent().getBooleanExtra("chong", false);
        // In a recharge, the bonus amount is read into the lowercase discountPrice, which is
        // separate from DiscountPrice. rechargeMoney reads only the lowercase field.
        if (chong) {
            //这个赠送金额  赠送积分
            discountPrice = getIntent().getStringExtra("DiscountPrice");
            Points = getIntent().getStringExtra("Points");
            ActType = getIntent().getStringExtra("ActType");
            ActName = getIntent().getStringExtra("ActName");
        }
        if (type!=1){
            //积分
            Points = getIntent().getStringExtra("Points");
        }
        //按商户类型选择渠道类型
        if (NaKeApplication.getInstance().getLoginInfo().getMerchantType() == 0) {
           ChannelType = "01";
        } else if (NaKeApplication.getInstance().getLoginInfo().getMerchantType() == 1) {
           ChannelType = "02";
        }
        initpay();

       // The first query goes out after 100 ms. After that, task re-posts itself every 2000 ms.
       mHandler.postDelayed(task,100);
    }

    /**
     * Fills the fixed parts of the gateway query: version "100" and service id "020". It stamps
     * the terminal time as 14 digits of yyyyMMddHHmmss and the trace as "CX" plus 17 millisecond
     * digits, 19 characters in all.
     */
    private void initpay(){
        LogUtils.w("--------W  VVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVV WWWW------");
        posPrepayRe = new PosPrepayRe();
        paySearchRe = new PaySearchRe();
        paySearch = new PaySearch();
        swipeCard = new SwipeCard();
        swipecardre = new PaySearchRe();
        swipeSearch = new PaySearch();
        //取当前时间  format表示日期格式   yyyyMMddHHmmss
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        String str = formatter.format(new Date());
        //商家订单号
        SimpleDateFormat formatter1 = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        String stri = formatter1.format(new Date());
        paySearch.setPay_ver("100");//接口版本
        paySearch.setService_id("020");//接口类型
        paySearch.setMerchant_no(MerchantCode);//商家商户号
        paySearch.setTerminal_id(TerminalId);//商家终端号
        paySearch.setTerminal_time(str);//终端时间

        // The pay type is "010" only when the flag extra equals "weixin"; any other value gives
        // "020".
        if (payway.equals("weixin")){
            paySearch.setPay_type("010");
        }else {
            paySearch.setPay_type("020");//支付方式  微信：010      支付宝020
        }
       // The trace is generated once here, so every repeated poll carries the same CX trace and
       // the same out_trade_no.
       paySearch.setTerminal_trace("CX" + stri);//订单号加CX开头"  标识是查询
        paySearch.setOut_trade_no(Out_trade_no);//商家订单号
    }

    /**
     * Becomes true when the gateway reports result_code "01" or "02". It stops further polls and
     * keeps a paid order from being booked twice.
     */
    boolean flag;
    /**
     * Created with the no-argument constructor during construction, so it is bound to the main
     * thread and task runs there.
     */
    final Handler mHandler=new Handler();
    /**
     * Each run re-posts itself before sending the query, so polling continues every 2 seconds
     * whatever the reply. It stops only when flag is already true at the start of a run.
     */
    final Runnable task=new Runnable() {
        @Override
        public void run() {
            if (!flag) {
                mHandler.postDelayed(this, 2000);
                PaysearchRe(paySearch);
            }
        }
    };

    /**
     * Removes the pending poll so no queries are sent while the screen is not visible. A request
     * already in flight can still reply.
     */
    @Override
    protected void onStop() {
        super.onStop();
        mHandler.removeCallbacks(task);
    }

    /**
     * Resumes polling after 100 ms when the screen returns and the payment has not yet settled.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (!flag) {
            mHandler.postDelayed(task, 100);
        }
    }

    /**
     *  二维码显示处理
     * @param matrix 二维码数据
     * @param imageView 显示二维码
     */
    private void bitMatrix2Bitmap(final BitMatrix matrix, final ImageView imageView) {
        // This Handler is created on the calling thread (the main thread, via onCreate), so the
        // bitmap built on the worker thread is set on the ImageView from the UI thread.
        final Handler handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Bitmap bitmap=(Bitmap) msg.obj;
                imageView.setImageBitmap(bitmap);
            }
        };
        new Thread(new Runnable() {
            @Override
            public void run() {
                int w = matrix.getWidth();
                int h = matrix.getHeight();
                // Pixels are stored row by row: index = x + y·w, where i is x and j is y. For
                // example, with w = 500 the module at x=3, y=2 lands at index 1003.
                int[] rawData = new int[w * h];
                for (int i = 0; i < w; i++) {
                    for (int j = 0; j < h; j++) {
                        int color = Color.WHITE;
                        if (matrix.get(i, j)) {
                            color = Color.BLACK;
                        }
                        rawData[i + (j * w)] = color;
                    }
                }
                // RGB_565 is enough, because the image contains only black and white.
                Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
                bitmap.setPixels(rawData, 0, w, 0, 0, w, h);
                Message message=handler.obtainMessage();
                message.obj=bitmap;

                // The finished bitmap is delivered to the UI handler after a 100 ms delay.
                handler.sendMessageDelayed(message,100);

            }
        }).start();
    }

    /**
     * 生成二维码
     * @param content 二维码的内容
     * @param imageView 显示二维码
     */
    private void generateQRCode(String content, ImageView imageView) {
        // Encodes the content as a 500×500 QR matrix. On WriterException the trace is printed and
        // the ImageView stays empty.
        try {
            QRCodeWriter writer = new QRCodeWriter();
            BitMatrix matrix = writer.encode(content, BarcodeFormat.QR_CODE, 500, 500);
            bitMatrix2Bitmap(matrix, imageView);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    /**
     * Signs a query as follows. Seven fields are concatenated as "k=v&" in insertion order, then
     * "access_token=T" is appended, where T is the upper-cased enc32 of the upper-cased
     * enc32(payKey) followed by terminal_time. key_sign is the upper-cased enc32 of that whole
     * string. Only afterwards are key and key_sign added, and the map is sent as JSON.
     */
    public void PaysearchRe(PaySearch paySearch) {
        // The map and builder are static and shared with RefundRe, so any leftover entries would
        // enter both the signed text and the body.
        param.clear();
        parambuilder.setLength(0);
        param.put("pay_type", paySearch.getPay_type());
        param.put("channel_type", ChannelType);
        param.put("merchant_no", paySearch.getMerchant_no());
        param.put("terminal_id", paySearch.getTerminal_id());
        param.put("terminal_trace", paySearch.getTerminal_trace());
        param.put("terminal_time", paySearch.getTerminal_time());
        param.put("out_trade_no", paySearch.getOut_trade_no());

        //遍历字典  按照插入顺序拼接字符串
        for (Map.Entry<String, String> entry : param.entrySet()) {
            LogUtils.v("     " + entry.getKey() + "     " + entry.getValue());
            parambuilder.append(entry.getKey() + "=" + entry.getValue() + "&");
        }

        // The hash of payKey is the first step of the access token. The second step salts it with
        // this request's terminal_time.
        String thirdkey = MD5Utility.enc32(payKey); //原文  payKey   +上一层的组装
        deviceKey =MD5Utility.enc32(thirdkey.toUpperCase()+paySearch.getTerminal_time()).toUpperCase();

        parambuilder.append("access_token=" + deviceKey );

        String readySign = parambuilder.toString();

        // key and key_sign are added after readySign has been fixed, so neither one is covered by
        // the signature.
        param.put("key", payKey);
        String key_sign = MD5Utility.enc32(readySign).toUpperCase();
        param.put("key_sign", key_sign);

        String context = PayActivity.mapToJson(param);
        rejson(paySearch_url,paySearch.getPay_type(),context);
    }

    /**
     * Only return_code "01" is examined further. There, result_code "01" books the payment and
     * "02" ends it as failed. Any other result code, any other return code, a missing return code,
     * a null reply or a transport failure leaves flag false, so the next poll queries again.
     */
    public void rejson(String gateway,String payType, String jsonParam) {
        SmartClient.HttpPay(payCotext, gateway, jsonParam, new ResponseCallback<PaySearchRe>() {
            @Override
            public void onSuccess(int statusCode, PaySearchRe result) {
                paySearchRe=result;
                if (paySearchRe == null) {
                    dismissProgress();
                    ToastUtil.show("获取数据失败！");
                }else if (paySearchRe.getReturn_code()==null) {
                    dismissProgress();
                    ToastUtil.show("交易失败！"+paySearchRe.getReturn_msg());
                } else {
                    if (paySearchRe.getReturn_code().equals("01")){
                        if (paySearchRe.getResult_code().equals("01")) {
                            // Polls overlap and replies can arrive late, so two "01" replies are
                            // possible. Checking and then setting flag lets only the first one log
                            // and book.
                            if (flag) return;//已记账
                            flag=true;
                            // The pay log is sent without waiting for its reply, and booking
                            // starts right after it.
                            CreatePayLog();
                            if (chong) {
                                rechargeMoney();
                            } else {
                                RechargeCount();
                            }
                        }else if(paySearchRe.getResult_code().equals("02")){
                            flag=true;
                            dismissProgress();
                            ToastUtil.show(" 支付失败 " + paySearchRe.getReturn_msg());
                        }
                    }else {
                        dismissProgress();
                        ToastUtil.show("交易失败！"+paySearchRe.getReturn_msg());
                    }
                }
            }
            // A transport error only shows the message. task keeps polling, because flag is
            // unchanged.
            @Override
            public void onFailure(int statusCode, String message) {
                dismissProgress();
                ToastUtil.show(" " + message);
            }
        }, PaySearchRe.class);


    }

    /**
     * 退款
     * @param refundRequest 退款请求数据
     */

    public void RefundRe(RefundRequest refundRequest) {
        // Uses the same signing scheme as PaysearchRe, with refund_fee inserted between
        // terminal_time and out_trade_no. The signed text follows insertion order, so moving a put
        // changes the signature.
        param.clear();
        parambuilder.setLength(0);
        param.put("pay_type", refundRequest.getPay_type());
        param.put("channel_type", ChannelType);
        param.put("merchant_no", refundRequest.getMerchant_no());
        param.put("terminal_id", refundRequest.getTerminal_id());
        param.put("terminal_trace", refundRequest.getTerminal_trace());
        param.put("terminal_time", refundRequest.getTerminal_time());
        param.put("refund_fee", refundRequest.getRefund_fee());
        param.put("out_trade_no", refundRequest.getOut_trade_no());

        //遍历字典  按照插入顺序拼接字符串
        for (Map.Entry<String, String> entry : param.entrySet()) {
            LogUtils.v("     " + entry.getKey() + "     " + entry.getValue());
            parambuilder.append(entry.getKey() + "=" + entry.getValue() + "&");
        }

        String thirdkey = MD5Utility.enc32(payKey); //原文  payKey   +上一层的组装
        deviceKey =MD5Utility.enc32(thirdkey.toUpperCase()+refundRequest.getTerminal_time()).toUpperCase();

        parambuilder.append("access_token=" + deviceKey );

        String readySign = parambuilder.toString();

        param.put("key", payKey);
        String key_sign = MD5Utility.enc32(readySign).toUpperCase();
        param.put("key_sign", key_sign);

        String context = PayActivity.mapToJson(param);

        // Sends the signed refund body to the refund endpoint. The reply is handled in Refundjson.
        Refundjson(request_url, context);
    }

    /**
     * Sends the refund. The screen closes only when return_code is present and neither return_code
     * nor result_code equals "02". Every other outcome shows a toast and leaves the screen open.
     */
    public void Refundjson(String gateway, String jsonParam) {

        SmartClient.HttpPay(payCotext,gateway,jsonParam,new ResponseCallback<RefundRe>() {
            @Override
            public void onSuccess(int statusCode, RefundRe result) {
                refundRe=result;
                dismissProgress();
                if (refundRe == null) {
                    ToastUtil.show(" 退款失败 ");
                }else if (refundRe.getReturn_code()==null) {
                    ToastUtil.show(" 退款失败 "+refundRe.getReturn_msg());
                }else if(refundRe.getReturn_code().equals("02")){
                    ToastUtil.show(" 退款失败 "+refundRe.getReturn_msg());
                } else if (refundRe.getResult_code().equals("02")){
                    ToastUtil.show(" 退款失败 " + refundRe.getReturn_msg());
                }else {//退款成功 关闭页面
                    finish();
                }
            }
            @Override
            public void onFailure(int statusCode, String message) {
                dismissProgress();
                ToastUtil.show(" " + message);
            }
        },RefundRe.class);
    }

    private void RechargeCount() {
        Log.d(TAG, price5);
        showProgress();
        hideKeyboard();
        // A local HashMap named param shadows the static signing map, so this booking request
        // leaves the gateway map alone. Key order does not matter here.
        final HashMap<String, String> param = new HashMap<>();
        param.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        param.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
        // Types 3 and 5 send "0000" as the card. All other types read memberMessage, which must be
        // non-null for them.
        if (type==3 || type ==5){
            param.put("CardIDorMobile", DESEncryption.encrypt("0000"));
        }else {
            param.put("CardIDorMobile", DESEncryption.encrypt(memberMessage.getCardID()));
        }
        param.put("DiscountMoney", DESEncryption.encrypt("" + fee2));
        param.put("TotalMoney", DESEncryption.encrypt(totalPrice));
        param.put("PayMoney", DESEncryption.encrypt(price1));
        param.put("PayCash", DESEncryption.encrypt(price2));
        param.put("PayUnion", DESEncryption.encrypt(price3));
        param.put("PayPoint", DESEncryption.encrypt(price4));
        // PayOther takes price6 unless it is exactly "0", in which case price5 is used.
        if (!price6.equals("0")) {
            param.put("PayOther", DESEncryption.encrypt(price6));

        } else {
            param.put("PayOther", DESEncryption.encrypt(price5));
        }
        // For types 3 and 5, PayMoney and PayPoint are replaced with "0". HashMap.put overwrites
        // the values set a few lines earlier.
        if (type==3|| type ==5){
            param.put("PayMoney", DESEncryption.encrypt("0"));
            param.put("PayPoint", DESEncryption.encrypt("0"));
        }
        // FlowNo is the out_trade_no that the gateway returned, which ties the booking to the
        // confirmed payment.
        param.put("FlowNo", DESEncryption.encrypt(paySearchRe.getOut_trade_no()));
        // When price1 to price4 are all exactly "0", the whole amount went through the scan, and
        // PayType is "002" for gateway type "010" or "001" otherwise. Any other split sends "3".
        // For example, price1="0", price2="10" gives "3".
        if (price1.equals("0") && price2.equals("0") && price3.equals("0") && price4.equals("0")) {
            if (paySearchRe.getPay_type().equals("010")) {
                param.put("PayType", DESEncryption.encrypt("002"));
            } else {
                param.put("PayType", DESEncryption.encrypt("001"));
            }
        } else {
            param.put("PayType", DESEncryption.encrypt("3"));
        }
        // TotalPoint is sent for every type except 1, matching the Points read in onCreate.
        if (type!=1){
            param.put("TotalPoint", DESEncryption.encrypt(Points));
        }
        // VolumeMoney is sent with its real value only when an ActivityID exists. Without an
        // ActivityID, both fields are sent as empty/zero.
        if (ActivityID == null) {
            param.put("ActivityID", DESEncryption.encrypt(""));
            param.put("VolumeMoney", DESEncryption.encrypt("0"));
        } else {
            param.put("ActivityID", DESEncryption.encrypt(ActivityID));
            if (VolumeMoney != null) {
                param.put("VolumeMoney", DESEncryption.encrypt(VolumeMoney));
            } else {
                param.put("VolumeMoney", DESEncryption.encrypt("0"));
            }
        }

        if (Remark != null) {
            param.put("Remark", DESEncryption.encrypt(Remark));
        }

        if (Volumeids != null) {
            param.put("Volumeids", DESEncryption.encrypt(Volumeids));
        } else {
            param.put("Volumeids", DESEncryption.encrypt(""));
        }

        param.put("onLineUserKey",
                DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getOnLineUserKey()));
        // The presence of the "bili" extra marks a resumed held bill: IsResting is "1" and
        // BillCode is that extra.
        if (getIntent().getStringExtra("bili") != null) {//挂单转结
            param.put("IsResting", DESEncryption.encrypt("1"));
            param.put("BillCode", DESEncryption.encrypt(getIntent().getStringExtra("bili")));
        }
        // OrderDetail is sent only when goodDatas is present. Type 1 sends one Chongci object;
        // other types send a list of GoodConsume. In both cases, lines whose number is the literal
        // "0" are skipped.
        if (goodDatas != null) {

            if(type==1) {
                Chongci chongci=new Chongci();
                chongci.setOnlineUserKey(NaKeApplication.getInstance().getLoginInfo().getOnLineUserKey());

                chongci.setCardID(memcount);
                chongci.setCompID(NaKeApplication.getInstance().getLoginInfo().getCompID());
                //取当前时间  format表示日期格式   yyyyMMddHHmmss
                SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
                String str = formatter.format(new Date());
                chongci.setCreateTime(str);
                chongci.setMasterID(NaKeApplication.getInstance().getLoginInfo().getMasterID());
                chongci.setPayCash(Double.parseDouble(price2));
                chongci.setPayMoney(Double.parseDouble(price1));
                chongci.setPayPoint(Double.parseDouble(price4));
                chongci.setPayUnion(Double.parseDouble(price3));
                chongci.setTotalMoney(Double.parseDouble(""+DiscountPrice));
                // The points used equal price4 times the operator's cash integral, rounded up to a
                // whole number (away from zero). For example, 2.5 × 3 = 7.5 becomes 8.
                chongci.setPayPointNum(new BigDecimal(price4).multiply(new BigDecimal(NaKeApplication.getInstance().getOperatorMessages().getCashIntegral())).setScale(0, BigDecimal.ROUND_UP).doubleValue());
                chongci.setTotalNum(TotalNum);
                chongci.setShopID(NaKeApplication.getInstance().getLoginInfo().getShopID());
                ArrayList<Chongci.OrderDataListBean> list=new ArrayList<>();
                for (int i = 0; i < goodDatas.size(); i++) {
                    if (!goodDatas.get(i).getNumber().equals("0")) {
                        Chongci.OrderDataListBean lists=new Chongci.OrderDataListBean();
                        lists.setShopID(NaKeApplication.getInstance().getLoginInfo().getShopID());
                        lists.setGoodsID(goodDatas.get(i).getGoodsID());
                        lists.setGoodsName(goodDatas.get(i).getGoodsName());
                        lists.setGoodsCode(goodDatas.get(i).getGoodsCode());
                        lists.setGoodsType(goodDatas.get(i).getGoodsType());
                        lists.setIsPoint(goodDatas.get(i).getIsPoint());
                        lists.setPrice(Double.parseDouble(goodDatas.get(i).getDiscountPrice()));
                        lists.setPurchasePrice(goodDatas.get(i).getPurchasePrice());
                        lists.setQty(Double.parseDouble(goodDatas.get(i).getNumber()));
                        lists.setPointPercent(goodDatas.get(i).getPointPercent());
                        lists.setSum(Double.parseDouble(goodDatas.get(i).getTotalMoney()));
                        lists.setTotalMoney(Double.parseDouble(goodDatas.get(i).getTotalMoney()));
                        // The staff selected for each good is embedded as a JSON string produced
                        // by Gson.
                        lists.setStaff(new Gson().toJson(goodDatas.get(i).getSelectlist()).toString());
                        list.add(lists);
                    }
                }
                chongci.setOrderDataList(list);
                //  充值次卡数据
                param.put("OrderDetail", DESEncryption.encrypt(new Gson().toJson(chongci)));
            }else {
                //  消费数据
                ArrayList<GoodConsume> goodConsumes = new ArrayList<>();
                for (int i = 0; i < goodDatas.size(); i++) {
                    if (!goodDatas.get(i).getNumber().equals("0")) {
                        GoodConsume goodConsume = new GoodConsume();
                        goodConsume.setShopID(NaKeApplication.getInstance().getLoginInfo().getShopID());
                        goodConsume.setGoodsID(goodDatas.get(i).getGoodsID());
                        goodConsume.setGoodsName(goodDatas.get(i).getGoodsName());
                        goodConsume.setGoodsCode(goodDatas.get(i).getGoodsCode());
                        goodConsume.setGoodsType(goodDatas.get(i).getGoodsType());
                        goodConsume.setIsPoint(goodDatas.get(i).getIsPoint());
                        goodConsume.setPrice(Double.parseDouble(goodDatas.get(i).getDiscountPrice()));
                        goodConsume.setPurchasePrice(goodDatas.get(i).getPurchasePrice());
                        goodConsume.setQty(Double.parseDouble(goodDatas.get(i).getNumber()));
                        goodConsume.setSum(Double.parseDouble(goodDatas.get(i).getTotalMoney()));
                        goodConsume.setStaff(new Gson().toJson(goodDatas.get(i).getSelectlist()).toString());
                        goodConsumes.add(goodConsume);
                    }
                }
                // Consumption lines are serialised as one JSON array and encrypted as a single
                // value.
                param.put("OrderDetail", DESEncryption.encrypt(new Gson().toJson(goodConsumes)));
            }
        }
        String url = null;

        // The endpoint depends on type. Only types 2 and 3 also attach the StaffStr list.
        if (type == 1) {
            url = HttpUrlConstant.RechargeCount;
        } else if (type == 2 || type == 3) {
            if (staffListBean != null) {
                param.put("StaffStr", DESEncryption.encrypt(new Gson().toJson(staffListBean)));
            }
            url = HttpUrlConstant.QuickConsume;
        } else if (type == 4 || type == 5) {
            url = HttpUrlConstant.GoodsConsumption;
        }

        SmartClient.post(HttpUrlConstant.Interface() + url, param, new SmartCallback<PayResult>() {
            // On a successful booking, the caller is marked RESULT_OK and PaySuccessActivity
            // receives the amounts, goods, member, print settings and gateway trace. This screen
            // is then finished.
            @Override
            public void onSuccess(int statusCode, PayResult result) {
                dismissProgress();
                PaySuccessBean payBean = result.getRows();
                setResult(RESULT_OK);
                Intent intent = new Intent(SaoMiaoPayActivity.this, PaySuccessActivity.class);
                intent.putExtra("isprint", isprint);
                intent.putExtra("flow", paySearchRe.getTerminal_trace());
                intent.putExtra("ding", result.getRows().getBillCode());
                intent.putExtra("memberMessage", memberMessage);
                intent.putExtra("paybean", payBean);
                intent.putExtra("printbean", printTemplete);
                intent.putParcelableArrayListExtra("goodDatas", goodDatas);
                intent.putExtra("price1", price1);
                intent.putExtra("price2", price2);
                intent.putExtra("price3", price3);
                intent.putExtra("price4", price4);
                intent.putExtra("price5", price5);
                intent.putExtra("price6", price6);
                intent.putExtra("money",""+fee2);
                intent.putExtra("type", type);
                // paytype is derived with the same rule as the PayType field sent to the back end,
                // so the success screen shows the same code.
                if (price1.equals("0") && price2.equals("0") && price3.equals("0") && price4.equals("0")) {
                    if (paySearchRe.getPay_type().equals("010")) {
                        intent.putExtra("paytype", "002");
                    } else {
                        intent.putExtra("paytype", "001");
                    }
                } else {
                    intent.putExtra("paytype", "3");
                }
                // The activity is registered with ActivityManager before it finishes.
                ActivityManager.getActivityManager().addActivity(SaoMiaoPayActivity.this);

                startActivity(intent);
                SaoMiaoPayActivity.this.finish();
            }

            // Booking failed after the gateway had already taken payment, so the full gateway
            // total_fee is refunded for the same out_trade_no with service id "030". A fresh
            // terminal time and an "XF" trace give the refund its own access token.
            @Override
            public void onFailure(int statusCode, String message) {
                refundRequest = new RefundRequest();
                refundRe = new RefundRe();
                refundRequest.setPay_ver("100");//接口版本
                refundRequest.setPay_type(paySearchRe.getPay_type());//支付方式
                refundRequest.setService_id("030");//接口类型
                refundRequest.setMerchant_no(MerchantCode);//商家商户号
                refundRequest.setTerminal_id(TerminalId);//商家终端号
                refundRequest.setRefund_fee(paySearchRe.getTotal_fee());//退款金额
                refundRequest.setOut_trade_no(paySearchRe.getOut_trade_no());//商家订单号
                SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
                String str = formatter.format(new Date());
                refundRequest.setTerminal_time(str);//终端时间
                SimpleDateFormat formatter1 = new SimpleDateFormat("yyyyMMddHHmmssSSS");
                String stri = formatter1.format(new Date());
                refundRequest.setTerminal_trace("XF" + stri);//订单号加XF开头
                // The refund runs through the shared static signer, which is safe here because
                // polling has stopped once flag is true.
                RefundRe(refundRequest);
                showMsg(message);
            }
        }, PayResult.class);
    }

    /**
     * Called only when chong is true, so discountPrice, Points, ActType and ActName were read in
     * onCreate. Gateway type "010" maps to PayType "002"; any other type maps to "001".
     */
    private void rechargeMoney() {
        String paytype;
        if (paySearchRe.getPay_type().equals("010")) {
            paytype = "002";
        } else {
            paytype = "001";
        }
        showProgress();
        hideKeyboard();
        final HashMap<String, String> param = new HashMap<>();
        param.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        param.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
        // A recharge always targets a member card, so memberMessage must be present on this path.
        param.put("CardIDorMobile", DESEncryption.encrypt(memberMessage.getCardID()));
        param.put("Money", DESEncryption.encrypt(totalPrice));

        param.put("onLineUserKey",
                DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getOnLineUserKey()));

        //活动
        if (you) {
            // With an activity, Value2 takes the first positive value: discountPrice, then Points,
            // otherwise "0". For example, discountPrice "0" and Points "50" give "50". Both
            // strings must parse as numbers.
            param.put("ActivityID", DESEncryption.encrypt(ActivityID));
            param.put("ActType", DESEncryption.encrypt(ActType));
            param.put("ActName", DESEncryption.encrypt(ActName));
            param.put("GiveMoney", DESEncryption.encrypt(discountPrice));
            param.put("GivePoint", DESEncryption.encrypt(Points));
            if (Double.parseDouble(discountPrice) > 0) {
                param.put("Value2", DESEncryption.encrypt(discountPrice));
            } else if (Double.parseDouble(Points) > 0) {
                param.put("Value2", DESEncryption.encrypt(Points));
            } else {
                param.put("Value2", DESEncryption.encrypt("0"));
            }
        } else {
            // Without an activity, only the bonus amount is sent. No activity or point fields are
            // sent.
            param.put("GiveMoney", DESEncryption.encrypt(discountPrice));
        }
        // FlowNo links the recharge to the gateway's out_trade_no, as in RechargeCount.
        param.put("FlowNo",
                DESEncryption.encrypt(paySearchRe.getOut_trade_no()));
        param.put("PayType", DESEncryption.encrypt(paytype));
        if (Remark != null) {
            param.put("Remark", DESEncryption.encrypt(Remark));
        }
        // On success, the success screen gets the recharge total, the bonus amount, the payment
        // code and the chong flag, and this screen finishes.
        SmartClient.post(HttpUrlConstant.Interface() + HttpUrlConstant.RechargeMoney(), param, new SmartCallback<PayResult>() {
            @Override
            public void onSuccess(int statusCode, PayResult result) {
                dismissProgress();
                setResult(RESULT_OK);
                PaySuccessBean payBean = result.getRows();
                Intent intent = new Intent(SaoMiaoPayActivity.this, PaySuccessActivity.class);
                intent.putExtra("isprint", isprint);
                intent.putExtra("flow", paySearchRe.getTerminal_trace());
                intent.putExtra("ding", result.getRows().getBillCode());
                intent.putExtra("money", totalPrice);
                intent.putExtra("discout", DiscountPrice);
                intent.putExtra("paybean", payBean);
                intent.putExtra("printbean", printTemplete);
                // The same mapping is repeated here, from gateway type "010" to "002" and from
                // anything else to "001".
                if (paySearchRe.getPay_type().equals("010")) {
                    intent.putExtra("paytype", "002");
                } else {
                    intent.putExtra("paytype", "001");
                }
                ActivityManager.getActivityManager().addActivity(SaoMiaoPayActivity.this);
                intent.putExtra("chong", chong);
                intent.putExtra("memberMessage", memberMessage);
                intent.putExtra("price2", price2);
                intent.putExtra("price3", price3);
                intent.putExtra("price5", price5);
                intent.putExtra("price6", price6);
                startActivity(intent);
                SaoMiaoPayActivity.this.finish();
            }

            // As with RechargeCount, a failed recharge refunds the full gateway amount and shows
            // the back-end message.
            @Override
            public void onFailure(int statusCode, String message) {
                refundRequest = new RefundRequest();
                refundRe = new RefundRe();
                refundRequest.setPay_ver("100");//接口版本
                refundRequest.setPay_type(paySearchRe.getPay_type());//支付方式
                refundRequest.setService_id("030");//接口类型
                refundRequest.setMerchant_no(MerchantCode);//商家商户号
                refundRequest.setTerminal_id(TerminalId);//商家终端号
                refundRequest.setRefund_fee(paySearchRe.getTotal_fee());//退款金额
                refundRequest.setOut_trade_no(paySearchRe.getOut_trade_no());//商家订单号
                SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
                String str = formatter.format(new Date());
                refundRequest.setTerminal_time(str);//终端时间
                SimpleDateFormat formatter1 = new SimpleDateFormat("yyyyMMddHHmmssSSS");
                String stri = formatter1.format(new Date());
                refundRequest.setTerminal_trace("XF" + stri);//订单号加XF开头
                RefundRe(refundRequest);
                showMsg(message);
            }
        }, PayResult.class);
    }

    /**
     * 创建交易日志
     */

    private void CreatePayLog() {
        // Records the confirmed gateway reply with the back end, with each field passed through
        // DESEncryption.encrypt. It runs alongside the booking and does not gate it.
        HashMap<String, String> param = new HashMap<>();
        param.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        param.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));

        param.put("merchant_no", DESEncryption.encrypt(paySearchRe.getMerchant_no()));
        param.put("merchant_name", DESEncryption.encrypt(paySearchRe.getMerchant_name()));
        param.put("terminal_id", DESEncryption.encrypt(paySearchRe.getTerminal_id()));
        param.put("terminal_trace", DESEncryption.encrypt(paySearchRe.getTerminal_trace()));
        param.put("terminal_time", DESEncryption.encrypt(paySearchRe.getTerminal_time()));
        param.put("total_fee", DESEncryption.encrypt(paySearchRe.getTotal_fee()));
        param.put("out_trade_no", DESEncryption.encrypt(paySearchRe.getOut_trade_no()));
        param.put("pay_type", DESEncryption.encrypt(paySearchRe.getPay_type()));
        param.put("key_sign", DESEncryption.encrypt(paySearchRe.getKey_sign()));
        param.put("result_code", DESEncryption.encrypt(paySearchRe.getResult_code()));
        // The order body is the consumename extra from the Intent, not a value returned by the
        // gateway.
        param.put("order_body", DESEncryption.encrypt(consumname));

        SmartClient.post(HttpUrlConstant.Interface() + HttpUrlConstant.CreatePayLog, param, new SmartCallback<Result>() {
            // A successful log needs no follow-up, so the reply body is ignored.
            @Override
            public void onSuccess(int statusCode, Result result) {

            }

            // A failed log only shows the message. The booking continues regardless.
            @Override
            public void onFailure(int statusCode, String message) {
                showMsg(message);
            }
        }, Result.class);
    }
}
