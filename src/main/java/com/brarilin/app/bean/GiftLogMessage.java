/*
 * Plain field set with no methods; fields are package-private, so only same-package code or
 * reflection reads or writes them.
 */
package com.brarilin.app.bean;

public class GiftLogMessage {

    String MemID;
    String BillCode;
    String CompID;
    String CardID;
    String Contact;
    String ExcPoint;
    String ShopID;
    String Point;
    long CreateTime;
    String CardName;
    String Remark;
    int ExcNum;
    String ShopName;
    String Footer;
    String ShopTitle;
    String MasterName;
    String MasterID;
    String Money;

}
