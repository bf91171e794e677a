/*
 * Plain serializable record for one loose goods item: stock, price, shop and category identifiers,
 * plus three local fields (selection flag, quantity, image path) used on the device. The only
 * constructor fills name, price, quantity and image. Every other field keeps its Java default
 * (null, 0 or false) until its setter runs. Getters and setters pass values straight through with
 * no validation, so negative or fractional values are stored as given.
 */
package com.brarilin.app.bean;

import java.io.Serializable;

/**
 * <p/>
 * Description: 保存零散商品
 */
public class PageGood implements Serializable {

    private String Id;//编号
    private String GoodsID;//商品编号
    private String GoodsCode;//商品编码
    private String GoodsName;//商品名称
    /**
     * Stock is a double while the purchase, loss and overflow counts below are ints, so fractional
     * quantities are kept only here and in Number.
     */
    private double StockNum;//库存
    private double AveragePrice;//零售价
    private int CompID;//公司分店编号
    private String ShopID;//门店编号
    private String ShopName;//门店名称
    private String GoodsClass;//分类编号
    private String ClassName;//分类名称
    private String OnlineUserKey;//操作员
    private int PurchaseNum;//肯收数量
    private int LossNumber;//损耗数量
    private int OverflowNumber;//溢出数量
    //本地数据
    private boolean IsSel;//是否在购物车点击
    /**
     * Holds the locally chosen quantity as a double, separate from StockNum; nothing here checks
     * one against the other.
     */
    private double Number;//数量
    private String Images;//路径

    /**
     * Builds a local item: for example (name, 12.5, 2, path) gives price 12.5 and quantity 2, with
     * IsSel false and every identifier null.
     */
    public PageGood(String goodsName, double averagePrice, double Number, String Images) {
        GoodsName = goodsName;
        AveragePrice = averagePrice;
        this.Number = Number;
        this.Images = Images;
    }

    public String getImages() {
        return Images;
    }

    public void setImages(String images) {
        Images = images;
    }

    public double getNumber() {
        return Number;
    }

    public void setNumber(double number) {
        Number = number;
    }

    /**
     * Uses the is-prefix boolean getter form, so the property pairs with setSel and reads as sel.
     */
    public boolean isSel() {
        return IsSel;
    }

    public void setSel(boolean sel) {
        IsSel = sel;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getGoodsID() {
        return GoodsID;
    }

    public void setGoodsID(String goodsID) {
        GoodsID = goodsID;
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

    public double getStockNum() {
        return StockNum;
    }

    public void setStockNum(double stockNum) {
        StockNum = stockNum;
    }

    public double getAveragePrice() {
        return AveragePrice;
    }

    public void setAveragePrice(double averagePrice) {
        AveragePrice = averagePrice;
    }

    public int getCompID() {
        return CompID;
    }

    public void setCompID(int compID) {
        CompID = compID;
    }

    public String getShopID() {
        return ShopID;
    }

    public void setShopID(String shopID) {
        ShopID = shopID;
    }

    public String getShopName() {
        return ShopName;
    }

    public void setShopName(String shopName) {
        ShopName = shopName;
    }

    public String getGoodsClass() {
        return GoodsClass;
    }

    public void setGoodsClass(String goodsClass) {
        GoodsClass = goodsClass;
    }

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String className) {
        ClassName = className;
    }

    public String getOnlineUserKey() {
        return OnlineUserKey;
    }

    public void setOnlineUserKey(String onlineUserKey) {
        OnlineUserKey = onlineUserKey;
    }

    public int getPurchaseNum() {
        return PurchaseNum;
    }

    public void setPurchaseNum(int purchaseNum) {
        PurchaseNum = purchaseNum;
    }

    public int getLossNumber() {
        return LossNumber;
    }

    public void setLossNumber(int lossNumber) {
        LossNumber = lossNumber;
    }

    public int getOverflowNumber() {
        return OverflowNumber;
    }

    public void setOverflowNumber(int overflowNumber) {
        OverflowNumber = overflowNumber;
    }
}
