/*
 * Serializable goods record with codes, class, prices, point and discount settings, delete and
 * gift flags, a picked Number and a selection flag. Its only constructor fills the id, code, name,
 * XPrice, image and number; every other field stays 0, false or null until its setter is called.
 * With no declared serialVersionUID, Java computes the version from the class shape, so adding or
 * changing fields makes instances serialized before the change fail to deserialize after it.
 */
package com.brarilin.app.bean;

import java.io.Serializable;

public class GoodInBean implements Serializable {
    private String Id;
    private String GoodsCode;
    private String GoodsName;
    private String NameCode;
    private String HelpCode;
    private String GoodsClass;
    private int GoodsType;
    /**
     * The constructor sets only XPrice, so Price stays 0.0 until setPrice is called.
     */
    private double Price;
    /**
     * PriceUnit is an int here, while GoodBean keeps it as a string.
     */
    private int PriceUnit;
    private int PriceNum;
    private double XPrice;
    private String Images;
    /**
     * IsPoint, IsDiscount, IsDelete and IsGift are int flags rather than booleans, and the setters
     * accept any int.
     */
    private int IsPoint;
    private double PointType;
    private double MinDiscount;
    private int IsDiscount;
    private String Remark;
    private int IsDelete;
    private int IsGift;
    private double ExchangePoint;
    private String CreateTime;
    /**
     * CompID is an int here but a string in GoodBean and GoodRuk.
     */
    private int CompID;
    private String ShopID;
    private String ShopName;
    private String MasterID;
    private String MeasureUnit;
    /**
     * A double here, while GoodBean keeps Specials as a string.
     */
    private double Specials;
    private String Specification;
    private String ClassName;
    /**
     * A double, so a picked count of 1.5 stays 1.5.
     */
    private double Number;
    /**
     * The only boolean field, read by isSel and written by setSel; it starts false because the
     * constructor does not touch it.
     */
    private boolean IsSel;

    /**
     * this.XPrice is needed because the parameter has the same name as the field; the other
     * assignments work without it since their parameter names differ in case.
     */
    public GoodInBean(String id, String goodsCode, String goodsName, double XPrice, String images, double number) {
        Id = id;
        GoodsCode = goodsCode;
        GoodsName = goodsName;
        this.XPrice = XPrice;
        Images = images;
        Number = number;
    }

    public double getNumber() {
        return Number;
    }

    public void setNumber(double number) {
        Number = number;
    }

    public boolean isSel() {
        return IsSel;
    }

    public void setSel(boolean sel) {
        IsSel = sel;
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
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

    public String getShopName() {
        return ShopName;
    }

    public void setShopName(String ShopName) {
        this.ShopName = ShopName;
    }

    public String getMasterID() {
        return MasterID;
    }

    public void setMasterID(String MasterID) {
        this.MasterID = MasterID;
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

    public String getSpecification() {
        return Specification;
    }

    public void setSpecification(String Specification) {
        this.Specification = Specification;
    }

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String ClassName) {
        this.ClassName = ClassName;
    }
}
