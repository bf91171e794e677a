/*
 * Mutable record of one stock change: the bill code and action type it belongs to, the goods id,
 * code, name and batch, the old, changed and new quantities, the shop of the change, a creation
 * time and remark, and company, shop and master ids. Each setter stores its value unchanged and
 * each getter returns it. There is no validation and no derived field.
 */
package com.brarilin.app.bean;

public class LogBean {

    private String Id;
    private String BillCode;
    /**
     * An int code that defaults to 0; the values it can take are not defined in this class.
     */
    private int ActionType;
    private String GoodsID;
    private String GoodsCode;
    private String GoodsName;
    private String BatchCode;
    /**
     * The three quantities are set independently. Nothing here computes NewQty from OldQty and
     * ChangeQty, or checks that, for example, an old 5 and a change of 3 give a new 8.
     */
    private double OldQty;
    private double ChangeQty;
    private double NewQty;
    /**
     * Held apart from ShopID below, and neither value is compared with the other here.
     */
    private String ChangeShopID;
    /**
     * Kept as text, so its format is whatever the setter receives.
     */
    private String CreateTime;
    private int CompID;
    private String ShopID;
    private String MasterID;
    private String Remark;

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

    public int getActionType() {
        return ActionType;
    }

    public void setActionType(int ActionType) {
        this.ActionType = ActionType;
    }

    public String getGoodsID() {
        return GoodsID;
    }

    public void setGoodsID(String GoodsID) {
        this.GoodsID = GoodsID;
    }

    public String getGoodsCode() {
        return GoodsCode;
    }

    public void setGoodsCode(String GoodsCode) {
        this.GoodsCode = GoodsCode;
    }

    public String getGoodsName() {
        return GoodsName;
    }

    public void setGoodsName(String GoodsName) {
        this.GoodsName = GoodsName;
    }

    public String getBatchCode() {
        return BatchCode;
    }

    public void setBatchCode(String BatchCode) {
        this.BatchCode = BatchCode;
    }

    public double getOldQty() {
        return OldQty;
    }

    public void setOldQty(double OldQty) {
        this.OldQty = OldQty;
    }

    public double getChangeQty() {
        return ChangeQty;
    }

    public void setChangeQty(double ChangeQty) {
        this.ChangeQty = ChangeQty;
    }

    public double getNewQty() {
        return NewQty;
    }

    public void setNewQty(double NewQty) {
        this.NewQty = NewQty;
    }

    public String getChangeShopID() {
        return ChangeShopID;
    }

    public void setChangeShopID(String ChangeShopID) {
        this.ChangeShopID = ChangeShopID;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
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

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }
}
