/*
 * Holds one goods record with its codes, prices, stock, point and discount flags, the quantity
 * picked for it and an optional list of SelectStaffBean entries, and passes it between Android
 * components as a Parcelable. Most values are kept as strings; the type code is an int, and the
 * totals, purchase and buy prices, picked quantity and unit price are doubles. A bean is built
 * either by one of the constructors, each filling a different subset and leaving the rest null or
 * zero, or by the Parcel constructor, which reads back exactly what writeToParcel wrote. Only a
 * few fields have setters.
 */
package com.brarilin.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 商品列表信息
 **/

public class GoodBean implements Parcelable {
    /**
     * Fields without an access modifier are package-private, so other classes in this package can
     * read and write them directly, not only through the getters.
     */
    String ClassName;
    String CompID;
    String CreateTime;
    String GoodsClass;
    String GoodsID;
    String GoodsName;
    /**
     * Kept as an int, unlike the string flags around it; it is written with writeInt and read with
     * readInt, so changing its type means changing both parcel methods.
     */
    int GoodsType;
    String Id;
    String IsDiscount;
    String IsPoint;
    String MasterID;
    String MeasureUnit;
    String MinDiscount;
    String NameCode;
    String Price;
    /**
     * 现价
     */
    String XPrice;
    String PriceUnit;
    String ShopID;
    String ShopName;
    String Specials;
    String StockNum;
    String TotalMoney;
    String Images;
    /**
     * No constructor except the Parcel one assigns TotalPrice, PurchasePrice, XPrice, TotalMoney,
     * Point, CompID, CreateTime, MasterID, MeasureUnit, ShopID or ShopName, so on a bean built in
     * code they stay 0.0 or null.
     */
    double TotalPrice;
    String Number;
    String Point;
    double PurchasePrice;
    String GoodsCode;
    /**
     * BuyPrice is declared further down and is set only by the two long constructors and the
     * Parcel constructor.
     */
    public double getBuyPrice() {
        return BuyPrice;
    }

    public String getGoodsCode() {
        return GoodsCode;
    }

    public double getTotalPrice() {
        return TotalPrice;
    }

    public String getNumber() {
        return Number;
    }

    public String getPoint() {
        return Point;
    }

    public double getPurchasePrice() {
        return PurchasePrice;
    }

    public String getImages() {
        return Images;
    }

    public String getStockNum() {
        return StockNum;
    }

    public String getTotalMoney() {
        return TotalMoney;
    }

    public String getClassName() {
        return ClassName;
    }

    public String getCompID() {
        return CompID;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getGoodsClass() {
        return GoodsClass;
    }

    public String getGoodsID() {
        return GoodsID;
    }

    public String getGoodsName() {
        return GoodsName;
    }

    public int getGoodsType() {
        return GoodsType;
    }

    public String getId() {
        return Id;
    }

    public String getIsDiscount() {
        return IsDiscount;
    }

    public String getIsPoint() {
        return IsPoint;
    }

    public String getMasterID() {
        return MasterID;
    }

    public String getMeasureUnit() {
        return MeasureUnit;
    }

    public String getMinDiscount() {
        return MinDiscount;
    }

    public String getNameCode() {
        return NameCode;
    }

    public String getPrice() {
        return Price;
    }

    public String getPriceUnit() {
        return PriceUnit;
    }

    public String getShopID() {
        return ShopID;
    }

    public String getShopName() {
        return ShopName;
    }

    public String getSpecials() {
        return Specials;
    }

    public String getXPrice() {
        return XPrice;
    }



    /**
     * Every constructor except the no-argument one sets SelectNumber; the two long constructors
     * take it as an int, so passing 3 stores 3.0.
     */
    public double getSelectNumber() {
        return SelectNumber;
    }

    public void setSelectNumber(double selectNumber) {
        SelectNumber = selectNumber;
    }

    double BuyPrice;
    double SelectNumber;
    String PointPercent;

    public String getPointPercent() {
        return PointPercent;
    }

    /**
     * UnitPrice is private and has no setter or constructor parameter, so a bean built in code
     * always reports 0.0 here.
     */
    public double getUnitPrice() {
        return UnitPrice;
    }

    private double UnitPrice;
    /**
     * Leaves every field at its default: null strings and list, 0 for the int and 0.0 for the
     * doubles.
     */
    public GoodBean(){

    }

    public void setStockNum(String stockNum) {
        StockNum = stockNum;
    }

    public void setPrice(String price) {
        Price = price;
    }

    public void setIsPoint(String isPoint) {
        IsPoint = isPoint;
    }

    public void setId(String id) {
        Id = id;
    }

    /**
     * DiscountPrice comes from this setter, the longest constructor or a parcel.
     */
    public String getDiscountPrice() {
        return DiscountPrice;
    }

    public void setDiscountPrice(String discountPrice) {
        DiscountPrice = discountPrice;
    }

    String DiscountPrice;

    public void setNumber(String number) {
        Number = number;
    }

    /**
     * The list is stored and returned by reference, so changes a caller makes to it show up in
     * this bean and in what writeToParcel writes.
     */
    public ArrayList<SelectStaffBean> getSelectlist() {
        return selectlist;
    }

    public void setSelectlist(ArrayList<SelectStaffBean> selectlist) {
        this.selectlist = selectlist;
    }

    ArrayList<SelectStaffBean>selectlist;
    /**
     * Like UnitPrice, Qty is filled only from a parcel; getQty returns null on any bean built by a
     * constructor.
     */
    private String Qty;
    /**
     * Minimal entry holding a name, id and picked quantity; everything else stays default.
     */
    public GoodBean(String goodsName, String id,double qty) {
        GoodsName = goodsName;
        Id = id;
        SelectNumber = qty;

    }
    public GoodBean(String goodsName, String id,String nameCode,double qty) {
        GoodsName = goodsName;
        Id = id;
        NameCode = nameCode;
        SelectNumber = qty;

    }
    public String getQty() {
        return Qty;
    }

    /**
     * Adds the type code and the price string to the minimal entry.
     */
    public GoodBean(String goodsName,int goodsType,String id,String price,double selectNumber) {
        GoodsName = goodsName;
        GoodsType = goodsType;
        Id = id;
        Price = price;
        SelectNumber = selectNumber;
    }

    /**
     * Fills twenty fields from a full goods row; DiscountPrice, XPrice, the totals and the shop
     * fields stay unset.
     */
    public GoodBean(String goodsClass, String className, String goodsID, String id,
                    int goodsType, String goodsName, String isPoint, String isDiscount,
                    String minDiscount, String nameCode,
                    String price, String priceUnit,
                    String specials, String stockNum, double buyPrice, int selectNumber,String pointPercent,
                    String images, String number, String goodsCode) {
        GoodsClass = goodsClass;
        ClassName = className;
        GoodsID = goodsID;
        Id = id;
        GoodsType = goodsType;
        GoodsName = goodsName;
        IsPoint = isPoint;
        IsDiscount = isDiscount;
        MinDiscount = minDiscount;
        NameCode = nameCode;
        Price = price;
        PriceUnit = priceUnit;
        Specials = specials;
        StockNum = stockNum;
        BuyPrice = buyPrice;
        SelectNumber = selectNumber;
        PointPercent=pointPercent;
        Images = images;
        Number = number;
        GoodsCode = goodsCode;
    }
    /**
     * Same as the constructor above plus DiscountPrice; the two must be changed together when a
     * field is added.
     */
    public GoodBean(String goodsClass, String className, String goodsID, String id,
                    int goodsType, String goodsName, String isPoint, String isDiscount,
                    String minDiscount, String nameCode,
                    String price, String priceUnit,
                    String specials, String stockNum, double buyPrice, int selectNumber,String pointPercent,
                    String images, String number, String goodsCode,String discountPrice) {
        GoodsClass = goodsClass;
        ClassName = className;
        GoodsID = goodsID;
        Id = id;
        GoodsType = goodsType;
        GoodsName = goodsName;
        IsPoint = isPoint;
        IsDiscount = isDiscount;
        MinDiscount = minDiscount;
        NameCode = nameCode;
        Price = price;
        PriceUnit = priceUnit;
        Specials = specials;
        StockNum = stockNum;
        BuyPrice = buyPrice;
        SelectNumber = selectNumber;
        PointPercent=pointPercent;
        Images = images;
        Number = number;
        GoodsCode = goodsCode;
        DiscountPrice=discountPrice;
    }
    /**
     * createFromParcel delegates to the Parcel constructor; newArray only allocates an array of
     * nulls.
     */
    public static final Creator<GoodBean> CREATOR = new Creator<GoodBean>() {
        @Override
        public GoodBean createFromParcel(Parcel in) {
            return new GoodBean(in);
        }

        @Override
        public GoodBean[] newArray(int size) {
            return new GoodBean[size];
        }
    };

    /**
     * Zero declares that the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 35 values in one fixed order that the Parcel constructor reads back field for field;
     * adding, removing or moving a line here without the same change there shifts every later
     * read. XPrice goes out after Specials, not in declaration order, and the flags argument is
     * not used.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(ClassName);
        parcel.writeString(CompID);
        parcel.writeString(CreateTime);
        parcel.writeString(GoodsClass);
        parcel.writeString(GoodsID);
        parcel.writeString(GoodsName);
        parcel.writeInt(GoodsType);
        parcel.writeString(Id);
        parcel.writeString(IsDiscount);
        parcel.writeString(IsPoint);
        parcel.writeString(MasterID);
        parcel.writeString(MeasureUnit);
        parcel.writeString(MinDiscount);
        parcel.writeString(NameCode);
        parcel.writeString(Price);
        parcel.writeString(PriceUnit);
        parcel.writeString(ShopID);
        parcel.writeString(ShopName);
        parcel.writeString(Specials);
        parcel.writeString(XPrice);
        parcel.writeString(StockNum);
        parcel.writeString(TotalMoney);
        parcel.writeString(Images);
        parcel.writeDouble(TotalPrice);
        parcel.writeString(Number);
        parcel.writeString(Point);
        parcel.writeDouble(PurchasePrice);
        parcel.writeString(GoodsCode);
        parcel.writeDouble(BuyPrice);
        parcel.writeDouble(SelectNumber);
        parcel.writeString(PointPercent);
        parcel.writeString(DiscountPrice);
        parcel.writeDouble(UnitPrice);
        parcel.writeString(Qty);
        // writeTypedList writes the size and then each element; a null list is written as a -1
        // marker that createTypedArrayList turns back into null.
        parcel.writeTypedList(selectlist);
    }

    /**
     * Each read must use the same type (readString, readInt or readDouble) at the same position as
     * the matching write in writeToParcel.
     */
    public GoodBean(Parcel in) {
        ClassName = in.readString();
        CompID = in.readString();
        CreateTime = in.readString();
        GoodsClass = in.readString();
        GoodsID = in.readString();
        GoodsName = in.readString();
        GoodsType = in.readInt();
        Id = in.readString();
        IsDiscount = in.readString();
        IsPoint = in.readString();
        MasterID = in.readString();
        MeasureUnit = in.readString();
        MinDiscount = in.readString();
        NameCode = in.readString();
        Price = in.readString();
        PriceUnit = in.readString();
        ShopID = in.readString();
        ShopName = in.readString();
        Specials = in.readString();
        XPrice = in.readString();
        StockNum = in.readString();
        TotalMoney = in.readString();
        Images = in.readString();
        TotalPrice = in.readDouble();
        Number = in.readString();
        Point = in.readString();
        PurchasePrice = in.readDouble();
        GoodsCode = in.readString();
        BuyPrice = in.readDouble();
        SelectNumber = in.readDouble();
        PointPercent = in.readString();
        DiscountPrice=in.readString();
        UnitPrice = in.readDouble();
        Qty = in.readString();
        // Rebuilds the list with SelectStaffBean.CREATOR, which must read exactly what
        // SelectStaffBean writes for each element.
        selectlist=in.createTypedArrayList(SelectStaffBean.CREATOR);
    }
}
