/*
 * Describes one membership level, with its name and ids, a set of Is* int flags, discount and
 * point percentages, upgrade settings and time-card settings. It is Parcelable so it can move
 * between Android components. The only constructor reads from a Parcel, so instances come from
 * CREATOR or from code that passes a Parcel directly. setSel is the only setter, so IsSel is the
 * only field that changes after creation. The Parcel constructor and writeToParcel handle the same
 * 29 fields in the same order with matching types, and they must stay in step.
 */
package com.brarilin.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MemLevelInfo implements Parcelable {

    /**
     * CompID is a String and ShopID an int here, the reverse of GoodsRejectedBean, so passing ids
     * between them needs conversion.
     */
    String CompID;
    String DiscountPercent;
    String ID;
    /**
     * These Is* flags, like IsDefault, are ints rather than booleans and are parcelled with
     * writeInt. Only IsSel is a real boolean.
     */
    int IsCountCard;
    int IsDelete;
    int IsDiscountCard;
    int IsPointCard;
    int IsTimeCard;
    int IsValueCard;
    String LevelName;
    int Months;
    String NeedPoint;
    String PointInfo;
    String PointPercent;
    int ShopID;
    String StartValue;
    int TimeCardQty;
    int TimeCardType;
    int UpLevelDown;
    String UpLevelID;
    String UpLevelNum;
    int UpLevelType;

    /**
     * The fields from LevelID on also come after UpLevelType in both the Parcel read order and the
     * write order.
     */
    String LevelID;
    String UpLevelName;
    String Remark;
    String StartCount;
    /**
     * The one field with a setter. It travels through the Parcel as a byte, 1 for true and 0 for
     * false, and on reading any non-zero byte counts as true.
     */
    boolean IsSel;
    int IsDefault;
    double SaleMoney;

    /**
     * Each read must match the type and position of its write. Reading an int where a String was
     * written would shift every later field.
     */
    protected MemLevelInfo(Parcel in) {
        CompID = in.readString();
        DiscountPercent = in.readString();
        ID = in.readString();
        IsCountCard = in.readInt();
        IsDelete = in.readInt();
        IsDiscountCard = in.readInt();
        IsPointCard = in.readInt();
        IsTimeCard = in.readInt();
        IsValueCard = in.readInt();
        LevelName = in.readString();
        Months = in.readInt();
        NeedPoint = in.readString();
        PointInfo = in.readString();
        PointPercent = in.readString();
        ShopID = in.readInt();
        StartValue = in.readString();
        TimeCardQty = in.readInt();
        TimeCardType = in.readInt();
        UpLevelDown = in.readInt();
        UpLevelID = in.readString();
        UpLevelNum = in.readString();
        UpLevelType = in.readInt();
        LevelID = in.readString();
        UpLevelName = in.readString();
        Remark = in.readString();
        StartCount = in.readString();
        IsSel = in.readByte() != 0;
        IsDefault = in.readInt();
        SaleMoney = in.readDouble();
    }



    public double getSaleMoney() {
        return SaleMoney;
    }

    public int getIsDefault() {
        return IsDefault;
    }

    public boolean isSel() {
        return IsSel;
    }

    public void setSel(boolean sel) {
        IsSel = sel;
    }

    /**
     * The public static field named CREATOR that Android uses to rebuild instances, and arrays of
     * them, from a Parcel.
     */
    public static final Creator<MemLevelInfo> CREATOR = new Creator<MemLevelInfo>() {
        @Override
        public MemLevelInfo createFromParcel(Parcel in) {
            return new MemLevelInfo(in);
        }

        @Override
        public MemLevelInfo[] newArray(int size) {
            return new MemLevelInfo[size];
        }
    };

    public String getUpLevelName() {
        return UpLevelName;
    }

    public String getRemark() {
        return Remark;
    }

    public String getStartCount() {
        return StartCount;
    }

    public String getLevelID() {
        return LevelID;
    }

    public String getCompID() {
        return CompID;
    }

    public String getDiscountPercent() {
        return DiscountPercent;
    }

    public String getID() {
        return ID;
    }

    public int getIsCountCard() {
        return IsCountCard;
    }

    public int getIsDelete() {
        return IsDelete;
    }

    public int getIsDiscountCard() {
        return IsDiscountCard;
    }

    public int getIsPointCard() {
        return IsPointCard;
    }

    public int getIsTimeCard() {
        return IsTimeCard;
    }

    public int getIsValueCard() {
        return IsValueCard;
    }

    public String getLevelName() {
        return LevelName;
    }

    public int getMonths() {
        return Months;
    }

    public String getNeedPoint() {
        return NeedPoint;
    }

    public String getPointInfo() {
        return PointInfo;
    }

    public String getPointPercent() {
        return PointPercent;
    }

    public int getShopID() {
        return ShopID;
    }

    public String getStartValue() {
        return StartValue;
    }

    public int getTimeCardQty() {
        return TimeCardQty;
    }

    public int getTimeCardType() {
        return TimeCardType;
    }

    public int getUpLevelDown() {
        return UpLevelDown;
    }

    public String getUpLevelID() {
        return UpLevelID;
    }

    public String getUpLevelNum() {
        return UpLevelNum;
    }

    public int getUpLevelType() {
        return UpLevelType;
    }


    @Override
    public int describeContents() {
        // Returning 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(CompID);
        parcel.writeString(DiscountPercent);
        parcel.writeString(ID);
        parcel.writeInt(IsCountCard);
        parcel.writeInt(IsDelete);
        parcel.writeInt(IsDiscountCard);
        parcel.writeInt(IsPointCard);
        parcel.writeInt(IsTimeCard);
        parcel.writeInt(IsValueCard);
        parcel.writeString(LevelName);
        parcel.writeInt(Months);
        parcel.writeString(NeedPoint);
        parcel.writeString(PointInfo);
        parcel.writeString(PointPercent);
        parcel.writeInt(ShopID);
        parcel.writeString(StartValue);
        parcel.writeInt(TimeCardQty);
        parcel.writeInt(TimeCardType);
        parcel.writeInt(UpLevelDown);
        parcel.writeString(UpLevelID);
        parcel.writeString(UpLevelNum);
        parcel.writeInt(UpLevelType);
        parcel.writeString(LevelID);
        parcel.writeString(UpLevelName);
        parcel.writeString(Remark);
        parcel.writeString(StartCount);
        parcel.writeByte((byte) (IsSel ? 1 : 0));
        parcel.writeInt(IsDefault);
        parcel.writeDouble(SaleMoney);
    }


}
