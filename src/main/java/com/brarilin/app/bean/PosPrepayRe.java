/*
 * Extends the gateway status reply with two strings read through getters, with no setters or
 * parsing.
 */
package com.brarilin.app.bean;

/**
 * 支付网关下单结果(api/Pay/Prepay): 二维码 qr_code 与商家订单号 out_trade_no
 */
public class PosPrepayRe extends GatewayRe {

    private String out_trade_no;
    private String qr_code;

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public String getQr_code() {
        return qr_code;
    }
}
