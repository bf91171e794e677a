/*
 * Holds one bill row with its code, type, supplier, the two shops, totals and creator data, and
 * adds a selection flag, IsSel, for marking rows. It only stores values: nothing here computes or
 * checks them. Unset numeric fields read as zero and unset object fields read as null.
 */
package com.brarilin.app.bean;

public class BiliBean {


    private String Id;
    private String BillCode;
    /**
     * BillType is a bare int with no named constants in this class, so its meaning lives wherever
     * the value is produced or read.
     */
    private int BillType;
    private String SupplierID;
    private double PurTotalMoney;
    /**
     * Number is a double, so quantities may carry fractions.
     */
    private double Number;
    private String OutShop;
    private String InShop;
    private String CreateTime;
    private String Remark;
    /**
     * CompID is an int here while AllocateBean keeps it as a String, so copying it between the two
     * needs a conversion.
     */
    private int CompID;
    private String ShopID;
    private String MasterID;

    /**
     * Defaults to false; the accessors are named isSel and setSel, so bean introspection sees the
     * property as sel rather than isSel.
     */
    private boolean IsSel;

    private String SupplierName;

    public boolean isSel() {
        return IsSel;
    }

    public void setSel(boolean sel) {
        IsSel = sel;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getBillCode() {
        return BillCode;
    }

    public void setBillCode(String billCode) {
        BillCode = billCode;
    }

    public int getBillType() {
        return BillType;
    }

    public void setBillType(int billType) {
        BillType = billType;
    }

    public String getSupplierID() {
        return SupplierID;
    }

    public void setSupplierID(String supplierID) {
        SupplierID = supplierID;
    }

    public double getPurTotalMoney() {
        return PurTotalMoney;
    }

    public void setPurTotalMoney(double purTotalMoney) {
        PurTotalMoney = purTotalMoney;
    }

    public double getNumber() {
        return Number;
    }

    public void setNumber(double number) {
        Number = number;
    }

    public String getOutShop() {
        return OutShop;
    }

    public void setOutShop(String outShop) {
        OutShop = outShop;
    }

    public String getInShop() {
        return InShop;
    }

    public void setInShop(String inShop) {
        InShop = inShop;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public int getCompID() {
        return CompID;
    }

    public void setCompID(int compID) {
        CompID = compID;
    }

    public String getShopID() {
        return ShopID;
    }

    public void setShopID(String shopID) {
        ShopID = shopID;
    }

    public String getMasterID() {
        return MasterID;
    }

    public void setMasterID(String masterID) {
        MasterID = masterID;
    }

    public String getSupplierName() {
        return SupplierName;
    }

    public void setSupplierName(String supplierName) {
        SupplierName = supplierName;
    }
}
