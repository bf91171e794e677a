/*
 * Holds one order record (bill codes, goods counts, totals and payment split, revoke details,
 * shop, operator and staff links) as private fields, each with a plain getter and setter pair. The
 * setters assign without any checks, so negative amounts, null strings or zero counts are stored
 * exactly as given. Monetary values and points are doubles and counts are ints, while identifiers
 * are mostly Strings. The class is not Parcelable, so it cannot be put into an Intent as a
 * Parcelable extra the way MemberMessage can.
 */
package com.brarilin.app.bean;

public class NotConsumeListBean {
    /**
     * Every String field defaults to null and every numeric field to zero until its setter is
     * called.
     */
    private String Id;
    private String BillCode;
    /**
     * Stored as an int flag here, which matches the int IsResting that MemberMessage writes to its
     * parcel.
     */
    private int IsResting;
    private int OrderType;
    private String HandCode;
    private String MemID;
    private String CardID;
    private String CardName;
    /**
     * GoodsNum and TotalNum are separate ints; nothing in this class keeps them consistent with
     * each other.
     */
    private int GoodsNum;
    private int TotalNum;
    /**
     * Money fields are doubles, so sums follow binary floating point, e.g. a PayCash of 0.1 plus a
     * PayUnion of 0.2 gives 0.30000000000000004 rather than 0.3.
     */
    private double TotalMoney;
    private double DiscountMoney;
    private double TotalPoint;
    private double PayMoney;
    private double PayCash;
    private double PayUnion;
    private double PayPoint;
    /**
     * The number of points used is an int, while PayPoint just above it is a double.
     */
    private int PayPointNum;
    /**
     * Profit is an int, while PurchasePrice below it is a double, so fractional profit values
     * cannot be held here.
     */
    private int Profit;
    private double PurchasePrice;
    private String Remark;
    private String CreateTime;
    private String ActivityID;
    /**
     * RevokeState and the three revoke fields below it are independent; setting the state does not
     * fill in the time, operator or remark.
     */
    private int RevokeState;
    /**
     * The name RevokeMaserID is also used by its getter and setter, so renaming the field alone
     * leaves the accessor names unchanged.
     */
    private String RevokeMaserID;
    private String RevokeTime;
    private String RevokeRemark;
    /**
     * An int here, while OperatorBean holds CompID as a String, so values moved between the two
     * types need converting.
     */
    private int CompID;
    private String ShopID;
    private String MasterID;
    private String FatherBillCode;
    /**
     * PayType is a String, while PayOther is an int; both are stored without validation.
     */
    private String PayType;
    private int PayOther;
    private String FlowNo;
    /**
     * VolumeMoney is a double amount, kept apart from the Volumeids string; nothing in this class
     * links the two.
     */
    private double VolumeMoney;
    private String Volumeids;
    /**
     * An int here, while MemberMessage keeps Sex as a String.
     */
    private int Sex;
    private String MasterName;
    private String CompName;
    private String ShopName;
    private String Staff;
    private String OnlineUserKey;
    /**
     * orderData and orderTimeData are lowercase-named Strings, unlike most fields, and their
     * accessors are getOrderData and getOrderTimeData.
     */
    private String orderData;
    private String orderTimeData;
    /**
     * staffId is a separate String from the Staff field above; each has its own getter and setter.
     */
    private String staffId;

    /**
     * An int flag whose getter is getIsSMSSend, not an is-prefixed boolean accessor.
     */
    private int isSMSSend;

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

    public int getTotalNum() {
        return TotalNum;
    }

    public void setTotalNum(int TotalNum) {
        this.TotalNum = TotalNum;
    }

    public double getTotalMoney() {
        return TotalMoney;
    }

    public void setTotalMoney(double TotalMoney) {
        this.TotalMoney = TotalMoney;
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

    public int getPayPointNum() {
        return PayPointNum;
    }

    public void setPayPointNum(int PayPointNum) {
        this.PayPointNum = PayPointNum;
    }

    public int getProfit() {
        return Profit;
    }

    public void setProfit(int Profit) {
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

    public void setRevokeState(int RevokeState) {
        this.RevokeState = RevokeState;
    }

    public String getRevokeMaserID() {
        return RevokeMaserID;
    }

    public void setRevokeMaserID(String RevokeMaserID) {
        this.RevokeMaserID = RevokeMaserID;
    }

    public String getRevokeTime() {
        return RevokeTime;
    }

    public void setRevokeTime(String RevokeTime) {
        this.RevokeTime = RevokeTime;
    }

    public String getRevokeRemark() {
        return RevokeRemark;
    }

    public void setRevokeRemark(String RevokeRemark) {
        this.RevokeRemark = RevokeRemark;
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

    public String getFatherBillCode() {
        return FatherBillCode;
    }

    public void setFatherBillCode(String FatherBillCode) {
        this.FatherBillCode = FatherBillCode;
    }

    public String getPayType() {
        return PayType;
    }

    public void setPayType(String PayType) {
        this.PayType = PayType;
    }

    public int getPayOther() {
        return PayOther;
    }

    public void setPayOther(int PayOther) {
        this.PayOther = PayOther;
    }

    public String getFlowNo() {
        return FlowNo;
    }

    public void setFlowNo(String FlowNo) {
        this.FlowNo = FlowNo;
    }

    public double getVolumeMoney() {
        return VolumeMoney;
    }

    public void setVolumeMoney(double VolumeMoney) {
        this.VolumeMoney = VolumeMoney;
    }

    public int getSex() {
        return Sex;
    }

    public void setSex(int Sex) {
        this.Sex = Sex;
    }

    public String getMasterName() {
        return MasterName;
    }

    public void setMasterName(String MasterName) {
        this.MasterName = MasterName;
    }

    public String getCompName() {
        return CompName;
    }

    public void setCompName(String CompName) {
        this.CompName = CompName;
    }

    public String getShopName() {
        return ShopName;
    }

    public void setShopName(String ShopName) {
        this.ShopName = ShopName;
    }

    public String getStaff() {
        return Staff;
    }

    public void setStaff(String Staff) {
        this.Staff = Staff;
    }

    public String getOnlineUserKey() {
        return OnlineUserKey;
    }

    public void setOnlineUserKey(String OnlineUserKey) {
        this.OnlineUserKey = OnlineUserKey;
    }

    public String getOrderData() {
        return orderData;
    }

    public void setOrderData(String orderData) {
        this.orderData = orderData;
    }

    public String getOrderTimeData() {
        return orderTimeData;
    }

    public void setOrderTimeData(String orderTimeData) {
        this.orderTimeData = orderTimeData;
    }

    /**
     * This accessor pair sits apart from the other fields' accessors but reads and writes the
     * Volumeids field declared with VolumeMoney.
     */
    public String getVolumeids() {
        return Volumeids;
    }

    public void setVolumeids(String Volumeids) {
        this.Volumeids = Volumeids;
    }

    public String getStaffId() {
        return staffId;
    }

    public void setStaffId(String staffId) {
        this.staffId = staffId;
    }

    public int getIsSMSSend() {
        return isSMSSend;
    }

    public void setIsSMSSend(int isSMSSend) {
        this.isSMSSend = isSMSSend;
    }
}
