/*
 * Carries a goods line (type, ids, name, discount price, count and total as strings, a point flag
 * and ratio, a double price and a SelectStaffBean list) between Android components as a
 * Parcelable. The eleven-argument constructor fills every field; the four-argument one fills only
 * the display values. writeToParcel and the Parcel constructor share one field order that must
 * stay aligned.
 */
package com.brarilin.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class GoodData implements Parcelable {
    int GoodsType;
    String GoodsID,GoodsCode,GoodsName;
    String DiscountPrice;
    String Number;
    String TotalMoney;
    int IsPoint;
    String PointPercent;
    /**
     * Set from the constructor's purchasePrice argument and read back through getPurchasePrice;
     * there is no getXPrice.
     */
    double  XPrice;
    ArrayList<SelectStaffBean>selectlist;

    /**
     * Returns the stored list itself, which is null on beans from the no-argument or four-argument
     * constructor.
     */
    public ArrayList<SelectStaffBean> getSelectlist() {
        return selectlist;
    }

    public void setGoodsName(String goodsName) {
        GoodsName = goodsName;
    }

    public double getPurchasePrice() {
        return XPrice;
    }

    public GoodData(){

    }

    /**
     * Leaves GoodsType and IsPoint at 0, XPrice at 0.0 and the ids, ratio and list null.
     */
    public GoodData(String goodsName, String discountPrice, String number, String totalMoney) {
        GoodsName = goodsName;
        DiscountPrice = discountPrice;
        Number = number;
        TotalMoney = totalMoney;
    }

    /**
     * selectlists is stored by reference, so later edits to the caller's list show up here and in
     * the parcel.
     */
    public GoodData(int goodsType, String goodsID, String goodsCode, String goodsName, String discountPrice, String number, String totalMoney, int isPoint, String pointPercent,double purchasePrice,ArrayList<SelectStaffBean>selectlists) {
        GoodsType = goodsType;
        GoodsID = goodsID;
        GoodsCode = goodsCode;
        GoodsName = goodsName;
        DiscountPrice = discountPrice;
        Number = number;
        TotalMoney = totalMoney;
        IsPoint = isPoint;
        PointPercent = pointPercent;
        XPrice=purchasePrice;
        selectlist = selectlists;
    }

    public int getGoodsType() {
        return GoodsType;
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

    public String getDiscountPrice() {
        return DiscountPrice;
    }

    public String getNumber() {
        return Number;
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

    public static final Creator<GoodData> CREATOR = new Creator<GoodData>() {
        @Override
        public GoodData createFromParcel(Parcel source) {
            return new GoodData(source);
        }

        @Override
        public GoodData[] newArray(int size) {
            return new GoodData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes eleven values in the order the Parcel constructor reads them; XPrice goes out through
     * getPurchasePrice, which returns that same field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.GoodsType);
        dest.writeString(this.GoodsID);
        dest.writeString(this.GoodsCode);
        dest.writeString(this.GoodsName);
        dest.writeString(this.DiscountPrice);
        dest.writeString(this.Number);
        dest.writeString(this.TotalMoney);
        dest.writeInt(this.IsPoint);
        dest.writeString(this.PointPercent);
        dest.writeDouble(this.getPurchasePrice());
        dest.writeTypedList(selectlist);
    }

    /**
     * Protected, so code outside this package and its subclasses rebuilds instances through
     * CREATOR; each read must match the type and position of the write above.
     */
    protected GoodData(Parcel in) {
        this.GoodsType = in.readInt();
        this.GoodsID = in.readString();
        this.GoodsCode = in.readString();
        this.GoodsName = in.readString();
        this.DiscountPrice = in.readString();
        this.Number = in.readString();
        this.TotalMoney = in.readString();
        this.IsPoint = in.readInt();
        this.PointPercent = in.readString();
        this.XPrice=in.readDouble();
        this.selectlist=in.createTypedArrayList(SelectStaffBean.CREATOR);
    }
}
