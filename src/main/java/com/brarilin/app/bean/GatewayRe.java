/*
 * Base for the payment gateway replies, holding the three status fields as strings; PaySearchRe,
 * PosPrepayRe and RefundRe add their own fields on top.
 */
package com.brarilin.app.bean;

/**
 * 支付网关的应答: return_code 01 通讯成功, result_code 01 成功 02 失败, return_msg 说明
 */
public class GatewayRe {

    private String return_code;
    private String return_msg;
    private String result_code;

    public String getReturn_code() {
        return return_code;
    }

    public String getReturn_msg() {
        return return_msg;
    }

    public String getResult_code() {
        return result_code;
    }
}
