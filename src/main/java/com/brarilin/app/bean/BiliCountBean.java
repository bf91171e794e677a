/*
 * Holds one sales bill as flat values: member and card, totals, how the amount was paid, profit,
 * revoke details, the creating user, shop and company, and an SMS send state. Payments are split
 * across separate doubles (cash, union, point, other and the voucher amount). No code here adds
 * them up or compares them with PayMoney or TotalMoney, so any such rule lives with the caller.
 * Every accessor just stores or returns its field.
 */
package com.brarilin.app.bean;

public class BiliCountBean {
    private String Id;
    private String BillCode;
    private String MemID;
    private String CardID;
    private String CardName;
    /**
     * Money fields are doubles, so amounts like 0.1 + 0.2 sum to 0.30000000000000004; round before
     * showing or comparing them.
     */
    private double TotalMoney;
    /**
     * TotalNum is a double, so a fractional count such as 1.5 is kept as is.
     */
    private double TotalNum;
    private double PayMoney;
    private double PayCash;
    private double PayUnion;
    /**
     * PayPoint and PayPointNum are set independently; nothing here keeps them in step.
     */
    private double PayPoint;
    private double PayPointNum;
    /**
     * Profit is stored as given; it is not derived from the totals or payments in this class.
     */
    private double Profit;
    private String Remark;
    private String CreateTime;
    /**
     * RevokeState is a plain int with no named states in this class. It and the revoke user, time
     * and remark fields are stored separately, so nothing ties a state value to a filled
     * RevokeTime.
     */
    private int RevokeState;
    private String RevokeMaserID;
    /**
     * RevokeTime and CreateTime are Strings, so ordering or date math needs parsing with whatever
     * format the source uses.
     */
    private String RevokeTime;
    private String RevokeRemark;
    private String MasterID;
    /**
     * ShopID and ShopName are set separately; nothing keeps the name in step with the id.
     */
    private String ShopID;
    /**
     * CompID is an int here, matching BiliBean but not AllocateBean.
     */
    private int CompID;
    private String MasterName;//单据人
    private String ShopName;

    /**
     * PayType and PayOtherType are free strings; no fixed set of values is checked.
     */
    private String PayType;
    private String PayOtherType;
    private double PayOther;
    private String FlowNo;
    private double VolumeMoney;//代金券

    /**
     * Lower-case field name, unlike the others; the getIsSMSSend and setIsSMSSend pair still maps
     * to it, and an unset value reads as 0.
     */
    private int isSMSSend;//短信发送状态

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

    public String getMemID() {
        return MemID;
    }

    public void setMemID(String memID) {
        MemID = memID;
    }

    public String getCardID() {
        return CardID;
    }

    public void setCardID(String cardID) {
        CardID = cardID;
    }

    public String getCardName() {
        return CardName;
    }

    public void setCardName(String cardName) {
        CardName = cardName;
    }

    public double getTotalMoney() {
        return TotalMoney;
    }

    public void setTotalMoney(double totalMoney) {
        TotalMoney = totalMoney;
    }

    public double getTotalNum() {
        return TotalNum;
    }

    public void setTotalNum(double totalNum) {
        TotalNum = totalNum;
    }

    public double getPayMoney() {
        return PayMoney;
    }

    public void setPayMoney(double payMoney) {
        PayMoney = payMoney;
    }

    public double getPayCash() {
        return PayCash;
    }

    public void setPayCash(double payCash) {
        PayCash = payCash;
    }

    public double getPayUnion() {
        return PayUnion;
    }

    public void setPayUnion(double payUnion) {
        PayUnion = payUnion;
    }

    public double getPayPoint() {
        return PayPoint;
    }

    public void setPayPoint(double payPoint) {
        PayPoint = payPoint;
    }

    public double getPayPointNum() {
        return PayPointNum;
    }

    public void setPayPointNum(double payPointNum) {
        PayPointNum = payPointNum;
    }

    public double getProfit() {
        return Profit;
    }

    public void setProfit(double profit) {
        Profit = profit;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public int getRevokeState() {
        return RevokeState;
    }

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

    public String getMasterID() {
        return MasterID;
    }

    public void setMasterID(String masterID) {
        MasterID = masterID;
    }

    public String getShopID() {
        return ShopID;
    }

    public void setShopID(String shopID) {
        ShopID = shopID;
    }

    public int getCompID() {
        return CompID;
    }

    public void setCompID(int compID) {
        CompID = compID;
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

    public String getMasterName() {
        return MasterName;
    }

    public void setMasterName(String masterName) {
        MasterName = masterName;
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
}
