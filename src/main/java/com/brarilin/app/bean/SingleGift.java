/*
 * Holds one gift goods row: ID, type, code, name, stock number, points and a num value.
 */
package com.brarilin.app.bean;

public class SingleGift {

    /**
     * These fields have no setters, so they are filled only from this package or by reflection;
     * only num and StockNum can be changed through methods.
     */
    String GoodsID;
    int GoodsType;
    String GoodsCode;
    String GoodsName;
    String StockNum;
    String Point;

    String num;


    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getGoodsID() {
        return GoodsID;
    }

    public int getGoodsType() {
        return GoodsType;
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

    public String getPoint() {
        return Point;
    }

    public void setStockNum(String stockNum) {
        StockNum = stockNum;
    }
}
