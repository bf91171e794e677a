/*
 * Mutable record of one goods item: identity and codes, class and type, several price fields,
 * point and discount settings, flags, shop, stock and quantity. Each setter only overwrites its
 * field with no checks, and no value is derived from another, so callers keep prices, stock and
 * counts consistent themselves. Numeric fields start at zero and strings at null until set.
 */
package com.brarilin.app.bean;

public class GiftMessage {
    private String Id;

    /**
     * changeNum has package access, unlike the private fields, so same-package code can change it
     * without setChangeNum; it is an int kept apart from Qty and StockNum.
     */
    int changeNum;

    private String GoodsID;

    private String GoodsName;

    private String NameCode;

    private String HelpCode;

    private String GoodsClass;
    private int GoodsType;
    /**
     * Price, XPrice and Specials are separate doubles; none is computed from another, so a price
     * change means setting each one that should follow.
     */
    private double Price;
    /**
     * PriceUnit and PriceNum are ints, so fractional values cannot be stored in them.
     */
    private int PriceUnit;
    private int PriceNum;

    private double XPrice;

    private String Images;
    /**
     * IsPoint, IsDiscount, IsDelete and IsGift are int flags, not booleans; any int is accepted,
     * so callers decide which values count as set.
     */
    private int IsPoint;

    private double PointType;

    /**
     * MinDiscount is a double stored as given; nothing here bounds it against Price or any range.
     */
    private double MinDiscount;

    private int IsDiscount;

    private String Remark;

    private int IsDelete;

    private int IsGift;

    /**
     * ExchangePoint is a double, so point totals can carry binary rounding, for example 0.1 times
     * 3 gives 0.30000000000000004.
     */
    private double ExchangePoint;

    /**
     * CreateTime is text and never parsed here.
     */
    private String CreateTime;

    /**
     * CompID is an int here, while ShopID stays a string.
     */
    private int CompID;

    private String ShopID;

    private String MeasureUnit;

    private double Specials;

    private String ShopName;

    /**
     * StockNum is a double while Qty is an int; setQty does not touch StockNum, and setting either
     * never checks the other.
     */
    private double StockNum;

    private int Qty;

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getGoodsID() {
        return GoodsID;
    }

    public void setGoodsID(String GoodsID) {
        this.GoodsID = GoodsID;
    }

    public String getGoodsName() {
        return GoodsName;
    }

    public void setGoodsName(String GoodsName) {
        this.GoodsName = GoodsName;
    }

    public String getNameCode() {
        return NameCode;
    }

    public void setNameCode(String NameCode) {
        this.NameCode = NameCode;
    }

    public String getHelpCode() {
        return HelpCode;
    }

    public void setHelpCode(String HelpCode) {
        this.HelpCode = HelpCode;
    }

    public String getGoodsClass() {
        return GoodsClass;
    }

    public void setGoodsClass(String GoodsClass) {
        this.GoodsClass = GoodsClass;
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

    public int getPriceUnit() {
        return PriceUnit;
    }

    public void setPriceUnit(int PriceUnit) {
        this.PriceUnit = PriceUnit;
    }

    public int getPriceNum() {
        return PriceNum;
    }

    public void setPriceNum(int PriceNum) {
        this.PriceNum = PriceNum;
    }

    public double getXPrice() {
        return XPrice;
    }

    public void setXPrice(double XPrice) {
        this.XPrice = XPrice;
    }

    public String getImages() {
        return Images;
    }

    public void setImages(String Images) {
        this.Images = Images;
    }

    public int getIsPoint() {
        return IsPoint;
    }

    public void setIsPoint(int IsPoint) {
        this.IsPoint = IsPoint;
    }

    public double getPointType() {
        return PointType;
    }

    public void setPointType(double PointType) {
        this.PointType = PointType;
    }

    public double getMinDiscount() {
        return MinDiscount;
    }

    public void setMinDiscount(double MinDiscount) {
        this.MinDiscount = MinDiscount;
    }

    public int getIsDiscount() {
        return IsDiscount;
    }

    public void setIsDiscount(int IsDiscount) {
        this.IsDiscount = IsDiscount;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    public int getIsDelete() {
        return IsDelete;
    }

    public void setIsDelete(int IsDelete) {
        this.IsDelete = IsDelete;
    }

    public int getIsGift() {
        return IsGift;
    }

    public void setIsGift(int IsGift) {
        this.IsGift = IsGift;
    }

    public double getExchangePoint() {
        return ExchangePoint;
    }

    public void setExchangePoint(double ExchangePoint) {
        this.ExchangePoint = ExchangePoint;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public int getCompID() {
        return CompID;
    }

    public void setCompID(int CompID) {
        this.CompID = CompID;
    }

    public String getShopID() {
        return ShopID;
    }

    public void setShopID(String ShopID) {
        this.ShopID = ShopID;
    }

    public String getMeasureUnit() {
        return MeasureUnit;
    }

    public void setMeasureUnit(String MeasureUnit) {
        this.MeasureUnit = MeasureUnit;
    }

    public double getSpecials() {
        return Specials;
    }

    public void setSpecials(double Specials) {
        this.Specials = Specials;
    }

    public String getShopName() {
        return ShopName;
    }

    public void setShopName(String ShopName) {
        this.ShopName = ShopName;
    }

    public double getStockNum() {
        return StockNum;
    }

    public void setStockNum(double StockNum) {
        this.StockNum = StockNum;
    }

    public int getQty() {
        return Qty;
    }

    public void setQty(int Qty) {
        this.Qty = Qty;
    }

    /**
     * These accessors share changeNum with any same-package code that assigns the field directly.
     */
    public int getChangeNum() {
        return changeNum;
    }

    public void setChangeNum(int changeNum) {
        this.changeNum = changeNum;
    }
}
