/*
 * Parcelable result of a points exchange: card, remaining balance and points, exchanged quantity
 * and points, plus receipt header, contact, footer, time and operator. The only constructor reads
 * a Parcel, so instances come from CREATOR, or from the protected constructor within the package
 * or a subclass, and are then adjusted with setters. writeToParcel and that constructor must keep
 * the same field order.
 */
package com.brarilin.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PointSucBean implements Parcelable {
    private String BillCode;
    private String CardID;
    private String CardName;
    private double Money;
    private double Point;
    /**
     * ExcNum and ExcPoint are doubles, so an exchanged quantity can be fractional, and nothing
     * here ties them to Point.
     */
    private double ExcNum;
    private double ExcPoint;
    private String ShopTitle;
    private String Contact;
    private String Footer;
    private String CreateTime;
    private String MasterName;

    /**
     * Reads 3 strings, 4 doubles, then 5 strings, mirroring writeToParcel exactly; any type or
     * order mismatch shifts all later fields.
     */
    protected PointSucBean(Parcel in) {
        BillCode = in.readString();
        CardID = in.readString();
        CardName = in.readString();
        Money = in.readDouble();
        Point = in.readDouble();
        ExcNum = in.readDouble();
        ExcPoint = in.readDouble();
        ShopTitle = in.readString();
        Contact = in.readString();
        Footer = in.readString();
        CreateTime = in.readString();
        MasterName = in.readString();
    }

    /**
     * Android uses this static CREATOR to unparcel the class; newArray yields a null-filled array
     * of the given size.
     */
    public static final Creator<PointSucBean> CREATOR = new Creator<PointSucBean>() {
        @Override
        public PointSucBean createFromParcel(Parcel in) {
            return new PointSucBean(in);
        }

        @Override
        public PointSucBean[] newArray(int size) {
            return new PointSucBean[size];
        }
    };

    public String getBillCode() {
        return BillCode;
    }

    public void setBillCode(String billCode) {
        BillCode = billCode;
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

    public double getMoney() {
        return Money;
    }

    public void setMoney(double money) {
        Money = money;
    }

    public double getPoint() {
        return Point;
    }

    public void setPoint(double point) {
        Point = point;
    }

    public double getExcNum() {
        return ExcNum;
    }

    public void setExcNum(double excNum) {
        ExcNum = excNum;
    }

    public double getExcPoint() {
        return ExcPoint;
    }

    public void setExcPoint(double excPoint) {
        ExcPoint = excPoint;
    }

    public String getShopTitle() {
        return ShopTitle;
    }

    public void setShopTitle(String shopTitle) {
        ShopTitle = shopTitle;
    }

    public String getContact() {
        return Contact;
    }

    public void setContact(String contact) {
        Contact = contact;
    }

    public String getFooter() {
        return Footer;
    }

    public void setFooter(String footer) {
        Footer = footer;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getMasterName() {
        return MasterName;
    }

    public void setMasterName(String masterName) {
        MasterName = masterName;
    }

    /**
     * Returning 0 means the parcel carries no file descriptors, only strings and doubles.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each writeString accepts null, so unset text fields survive the round trip as null, while
     * unset doubles travel as 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(BillCode);
        dest.writeString(CardID);
        dest.writeString(CardName);
        dest.writeDouble(Money);
        dest.writeDouble(Point);
        dest.writeDouble(ExcNum);
        dest.writeDouble(ExcPoint);
        dest.writeString(ShopTitle);
        dest.writeString(Contact);
        dest.writeString(Footer);
        dest.writeString(CreateTime);
        dest.writeString(MasterName);
    }
}
