package com.brarilin.app.bean;

/**
 * Goods stock line; Number is an int while the price is a string.
 */
public class StockData {
    String GoodsID;  //商品id
    String GoodsCode; //货号
    String GoodsName; //名字
    int Number;  //数量
    String GoodsPrice;  //商品价格
}
