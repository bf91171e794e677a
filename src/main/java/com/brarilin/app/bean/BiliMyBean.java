/*
 * Carries a summary of one bill: who made it, which shop, the payment split, totals, discount and
 * order type. As a Parcelable it can be passed between Android components. Values come in through
 * one of three public constructors or back out of a Parcel through CREATOR. There are no setters,
 * so fields not set by the chosen constructor keep their defaults of 0 or null. writeToParcel and
 * the Parcel constructor must keep the same field order, since a Parcel carries no field names.
 */
package com.brarilin.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BiliMyBean implements Parcelable {

    private double TotalNum;
    private String PayOtherType;
    private double PayUnion;
    private String CardID;
    private double TotalMoney;
    private String CreateTime;
    private String MasterName;
    private double PayMoney;
    private double PayPoint;
    private String ShopName;
    private double PayOther;
    private String PayType;
    private double PayCash;

    private double TotalPoint;


    private int OrderType;
    private double DiscountMoney;

    private double RealMoney; //单据实收

    public double getRealMoney() {
        return RealMoney;
    }

    public double getTotalPoint() {
        return TotalPoint;
    }

    /**
     * Reads the 17 values in exactly the order writeToParcel writes them: MasterName, ShopName,
     * PayType, PayMoney, CardID, CreateTime, PayCash, PayUnion, PayOther, PayPoint, TotalMoney,
     * DiscountMoney, OrderType, TotalNum, PayOtherType, TotalPoint, RealMoney. Swapping two reads
     * of the same type silently mixes values, and a type mismatch shifts every later read.
     */
    protected BiliMyBean(Parcel in) {
        MasterName = in.readString();
        ShopName = in.readString();
        PayType = in.readString();
        PayMoney = in.readDouble();
        CardID = in.readString();
        CreateTime = in.readString();
        PayCash = in.readDouble();
        PayUnion = in.readDouble();
        PayOther = in.readDouble();
        PayPoint = in.readDouble();
        TotalMoney = in.readDouble();
        DiscountMoney = in.readDouble();
        OrderType = in.readInt();
        TotalNum = in.readDouble();
        PayOtherType = in.readString();
        TotalPoint = in.readDouble();
        RealMoney = in.readDouble();
    }


    /**
     * Android looks up this field to rebuild instances when unparceling, so it must stay public
     * static final and be named exactly CREATOR.
     */
    public static final Creator<BiliMyBean> CREATOR = new Creator<BiliMyBean>() {
        @Override
        public BiliMyBean createFromParcel(Parcel in) {
            return new BiliMyBean(in);
        }

        @Override
        public BiliMyBean[] newArray(int size) {
            return new BiliMyBean[size];
        }
    };

    public double getTotalNum() {
        return TotalNum;
    }


    public String getPayOtherType() {
        return PayOtherType;
    }

    public String getMasterName() {
        return MasterName;
    }

    public String getShopName() {
        return ShopName;
    }

    public String getPayType() {
        return PayType;
    }

    public double getPayMoney() {
        return PayMoney;
    }

    public String getCardID() {
        return CardID;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public double getPayCash() {
        return PayCash;
    }

    public double getPayUnion() {
        return PayUnion;
    }

    public double getPayOther() {
        return PayOther;
    }

    public double getPayPoint() {
        return PayPoint;
    }

    public double getTotalMoney() {
        return TotalMoney;
    }

    public double getDiscountMoney() {
        return DiscountMoney;
    }

    public int getOrderType() {
        return OrderType;
    }

    /**
     * Sets RealMoney but leaves PayPoint, TotalMoney, DiscountMoney, OrderType, TotalNum,
     * PayOtherType and TotalPoint at 0 or null.
     */
    public BiliMyBean(String masterName, String shopName, String payType, double payMoney, String CardID, String createTime, double payCash, double payUnion, double payOther, double realMoney) {
        this.MasterName = masterName;
        this.ShopName = shopName;
        this.PayType = payType;
        this.PayMoney = payMoney;
        this.CardID = CardID;
        this.CreateTime = createTime;
        this.PayCash = payCash;
        this.PayUnion = payUnion;
        this.PayOther = payOther;
        this.RealMoney = realMoney;
    }



    /**
     * Fills the payment and total fields plus TotalNum and PayOtherType, but not DiscountMoney,
     * OrderType, TotalPoint or RealMoney, which stay 0.
     */
    public BiliMyBean(String masterName, String shopName, String payType, double payMoney, String CardID, String createTime, double payCash, double payUnion, double payOther, double payPoint, double totalMoney, double totalNum, String payOtherType) {
        this.MasterName = masterName;
        this.ShopName = shopName;
        this.PayType = payType;
        this.PayMoney = payMoney;
        this.CardID = CardID;
        this.CreateTime = createTime;
        this.PayCash = payCash;
        this.PayUnion = payUnion;
        this.PayOther = payOther;
        this.PayPoint = payPoint;
        this.TotalMoney = totalMoney;
        this.TotalNum = totalNum;
        this.PayOtherType = payOtherType;
    }

    /**
     * The widest constructor, covering every field except RealMoney, so getRealMoney returns 0 for
     * objects built here.
     */
    public BiliMyBean(String masterName, String shopName, String payType, double payMoney, String CardID, String createTime, double payCash, double payUnion, double payOther, double payPoint, double totalMoney, double discountMoney, int orderType, double totalNum, String payOtherType, double totalPoint) {
        this.MasterName = masterName;
        this.ShopName = shopName;
        this.PayType = payType;
        this.PayMoney = payMoney;
        this.CardID = CardID;
        this.CreateTime = createTime;
        this.PayCash = payCash;
        this.PayUnion = payUnion;
        this.PayOther = payOther;
        this.PayPoint = payPoint;
        this.TotalMoney = totalMoney;
        this.DiscountMoney = discountMoney;
        this.OrderType = orderType;
        this.TotalNum = totalNum;
        this.PayOtherType = payOtherType;
        this.TotalPoint = totalPoint;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(MasterName);
        dest.writeString(ShopName);
        dest.writeString(PayType);
        dest.writeDouble(PayMoney);
        dest.writeString(CardID);
        dest.writeString(CreateTime);
        dest.writeDouble(PayCash);
        dest.writeDouble(PayUnion);
        dest.writeDouble(PayOther);
        dest.writeDouble(PayPoint);
        dest.writeDouble(TotalMoney);
        dest.writeDouble(DiscountMoney);
        dest.writeInt(OrderType);
        dest.writeDouble(TotalNum);
        dest.writeString(PayOtherType);
        dest.writeDouble(TotalPoint);
        dest.writeDouble(RealMoney);
    }
}
