package com.brarilin.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 店铺
 */
public class ShopBean implements Parcelable {
    String ID;
    String Name;

    protected ShopBean(Parcel in) {
        ID = in.readString();
        Name = in.readString();
    }

    public static final Creator<ShopBean> CREATOR = new Creator<ShopBean>() {
        @Override
        public ShopBean createFromParcel(Parcel in) {
            return new ShopBean(in);
        }

        @Override
        public ShopBean[] newArray(int size) {
            return new ShopBean[size];
        }
    };

    public String getID() {
        return ID;
    }

    public String getName() {
        return Name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ID);
        dest.writeString(Name);
    }
}
