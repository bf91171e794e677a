package com.brarilin.app.bean;

/**
 * 支付网关退款结果
 */
public class RefundRe {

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
