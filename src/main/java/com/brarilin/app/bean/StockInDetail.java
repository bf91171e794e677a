/*
 * Read-only record of one stock-in bill line. Its fields are package-private with getters only and
 * no constructor arguments, so values are set by code in this package or by reflection. Quantity,
 * price and total money are held as strings, so callers parse them before doing any arithmetic.
 */
package com.brarilin.app.bean;

public class StockInDetail {
    String Id;
    String BillCode;
    int BillType;
    String Number;
    String GoodsPrice;
    String Supplier;
    String TotalMoney;

    public String getTotalMoney() {
        return TotalMoney;
    }

    public String getId() {
        return Id;
    }

    public String getBillCode() {
        return BillCode;
    }

    public int getBillType() {
        return BillType;
    }

    public String getNumber() {
        return Number;
    }

    public String getGoodsPrice() {
        return GoodsPrice;
    }

    public String getSupplier() {
        return Supplier;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    String CreateTime;
}
