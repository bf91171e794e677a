/*
 * Holds one bill record as a flat set of private fields. Each field is reached through a getter
 * and setter pair that returns or stores the value unchanged. No method computes, validates or
 * links fields, so totals, payments and revoke details only agree if the code that fills the bean
 * makes them agree. Fields that are never set keep Java defaults: null for String, 0 for int and
 * 0.0 for double. Instances share no state and need no call order.
 */
package com.brarilin.app.bean;

/**
 * Bean property names come from the accessor names, not the fields: getBillCode exposes billCode
 * and getId exposes id, while the fields keep their capitalised names BillCode and Id.
 */
public class BilistBean {

    /**
     * Identifiers and codes are plain Strings, so any text is stored as given, including null or
     * empty; nothing here checks their format.
     */
    private String Id;
    private String BillCode;
    private String PayType;
    private String PayOtherType;
    /**
     * Unlike the other fields, this one starts in lower case. Its accessors use IsSMSSend, which
     * decapitalises to isSMSSend, so here the field and the bean property share one name.
     */
    private int isSMSSend;
    private int IsResting;
    /**
     * Level and LevelName are stored independently; setting one never updates the other.
     */
    private String Level;
    private String LevelName;
    /**
     * Sex, Status, OrderType and similar codes are ints with no range check, so an unset value
     * reads as 0 and cannot be told apart from a 0 that was set.
     */
    private int Sex;
    private int OrderType;
    private String HandCode;
    private String MasterID;
    private String MemID;
    private double PayOther;
    private String Avatar;
    private String CardID;
    private String CardName;
    private int CompID;
    private String ShopID;
    private String ShopName;
    private String CompName;
    private int GoodsNum;
    /**
     * The payment amounts PayMoney, PayCash, PayUnion, PayPoint, PayPointNum and PayOther are
     * independent doubles. No method adds them up or compares them, so a split payment is only
     * consistent if whoever fills the bean makes it so.
     */
    private double TotalNum;
    private double PayMoney;
    private double PayCash;
    private double PayUnion;
    private double PayPoint;
    private double PayPointNum;
    private int Status;
    /**
     * OriginalMoney, DiscountMoney and TotalMoney are separate values, and none is derived from
     * the others. For example, setting OriginalMoney to 100 and DiscountMoney to 10 leaves
     * TotalMoney at 0.0 until setTotalMoney is called.
     */
    private double OriginalMoney;
    private double DiscountMoney;
    private double TotalMoney;
    private double VolumeMoney;
    private double Freight;
    private double TotalPoint;
    private double Profit;
    private double PurchasePrice;
    private String Remark;
    /**
     * The name is used as it stands: its accessors are getRevokeMaserID and setRevokeMaserID, so
     * the bean property is revokeMaserID.
     */
    private String RevokeMaserID;
    /**
     * All time values in this class are Strings, so no parsing or time-zone handling happens here.
     * Any format is stored unchanged, and an invalid one only shows up where it is parsed.
     */
    private String RevokeTime;
    private String RevokeRemark;
    private String CreateTime;
    private String ActivityID;
    /**
     * RevokeState is an int, independent of RevokeTime and RevokeRemark; setting one does not set
     * the others.
     */
    private int RevokeState;
    private String FatherBillCode;
    private String FlowNo;
    private String MemAddressID;
    private String ExpressID;
    private String ExpressName;
    private String ExpressType;
    private String ShipmentsTime;
    /**
     * RemindNum is never incremented here; it holds only what setRemindNum last stored.
     */
    private int RemindNum;
    private String RemindTime;
    private String PayTime;
    private String RefundTime;
    private String User_OpenIS;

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

    public int getIsResting() {
        return IsResting;
    }

    public void setIsResting(int IsResting) {
        this.IsResting = IsResting;
    }

    public int getOrderType() {
        return OrderType;
    }

    public void setOrderType(int OrderType) {
        this.OrderType = OrderType;
    }

    public String getHandCode() {
        return HandCode;
    }

    public void setHandCode(String HandCode) {
        this.HandCode = HandCode;
    }

    public String getMemID() {
        return MemID;
    }

    public void setMemID(String MemID) {
        this.MemID = MemID;
    }

    public String getCardID() {
        return CardID;
    }

    public void setCardID(String CardID) {
        this.CardID = CardID;
    }

    public String getCardName() {
        return CardName;
    }

    public void setCardName(String CardName) {
        this.CardName = CardName;
    }

    public int getGoodsNum() {
        return GoodsNum;
    }

    public void setGoodsNum(int GoodsNum) {
        this.GoodsNum = GoodsNum;
    }

    public double getTotalNum() {
        return TotalNum;
    }

    public void setTotalNum(double TotalNum) {
        this.TotalNum = TotalNum;
    }

    public double getTotalMoney() {
        return TotalMoney;
    }

    public void setTotalMoney(double TotalMoney) {
        this.TotalMoney = TotalMoney;
    }

    public double getOriginalMoney() {
        return OriginalMoney;
    }

    public void setOriginalMoney(double OriginalMoney) {
        this.OriginalMoney = OriginalMoney;
    }

    public double getDiscountMoney() {
        return DiscountMoney;
    }

    public void setDiscountMoney(double DiscountMoney) {
        this.DiscountMoney = DiscountMoney;
    }

    public double getTotalPoint() {
        return TotalPoint;
    }

    public void setTotalPoint(double TotalPoint) {
        this.TotalPoint = TotalPoint;
    }

    public double getPayMoney() {
        return PayMoney;
    }

    public void setPayMoney(double PayMoney) {
        this.PayMoney = PayMoney;
    }

    public double getPayCash() {
        return PayCash;
    }

    public void setPayCash(double PayCash) {
        this.PayCash = PayCash;
    }

    public double getPayUnion() {
        return PayUnion;
    }

    public void setPayUnion(double PayUnion) {
        this.PayUnion = PayUnion;
    }

    public double getPayPoint() {
        return PayPoint;
    }

    public void setPayPoint(double PayPoint) {
        this.PayPoint = PayPoint;
    }

    public double getPayPointNum() {
        return PayPointNum;
    }

    public void setPayPointNum(double PayPointNum) {
        this.PayPointNum = PayPointNum;
    }

    public double getProfit() {
        return Profit;
    }

    public void setProfit(double Profit) {
        this.Profit = Profit;
    }

    public double getPurchasePrice() {
        return PurchasePrice;
    }

    public void setPurchasePrice(double PurchasePrice) {
        this.PurchasePrice = PurchasePrice;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public String getActivityID() {
        return ActivityID;
    }

    public void setActivityID(String ActivityID) {
        this.ActivityID = ActivityID;
    }

    public int getRevokeState() {
        return RevokeState;
    }

    /**
     * The parameter is lower case and the field is capitalised, so a bare assignment reaches the
     * field. If the parameter were renamed to RevokeState, this line would assign the parameter to
     * itself and leave the field unchanged.
     */
    public void setRevokeState(int revokeState) {
        RevokeState = revokeState;
    }

    public String getRevokeMaserID() {
        return RevokeMaserID;
    }

    public void setRevokeMaserID(String revokeMaserID) {
        RevokeMaserID = revokeMaserID;
    }

    public String getRevokeTime() {
        return RevokeTime;
    }

    public void setRevokeTime(String revokeTime) {
        RevokeTime = revokeTime;
    }

    public String getRevokeRemark() {
        return RevokeRemark;
    }

    public void setRevokeRemark(String revokeRemark) {
        RevokeRemark = revokeRemark;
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

    public String getFatherBillCode() {
        return FatherBillCode;
    }

    public void setFatherBillCode(String fatherBillCode) {
        FatherBillCode = fatherBillCode;
    }

    public String getPayType() {
        return PayType;
    }

    public void setPayType(String payType) {
        PayType = payType;
    }

    public String getPayOtherType() {
        return PayOtherType;
    }

    public void setPayOtherType(String payOtherType) {
        PayOtherType = payOtherType;
    }

    public double getPayOther() {
        return PayOther;
    }

    public void setPayOther(double payOther) {
        PayOther = payOther;
    }

    public String getFlowNo() {
        return FlowNo;
    }

    public void setFlowNo(String flowNo) {
        FlowNo = flowNo;
    }

    public double getVolumeMoney() {
        return VolumeMoney;
    }

    public void setVolumeMoney(double volumeMoney) {
        VolumeMoney = volumeMoney;
    }

    public int getSex() {
        return Sex;
    }

    public void setSex(int sex) {
        Sex = sex;
    }

    /**
     * This reads MasterName, which is declared near the end of the class. Instance fields are
     * visible to every method whatever their declaration order, so this compiles and returns null
     * until setMasterName is called.
     */
    public String getMasterName() {
        return MasterName;
    }

    public void setMasterName(String masterName) {
        MasterName = masterName;
    }

    public String getCompName() {
        return CompName;
    }

    public void setCompName(String compName) {
        CompName = compName;
    }

    public String getShopName() {
        return ShopName;
    }

    public void setShopName(String shopName) {
        ShopName = shopName;
    }

    public int getIsSMSSend() {
        return isSMSSend;
    }

    public void setIsSMSSend(int isSMSSend) {
        this.isSMSSend = isSMSSend;
    }

    public String getLevel() {
        return Level;
    }

    public void setLevel(String level) {
        Level = level;
    }

    public String getLevelName() {
        return LevelName;
    }

    public void setLevelName(String levelName) {
        LevelName = levelName;
    }

    public String getAvatar() {
        return Avatar;
    }

    public void setAvatar(String avatar) {
        Avatar = avatar;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getMemAddressID() {
        return MemAddressID;
    }

    public void setMemAddressID(String memAddressID) {
        MemAddressID = memAddressID;
    }

    public String getExpressID() {
        return ExpressID;
    }

    public void setExpressID(String expressID) {
        ExpressID = expressID;
    }

    public String getExpressName() {
        return ExpressName;
    }

    public void setExpressName(String expressName) {
        ExpressName = expressName;
    }

    public String getExpressType() {
        return ExpressType;
    }

    public void setExpressType(String expressType) {
        ExpressType = expressType;
    }

    public String getShipmentsTime() {
        return ShipmentsTime;
    }

    public void setShipmentsTime(String shipmentsTime) {
        ShipmentsTime = shipmentsTime;
    }

    public int getRemindNum() {
        return RemindNum;
    }

    public void setRemindNum(int remindNum) {
        RemindNum = remindNum;
    }

    public String getRemindTime() {
        return RemindTime;
    }

    public void setRemindTime(String remindTime) {
        RemindTime = remindTime;
    }

    public String getPayTime() {
        return PayTime;
    }

    public void setPayTime(String payTime) {
        PayTime = payTime;
    }

    public String getRefundTime() {
        return RefundTime;
    }

    public void setRefundTime(String refundTime) {
        RefundTime = refundTime;
    }

    public double getFreight() {
        return Freight;
    }

    public void setFreight(double freight) {
        Freight = freight;
    }

    /**
     * The underscore carries into the bean property, which is user_OpenIS.
     */
    public String getUser_OpenIS() {
        return User_OpenIS;
    }

    public void setUser_OpenIS(String user_OpenIS) {
        User_OpenIS = user_OpenIS;
    }

    /**
     * Although it is declared after all the accessors, this is an ordinary instance field like the
     * others.
     */
    private String MasterName;//收银员

}
