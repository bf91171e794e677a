/*
 * Carries the result of a completed checkout between Android components as a Parcelable: bill,
 * card balance and points, totals, the split across cash, bank card, Alipay, WeChat and other
 * payments, operator, and receipt text. The 22-argument constructor sets part of the state and
 * setters fill the rest. writeToParcel and the Parcel constructor copy all 33 fields in one fixed
 * order. CREATOR is the entry point Android uses to rebuild the object on the receiving side.
 */
package com.brarilin.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * <p/>
 * Description: 支付成功返回信息
 */
public class PaySuccessBean implements Parcelable {

    private String BillCode;//单号
    private String MemID;//会员ID
    private String CardID;//卡号
    private String CardName;//会员卡名称
    private double Money;//余额
    private double Point;//积分
    /**
     * TotalNumber and TotalNum are two distinct fields. The constructor sets only TotalNum, so
     * TotalNumber stays 0 unless setTotalNumber is called.
     */
    private double TotalNumber;//总数量
    private double TotalMoney;//总金额
    private double DiscountMoney;//折扣后金额
    private double TotalPoint;//总积分
    private double PayMoney;//支付金额
    private double PayCash;//现金
    private double PayUnion;//银联
    /**
     * PayPoint is set by the constructor, while PayPointNum is reached only through its setter;
     * the two are parcelled separately.
     */
    private double PayPoint;//赠送积分
    private double PayPointNum;//赠送积分
    private double Profit;//利润
    private double PayOther;//其它支付方式
    /**
     * RealMoney and GiveMoney are separate from PayMoney; nothing here computes one from another,
     * so each must be supplied by the caller.
     */
    private double RealMoney;//实收金额
    private double GiveMoney;//本次积分
    private String CreateTime;//结账时间
    private String Remark;//备注信息
    private String MasterID;//经手人ID
    private String MasterName;//经手人
    private String ShopID;//门店编号
    private String ShopName;//门店
    /**
     * CompID is an int here, unlike the String CompID in PayLogMessage and PointBean, so values
     * moving between them need conversion.
     */
    private int CompID;//分店链接字
    private String ShopTitle;//门店地址
    private String Contact;//联系电话
    private String Footer;//打印页尾
    private int IsResting;//是否是挂单转结 0为挂单 1为转结
    /**
     * ZFBPay and WXPay sit beside PayCash, PayUnion and PayOther as per-channel amounts, and the
     * bean does not check that they add up to PayMoney.
     */
    private double ZFBPay;//支付宝
    private double WXPay;//微信
    private double TotalNum;

    /**
     * Fills 22 of the 33 fields. MemID, TotalNumber, PayPointNum, Profit, Remark, MasterID,
     * ShopID, ShopName, ShopTitle, CompID and IsResting keep null or 0 until their setters run, so
     * IsResting starts at 0. Argument order differs from field order (for example, contact comes
     * last), so callers must follow the parameter list, not the declaration list.
     */
    public PaySuccessBean(String billCode, String cardID, String cardName, double money, double point, double totalMoney, double discountMoney, double totalPoint, double payMoney, double payCash, double payUnion, double payPoint, double payOther, double realMoney, double giveMoney, String createTime, String masterName, String footer, double zfbPay, double wxPay, double totalNum, String contact) {
        BillCode = billCode;
        CardID = cardID;
        CardName = cardName;
        Money = money;
        Point = point;
        TotalMoney = totalMoney;
        DiscountMoney = discountMoney;
        TotalPoint = totalPoint;
        PayMoney = payMoney;
        PayCash = payCash;
        PayUnion = payUnion;
        PayPoint = payPoint;
        PayOther = payOther;
        RealMoney = realMoney;
        GiveMoney = giveMoney;
        CreateTime = createTime;
        MasterName = masterName;
        Footer = footer;
        ZFBPay = zfbPay;
        WXPay = wxPay;
        TotalNum = totalNum;
        Contact = contact;

    }

    public double getTotalNum() {
        return TotalNum;
    }

    public void setTotalNum(double totalNum) {
        TotalNum = totalNum;
    }

    public double getRealMoney() {
        return RealMoney;
    }

    public void setRealMoney(double realMoney) {
        RealMoney = realMoney;
    }

    public double getPayOther() {
        return PayOther;
    }

    public void setPayOther(double payOther) {
        PayOther = payOther;
    }

    public double getGiveMoney() {
        return GiveMoney;
    }

    public void setGiveMoney(double giveMoney) {
        GiveMoney = giveMoney;
    }

    public String getBillCode() {
        return BillCode;
    }

    public void setBillCode(String billCode) {
        BillCode = billCode;
    }

    public String getMemID() {
        return MemID;
    }

    public void setMemID(String memID) {
        MemID = memID;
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

    public double getTotalNumber() {
        return TotalNumber;
    }

    public void setTotalNumber(double totalNumber) {
        TotalNumber = totalNumber;
    }

    public double getTotalMoney() {
        return TotalMoney;
    }

    public void setTotalMoney(double totalMoney) {
        TotalMoney = totalMoney;
    }

    public double getDiscountMoney() {
        return DiscountMoney;
    }

    public void setDiscountMoney(double discountMoney) {
        DiscountMoney = discountMoney;
    }

    public double getTotalPoint() {
        return TotalPoint;
    }

    public void setTotalPoint(double totalPoint) {
        TotalPoint = totalPoint;
    }

    public double getPayMoney() {
        return PayMoney;
    }

    public void setPayMoney(double payMoney) {
        PayMoney = payMoney;
    }

    public double getPayCash() {
        return PayCash;
    }

    public void setPayCash(double payCash) {
        PayCash = payCash;
    }

    public double getPayUnion() {
        return PayUnion;
    }

    public void setPayUnion(double payUnion) {
        PayUnion = payUnion;
    }

    public double getPayPoint() {
        return PayPoint;
    }

    public void setPayPoint(double payPoint) {
        PayPoint = payPoint;
    }

    public double getPayPointNum() {
        return PayPointNum;
    }

    public void setPayPointNum(double payPointNum) {
        PayPointNum = payPointNum;
    }

    public double getProfit() {
        return Profit;
    }

    public void setProfit(double profit) {
        Profit = profit;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getMasterID() {
        return MasterID;
    }

    public void setMasterID(String masterID) {
        MasterID = masterID;
    }

    public String getMasterName() {
        return MasterName;
    }

    public void setMasterName(String masterName) {
        MasterName = masterName;
    }

    public String getShopID() {
        return ShopID;
    }

    public void setShopID(String shopID) {
        ShopID = shopID;
    }

    public String getShopName() {
        return ShopName;
    }

    public void setShopName(String shopName) {
        ShopName = shopName;
    }

    public int getCompID() {
        return CompID;
    }

    public void setCompID(int compID) {
        CompID = compID;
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

    public int getIsResting() {
        return IsResting;
    }

    public void setIsResting(int isResting) {
        IsResting = isResting;
    }

    public double getZFBPay() {
        return ZFBPay;
    }

    public void setZFBPay(double ZFBPay) {
        this.ZFBPay = ZFBPay;
    }

    public double getWXPay() {
        return WXPay;
    }

    public void setWXPay(double WXPay) {
        this.WXPay = WXPay;
    }

    /**
     * Returns 0 because the parcel holds only strings and primitives, with no file descriptors or
     * other special objects that would need flag bits.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field as 4 strings, 15 doubles, 6 strings, an int, 3 strings, an int, then 3
     * doubles. The Parcel constructor must read the same types in the same order. Adding, removing
     * or reordering a field on one side only shifts every later value, so a double would be read
     * from where a string was written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so unset String fields such as MemID round-trip as null.
        dest.writeString(this.BillCode);
        dest.writeString(this.MemID);
        dest.writeString(this.CardID);
        dest.writeString(this.CardName);
        dest.writeDouble(this.Money);
        dest.writeDouble(this.Point);
        dest.writeDouble(this.TotalNumber);
        dest.writeDouble(this.TotalMoney);
        dest.writeDouble(this.DiscountMoney);
        dest.writeDouble(this.TotalPoint);
        dest.writeDouble(this.PayMoney);
        dest.writeDouble(this.PayCash);
        dest.writeDouble(this.PayUnion);
        dest.writeDouble(this.PayPoint);
        dest.writeDouble(this.PayPointNum);
        dest.writeDouble(this.Profit);
        dest.writeDouble(this.PayOther);
        dest.writeDouble(this.RealMoney);
        dest.writeDouble(this.GiveMoney);
        dest.writeString(this.CreateTime);
        dest.writeString(this.Remark);
        dest.writeString(this.MasterID);
        dest.writeString(this.MasterName);
        dest.writeString(this.ShopID);
        dest.writeString(this.ShopName);
        dest.writeInt(this.CompID);
        dest.writeString(this.ShopTitle);
        dest.writeString(this.Contact);
        dest.writeString(this.Footer);
        // IsResting travels as a plain int, so any value other than the two in its field comment
        // passes through unchanged.
        dest.writeInt(this.IsResting);
        dest.writeDouble(this.ZFBPay);
        dest.writeDouble(this.WXPay);
        // TotalNum comes last, after the two payment-channel doubles. Any new field must go at the
        // same position on both the write and read sides.
        dest.writeDouble(this.TotalNum);
    }

    /**
     * Rebuilds an instance by reading values back in writeToParcel's order. It bypasses the
     * 22-argument constructor, so every field, including those that constructor skips, is restored
     * from the parcel.
     */
    protected PaySuccessBean(Parcel in) {
        this.BillCode = in.readString();
        this.MemID = in.readString();
        this.CardID = in.readString();
        this.CardName = in.readString();
        this.Money = in.readDouble();
        this.Point = in.readDouble();
        this.TotalNumber = in.readDouble();
        this.TotalMoney = in.readDouble();
        this.DiscountMoney = in.readDouble();
        this.TotalPoint = in.readDouble();
        this.PayMoney = in.readDouble();
        this.PayCash = in.readDouble();
        this.PayUnion = in.readDouble();
        this.PayPoint = in.readDouble();
        this.PayPointNum = in.readDouble();
        this.Profit = in.readDouble();
        this.PayOther = in.readDouble();
        this.RealMoney = in.readDouble();
        this.GiveMoney = in.readDouble();
        this.CreateTime = in.readString();
        this.Remark = in.readString();
        this.MasterID = in.readString();
        this.MasterName = in.readString();
        this.ShopID = in.readString();
        this.ShopName = in.readString();
        this.CompID = in.readInt();
        this.ShopTitle = in.readString();
        this.Contact = in.readString();
        this.Footer = in.readString();
        this.IsResting = in.readInt();
        this.ZFBPay = in.readDouble();
        this.WXPay = in.readDouble();
        this.TotalNum = in.readDouble();
    }

    /**
     * Android looks up this static CREATOR field by name to unparcel the class. createFromParcel
     * delegates to the Parcel constructor, and newArray returns a null-filled array of the
     * requested size.
     */
    public static final Parcelable.Creator<PaySuccessBean> CREATOR = new Parcelable.Creator<PaySuccessBean>() {
        @Override
        public PaySuccessBean createFromParcel(Parcel source) {
            return new PaySuccessBean(source);
        }

        @Override
        public PaySuccessBean[] newArray(int size) {
            return new PaySuccessBean[size];
        }
    };
}
