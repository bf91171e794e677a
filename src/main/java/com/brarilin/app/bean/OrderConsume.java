/*
 * Groups the header figures of a consumption order as package-private fields with no methods, so
 * only classes in this package, or reflection, can read or set them; here TotalNumber is an int
 * and CreateTime a long.
 */
package com.brarilin.app.bean;

public class OrderConsume {
    String BillCode;
    String MemID;
    String CardID;
    String CardName;
    String Money;
    String Point;
    int TotalNumber;
    String TotalMoney;
    String DiscountMoney;
    String TotalPoint;
    String PayMoney;
    String PayCash;
    String PayUnion;
    String PayPoint;
    String PayPointNum;
    String Profit;
    String Remark;
    String MasterID;
    String MasterName;
    String ShopID;
    String ShopName;
    String CompID;
    String ShopTitle;
    String Contact;
    String Footer;
    int OrderType;
    long CreateTime;

}
