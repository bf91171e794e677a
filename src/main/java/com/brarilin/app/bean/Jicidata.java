/*
 * Mutable record for one goods entry: sum, price, unit price, quantity, type, code, name, goods
 * id, a point flag and a shop id. The only constructor takes all ten values, so every instance
 * starts fully set. Setters then replace single values with no checks.
 */
package com.brarilin.app.bean;

public class Jicidata {
    private double Sum;
    private double Price;
    private int GoodsType;
    /**
     * Qty is a String while Sum, Price and UnitPrice are doubles, so any arithmetic with the
     * quantity needs parsing first.
     */
    private String Qty;
    private String GoodsCode;
    private String GoodsName;

    /**
     * Parameter order differs from field order: qty comes third, before goodsType, so positional
     * callers must follow this signature exactly.
     */
    public Jicidata(double sum, double price, String qty, int goodsType, String goodsCode, String goodsName, String goodsID, int isPoint, String shopID, double unitPrice) {
        Sum = sum;
        Price = price;
        Qty = qty;
        GoodsType = goodsType;
        GoodsCode = goodsCode;
        GoodsName = goodsName;
        GoodsID = goodsID;
        IsPoint = isPoint;
        ShopID = shopID;
        UnitPrice = unitPrice;
    }

    public double getSum() {
        return Sum;
    }

    public void setSum(double sum) {
        Sum = sum;
    }

    public double getPrice() {
        return Price;
    }

    public void setPrice(double price) {
        Price = price;
    }

    public int getGoodsType() {
        return GoodsType;
    }

    public void setGoodsType(int goodsType) {
        GoodsType = goodsType;
    }

    public String getQty() {
        return Qty;
    }

    public void setQty(String qty) {
        Qty = qty;
    }

    public String getGoodsCode() {
        return GoodsCode;
    }

    public void setGoodsCode(String goodsCode) {
        GoodsCode = goodsCode;
    }

    public String getGoodsName() {
        return GoodsName;
    }

    public void setGoodsName(String goodsName) {
        GoodsName = goodsName;
    }

    public String getGoodsID() {
        return GoodsID;
    }

    public void setGoodsID(String goodsID) {
        GoodsID = goodsID;
    }

    public int getIsPoint() {
        return IsPoint;
    }

    public void setIsPoint(int isPoint) {
        IsPoint = isPoint;
    }

    public String getShopID() {
        return ShopID;
    }

    public void setShopID(String shopID) {
        ShopID = shopID;
    }

    public double getUnitPrice() {
        return UnitPrice;
    }

    public void setUnitPrice(double unitPrice) {
        UnitPrice = unitPrice;
    }

    /**
     * These four fields are declared after the methods but are still assigned by the constructor
     * above, since declaration placement has no effect in Java.
     */
    private String GoodsID;
    private  int IsPoint;
    private String ShopID;
    private double UnitPrice;


}
