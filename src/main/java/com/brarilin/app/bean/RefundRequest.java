/*
 * Adds a string refund amount to the query fields, and inherits every getter and setter of
 * PaySearch.
 */
package com.brarilin.app.bean;

/**
 * 支付网关退款请求(api/Pay/Refund): 查询请求(PaySearch)的各项, 加退款金额 refund_fee
 */
public class RefundRequest extends PaySearch {

    private String refund_fee;

    public String getRefund_fee() {
        return refund_fee;
    }

    public void setRefund_fee(String refund_fee) {
        this.refund_fee = refund_fee;
    }
}
