/*
 * Wraps a list of FooterPrintBean entries behind a getter and setter and declares Parcelable with
 * a CREATOR. Its only constructor is protected and takes a Parcel, so instances come from CREATOR,
 * subclasses or package code.
 */
package com.brarilin.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MyFooterPrint implements Parcelable{
    /**
     * Null until setFooterPrint is called; the setter stores the given list reference as is.
     */
    List<FooterPrintBean> FooterPrint;

    public List<FooterPrintBean> getFooterPrint() {
        return FooterPrint;
    }

    public void setFooterPrint(List<FooterPrintBean> footerPrint) {
        FooterPrint = footerPrint;
    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
    protected MyFooterPrint(Parcel in) {
    }
    public static final Creator<MyFooterPrint> CREATOR = new Creator<MyFooterPrint>() {
        @Override
        public MyFooterPrint createFromParcel(Parcel in) {
            return new MyFooterPrint(in);
        }

        @Override
        public MyFooterPrint[] newArray(int size) {
            return new MyFooterPrint[size];
        }
    };
}
