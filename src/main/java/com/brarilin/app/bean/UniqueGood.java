/*
 * Mutable description of a goods item, with the same set of fields as UniGoodBean plus a BatchCode
 * string. It also holds StockNum as an int rather than a double. Each member is a plain getter or
 * setter storing the value unchanged, with no validation, so keeping prices, flags and quantities
 * consistent is the caller's job. Unset numbers read as 0 and unset strings as null.
 */
package com.brarilin.app.bean;

public class UniqueGood {

    private int GoodsType;
    private String GoodsID;
    private String GoodsCode;
    private String GoodsName;
    /**
     * StockNum is an int, so only whole stock counts can be stored; a fractional figure must be
     * rounded or truncated before setStockNum, which accepts only int.
     */
    private int StockNum;
    private double UnitPrice;
    private double Price;
    private int IsPoint;
    private double PointPercent;
    private int IsModifyPrice;
    private double XPrice;
    private String Images;
    private String NameCode;
    private String MeasureUnit;
    private String Specification;
    private double BuyPrice;
    private double MinDiscount;
    private double Specials;
    private String Remark;
    private String GoodsClass;
    /**
     * IsDiscount, like IsPoint and IsModifyPrice, is an int and keeps any integer value passed in.
     */
    private int IsDiscount;
    private String ClassName;
    /**
     * Number is a double even though StockNum is an int here, so a quantity such as 1.5 fits in
     * Number but not in StockNum.
     */
    private double Number;
    /**
     * BatchCode exists only in this class, not in UniGoodBean; copying between the two leaves it
     * null on one side.
     */
    private String BatchCode;

    public String getBatchCode() {
        return BatchCode;
    }

    /**
     * The parameter is lower-case batchCode, so it does not shadow the field and the bare
     * assignment reaches BatchCode.
     */
    public void setBatchCode(String batchCode) {
        BatchCode = batchCode;
    }

    public int getGoodsType() {
        return GoodsType;
    }

    public void setGoodsType(int GoodsType) {
        // The parameter shadows the field here, so this. is what makes the assignment reach the
        // field; the other setters below rely on the same prefix.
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

    public int getStockNum() {
        return StockNum;
    }

    /**
     * Passing a value outside int range is impossible here, but a caller converting from a double
     * stock figure decides how it is rounded.
     */
    public void setStockNum(int StockNum) {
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
     * Accessors keep the field's XPrice capitalisation.
     */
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

    public void setNumber(double Number) {
        this.Number = Number;
    }
}
