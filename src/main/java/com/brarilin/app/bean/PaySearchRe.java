/*
 * Adds the queried payment's details to the status fields inherited from GatewayRe; every field is
 * a string read through a getter, with no setter.
 */
package com.brarilin.app.bean;

/**
 * 支付网关查询结果: return_code 01 通讯成功, result_code 01 支付成功 02 支付失败
 */
public class PaySearchRe extends GatewayRe {

    private String out_trade_no;
    private String pay_type;
    /**
     * The amount stays a string; no parsing happens here.
     */
    private String total_fee;
    private String terminal_trace;
    private String merchant_no;
    private String merchant_name;
    private String terminal_id;
    private String terminal_time;
    private String key_sign;

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public String getPay_type() {
        return pay_type;
    }

    public String getTotal_fee() {
        return total_fee;
    }

    public String getTerminal_trace() {
        return terminal_trace;
    }

    public String getMerchant_no() {
        return merchant_no;
    }

    public String getMerchant_name() {
        return merchant_name;
    }

    public String getTerminal_id() {
        return terminal_id;
    }

    public String getTerminal_time() {
        return terminal_time;
    }

    public String getKey_sign() {
        return key_sign;
    }
}
