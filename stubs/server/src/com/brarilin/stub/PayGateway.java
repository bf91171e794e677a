// Stand-in for the payment gateway behind HttpUrlConstant.getPayURL() (SmartClient's domain, so
// <domain>api/Pay/Query and <domain>api/Pay/Refund). It takes the JSON that SaoMiaoPayActivity
// posts, signed with MD5 and the company's SignKey (found by merchant_no), and answers in the shape
// its PaySearchRe / RefundRe read (return_code "01" = the call went through, result_code "01" =
// paid / refunded, "02" = failed, "03" = not paid yet). A trade (table "trades") stays unpaid until
// a test calls markPaid; nothing else marks it paid. A refund of a paid trade marks it refunded.
package com.brarilin.stub;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;

public final class PayGateway {
    /** The signed fields, in the order the app joins them. */
    static final String[] QUERY = {"pay_type", "channel_type", "merchant_no", "terminal_id", "terminal_trace", "terminal_time", "out_trade_no"};
    static final String[] REFUND = {"pay_type", "channel_type", "merchant_no", "terminal_id", "terminal_trace", "terminal_time", "refund_fee", "out_trade_no"};

    private PayGateway() {
    }

    static void register(StubServer server) {
        server.on("api/Pay/Query", req -> answer(req, QUERY));
        server.on("api/Pay/Refund", req -> answer(req, REFUND));
        server.on("api/Pay/Prepay", PayGateway::prepay);
    }

    /** A new unpaid trade (api/Pay/Prepay, read as PosPrepayRe): its out_trade_no and the QR text the payer scans. */
    private static Map<String, Object> prepay(Req req) {
        Map<String, String> in = new Gson().fromJson(req.body, new TypeToken<LinkedHashMap<String, String>>() {}.getType());
        Map<String, Object> company = req.store.first("companies", c -> Store.text(c, "MerchantCode").equals(in.get("merchant_no")));
        if (company == null) return fail("商户号不存在");
        String[] signed = in.keySet().stream().filter(k -> !k.equals("key") && !k.equals("key_sign")).toArray(String[]::new);
        if (!sign(in, signed, Store.text(company, "SignKey")).equalsIgnoreCase(in.get("key_sign"))) return fail("签名错误");
        Map<String, Object> trade = trade(req.store, "PP" + in.get("terminal_trace"));
        trade.put("pay_type", in.get("pay_type"));
        trade.put("total_fee", in.get("total_fee"));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("return_code", "01");
        out.put("return_msg", "下单成功");
        out.put("result_code", "01");
        out.put("out_trade_no", trade.get("out_trade_no"));
        out.put("qr_code", "https://qr.pay.example/" + trade.get("out_trade_no"));
        return out;
    }

    /** The payer has paid the trade (made unpaid if the app has not asked about it yet). */
    public static void markPaid(StubServer server, String outTradeNo) {
        markPaid(server, outTradeNo, null);
    }

    /** Same, with the amount paid (total_fee), which a refund gives back. */
    public static void markPaid(StubServer server, String outTradeNo, String totalFee) {
        synchronized (server.store) {
            Map<String, Object> trade = trade(server.store, outTradeNo);
            trade.put("trade_state", "SUCCESS");
            if (totalFee != null) trade.put("total_fee", totalFee);
        }
    }

    private static Map<String, Object> trade(Store store, String outTradeNo) {
        Map<String, Object> trade = store.first("trades", t -> Store.text(t, "out_trade_no").equals(outTradeNo));
        if (trade != null) return trade;
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("out_trade_no", outTradeNo);
        row.put("trade_state", "NOTPAY");
        row.put("total_fee", "0");
        return store.insert("trades", row);
    }

    private static Map<String, Object> answer(Req req, String[] signed) {
        Map<String, String> in;
        try {
            in = new Gson().fromJson(req.body, new TypeToken<Map<String, String>>() {}.getType());
        } catch (RuntimeException e) {
            in = null;
        }
        if (in == null) return fail("参数格式错误");
        String merchantNo = in.get("merchant_no");
        Map<String, Object> company = req.store.first("companies", c -> Store.text(c, "MerchantCode").equals(merchantNo));
        if (company == null) return fail("商户号不存在");
        String key = Store.text(company, "SignKey");
        if (!sign(in, signed, key).equalsIgnoreCase(String.valueOf(in.get("key_sign")))) return fail("签名错误");

        String no = String.valueOf(in.get("out_trade_no"));
        Map<String, Object> trade = signed == QUERY ? trade(req.store, no)
                : req.store.first("trades", t -> Store.text(t, "out_trade_no").equals(no));
        String state = Store.text(trade, "trade_state");
        String result;
        String msg;
        if (signed == QUERY) {
            trade.putIfAbsent("pay_type", in.get("pay_type"));
            result = state.equals("SUCCESS") ? "01" : state.equals("REFUND") ? "02" : "03";
            msg = state.equals("SUCCESS") ? "支付成功" : state.equals("REFUND") ? "订单已退款" : "等待用户付款";
        } else if (state.equals("SUCCESS")) {
            trade.put("trade_state", "REFUND");
            trade.put("refund_fee", in.get("refund_fee"));
            result = "01";
            msg = "退款成功";
        } else {
            result = "02";
            msg = trade == null ? "订单不存在" : state.equals("REFUND") ? "订单已退款" : "订单未支付";
        }
        Map<String, String> out = new LinkedHashMap<>();
        out.put("return_code", "01");
        out.put("return_msg", msg);
        out.put("result_code", result);
        out.put("pay_type", trade == null ? in.get("pay_type") : Store.text(trade, "pay_type"));
        out.put("merchant_name", Store.text(company, "CompName"));
        out.put("merchant_no", merchantNo);
        out.put("terminal_id", in.get("terminal_id"));
        out.put("terminal_trace", in.get("terminal_trace"));
        out.put("terminal_time", in.get("terminal_time"));
        out.put(signed == QUERY ? "total_fee" : "refund_fee", signed == QUERY ? Store.text(trade, "total_fee") : in.get("refund_fee"));
        out.put("out_trade_no", no);
        out.put("key_sign", sign(out, out.keySet().toArray(new String[0]), key));
        return new LinkedHashMap<>(out);
    }

    private static Map<String, Object> fail(String msg) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("return_code", "02");
        out.put("return_msg", msg);
        return out;
    }

    /**
     * The app's key_sign: MD5("k1=v1&...&kn=vn&access_token=" + T), upper case, where
     * T = MD5(MD5(key) upper case + terminal_time), upper case.
     */
    static String sign(Map<String, String> m, String[] fields, String key) {
        StringBuilder s = new StringBuilder();
        for (String f : fields) s.append(f).append('=').append(m.get(f)).append('&');
        String token = md5(md5(key).toUpperCase() + m.get("terminal_time")).toUpperCase();
        return md5(s.append("access_token=").append(token).toString()).toUpperCase();
    }

    static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
