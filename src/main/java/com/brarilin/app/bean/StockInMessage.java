/*
 * Package-private header texts for a stock-in bill plus a numeric creation time.
 */
package com.brarilin.app.bean;

public class StockInMessage {

    String
            BillCode
            , ShopTitle
            , Contact
            , SupplierName
            , MasterName
            , Remark
            , Footer;
    long CreateTime;
}
