/*
 * Wraps a list of ItemsHeaderBean entries behind a getter and setter and declares Parcelable with
 * a CREATOR. Its only constructor is protected and takes a Parcel, so instances come from CREATOR,
 * subclasses or package code.
 */
package com.brarilin.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MyItemsHeader implements Parcelable{
    /**
     * Null until setItemsHeader is called; the setter stores the given list reference as is.
     */
    List<ItemsHeaderBean> ItemsHeader;

    public List<ItemsHeaderBean> getItemsHeader() {
        return ItemsHeader;
    }

    public void setItemsHeader(List<ItemsHeaderBean> itemsHeader) {
        ItemsHeader = itemsHeader;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
    protected MyItemsHeader(Parcel in) {
    }
    public static final Creator<MyItemsHeader> CREATOR = new Creator<MyItemsHeader>() {
        @Override
        public MyItemsHeader createFromParcel(Parcel in) {
            return new MyItemsHeader(in);
        }

        @Override
        public MyItemsHeader[] newArray(int size) {
            return new MyItemsHeader[size];
        }
    };
}
