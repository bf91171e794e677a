/*
 * Supplier record that can be sent between Android components through a Parcel. Setters cover only
 * the editable contact and remark fields, while Id, CreateTime, IsDelete, CompID and ShopID have
 * getters only, so outside this package they arrive through the parcel constructor or reflection.
 * writeToParcel and the protected Parcel constructor must stay in lockstep: a Parcel is read
 * positionally, so both walk the same ten fields in the same order.
 */
package com.brarilin.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SupplierInfo implements Parcelable {

    String Id;
    String Name;
    String SupplierAddress;
    String SupplierLink;
    String SupplierTelephone;
    String CreateTime;
    String Remark;
    /**
     * IsDelete is the only int among these fields, written with writeInt, so its slot in the
     * parcel sequence differs in type from its string neighbours.
     */
    int IsDelete;
    String CompID;
    String ShopID;

    public void setName(String name) {
        Name = name;
    }

    public void setSupplierAddress(String supplierAddress) {
        SupplierAddress = supplierAddress;
    }

    public void setSupplierLink(String supplierLink) {
        SupplierLink = supplierLink;
    }

    public void setSupplierTelephone(String supplierTelephone) {
        SupplierTelephone = supplierTelephone;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }

    public String getSupplierAddress() {
        return SupplierAddress;
    }

    public String getSupplierLink() {
        return SupplierLink;
    }

    public String getSupplierTelephone() {
        return SupplierTelephone;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getRemark() {
        return Remark;
    }

    public int getIsDelete() {
        return IsDelete;
    }

    public String getCompID() {
        return CompID;
    }

    public String getShopID() {
        return ShopID;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Id);
        dest.writeString(this.Name);
        dest.writeString(this.SupplierAddress);
        dest.writeString(this.SupplierLink);
        dest.writeString(this.SupplierTelephone);
        dest.writeString(this.CreateTime);
        dest.writeString(this.Remark);
        dest.writeInt(this.IsDelete);
        dest.writeString(this.CompID);
        dest.writeString(this.ShopID);
    }

    /**
     * The explicit no-argument constructor is needed because declaring the Parcel constructor
     * removes Java's default one.
     */
    public SupplierInfo() {
    }

    /**
     * Reads back in exactly the order writeToParcel wrote: seven strings, one int, then two
     * strings.
     */
    protected SupplierInfo(Parcel in) {
        this.Id = in.readString();
        this.Name = in.readString();
        this.SupplierAddress = in.readString();
        this.SupplierLink = in.readString();
        this.SupplierTelephone = in.readString();
        this.CreateTime = in.readString();
        this.Remark = in.readString();
        this.IsDelete = in.readInt();
        this.CompID = in.readString();
        this.ShopID = in.readString();
    }

    /**
     * Android locates this factory by the exact name CREATOR on a public static final field when
     * rebuilding instances from a Parcel; newArray only allocates an array of nulls.
     */
    public static final Parcelable.Creator<SupplierInfo> CREATOR = new Parcelable.Creator<SupplierInfo>() {
        @Override
        public SupplierInfo createFromParcel(Parcel source) {
            return new SupplierInfo(source);
        }

        @Override
        public SupplierInfo[] newArray(int size) {
            return new SupplierInfo[size];
        }
    };
}
