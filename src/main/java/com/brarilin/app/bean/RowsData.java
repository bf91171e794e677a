package com.brarilin.app.bean;

/**
 * One printed goods row; its fields have no accessors.
 */
public class RowsData {
    String Sum;   //合计
    String Code;   //货号
    String Name;   //商品名称
    String Price;  //单价
    String Qty;    //数量
}
