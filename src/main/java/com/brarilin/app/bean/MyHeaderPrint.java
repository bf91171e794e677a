/*
 * Wraps a list of HeaderPrintBean entries behind a getter and setter and declares Parcelable with
 * a CREATOR. Its only constructor is protected and takes a Parcel, so instances come from CREATOR,
 * subclasses or package code.
 */
package com.brarilin.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MyHeaderPrint implements Parcelable{
    /**
     * Null until setHeaderPrint is called; the setter stores the given list reference as is.
     */
    List<HeaderPrintBean> HeaderPrint;

    public List<HeaderPrintBean> getHeaderPrint() {
        return HeaderPrint;
    }

    public void setHeaderPrint(List<HeaderPrintBean> headerPrint) {
        HeaderPrint = headerPrint;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
    protected MyHeaderPrint(Parcel in) {
    }
    public static final Creator<MyHeaderPrint> CREATOR = new Creator<MyHeaderPrint>() {
        @Override
        public MyHeaderPrint createFromParcel(Parcel in) {
            return new MyHeaderPrint(in);
        }

        @Override
        public MyHeaderPrint[] newArray(int size) {
            return new MyHeaderPrint[size];
        }
    };
}
