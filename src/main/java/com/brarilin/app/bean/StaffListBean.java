/*
 * Holds one staff entry (class ID and name, staff ID and name, remark, mobile, an IsSel int and an
 * isCheck flag) and is Parcelable so it can pass between Android components. writeToParcel and the
 * Parcel constructor share one order: five Strings, one byte for isCheck, then Mobile. IsSel is
 * not parcelled, so a copy rebuilt from a Parcel has it as 0.
 */
package com.brarilin.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class StaffListBean implements Parcelable {

    private String ClassID;//分类ID
    private String ClassName;//分类名字
    private String StaffID;//员工ID
    private String StaffName;//员工名字
    private int IsSel;
    private String Remark;
    /**
     * Has a getter but no setter, so it is set only from this package, by reflection or from a
     * Parcel.
     */
    private String Mobile;
    private boolean isCheck=false;

    public int getIsSel() {
        return IsSel;
    }

    public void setIsSel(int isSel) {
        IsSel = isSel;
    }

    public String getMobile() {
        return Mobile;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    /**
     * Leaves the Strings null, IsSel 0 and isCheck false.
     */
    public StaffListBean() {
    }

    protected StaffListBean(Parcel in) {
        ClassID = in.readString();
        ClassName = in.readString();
        StaffID = in.readString();
        StaffName = in.readString();
        Remark = in.readString();
        // Any nonzero byte reads as true; writeToParcel only ever writes 1 or 0.
        isCheck=in.readByte()!=0;
        Mobile = in.readString();

    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getClassID() {
        return ClassID;
    }

    public void setClassID(String ClassID) {
        this.ClassID = ClassID;
    }

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String ClassName) {
        this.ClassName = ClassName;
    }

    public String getStaffID() {
        return StaffID;
    }

    public void setStaffID(String StaffID) {
        this.StaffID = StaffID;
    }

    public String getStaffName() {
        return StaffName;
    }

    public void setStaffName(String StaffName) {
        this.StaffName = StaffName;
    }

    public static final Creator<StaffListBean> CREATOR = new Creator<StaffListBean>() {
        @Override
        public StaffListBean createFromParcel(Parcel in) {
            return new StaffListBean(in);
        }

        @Override
        public StaffListBean[] newArray(int size) {
            return new StaffListBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ClassID);
        dest.writeString(ClassName);
        dest.writeString(StaffID);
        dest.writeString(StaffName);
        dest.writeString(Remark);
        // Written as one byte through writeByte; it must stay between Remark and Mobile to match
        // the order the Parcel constructor reads.
        dest.writeByte((byte) (isCheck ? 1 : 0));
        dest.writeString(Mobile);
    }
}
