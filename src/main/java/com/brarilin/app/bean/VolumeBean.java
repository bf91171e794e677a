/*
 * Record with a money amount, a minimum order, time bounds, limit and usage counters and
 * descriptive texts, passed between Android components through a Parcel. Its only constructor
 * reads from a Parcel, so outside instances come from CREATOR, from subclasses or by reflection.
 * writeToParcel and that constructor handle all 23 fields in one shared order, VoumlogId first and
 * IsUse last, and must be kept matched field for field because a Parcel is read positionally.
 */
package com.brarilin.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class VolumeBean implements Parcelable {
    private int State;
    private String Id;
    private int CompID;
    private int Day;
    private String EndTime;
    private int LimitCollar;
    private int LimitUse;
    private String Message;
    /**
     * MinOrder and Money are the only doubles and travel as writeDouble/readDouble; every other
     * number is an int.
     */
    private double MinOrder;
    private double Money;
    private int Number;
    private int SendNum;
    private String ShopID;
    private String StartTime;
    private String SendTime;
    private int TimeType;
    private String Title;
    private int Type;
    private int UseNum;
    private String CardName;
    private String VoumlogId;
    private int UseCount;

    /**
     * These accessors sit above the IsUse field they touch; Java resolves fields across the whole
     * class body, so the order does not matter to the compiler.
     */
    public int getIsUse() {
        return IsUse;
    }

    public void setIsUse(int isUse) {
        IsUse = isUse;
    }

    /**
     * IsUse is declared after the accessors but is still parceled, as the last value in both
     * directions.
     */
    private int IsUse;

    /**
     * Protected and the only constructor, so no public no-argument constructor exists. Reads must
     * follow writeToParcel exactly: VoumlogId comes first even though it is declared late, and a
     * mismatch in order or type corrupts every later field.
     */
    protected VolumeBean(Parcel in) {
        // VoumlogId leads the parcel sequence, so any new field belongs at the same position in
        // both methods, never only in one.
        VoumlogId = in.readString();
        State = in.readInt();
        Id = in.readString();
        CompID = in.readInt();
        Day = in.readInt();
        EndTime = in.readString();
        LimitCollar = in.readInt();
        LimitUse = in.readInt();
        Message = in.readString();
        MinOrder = in.readDouble();
        Money = in.readDouble();
        Number = in.readInt();
        SendNum = in.readInt();
        ShopID = in.readString();
        StartTime = in.readString();
        SendTime = in.readString();
        TimeType = in.readInt();
        Title = in.readString();
        Type = in.readInt();
        UseNum = in.readInt();
        CardName = in.readString();
        // UseCount and IsUse are read last, after CardName, mirroring the tail of writeToParcel.
        UseCount = in.readInt();
        IsUse = in.readInt();
    }

    /**
     * Android looks up this factory by the exact field name CREATOR; newArray returns an array of
     * nulls for the framework to fill.
     */
    public static final Creator<VolumeBean> CREATOR = new Creator<VolumeBean>() {
        @Override
        public VolumeBean createFromParcel(Parcel in) {
            return new VolumeBean(in);
        }

        @Override
        public VolumeBean[] newArray(int size) {
            return new VolumeBean[size];
        }
    };

    /**
     * UseCount has a getter and no setter, so after construction it keeps the value read from the
     * Parcel.
     */
    public int getUseCount() {
        return UseCount;
    }



    public String getVoumlogId() {
        return VoumlogId;
    }

    public void setVoumlogId(String voumlogId) {
        VoumlogId = voumlogId;
    }

    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public int getCompID() {
        return CompID;
    }

    public void setCompID(int compID) {
        CompID = compID;
    }

    public int getDay() {
        return Day;
    }

    public void setDay(int day) {
        Day = day;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public int getLimitCollar() {
        return LimitCollar;
    }

    public void setLimitCollar(int limitCollar) {
        LimitCollar = limitCollar;
    }

    public int getLimitUse() {
        return LimitUse;
    }

    public void setLimitUse(int limitUse) {
        LimitUse = limitUse;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public double getMinOrder() {
        return MinOrder;
    }

    public void setMinOrder(double minOrder) {
        MinOrder = minOrder;
    }

    public double getMoney() {
        return Money;
    }

    public void setMoney(double money) {
        Money = money;
    }

    public int getNumber() {
        return Number;
    }

    public void setNumber(int number) {
        Number = number;
    }

    public int getSendNum() {
        return SendNum;
    }

    public void setSendNum(int sendNum) {
        SendNum = sendNum;
    }

    public String getShopID() {
        return ShopID;
    }

    public void setShopID(String shopID) {
        ShopID = shopID;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public String getSendTime() {
        return SendTime;
    }

    public void setSendTime(String sendTime) {
        SendTime = sendTime;
    }

    public int getTimeType() {
        return TimeType;
    }

    public void setTimeType(int timeType) {
        TimeType = timeType;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public int getUseNum() {
        return UseNum;
    }

    public void setUseNum(int useNum) {
        UseNum = useNum;
    }

    public String getCardName() {
        return CardName;
    }

    public void setCardName(String cardName) {
        CardName = cardName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(VoumlogId);
        dest.writeInt(State);
        dest.writeString(Id);
        dest.writeInt(CompID);
        dest.writeInt(Day);
        dest.writeString(EndTime);
        dest.writeInt(LimitCollar);
        dest.writeInt(LimitUse);
        dest.writeString(Message);
        dest.writeDouble(MinOrder);
        dest.writeDouble(Money);
        dest.writeInt(Number);
        dest.writeInt(SendNum);
        dest.writeString(ShopID);
        dest.writeString(StartTime);
        dest.writeString(SendTime);
        dest.writeInt(TimeType);
        dest.writeString(Title);
        dest.writeInt(Type);
        dest.writeInt(UseNum);
        dest.writeString(CardName);
        dest.writeInt(UseCount);
        // IsUse is written last, matching its final read in the constructor.
        dest.writeInt(IsUse);
    }
}
