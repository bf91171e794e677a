/*
 * Mutable holder for one goods line used on stock-in: two identifiers, a name, an image reference
 * and three double amounts, each exposed through a plain getter and setter that store the value as
 * given, with no validation or defaulting beyond Java's own (null strings, 0.0 numbers).
 */
package com.brarilin.app.bean;

public class StockInBean {
    private String GoodsID;
    private String GoodsCode;
    private String GoodsNmae;
    /**
     * Stock and lack counts are doubles, so fractional quantities survive; a value never set reads
     * as 0.0, not as missing.
     */
    private double StockNum;
    private double GoodsPrice;
    private double LackNum;
    private String Images;
    public String getGoodsID() {
        return GoodsID;
    }

    public void setGoodsID(String goodsID) {
        this.GoodsID = goodsID;
    }

    public String getGoodsCode() {
        return GoodsCode;
    }

    public void setGoodsCode(String goodsCode) {
        this.GoodsCode = goodsCode;
    }

    /**
     * Field, getter and setter all use the spelling GoodsNmae, so any code that reaches this value
     * must use that exact name.
     */
    public String getGoodsNmae() {
        return GoodsNmae;
    }

    public void setGoodsNmae(String goodsNmae) {
        this.GoodsNmae = goodsNmae;
    }

    public double getStockNum() {
        return StockNum;
    }

    public void setStockNum(double stockNum) {
        this.StockNum = stockNum;
    }

    public double getLackNum() {
        return LackNum;
    }

    public void setLackNum(double lackNum) {
        this.LackNum = lackNum;
    }

    public double getGoodsPrice() {
        return GoodsPrice;
    }

    public void setGoodsPrice(double goodsPrice) {
        this.GoodsPrice = goodsPrice;
    }
    public String getImages() {
        return Images;
    }

    public void setImages(String images) {
        this.Images = images;
    }
}
