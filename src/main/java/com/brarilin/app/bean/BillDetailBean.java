/*
 * Holds one line of a bill as private fields with plain accessors that store and return values
 * unchanged. Quantities, prices, points, stock and profit are independent doubles, and flags and
 * codes are ints. No method derives one field from another or checks ranges, so an unset field
 * reads as 0, 0.0 or null. It is a standalone holder with no shared state and no required call
 * order.
 */
package com.brarilin.app.bean;

public class BillDetailBean {

    private String Id;
    private String MemID;
    private String CardID;
    private String CardName;
    private String Staff;
    private String GoodsClass;
    private String GoodsClassName;
    private String GoodsID;
    private String GoodsCode;
    private String GoodsName;
    private String BatchCode;
    /**
     * GoodsType, PriceNum and PriceUnit are int codes with no range check; any int, including
     * negatives, is accepted.
     */
    private int GoodsType;
    private int PriceNum;
    private int PriceUnit;
    private double Point;
    private double PointPercent;
    /**
     * Number, UnitPrice, DiscountPrice and TotalMoney are not tied together. With Number 2 and
     * DiscountPrice 5.0, TotalMoney stays 0.0 until setTotalMoney is called, so readers must not
     * assume the line total equals quantity times price.
     */
    private double Number;
    private double UnitPrice;
    private double DiscountPrice;
    /**
     * RefundableQty is stored apart from Number; nothing here keeps it between zero and Number.
     */
    private double RefundableQty;
    private double TotalMoney;
    /**
     * IsDiscount and IsPoint are ints rather than booleans, so any int is accepted and an unset
     * flag reads as 0.
     */
    private int IsDiscount;
    /**
     * Specials and MinDiscount are stored as given; nothing checks that a discounted price stays
     * at or above MinDiscount.
     */
    private double Specials;
    private double MinDiscount;
    private int IsPoint;
    private double StockNum;
    private double PurchasePrice;
    private double Profit;
    private int CompID;
    private String ShopID;
    private String CreateTime;
    private String OrderCode;
    private String MasterID;
    private String ActivityID;
    /**
     * StartTime and EndTime are text; nothing checks that StartTime comes before EndTime or that
     * either one parses.
     */
    private String StartTime;
    private String EndTime;

    /**
     * ActivityID has this getter but no setter in this class. It therefore stays null unless the
     * private field is written by other means, such as reflection.
     */
    public String getActivityID() {
        return ActivityID;
    }

    public String getBatchCode() {
        return BatchCode;
    }

    /**
     * From here on, the parameters are lower case and the fields are capitalised, so each bare
     * assignment writes the field.
     */
    public void setBatchCode(String batchCode) {
        BatchCode = batchCode;
    }

    public String getCardID() {
        return CardID;
    }

    public void setCardID(String cardID) {
        CardID = cardID;
    }

    public String getCardName() {
        return CardName;
    }

    public void setCardName(String cardName) {
        CardName = cardName;
    }

    public int getCompID() {
        return CompID;
    }

    public void setCompID(int compID) {
        CompID = compID;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public double getDiscountPrice() {
        return DiscountPrice;
    }

    public void setDiscountPrice(double discountPrice) {
        DiscountPrice = discountPrice;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public String getGoodsClass() {
        return GoodsClass;
    }

    public void setGoodsClass(String goodsClass) {
        GoodsClass = goodsClass;
    }

    public String getGoodsClassName() {
        return GoodsClassName;
    }

    public void setGoodsClassName(String goodsClassName) {
        GoodsClassName = goodsClassName;
    }

    public String getGoodsCode() {
        return GoodsCode;
    }

    public void setGoodsCode(String goodsCode) {
        GoodsCode = goodsCode;
    }

    public String getGoodsID() {
        return GoodsID;
    }

    public void setGoodsID(String goodsID) {
        GoodsID = goodsID;
    }

    public String getGoodsName() {
        return GoodsName;
    }

    public void setGoodsName(String goodsName) {
        GoodsName = goodsName;
    }

    public int getGoodsType() {
        return GoodsType;
    }

    public void setGoodsType(int goodsType) {
        GoodsType = goodsType;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public int getIsPoint() {
        return IsPoint;
    }

    public void setIsPoint(int isPoint) {
        IsPoint = isPoint;
    }

    public String getMasterID() {
        return MasterID;
    }

    public void setMasterID(String masterID) {
        MasterID = masterID;
    }

    public String getMemID() {
        return MemID;
    }

    public void setMemID(String memID) {
        MemID = memID;
    }

    /**
     * The bean property here is number; the field itself is Number.
     */
    public double getNumber() {
        return Number;
    }

    public void setNumber(double number) {
        Number = number;
    }

    public String getOrderCode() {
        return OrderCode;
    }

    public void setOrderCode(String orderCode) {
        OrderCode = orderCode;
    }

    public double getPoint() {
        return Point;
    }

    public void setPoint(double point) {
        Point = point;
    }

    public double getPointPercent() {
        return PointPercent;
    }

    public void setPointPercent(double pointPercent) {
        PointPercent = pointPercent;
    }

    public int getPriceNum() {
        return PriceNum;
    }

    public void setPriceNum(int priceNum) {
        PriceNum = priceNum;
    }

    public int getPriceUnit() {
        return PriceUnit;
    }

    public void setPriceUnit(int priceUnit) {
        PriceUnit = priceUnit;
    }

    public double getProfit() {
        return Profit;
    }

    public void setProfit(double profit) {
        Profit = profit;
    }

    public double getPurchasePrice() {
        return PurchasePrice;
    }

    public void setPurchasePrice(double purchasePrice) {
        PurchasePrice = purchasePrice;
    }

    public double getRefundableQty() {
        return RefundableQty;
    }

    public void setRefundableQty(double refundableQty) {
        RefundableQty = refundableQty;
    }

    public String getShopID() {
        return ShopID;
    }

    public void setShopID(String shopID) {
        ShopID = shopID;
    }

    public String getStaff() {
        return Staff;
    }

    public void setStaff(String staff) {
        Staff = staff;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public double getTotalMoney() {
        return TotalMoney;
    }

    public void setTotalMoney(double totalMoney) {
        TotalMoney = totalMoney;
    }

    public double getSpecials() {
        return Specials;
    }

    public void setSpecials(double specials) {
        Specials = specials;
    }

    public int getIsDiscount() {
        return IsDiscount;
    }

    public void setIsDiscount(int isDiscount) {
        IsDiscount = isDiscount;
    }

    public double getMinDiscount() {
        return MinDiscount;
    }

    public void setMinDiscount(double minDiscount) {
        MinDiscount = minDiscount;
    }

    public double getStockNum() {
        return StockNum;
    }

    public void setStockNum(double stockNum) {
        StockNum = stockNum;
    }

    public double getUnitPrice() {
        return UnitPrice;
    }

    public void setUnitPrice(double unitPrice) {
        UnitPrice = unitPrice;
    }
}
