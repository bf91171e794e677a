package com.brarilin.app.bean;

/**
 * Receipt data for a money recharge. Fields are package-private with no accessors, like
 * RechargeCount.
 */
public class RechargeMoney {
    String Contact;     // 电话
    String ShopTitle;   //店铺
    long CreateTime;  //时间
    String CompID; //公司ID
    String BillCode; //单号
    String CardID;   //卡号
    String CardName;  //卡类名称
    String MasterName;    //员工名称
    String Point;   //积分
    String Money;   //金额
    String PayMoney;  //已付的余额
    String PayCash;   //现金
    String PayUnion;   //银联
    String Footer; //页脚
    String ShopName;  //店名
    String RealMoney;  //充值金额
    String GiveMoney;  //赠送金额
    String Remark;   //注释
    String MasterID;
    String ShopID;


}
