package com.brarilin.app.bean;

/**
 * 支付网关退款结果
 */
public class RefundRe extends GatewayRe {
}
