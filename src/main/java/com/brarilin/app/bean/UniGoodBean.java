/*
 * Mutable description of a goods item: identity and code fields, naming and class labels, stock
 * and quantity, several prices, point and discount settings and a remark. Every member is a plain
 * getter or setter that stores the value as given, with no range checks, so consistency between
 * related fields, such as a price against MinDiscount or IsPoint against PointPercent, is left to
 * the code that fills the bean. Unset numbers read as 0 and unset strings as null.
 */
package com.brarilin.app.bean;

public class UniGoodBean {

    /**
     * GoodsType is a bare int; the meaning of its values is not defined in this class.
     */
    private int GoodsType;
    private String GoodsID;
    private String GoodsCode;
    private String GoodsName;
    /**
     * Stock is a double here, unlike UniqueGood where it is an int, so fractional stock such as
     * 2.5 is kept.
     */
    private double StockNum;
    private String Images;
    /**
     * Number is a separate quantity from StockNum; the two are stored and changed independently.
     */
    private double Number;
    private double UnitPrice;
    /**
     * UnitPrice, Price and XPrice are three independent doubles; nothing here derives one from
     * another.
     */
    private double Price;
    /**
     * IsPoint, IsModifyPrice and IsDiscount are ints rather than booleans, so any integer is
     * stored unchanged and callers decide how to read it.
     */
    private int IsPoint;
    private double PointPercent;
    private int IsModifyPrice;
    private double XPrice;
    private String NameCode;
    private String GoodsClass;
    private String ClassName;
    private String MeasureUnit;
    private String Specification;
    private double BuyPrice;
    private double Specials;
    /**
     * MinDiscount is stored as a raw double; whether it is a fraction or a percentage is not fixed
     * by this class.
     */
    private double MinDiscount;
    private String Remark;
    private int IsDiscount;

    public int getGoodsType() {
        return GoodsType;
    }

    public void setGoodsType(int GoodsType) {
        // The parameter has the same name as the field, so the this. prefix is required; without
        // it the parameter would be assigned to itself and the field would stay unchanged. The
        // same holds for every setter below.
        this.GoodsType = GoodsType;
    }

    public String getGoodsID() {
        return GoodsID;
    }

    public void setGoodsID(String GoodsID) {
        this.GoodsID = GoodsID;
    }

    public String getGoodsCode() {
        return GoodsCode;
    }

    public void setGoodsCode(String GoodsCode) {
        this.GoodsCode = GoodsCode;
    }

    public String getGoodsName() {
        return GoodsName;
    }

    public void setGoodsName(String GoodsName) {
        this.GoodsName = GoodsName;
    }

    public double getStockNum() {
        return StockNum;
    }

    public void setStockNum(double StockNum) {
        this.StockNum = StockNum;
    }

    public double getUnitPrice() {
        return UnitPrice;
    }

    public void setUnitPrice(double UnitPrice) {
        this.UnitPrice = UnitPrice;
    }

    public double getPrice() {
        return Price;
    }

    public void setPrice(double Price) {
        this.Price = Price;
    }

    public int getIsPoint() {
        return IsPoint;
    }

    public void setIsPoint(int IsPoint) {
        this.IsPoint = IsPoint;
    }

    public double getPointPercent() {
        return PointPercent;
    }

    public void setPointPercent(double PointPercent) {
        this.PointPercent = PointPercent;
    }

    public int getIsModifyPrice() {
        return IsModifyPrice;
    }

    public void setIsModifyPrice(int IsModifyPrice) {
        this.IsModifyPrice = IsModifyPrice;
    }

    /**
     * The accessor name follows the field as getXPrice, so callers must use that capitalisation.
     */
    public double getXPrice() {
        return XPrice;
    }

    public void setXPrice(double XPrice) {
        this.XPrice = XPrice;
    }

    /**
     * Images is a single string, so a list of several images would have to be packed into it by
     * the caller.
     */
    public String getImages() {
        return Images;
    }

    public void setImages(String Images) {
        this.Images = Images;
    }

    public String getNameCode() {
        return NameCode;
    }

    public void setNameCode(String NameCode) {
        this.NameCode = NameCode;
    }

    public String getMeasureUnit() {
        return MeasureUnit;
    }

    public void setMeasureUnit(String MeasureUnit) {
        this.MeasureUnit = MeasureUnit;
    }

    public String getSpecification() {
        return Specification;
    }

    public void setSpecification(String Specification) {
        this.Specification = Specification;
    }

    public double getBuyPrice() {
        return BuyPrice;
    }

    public void setBuyPrice(double BuyPrice) {
        this.BuyPrice = BuyPrice;
    }

    public double getMinDiscount() {
        return MinDiscount;
    }

    public void setMinDiscount(double MinDiscount) {
        this.MinDiscount = MinDiscount;
    }

    public double getSpecials() {
        return Specials;
    }

    public void setSpecials(double Specials) {
        this.Specials = Specials;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    public String getGoodsClass() {
        return GoodsClass;
    }

    public void setGoodsClass(String GoodsClass) {
        this.GoodsClass = GoodsClass;
    }

    public int getIsDiscount() {
        return IsDiscount;
    }

    public void setIsDiscount(int IsDiscount) {
        this.IsDiscount = IsDiscount;
    }

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String ClassName) {
        this.ClassName = ClassName;
    }

    public double getNumber() {
        return Number;
    }

    /**
     * Setting Number leaves StockNum untouched, so a caller that adjusts one must update the other
     * itself.
     */
    public void setNumber(double Number) {
        this.Number = Number;
    }


}
