/*
 * Carries a record of Act fields, ids, remark and shop through Android parcels, plus an IsSel
 * flag. Only IsSel has a setter; the other fields are filled by the parcel constructor,
 * same-package code or reflection, and writeToParcel writes them in the order the constructor
 * reads them.
 */
package com.brarilin.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CouponBean implements Parcelable {
    String ActInfo;
    String ActName;
    String ActTime;
    /**
     * ActType is an int, unlike the other text fields, and takes an int slot in the parcel.
     */
    int ActType;
    String CompID;
    String Id;
    String IsShared;
    String Remark;
    String ShopID;
    boolean IsSel;

    /**
     * Reads ten values in the same order writeToParcel writes them; changing one side alone
     * misreads every later field.
     */
    protected CouponBean(Parcel in) {
        ActInfo = in.readString();
        ActName = in.readString();
        ActTime = in.readString();
        ActType = in.readInt();
        CompID = in.readString();
        Id = in.readString();
        IsShared = in.readString();
        Remark = in.readString();
        ShopID = in.readString();
        // The boolean travels as one byte: written as 1 or 0, and any non-zero byte reads back as
        // true.
        IsSel = in.readByte() != 0;
    }

    public boolean getIsSel() {
        return IsSel;
    }

    public void setIsSel(boolean isSel) {
        IsSel = isSel;
    }

    public String getActName() {
        return ActName;
    }

    public String getActInfo() {
        return ActInfo;
    }

    public String getActTime() {
        return ActTime;
    }

    public int getActType() {
        return ActType;
    }

    public String getCompID() {
        return CompID;
    }

    public String getId() {
        return Id;
    }

    public String getIsShared() {
        return IsShared;
    }

    public String getRemark() {
        return Remark;
    }

    public String getShopID() {
        return ShopID;
    }

    public static final Creator<CouponBean> CREATOR = new Creator<CouponBean>() {
        @Override
        public CouponBean createFromParcel(Parcel in) {
            return new CouponBean(in);
        }

        @Override
        public CouponBean[] newArray(int size) {
            return new CouponBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is ignored; null strings round-trip as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ActInfo);
        dest.writeString(ActName);
        dest.writeString(ActTime);
        dest.writeInt(ActType);
        dest.writeString(CompID);
        dest.writeString(Id);
        dest.writeString(IsShared);
        dest.writeString(Remark);
        dest.writeString(ShopID);
        dest.writeByte((byte) (IsSel ? 1 : 0));
    }
}
