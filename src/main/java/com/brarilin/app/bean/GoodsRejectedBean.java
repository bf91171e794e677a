/*
 * Plain mutable holder for one bill record: id and bill code, a numeric bill type, supplier id and
 * name, total money and number as doubles, source and target shop, creation time, remark, and
 * company, shop and master ids. Nothing is validated or derived. Each setter stores its argument
 * as given and each getter returns it unchanged, so any relation between fields is up to the code
 * that fills it.
 */
package com.brarilin.app.bean;

public class GoodsRejectedBean {

    private String Id;
    private String BillCode;
    /**
     * An int that stays 0 when never set; what each value means is not defined in this class.
     */
    private int BillType;
    private String SupplierID;
    /**
     * PurTotalMoney and Number are doubles that default to 0.0, and nothing here ties the total to
     * the number.
     */
    private double PurTotalMoney;
    private double Number;
    private String OutShop;
    private String InShop;
    /**
     * Held as a String and never parsed, so its format is whatever the setter receives.
     */
    private String CreateTime;
    private String Remark;
    private int CompID;
    private String ShopID;
    private String MasterID;
    private String SupplierName;

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getBillCode() {
        return BillCode;
    }

    public void setBillCode(String BillCode) {
        this.BillCode = BillCode;
    }

    public int getBillType() {
        return BillType;
    }

    public void setBillType(int BillType) {
        this.BillType = BillType;
    }

    public String getSupplierID() {
        return SupplierID;
    }

    public void setSupplierID(String SupplierID) {
        this.SupplierID = SupplierID;
    }

    public double getPurTotalMoney() {
        return PurTotalMoney;
    }

    public void setPurTotalMoney(double PurTotalMoney) {
        this.PurTotalMoney = PurTotalMoney;
    }

    public double getNumber() {
        return Number;
    }

    public void setNumber(double Number) {
        this.Number = Number;
    }

    public String getOutShop() {
        return OutShop;
    }

    public void setOutShop(String OutShop) {
        this.OutShop = OutShop;
    }

    public String getInShop() {
        return InShop;
    }

    public void setInShop(String InShop) {
        this.InShop = InShop;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    public int getCompID() {
        return CompID;
    }

    public void setCompID(int CompID) {
        this.CompID = CompID;
    }

    public String getShopID() {
        return ShopID;
    }

    public void setShopID(String ShopID) {
        this.ShopID = ShopID;
    }

    public String getMasterID() {
        return MasterID;
    }

    public void setMasterID(String MasterID) {
        this.MasterID = MasterID;
    }

    public String getSupplierName() {
        return SupplierName;
    }

    public void setSupplierName(String SupplierName) {
        this.SupplierName = SupplierName;
    }
}
