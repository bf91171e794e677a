/*
 * Holds a bill code, creation time, operator, supplier, remark, shop title, contact and footer,
 * plus loss and overflow amounts and quantities, all as Strings, and is Parcelable so it can pass
 * between Android components. The only constructor reads from a Parcel, so code outside this
 * package and its subclasses gets instances through CREATOR and then adjusts them with setters.
 * writeToParcel and the Parcel constructor share one fixed order of twelve Strings.
 */
package com.brarilin.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RuSuccessBean  implements Parcelable {


    /**
     * Declared first but parcelled last: the Parcel order puts the four loss and overflow values
     * after Footer, whatever the declaration order.
     */
    private String LossAmount;
    private String LossQty;
    private String OverflowAmount;
    private String OverflowQty;


    private String BillCode;    //单号
    /**
     * Kept as a String, so no date parsing or formatting happens here.
     */
    private String CreateTime;  //时间
    private String MasterName;  //操作员
    private String SupplierName;//供应商
    private String Remark;      //备注
    private String ShopTitle;   //店铺
    private String Contact;     //手机号码
    private String Footer;


    /**
     * Protected, so there is no public way to build an empty instance; reads twelve Strings in
     * exactly writeToParcel's order, and a mismatch would shift every later value into the wrong
     * field.
     */
    protected RuSuccessBean(Parcel in) {
        BillCode = in.readString();
        CreateTime = in.readString();
        MasterName = in.readString();
        SupplierName = in.readString();
        Remark = in.readString();
        ShopTitle = in.readString();
        Contact = in.readString();
        Footer = in.readString();
        LossAmount = in.readString();
        LossQty = in.readString();
        OverflowAmount = in.readString();
        OverflowQty = in.readString();
    }

    public String getLossAmount() {
        return LossAmount;
    }

    public void setLossAmount(String lossAmount) {
        LossAmount = lossAmount;
    }

    public String getLossQty() {
        return LossQty;
    }

    public void setLossQty(String lossQty) {
        LossQty = lossQty;
    }

    public String getOverflowAmount() {
        return OverflowAmount;
    }

    public void setOverflowAmount(String overflowAmount) {
        OverflowAmount = overflowAmount;
    }

    public String getOverflowQty() {
        return OverflowQty;
    }

    public void setOverflowQty(String overflowQty) {
        OverflowQty = overflowQty;
    }

    public String getBillCode() {
        return BillCode;
    }

    public void setBillCode(String BillCode) {
        this.BillCode = BillCode;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public String getMasterName() {
        return MasterName;
    }

    public void setMasterName(String MasterName) {
        this.MasterName = MasterName;
    }

    public String getSupplierName() {
        return SupplierName;
    }

    public void setSupplierName(String SupplierName) {
        this.SupplierName = SupplierName;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    public String getShopTitle() {
        return ShopTitle;
    }

    public void setShopTitle(String ShopTitle) {
        this.ShopTitle = ShopTitle;
    }

    public String getContact() {
        return Contact;
    }

    public void setContact(String Contact) {
        this.Contact = Contact;
    }

    public String getFooter() {
        return Footer;
    }

    public void setFooter(String Footer) {
        this.Footer = Footer;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(BillCode);
        dest.writeString(CreateTime);
        dest.writeString(MasterName);
        dest.writeString(SupplierName);
        dest.writeString(Remark);
        dest.writeString(ShopTitle);
        dest.writeString(Contact);
        dest.writeString(Footer);
        dest.writeString(LossAmount);
        dest.writeString(LossQty);
        dest.writeString(OverflowAmount);
        dest.writeString(OverflowQty);

    }

    /**
     * createFromParcel delegates to the protected constructor; newArray returns an array of nulls.
     */
    public static final Creator<RuSuccessBean> CREATOR = new Creator<RuSuccessBean>() {
        @Override
        public RuSuccessBean createFromParcel(Parcel in) {
            return new RuSuccessBean(in);
        }

        @Override
        public RuSuccessBean[] newArray(int size) {
            return new RuSuccessBean[size];
        }
    };
}
