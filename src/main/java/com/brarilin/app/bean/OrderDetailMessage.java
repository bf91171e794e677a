/*
 * Carries one goods line of an order: identifiers, quantities, prices and times, with amounts and
 * times held as Strings and counts as numbers. Outside code can change only Number, Qty and
 * DiscountPrice through setters. Every field has a getter; being package-private, the rest can be
 * assigned only by classes in the same package or by reflection.
 */
package com.brarilin.app.bean;

public class OrderDetailMessage {
   /**
    * Id and ID are two separate fields; getId returns Id and getID returns ID, so they can hold
    * different values and are not interchangeable.
    */
   String Id;
   String CompID;
   String ShopID;
   String MasterID;
   String OrderCode;
   /**
    * Qty and Number are longs while RefundableQty is an int; no method relates them, so nothing
    * recomputes the remaining count when Qty changes.
    */
   long Qty;//退货/退押金商品数量
   long Number;//消费商品数量
   int RefundableQty;//剩余可退货数量
   int GoodsType;//商品类型
   String BatchCode;//商品批次
   String GoodsID;
   String GoodsCode;
   String ClassName;
   String GoodsName;
   /**
    * PurchasePrice, Price, DiscountPrice, TotalMoney, PointPercent, Point and Profit are Strings,
    * so arithmetic needs parsing and a null or empty value must be handled first.
    */
   String PurchasePrice;//成本价
   String Price;//单价
   String DiscountPrice;//商品折扣
   String StartTime;
   String EndTime;
   String TotalMoney;//商品总价
   int IsPoint;//是否是积分商品
   String PointPercent;//积分赠送比例
   String Point;//赠送积分
   String Profit;
   String ID;
   String GoodsClass;
   String GoodsClassName;
   String Images;
   int PriceUnit;//单位价格
   int PriceNum;//单位基数

    public String getClassName() {
        return ClassName;
    }

    public String getId() {
        return Id;
    }

    public String getGoodsClass() {
        return GoodsClass;
    }

    public String getGoodsClassName() {
        return GoodsClassName;
    }

    public String getImages() {
        return Images;
    }

    public String getPrice() {
        return Price;
    }

    public void setNumber(long number) {
        Number = number;
    }

    public void setQty(long qty) {
        Qty = qty;
    }

    /**
     * Replaces DiscountPrice only; TotalMoney is not recalculated from it.
     */
    public void setDiscountPrice(String discountPrice) {
        DiscountPrice = discountPrice;
    }

    public long getQty() {
        return Qty;
    }

    public String getID() {
        return ID;
    }

    public String getOrderCode() {
        return OrderCode;
    }

    public int getGoodsType() {
        return GoodsType;
    }

    public String getBatchCode() {
        return BatchCode;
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

    public String getPurchasePrice() {
        return PurchasePrice;
    }

    public String getDiscountPrice() {
        return DiscountPrice;
    }

    public String getStartTime() {
        return StartTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public int getPriceUnit() {
        return PriceUnit;
    }

    public int getPriceNum() {
        return PriceNum;
    }

    public long getNumber() {
        return Number;
    }

    public int getRefundableQty() {
        return RefundableQty;
    }

    public String getTotalMoney() {
        return TotalMoney;
    }

    public int getIsPoint() {
        return IsPoint;
    }

    public String getPointPercent() {
        return PointPercent;
    }

    public String getPoint() {
        return Point;
    }

    public String getProfit() {
        return Profit;
    }

    public String getShopID() {
        return ShopID;
    }

    public String getMasterID() {
        return MasterID;
    }

    public String getCompID() {
        return CompID;
    }
}
