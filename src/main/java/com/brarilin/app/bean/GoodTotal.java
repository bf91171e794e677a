/*
 * Carries one goods line as four strings (id, quantity, name, name code) so it can be passed
 * between Android components as a Parcelable. The Parcel constructor and writeToParcel must keep
 * the same field order.
 */
package com.brarilin.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class GoodTotal  implements Parcelable {
    String Id;
    String Qty;
    String GoodsName;
    String NameCode;

    public GoodTotal(String id, String qty, String goodsName) {
        Id = id;
        Qty = qty;
        GoodsName = goodsName;
    }

    /**
     * Leaves GoodsName and NameCode null. Parcel writes and reads null strings, so such an
     * instance still round-trips.
     */
    public GoodTotal(String id, String qty) {
        Id = id;
        Qty = qty;
    }

    public GoodTotal(String id, String qty, String goodsName, String nameCode) {
        Id = id;
        Qty = qty;
        GoodsName = goodsName;
        NameCode = nameCode;
    }


    /**
     * Reads in exactly the order writeToParcel writes: Id, Qty, GoodsName, NameCode. Adding a
     * field means adding it at the same position in both.
     */
    public GoodTotal(Parcel in) {
        Id = in.readString();
        Qty = in.readString();
        GoodsName = in.readString();
        NameCode = in.readString();
    }

    public String getNameCode() {
        return NameCode;
    }

    public String getId() {
        return Id;
    }

    public String getQty() {
        return Qty;
    }

    public String getGoodsName() {
        return GoodsName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(Id);
        parcel.writeString(Qty);
        parcel.writeString(GoodsName);
        parcel.writeString(NameCode);
    }

    /**
     * Android looks up this field by the name CREATOR to rebuild instances, and arrays of them,
     * from a Parcel.
     */
    public static final Creator<GoodTotal> CREATOR = new Creator<GoodTotal>() {
        @Override
        public GoodTotal createFromParcel(Parcel in) {
            return new GoodTotal(in);
        }

        @Override
        public GoodTotal[] newArray(int size) {
            return new GoodTotal[size];
        }
    };
}
