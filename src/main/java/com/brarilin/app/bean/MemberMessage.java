/*
 * Holds one member's account data (card, level, balances, points, birthday, referrer, shop and
 * staff links) and lets Android move it between components as a Parcelable. Most amounts and rates
 * are kept as Strings exactly as assigned, while state flags and birthday parts are ints and
 * TotalCount is a double. Fields are package-private, every parceled field has a getter, and only
 * a few (card, level, state, balances, address, selection) have setters. writeToParcel and the
 * Parcel constructor form a pair: they must handle the same fields in the same order with the same
 * read and write types, or unparceled objects come back with shifted values.
 */
package com.brarilin.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MemberMessage implements Parcelable {

    /**
     * Like every String field here, this may be null; writeString and readString carry null
     * through a parcel round trip unchanged.
     */
    String ID; // 会员ID
    String CardID; // 卡号
    String CardName; // 卡名
    String Sex; // 性别
    String Mobile; // 手机号码
    String LevelName; // 等级名称
    String DiscountPercent; // 折扣率
    String PointPercent; // 积分率
    String PointOrderPercent;
    String Money; // 储值金额
    String Point; // 积分
    /**
     * An int, so it is written with writeInt and must be read back with readInt at the same
     * position in the sequence.
     */
    int State; // 会员状态
    String PassDate; // 过期日期
    String Photo; // 图片
    /**
     * The birthday is stored as four separate ints; a member built with the no-arg constructor has
     * all four at 0 until set by package code.
     */
    int BirthdayType; // 生日类型
    int BirthdayYear;
    int BirthdayMonth;
    int BirthdayDay;
    int IsPast; // 是否过期
    String Pay; // 消费金额
    String CardMoney; // 卡项金额
    String TotalMoney; // 会员总余额
    String TotalPoint; // 会员总积分
    /**
     * A count held as a double, so it goes through writeDouble/readDouble rather than the int
     * methods used for the other numeric fields.
     */
    double TotalCount; // 会员累计消费次数
    int OverCount; // 超过次数
    String RefererID;
    String RefererCard;
    String RefererName;
    String CreateTime;
    String ShopID;
    String ShopName;
    String MasterID;
    String MasterName;
    String StaffID;
    String ExtUp;
    String ExtTree;
    String Email;
    String Avatar;
    String IsPointCard;
    String Address;
    /**
     * Written and read as the last item of the parcel sequence, so a new field appended after it
     * must go after it on both sides.
     */
    int IsResting;
    public int getIsResting() {
        return IsResting;
    }
    /**
     * 是否选择
     */
    boolean isSel;
    /**
     * Has a getter but no setter and is not part of the parcel sequence, so a copy rebuilt through
     * CREATOR has it null.
     */
    String TopUpRules;

    public String getTopUpRules() {
        return TopUpRules;
    }

    public boolean isSel() {
        return isSel;
    }

    public void setSel(boolean sel) {
        isSel = sel;
    }

    public String getIsPointCard() {
        return IsPointCard;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getAvatar() {
        return Avatar;
    }

    public String getID() {
        return ID;
    }

    public String getCardID() {
        return CardID;
    }

    public String getCardName() {
        return CardName;
    }

    public String getSex() {
        return Sex;
    }

    public String getMobile() {
        return Mobile;
    }

    public String getLevelName() {
        return LevelName;
    }

    public String getDiscountPercent() {
        return DiscountPercent;
    }

    public String getPointPercent() {
        return PointPercent;
    }

    public String getPointOrderPercent() {
        return PointOrderPercent;
    }

    public String getMoney() {
        return Money;
    }

    public String getPoint() {
        return Point;
    }

    public int getState() {
        return State;
    }

    public String getPassDate() {
        return PassDate;
    }

    public String getPhoto() {
        return Photo;
    }

    public int getBirthdayType() {
        return BirthdayType;
    }

    public int getBirthdayYear() {
        return BirthdayYear;
    }

    public int getBirthdayMonth() {
        return BirthdayMonth;
    }

    public int getBirthdayDay() {
        return BirthdayDay;
    }

    public int getIsPast() {
        return IsPast;
    }

    public String getPay() {
        return Pay;
    }

    public String getCardMoney() {
        return CardMoney;
    }

    public String getTotalMoney() {
        return TotalMoney;
    }

    public String getTotalPoint() {
        return TotalPoint;
    }

    public double getTotalCount() {
        return TotalCount;
    }

    public int getOverCount() {
        return OverCount;
    }

    public String getRefererID() {
        return RefererID;
    }

    public String getRefererCard() {
        return RefererCard;
    }

    public String getRefererName() {
        return RefererName;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getShopID() {
        return ShopID;
    }

    public String getShopName() {
        return ShopName;
    }

    public String getMasterID() {
        return MasterID;
    }

    public String getMasterName() {
        return MasterName;
    }

    public String getStaffID() {
        return StaffID;
    }

    public String getExtUp() {
        return ExtUp;
    }

    public String getExtTree() {
        return ExtTree;
    }

    public String getEmail() {
        return Email;
    }

    public void setCardID(String cardID) {

        CardID = cardID;
    }

    public void setLevelName(String levelName) {

        LevelName = levelName;
    }

    public void setState(int state) {

        State = state;
    }

    public void setCardName(String cardName) {
        CardName = cardName;
    }

    public void setPoint(String point) {
        Point = point;
    }

    public void setMoney(String money) {
        Money = money;
    }

    public void setCardMoney(String cardMoney) {
        CardMoney = cardMoney;
    }

    /**
     * Returns 0 because none of the parceled fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order from here down defines the parcel layout that the Parcel constructor
        // reads back one field at a time.
        dest.writeString(this.ID);
        dest.writeString(this.CardID);
        dest.writeString(this.CardName);
        dest.writeString(this.Sex);
        dest.writeString(this.Mobile);
        dest.writeString(this.LevelName);
        dest.writeString(this.DiscountPercent);
        dest.writeString(this.PointPercent);
        dest.writeString(this.PointOrderPercent);
        dest.writeString(this.Money);
        dest.writeString(this.Point);
        dest.writeInt(this.State);
        dest.writeString(this.PassDate);
        dest.writeString(this.Photo);
        dest.writeInt(this.BirthdayType);
        dest.writeInt(this.BirthdayYear);
        dest.writeInt(this.BirthdayMonth);
        dest.writeInt(this.BirthdayDay);
        dest.writeInt(this.IsPast);
        dest.writeString(this.Pay);
        dest.writeString(this.CardMoney);
        dest.writeString(this.TotalMoney);
        dest.writeString(this.TotalPoint);
        // TotalCount sits between the TotalPoint string and the OverCount int; the reader must use
        // readDouble at exactly this point.
        dest.writeDouble(this.TotalCount);
        dest.writeInt(this.OverCount);
        dest.writeString(this.RefererID);
        dest.writeString(this.RefererCard);
        dest.writeString(this.RefererName);
        dest.writeString(this.CreateTime);
        dest.writeString(this.ShopID);
        dest.writeString(this.ShopName);
        dest.writeString(this.MasterID);
        dest.writeString(this.MasterName);
        dest.writeString(this.StaffID);
        dest.writeString(this.ExtUp);
        dest.writeString(this.ExtTree);
        dest.writeString(this.Email);
        dest.writeString(this.Avatar);
        dest.writeString(this.IsPointCard);
        dest.writeString(this.Address);
        dest.writeInt(this.IsResting);
    }

    /**
     * Leaves every String null, every int 0, TotalCount 0.0 and isSel false until setters or
     * package code fill them in.
     */
    public MemberMessage() {
    }

    /**
     * Reads fields in the same order writeToParcel wrote them; dropping or inserting one read
     * shifts every later field, e.g. an extra readString after CardID would put the Sex value into
     * CardName.
     */
    protected MemberMessage(Parcel in) {
        this.ID = in.readString();
        this.CardID = in.readString();
        this.CardName = in.readString();
        this.Sex = in.readString();
        this.Mobile = in.readString();
        this.LevelName = in.readString();
        this.DiscountPercent = in.readString();
        this.PointPercent = in.readString();
        this.PointOrderPercent = in.readString();
        this.Money = in.readString();
        this.Point = in.readString();
        this.State = in.readInt();
        this.PassDate = in.readString();
        this.Photo = in.readString();
        this.BirthdayType = in.readInt();
        this.BirthdayYear = in.readInt();
        this.BirthdayMonth = in.readInt();
        this.BirthdayDay = in.readInt();
        this.IsPast = in.readInt();
        this.Pay = in.readString();
        this.CardMoney = in.readString();
        this.TotalMoney = in.readString();
        this.TotalPoint = in.readString();
        this.TotalCount = in.readDouble();
        this.OverCount = in.readInt();
        this.RefererID = in.readString();
        this.RefererCard = in.readString();
        this.RefererName = in.readString();
        this.CreateTime = in.readString();
        this.ShopID = in.readString();
        this.ShopName = in.readString();
        this.MasterID = in.readString();
        this.MasterName = in.readString();
        this.StaffID = in.readString();
        this.ExtUp = in.readString();
        this.ExtTree = in.readString();
        this.Email = in.readString();
        this.Avatar = in.readString();
        this.IsPointCard = in.readString();
        this.Address = in.readString();
        this.IsResting = in.readInt();
    }

    /**
     * Android looks up this public static field by name when it unparcels a MemberMessage, for
     * example from Intent extras.
     */
    public static final Creator<MemberMessage> CREATOR = new Creator<MemberMessage>() {
        @Override
        public MemberMessage createFromParcel(Parcel source) {
            return new MemberMessage(source);
        }

        @Override
        public MemberMessage[] newArray(int size) {
            // The array comes back with every element null; the framework fills it.
            return new MemberMessage[size];
        }
    };
}
