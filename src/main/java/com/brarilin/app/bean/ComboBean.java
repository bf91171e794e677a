/*
 * Carries one combo record between Android components as a Parcelable. writeToParcel flattens the
 * nineteen fields in a fixed order, and the protected constructor, reached through CREATOR, reads
 * them back in that same order, so the two lists must always change together. Outside the parcel
 * path the setters only overwrite fields with no checks, and a few fields have getters but no
 * setters.
 */
package com.brarilin.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ComboBean implements Parcelable {
    private String ComboCode;
    private String ComboName;
    /**
     * Number, Price, PointType and MinDiscount are doubles while IsPoint, IsDiscount and IsDelete
     * are ints; the parcel slots follow these types exactly.
     */
    private double Number;
    private double Price;
    private int IsPoint;
    private double PointType;
    private int IsDiscount;
    private double MinDiscount;
    private int IsDelete;
    private String ShopID;
    private int CompID;
    private String ComboDetail;
    private String Remark;
    private String Id;
    private String ShopName;
    private String NameCode;
    private String Images;
    private String ClassName;
    private String GoodsClass;

    /**
     * Reads the fields strictly in the order writeToParcel wrote them, each type consuming its own
     * slot, so reading one value out of place shifts every later value. This is the only
     * constructor, so instances come from CREATOR, subclasses or same-package code.
     */
    protected ComboBean(Parcel in) {
        ComboCode = in.readString();
        ComboName = in.readString();
        Number = in.readDouble();
        Price = in.readDouble();
        IsPoint = in.readInt();
        PointType = in.readDouble();
        IsDiscount = in.readInt();
        MinDiscount = in.readDouble();
        IsDelete = in.readInt();
        ShopID = in.readString();
        CompID = in.readInt();
        ComboDetail = in.readString();
        Remark = in.readString();
        Id = in.readString();
        ShopName = in.readString();
        NameCode = in.readString();
        Images = in.readString();
        ClassName = in.readString();
        GoodsClass = in.readString();
    }

    /**
     * NameCode, Images, ClassName, GoodsClass and ShopName have no setters; their private values
     * only arrive through the parcel constructor or reflection.
     */
    public String getNameCode() {
        return NameCode;
    }

    public String getImages() {
        return Images;
    }

    public String getClassName() {
        return ClassName;
    }

    public String getGoodsClass() {
        return GoodsClass;
    }

    public String getComboCode() {
        return ComboCode;
    }

    public void setComboCode(String ComboCode) {
        this.ComboCode = ComboCode;
    }

    public String getComboName() {
        return ComboName;
    }

    public void setComboName(String ComboName) {
        this.ComboName = ComboName;
    }

    public double getNumber() {
        return Number;
    }

    public void setNumber(double Number) {
        this.Number = Number;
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

    public double getPointType() {
        return PointType;
    }

    public void setPointType(double PointType) {
        this.PointType = PointType;
    }

    public int getIsDiscount() {
        return IsDiscount;
    }

    public void setIsDiscount(int IsDiscount) {
        this.IsDiscount = IsDiscount;
    }

    public double getMinDiscount() {
        return MinDiscount;
    }

    public void setMinDiscount(double MinDiscount) {
        this.MinDiscount = MinDiscount;
    }

    public int getIsDelete() {
        return IsDelete;
    }

    public void setIsDelete(int IsDelete) {
        this.IsDelete = IsDelete;
    }

    public String getShopID() {
        return ShopID;
    }

    public void setShopID(String shopID) {
        ShopID = shopID;
    }

    public int getCompID() {
        return CompID;
    }

    public void setCompID(int CompID) {
        this.CompID = CompID;
    }

    public String getComboDetail() {
        return ComboDetail;
    }

    public void setComboDetail(String ComboDetail) {
        this.ComboDetail = ComboDetail;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getShopName() {
        return ShopName;
    }

    /**
     * CREATOR is the static factory Android looks up by name to rebuild ComboBean objects;
     * newArray returns an array of the requested size filled with nulls.
     */
    public static final Creator<ComboBean> CREATOR = new Creator<ComboBean>() {
        @Override
        public ComboBean createFromParcel(Parcel in) {
            return new ComboBean(in);
        }

        @Override
        public ComboBean[] newArray(int size) {
            return new ComboBean[size];
        }
    };

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nineteen values and ignores the flags argument. Null strings go through writeString
     * and come back null; the numeric fields always carry a value, zero if never set.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(ComboCode);
        parcel.writeString(ComboName);
        parcel.writeDouble(Number);
        parcel.writeDouble(Price);
        parcel.writeInt(IsPoint);
        parcel.writeDouble(PointType);
        parcel.writeInt(IsDiscount);
        parcel.writeDouble(MinDiscount);
        parcel.writeInt(IsDelete);
        parcel.writeString(ShopID);
        parcel.writeInt(CompID);
        parcel.writeString(ComboDetail);
        parcel.writeString(Remark);
        parcel.writeString(Id);
        parcel.writeString(ShopName);
        parcel.writeString(NameCode);
        parcel.writeString(Images);
        parcel.writeString(ClassName);
        parcel.writeString(GoodsClass);
    }
}
