/*
 * Holds one member recharge bill: the member and card, PayMoney and RealMoney, any privilege
 * applied, the payment split, revoke data, the creating user, shop and company names, and member
 * details such as sex, level, money and point. Fields are declared in several groups between the
 * accessors. Java instance fields need no fixed position, so each still belongs to the same
 * object. All accessors simply store or return, with 0 or null until set.
 */
package com.brarilin.app.bean;

public class BiliRechargeBean {

    private String Id;
    private String BillCode;
    private String MemID;
    private String CardID;
    private String CardName;
    /**
     * PayMoney and RealMoney are independent doubles; nothing here derives one from the other. Any
     * difference between them, such as 100 paid and 110 recorded, is whatever the caller set.
     */
    private double PayMoney;
    private double RealMoney;
    /**
     * PrivilegeName and PrivilegeInfo are plain strings; PrivilegeInfo is not parsed into any
     * structure here.
     */
    private String PrivilegeName;
    private String PrivilegeInfo;
    private double PayCash;
    private double PayUnion;
    private String Remark;
    /**
     * CreateTime and RevokeTime are Strings, so sorting or comparing them as times needs parsing.
     */
    private String CreateTime;
    /**
     * RevokeState is an int with no named states in this class, stored apart from the revoke time,
     * user and remark.
     */
    private int RevokeState;
    private String RevokeMaserID;
    private String RevokeTime;
    private String RevokeRemark;
    private String MasterID;
    private String ShopID;
    /**
     * CompID is an int, as in BiliBean and BiliCountBean.
     */
    private int CompID;
    /**
     * PayType and PayOtherType are free strings, with no fixed set checked here.
     */
    private String PayType;
    private String PayOtherType;
    private double PayOther;
    private String FlowNo;
   /**
    * Sex is a bare int; this class defines no mapping of its values.
    */
   private int Sex;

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

    public double getPayMoney() {
        return PayMoney;
    }

    public void setPayMoney(double payMoney) {
        PayMoney = payMoney;
    }

    public double getRealMoney() {
        return RealMoney;
    }

    public void setRealMoney(double realMoney) {
        RealMoney = realMoney;
    }

    public String getPrivilegeName() {
        return PrivilegeName;
    }

    public void setPrivilegeName(String privilegeName) {
        PrivilegeName = privilegeName;
    }

    public String getPrivilegeInfo() {
        return PrivilegeInfo;
    }

    public void setPrivilegeInfo(String privilegeInfo) {
        PrivilegeInfo = privilegeInfo;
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

    public int getSex() {
        return Sex;
    }

    public void setSex(int sex) {
        Sex = sex;
    }
    /**
     * Same lower-case naming as in BiliCountBean; the getIsSMSSend pair still reaches it, and it
     * reads 0 until set.
     */
    private int isSMSSend;//短信发送状态

    public int getIsSMSSend() {
        return isSMSSend;
    }

    public void setIsSMSSend(int isSMSSend) {
        this.isSMSSend = isSMSSend;
    }

    private String MasterName;

    public String getMasterName() {
        return MasterName;
    }

    public void setMasterName(String masterName) {
        MasterName = masterName;
    }

    /**
     * Names are stored next to the ids (CompName with CompID, ShopName with ShopID) but set
     * separately, so nothing keeps a name in step with its id.
     */
    private String CompName;
    private String ShopName;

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

    /**
     * Level is a String, not a number, so comparing levels as ranks needs parsing; LevelName is
     * set independently of it.
     */
    private String Level;
    private String LevelName;
    /**
     * Money and Point are doubles, so sums such as 0.1 + 0.2 come out as 0.30000000000000004 and
     * need rounding before display.
     */
    private double Money;
    private double Point;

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

    public double getMoney() {
        return Money;
    }

    public void setMoney(double money) {
        Money = money;
    }

    public double getPoint() {
        return Point;
    }

    public void setPoint(double point) {
        Point = point;
    }
}
