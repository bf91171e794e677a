/*
 * Mutable holder for one goods line with its type, codes, price, quantity, sum, points, stock and
 * staff values. It has no logic: every value is whatever a caller last set, and fields without a
 * setter keep their defaults.
 */
package com.brarilin.app.bean;

public class GoodConsume {
    private int GoodsType;
    private String GoodsID;
    /**
     * 商品平台编码
     */
    private String GoodsCode;
    private String GoodsName;
    private String IsDiscount;
    private String MinDiscount;
    private String Specials;
    /**
     * An int here, while GoodBean keeps IsPoint as a string, so a value copied between them needs
     * converting.
     */
    private int IsPoint;
    /**
     * 商品积分比例
     */
    private String PointPercent;
    private String PrintPrice;
    private double Price;
    private String ShopID;
    /**
     * 数量
     */
    private double Qty;

    private String TotalMoney;
    /**
     * 提升积分
     */
    private double Point;

    private String stock;
    /**
     * 员工提成列表
     */
    private String Staff;
    /**
     * 进价
     */
    private double PurchasePrice;
    /**
     * 数量*单价
     */
    private double Sum;

    /**
     * PrintPrice, stock, MinDiscount, Point, Specials and IsDiscount have setters but no matching
     * getters in this class.
     */
    public void setPrintPrice(String printPrice) {
        PrintPrice = printPrice;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public void setMinDiscount(String minDiscount) {
        MinDiscount = minDiscount;
    }

    public void setPoint(double point) {
        Point = point;
    }

    public void setSpecials(String specials) {
        Specials = specials;
    }

    public void setIsDiscount(String isDiscount) {
        IsDiscount = isDiscount;
    }

    public String getTotalMoney() {
        return TotalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        TotalMoney = totalMoney;
    }

    public String getPointPercent() {
        return PointPercent;
    }

    public void setPointPercent(String pointPercent) {
        PointPercent = pointPercent;
    }

    public String getStaff() {
        return Staff;
    }

    public void setStaff(String staff) {
        Staff = staff;
    }

    public String getGoodsName() {
        return GoodsName;
    }

    public void setGoodsName(String GoodsName) {
        this.GoodsName = GoodsName;
    }

    public String getGoodsID() {
        return GoodsID;
    }

    public void setGoodsID(String GoodsID) {
        this.GoodsID = GoodsID;
    }

    public int getGoodsType() {
        return GoodsType;
    }

    public void setGoodsType(int GoodsType) {
        this.GoodsType = GoodsType;
    }

    public double getPrice() {
        return Price;
    }

    public void setPrice(double Price) {
        this.Price = Price;
    }

    public String getShopID() {
        return ShopID;
    }

    public void setShopID(String ShopID) {
        this.ShopID = ShopID;
    }

    public int getIsPoint() {
        return IsPoint;
    }

    public void setIsPoint(int IsPoint) {
        this.IsPoint = IsPoint;
    }

    public String getGoodsCode() {
        return GoodsCode;
    }

    public void setGoodsCode(String GoodsCode) {
        this.GoodsCode = GoodsCode;
    }

    public double getPurchasePrice() {
        return PurchasePrice;
    }

    public void setPurchasePrice(double PurchasePrice) {
        this.PurchasePrice = PurchasePrice;
    }

    public double getQty() {
        return Qty;
    }

    public void setQty(double Qty) {
        this.Qty = Qty;
    }

    /**
     * Sum is never computed from Qty and Price; for Qty 2 and Price 15.5 a caller must call
     * setSum(31.0) itself, or Sum stays 0.0.
     */
    public double getSum() {
        return Sum;
    }

    public void setSum(double Sum) {
        this.Sum = Sum;
    }
}
