package com.brarilin.app.bean;

/**
 * Receipt data for a count recharge; every field is package-private with no accessors, so it is
 * filled and read by reflection, such as a JSON mapper, or from inside this package.
 */
public class RechargeCount {
    String Contact;     // 电话
    String ShopTitle;   //店铺
    long CreateTime;  //时间
    String CompID; //公司ID
    String BillCode; //单号
    String CardID;   //卡号
    String CardName;  //卡类名称
    String MasterName;  //员工名称
    String Point;   //积分
    String Profit;  //利润
    String Money;   //充值金额
    String PayMoney;  //已付的余额
    String PayCash;   //现金
    String PayUnion;   //银联
    String Footer; //页脚
    String ShopName;  //店名
    String TotalMoney;
    int TotalNum;  //总次数
    String PayPoint; //积分
    String MasterID;
    String PayPointNum; //积分的数量
    String ShopID;

}
