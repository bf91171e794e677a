package com.brarilin.app.bean;

/**
 * One printed goods row with a start and end time; its fields have no accessors.
 */
public class RowsTimeData {
    String Code;   //货号
    String Name;   //商品名称
    String Price;  //单价
    String Qty;    //数量
    String Sum;   //合计
    String StartTime;   //开始时间
    String EndTime;     //结束时间
}
