/*
 * Holds one goods row with prices, stock, number, points, a modify-price flag, batch and class,
 * all read-only except Number.
 */
package com.brarilin.app.bean;

public class SingleGood {
    /**
     * Has no getter named after it; getPurchasePrice returns it.
     */
    double XPrice;

    int GoodsType;
    String GoodsID;
    String GoodsCode;
    String GoodsName;
    String StockNum;
    String Number;
    String Price;



    String UnitPrice;
    /**
     * IsPoint and IsModifyPrice are ints with no range check, and they read 0 until set.
     */
    int IsPoint;
    String PointPercent;
    int IsModifyPrice;
    String BatchCode;     //批次号
    String GoodsClass;    //商品种类

    public String getGoodsClass() {
        return GoodsClass;
    }


    /**
     * Returns the XPrice field, the only double price; the other prices are Strings.
     */
    public double getPurchasePrice() {
        return XPrice;
    }


    public String getNumber() {
        return Number;
    }

    /**
     * The only setter, so every other field is filled from this package or by reflection.
     */
    public void setNumber(String number) {
        Number = number;
    }



    public String getBatchCode() {
        return BatchCode;
    }


    public int getGoodsType() {
        return GoodsType;
    }

    public String getGoodsID() {
        return GoodsID;
    }

    public String getGoodsCode() {
        return GoodsCode;
    }

    public String getGoodsName() {
        return GoodsName;
    }

    public String getStockNum() {
        return StockNum;
    }

    public String getUnitPrice() {
        return UnitPrice;
    }

    public String getPrice() {
        return Price;
    }

    public int getIsPoint() {
        return IsPoint;
    }

    public String getPointPercent() {
        return PointPercent;
    }

    public int getIsModifyPrice() {
        return IsModifyPrice;
    }
}
