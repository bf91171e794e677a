/*
 * Carries a chosen staff member's id, name and remark, and can pass between Android components as
 * a Parcelable. Writing and reading use the same field order: Id, StaffName, Remark.
 */
package com.brarilin.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 选中的提成员工: Id 为员工ID, 随商品一起以 JSON 提交
 */
public class SelectStaffBean implements Parcelable {
    private String Id;
    private String StaffName;
    private String Remark;

    /**
     * No-argument constructor for building an instance and filling it through setters.
     */
    public SelectStaffBean() {
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getStaffName() {
        return StaffName;
    }

    public void setStaffName(String staffName) {
        StaffName = staffName;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the reads in the Parcel constructor; swapping two lines would
        // swap the values on the other side.
        dest.writeString(Id);
        dest.writeString(StaffName);
        dest.writeString(Remark);
    }

    protected SelectStaffBean(Parcel in) {
        Id = in.readString();
        StaffName = in.readString();
        Remark = in.readString();
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<SelectStaffBean> CREATOR = new Creator<SelectStaffBean>() {
        @Override
        public SelectStaffBean createFromParcel(Parcel in) {
            return new SelectStaffBean(in);
        }

        @Override
        public SelectStaffBean[] newArray(int size) {
            return new SelectStaffBean[size];
        }
    };
}
