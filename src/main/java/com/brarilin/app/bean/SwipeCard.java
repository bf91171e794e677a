package com.brarilin.app.bean;

/**
 * 刷卡(付款码)支付请求
 */
public class SwipeCard {
}
