/*
 * Holds one merchant's settings as plain values: on/off switches as ints, ratios and thresholds as
 * doubles, and identifiers, tokens, credentials and free text as Strings. Callers fill an instance
 * through the setters and read it back through the getters. No method checks, converts or links
 * one field to another, so each getter returns exactly what was last stored. The class implements
 * Serializable, so a filled instance can be written as a Java object stream and later restored
 * with its field values.
 */
package com.brarilin.app.bean;

import java.io.Serializable;

/**
 * No constructor is declared, so the implicit no-argument constructor gives an instance whose int
 * fields read 0, doubles 0.0 and Strings null until the matching setters run.
 */
public class OperatorMessages implements Serializable {
    /**
     * Fixed so that bytes written by Java serialization still load after compatible edits, such as
     * adding a field, which then reads as its default; changing an existing field's type breaks
     * loading, and renaming a field drops its stored value.
     */
    private static final long serialVersionUID = 6409729176277135976L;
    /**
     * Id and KillPwd are free-form Strings; nothing here checks length or format, and both empty
     * text and null are kept exactly as passed.
     */
    private String Id;
    private String KillPwd;
    /**
     * Held as an int here, while the order beans keep CompID as a String, so matching a settings
     * object to an order needs a conversion in one direction.
     */
    private int CompID; //   商家ID
    /**
     * Like the other int switches, IsEnableECRules accepts any int; nothing in the class limits it
     * to 0 and 1.
     */
    private int IsEnableECRules;
    /**
     * EWSCodeType and EWSCodeFormat are independent ints with no listed allowed values, so the
     * setters accept any number for either.
     */
    private int EWSCodeType;//   二维码类型
    private int EWSCodeFormat;//       二维码格式
    /**
     * AddGift is a double with no range check; a negative value is stored as given.
     */
    private double AddGift;//   添加赠送
    private int IsEnableWeChart;//   是否启用微信
    private String WeChatToken;//   微信Token值
    /**
     * WeChatVersion is a plain int, separate from the switch IsEnableWeChart; setting one never
     * changes the other.
     */
    private int WeChatVersion;//微信版本号
    private String WeChatInterfaceUrl;//  接口自定义域名
    private int IsModifyCountAmount;//   是否允许自定义金额 0不允许，1允许
    private String OnlineUserKey;
    /**
     * CreateTime is text, not a numeric timestamp, so any date arithmetic must parse it first.
     */
    private String CreateTime;
    /**
     * IsCountConsumeDetail, IsManual and IsSMSCountConsume are separate ints; no method derives
     * one from another, so callers keep them consistent themselves.
     */
    private int IsCountConsumeDetail;
    private int IsManual;//   是否手动统计
    private int IsSMSCountConsume;
    /**
     * M1Type is stored as an int with no fixed set of values in this class.
     */
    private int M1Type;//m1卡类型
    /**
     * CashIntegral is a double read and written without rounding, so fractional values survive
     * unchanged.
     */
    private double CashIntegral;
    private int IsAppointment;//是否启用预约系统
    /**
     * MoneyPrecision and PointPrecision are plain ints; the class applies neither of them to
     * AddGift, CashIntegral or any other amount it holds.
     */
    private int MoneyPrecision;//金额精度
    private int PointPrecision;//积分精度
    private String MemberDefaultPassword;//会员默认密码
    /**
     * CashPercent and WithdrawCashPrecent are doubles with no range check, and the class does not
     * fix whether they hold a fraction such as 0.05 or a percentage such as 5; callers must agree
     * on one.
     */
    private double CashPercent;//微信返佣比例
    private double WithdrawCashPrecent;//微信提现比例
    /**
     * isSystemSMS and isThirdpartySMS are stored independently, so both can read 1 at the same
     * time; nothing here makes them exclusive.
     */
    private int isSystemSMS;//是否启用系统短信
    private int isThirdpartySMS;
    /**
     * The isSMSMem fields are one switch per named member event; each has its own getter and
     * setter, and none is derived from isSystemSMS or isThirdpartySMS.
     */
    private int isSMSMemReg;
    private int isSMSMemChangecard;
    private int isSMSMemPostponedt;
    private int isSMSMemRelegation;
    private int isSMSMemPointsClear;
    private int isSMSMemPwdReset;
    private int isSMSMemLossLock;
    private int isSMSMemRecharge;
    private int isSMSMemChangePoints;
    private int isSMSMemRenewalTimes;
    private int isSMSMemRapidConsumption;
    private int isSMSMemConsumerProducts;
    private int isSMSMemGiftExchange;
    private int isSMSMemRef;
    private int isSMSMemConsumeRef;
    /**
     * The isPrint fields and isZDYPrint are likewise independent switches, one per operation
     * named, each reading 0 until set.
     */
    private int isPrintRechargeMoney;
    private int isPrintRechargeCount;
    private int isPrintQuickConsume;
    private int isPrintGoodsConsume;
    private int isPrintReturnGoods;
    private int isPrintGiftExchange;
    private int isZDYPrint;
    private int jxcSalesApproach;//JXC的销售方式
    /**
     * Only the value 1 has a stated meaning; the class stores any other int unchanged and gives it
     * none.
     */
    private int jxcInformationSharing;//JXC的信息共享 = 1:多商户间共享
    /**
     * jxcInventoryAlarm is a double, so a threshold may be fractional; no lower bound is applied.
     */
    private double jxcInventoryAlarm;//JXC的库存预警
    /**
     * EmailZH, EmailPWD and EmailType are Strings returned exactly as set; null means never
     * assigned.
     */
    private String EmailZH;
    private String EmailPWD;
    private String EmailType;
    private int IsShowCustomField;
    private int IsPhone;
    /**
     * isMemberSJGX is an int switch kept as named; its getter and setter carry no logic.
     */
    private int isMemberSJGX;
    private int isRegMemPwd;
    private int isRegMemNullPwd;
    private int isBusinessPwd;
    private int isRechargePwd;
    /**
     * Unlike the int switches around it, isConsumptionPwd is a String, so an unset value reads
     * null rather than 0 and callers compare text, not numbers.
     */
    private String isConsumptionPwd;
    private int isPointExchangePwd;
    private int isPointChangePwd;
    private int isPointWithdrawPwd;
    private int isBalanceTocashPwd;
    /**
     * The isModifyProPriceCons, isModifyProTotalCons and isFITConsumptionCons fields are
     * independent ints; none is checked against IsModifyCountAmount.
     */
    private int isModifyProPriceCons;
    private int isModifyProTotalCons;
    private int isFITConsumptionCons;

//-----------------------------------getter_setter---------------------------------------------------

    public int getIsModifyCountAmount() {
        // No setter exists for IsModifyCountAmount and nothing in the class assigns it, so this
        // returns 0 unless the instance was restored from a serialized stream or filled
        // reflectively.
        return IsModifyCountAmount;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        // The parameter differs in case from the field, so the bare name Id already means the
        // field; setters whose parameter matches the field name, like setIsMemberSJGX, need this.
        // to reach the field.
        Id = id;
    }

    public int getCompID() {
        return CompID;
    }

    public void setCompID(int compID) {
        CompID = compID;
    }

    public int getIsMemberSJGX() {
        return isMemberSJGX;
    }

    public void setIsMemberSJGX(int isMemberSJGX) {
        this.isMemberSJGX = isMemberSJGX;
    }

    public int getIsRegMemPwd() {
        return isRegMemPwd;
    }

    public void setIsRegMemPwd(int isRegMemPwd) {
        this.isRegMemPwd = isRegMemPwd;
    }

    public int getIsRegMemNullPwd() {
        return isRegMemNullPwd;
    }

    public void setIsRegMemNullPwd(int isRegMemNullPwd) {
        this.isRegMemNullPwd = isRegMemNullPwd;
    }

    public int getIsBusinessPwd() {
        return isBusinessPwd;
    }

    public void setIsBusinessPwd(int isBusinessPwd) {
        this.isBusinessPwd = isBusinessPwd;
    }

    public int getIsRechargePwd() {
        return isRechargePwd;
    }

    public void setIsRechargePwd(int isRechargePwd) {
        this.isRechargePwd = isRechargePwd;
    }

    public String getIsConsumptionPwd() {
        return isConsumptionPwd;
    }

    public void setIsConsumptionPwd(String isConsumptionPwd) {
        this.isConsumptionPwd = isConsumptionPwd;
    }

    public int getIsPointExchangePwd() {
        return isPointExchangePwd;
    }

    public void setIsPointExchangePwd(int isPointExchangePwd) {
        this.isPointExchangePwd = isPointExchangePwd;
    }

    public int getIsPointChangePwd() {
        return isPointChangePwd;
    }

    public void setIsPointChangePwd(int isPointChangePwd) {
        this.isPointChangePwd = isPointChangePwd;
    }

    public int getIsPointWithdrawPwd() {
        return isPointWithdrawPwd;
    }

    public void setIsPointWithdrawPwd(int isPointWithdrawPwd) {
        this.isPointWithdrawPwd = isPointWithdrawPwd;
    }

    public int getIsBalanceTocashPwd() {
        return isBalanceTocashPwd;
    }

    public void setIsBalanceTocashPwd(int isBalanceTocashPwd) {
        this.isBalanceTocashPwd = isBalanceTocashPwd;
    }

    public int getIsModifyProPriceCons() {
        return isModifyProPriceCons;
    }

    public void setIsModifyProPriceCons(int isModifyProPriceCons) {
        this.isModifyProPriceCons = isModifyProPriceCons;
    }

    public int getIsModifyProTotalCons() {
        return isModifyProTotalCons;
    }

    public void setIsModifyProTotalCons(int isModifyProTotalCons) {
        this.isModifyProTotalCons = isModifyProTotalCons;
    }

    public int getIsFITConsumptionCons() {
        return isFITConsumptionCons;
    }

    public void setIsFITConsumptionCons(int isFITConsumptionCons) {
        this.isFITConsumptionCons = isFITConsumptionCons;
    }

    public int getIsAppointment() {
        return IsAppointment;
    }

    public void setIsAppointment(int isAppointment) {
        IsAppointment = isAppointment;
    }

    public int getMoneyPrecision() {
        return MoneyPrecision;
    }

    public void setMoneyPrecision(int moneyPrecision) {
        // Stored without validation; a negative precision is accepted and returned as is by
        // getMoneyPrecision.
        MoneyPrecision = moneyPrecision;
    }

    public int getPointPrecision() {
        return PointPrecision;
    }

    public void setPointPrecision(int pointPrecision) {
        PointPrecision = pointPrecision;
    }

    public String getMemberDefaultPassword() {
        return MemberDefaultPassword;
    }

    public void setMemberDefaultPassword(String memberDefaultPassword) {
        // A null argument clears the default password; no fallback value is substituted.
        MemberDefaultPassword = memberDefaultPassword;
    }

    public double getCashPercent() {
        return CashPercent;
    }

    public void setCashPercent(double cashPercent) {
        CashPercent = cashPercent;
    }

    public double getWithdrawCashPrecent() {
        return WithdrawCashPrecent;
    }

    public void setWithdrawCashPrecent(double withdrawCashPrecent) {
        WithdrawCashPrecent = withdrawCashPrecent;
    }

    public int getIsSystemSMS() {
        return isSystemSMS;
    }

    public void setIsSystemSMS(int isSystemSMS) {
        this.isSystemSMS = isSystemSMS;
    }

    public int getIsThirdpartySMS() {
        return isThirdpartySMS;
    }

    public void setIsThirdpartySMS(int isThirdpartySMS) {
        this.isThirdpartySMS = isThirdpartySMS;
    }

    public int getIsSMSMemReg() {
        return isSMSMemReg;
    }

    public void setIsSMSMemReg(int isSMSMemReg) {
        this.isSMSMemReg = isSMSMemReg;
    }

    public int getIsSMSMemChangecard() {
        return isSMSMemChangecard;
    }

    public void setIsSMSMemChangecard(int isSMSMemChangecard) {
        this.isSMSMemChangecard = isSMSMemChangecard;
    }

    public int getIsSMSMemPostponedt() {
        return isSMSMemPostponedt;
    }

    public void setIsSMSMemPostponedt(int isSMSMemPostponedt) {
        this.isSMSMemPostponedt = isSMSMemPostponedt;
    }

    public int getIsSMSMemRelegation() {
        return isSMSMemRelegation;
    }

    public void setIsSMSMemRelegation(int isSMSMemRelegation) {
        this.isSMSMemRelegation = isSMSMemRelegation;
    }

    public int getIsSMSMemPointsClear() {
        return isSMSMemPointsClear;
    }

    public void setIsSMSMemPointsClear(int isSMSMemPointsClear) {
        this.isSMSMemPointsClear = isSMSMemPointsClear;
    }

    public int getIsSMSMemPwdReset() {
        return isSMSMemPwdReset;
    }

    public void setIsSMSMemPwdReset(int isSMSMemPwdReset) {
        this.isSMSMemPwdReset = isSMSMemPwdReset;
    }

    public int getIsSMSMemLossLock() {
        return isSMSMemLossLock;
    }

    public void setIsSMSMemLossLock(int isSMSMemLossLock) {
        this.isSMSMemLossLock = isSMSMemLossLock;
    }

    public int getIsSMSMemRecharge() {
        return isSMSMemRecharge;
    }

    public void setIsSMSMemRecharge(int isSMSMemRecharge) {
        this.isSMSMemRecharge = isSMSMemRecharge;
    }

    public int getIsSMSMemChangePoints() {
        return isSMSMemChangePoints;
    }

    public void setIsSMSMemChangePoints(int isSMSMemChangePoints) {
        this.isSMSMemChangePoints = isSMSMemChangePoints;
    }

    public int getIsSMSMemRenewalTimes() {
        return isSMSMemRenewalTimes;
    }

    public void setIsSMSMemRenewalTimes(int isSMSMemRenewalTimes) {
        this.isSMSMemRenewalTimes = isSMSMemRenewalTimes;
    }

    public int getIsSMSMemRapidConsumption() {
        return isSMSMemRapidConsumption;
    }

    public void setIsSMSMemRapidConsumption(int isSMSMemRapidConsumption) {
        this.isSMSMemRapidConsumption = isSMSMemRapidConsumption;
    }

    public int getIsSMSMemConsumerProducts() {
        return isSMSMemConsumerProducts;
    }

    public void setIsSMSMemConsumerProducts(int isSMSMemConsumerProducts) {
        this.isSMSMemConsumerProducts = isSMSMemConsumerProducts;
    }

    public int getIsSMSMemGiftExchange() {
        return isSMSMemGiftExchange;
    }

    public void setIsSMSMemGiftExchange(int isSMSMemGiftExchange) {
        this.isSMSMemGiftExchange = isSMSMemGiftExchange;
    }

    public int getIsSMSMemRef() {
        return isSMSMemRef;
    }

    public void setIsSMSMemRef(int isSMSMemRef) {
        this.isSMSMemRef = isSMSMemRef;
    }

    public int getIsSMSMemConsumeRef() {
        return isSMSMemConsumeRef;
    }

    public void setIsSMSMemConsumeRef(int isSMSMemConsumeRef) {
        this.isSMSMemConsumeRef = isSMSMemConsumeRef;
    }

    public int getIsPrintRechargeMoney() {
        return isPrintRechargeMoney;
    }

    public void setIsPrintRechargeMoney(int isPrintRechargeMoney) {
        this.isPrintRechargeMoney = isPrintRechargeMoney;
    }

    public int getIsPrintRechargeCount() {
        return isPrintRechargeCount;
    }

    public void setIsPrintRechargeCount(int isPrintRechargeCount) {
        this.isPrintRechargeCount = isPrintRechargeCount;
    }

    public int getIsPrintQuickConsume() {
        return isPrintQuickConsume;
    }

    public void setIsPrintQuickConsume(int isPrintQuickConsume) {
        this.isPrintQuickConsume = isPrintQuickConsume;
    }

    public int getIsPrintGoodsConsume() {
        return isPrintGoodsConsume;
    }

    public void setIsPrintGoodsConsume(int isPrintGoodsConsume) {
        this.isPrintGoodsConsume = isPrintGoodsConsume;
    }

    public int getIsPrintReturnGoods() {
        return isPrintReturnGoods;
    }

    public void setIsPrintReturnGoods(int isPrintReturnGoods) {
        this.isPrintReturnGoods = isPrintReturnGoods;
    }

    public int getIsPrintGiftExchange() {
        return isPrintGiftExchange;
    }

    public void setIsPrintGiftExchange(int isPrintGiftExchange) {
        this.isPrintGiftExchange = isPrintGiftExchange;
    }

    public int getIsZDYPrint() {
        return isZDYPrint;
    }

    public void setIsZDYPrint(int isZDYPrint) {
        this.isZDYPrint = isZDYPrint;
    }

    public int getJxcSalesApproach() {
        return jxcSalesApproach;
    }

    public void setJxcSalesApproach(int jxcSalesApproach) {
        this.jxcSalesApproach = jxcSalesApproach;
    }

    public int getJxcInformationSharing() {
        return jxcInformationSharing;
    }

    public void setJxcInformationSharing(int jxcInformationSharing) {
        this.jxcInformationSharing = jxcInformationSharing;
    }

    public double getJxcInventoryAlarm() {
        return jxcInventoryAlarm;
    }

    public void setJxcInventoryAlarm(double jxcInventoryAlarm) {
        this.jxcInventoryAlarm = jxcInventoryAlarm;
    }

    public String getEmailZH() {
        return EmailZH;
    }

    public void setEmailZH(String emailZH) {
        EmailZH = emailZH;
    }

    public String getEmailPWD() {
        return EmailPWD;
    }

    public void setEmailPWD(String emailPWD) {
        EmailPWD = emailPWD;
    }

    public String getEmailType() {
        return EmailType;
    }

    public void setEmailType(String emailType) {
        EmailType = emailType;
    }

    public int getIsShowCustomField() {
        return IsShowCustomField;
    }

    public void setIsShowCustomField(int isShowCustomField) {
        IsShowCustomField = isShowCustomField;
    }

    public int getIsPhone() {
        return IsPhone;
    }

    public void setIsPhone(int isPhone) {
        IsPhone = isPhone;
    }

    public double getAddGift() {
        return AddGift;
    }

    public void setAddGift(double addGift) {
        AddGift = addGift;
    }

    public int getIsEnableWeChart() {
        return IsEnableWeChart;
    }

    public void setIsEnableWeChart(int isEnableWeChart) {
        IsEnableWeChart = isEnableWeChart;
    }

    public String getWeChatToken() {
        return WeChatToken;
    }

    public void setWeChatToken(String weChatToken) {
        // Assigned directly; the token is not trimmed or checked against IsEnableWeChart.
        WeChatToken = weChatToken;
    }

    public String getWeChatInterfaceUrl() {
        return WeChatInterfaceUrl;
    }

    public void setWeChatInterfaceUrl(String weChatInterfaceUrl) {
        WeChatInterfaceUrl = weChatInterfaceUrl;
    }

    public int getIsCountConsumeDetail() {
        return IsCountConsumeDetail;
    }

    public void setIsCountConsumeDetail(int isCountConsumeDetail) {
        IsCountConsumeDetail = isCountConsumeDetail;
    }

    public int getIsManual() {
        return IsManual;
    }

    public void setIsManual(int isManual) {
        IsManual = isManual;
    }

    public int getIsSMSCountConsume() {
        return IsSMSCountConsume;
    }

    public void setIsSMSCountConsume(int isSMSCountConsume) {
        IsSMSCountConsume = isSMSCountConsume;
    }

    public double getCashIntegral() {
        return CashIntegral;
    }

    public void setCashIntegral(double cashIntegral) {
        CashIntegral = cashIntegral;
    }

    public String getKillPwd() {
        return KillPwd;
    }

    public void setKillPwd(String killPwd) {
        KillPwd = killPwd;
    }

    public int getIsEnableECRules() {
        return IsEnableECRules;
    }

    public void setIsEnableECRules(int isEnableECRules) {
        IsEnableECRules = isEnableECRules;
    }

    public int getEWSCodeType() {
        return EWSCodeType;
    }

    public void setEWSCodeType(int EWSCodeType) {
        // Here the parameter has the same name as the field, so this. is required; a bare
        // EWSCodeType = EWSCodeType would only reassign the parameter and leave the field
        // unchanged.
        this.EWSCodeType = EWSCodeType;
    }

    public int getEWSCodeFormat() {
        return EWSCodeFormat;
    }

    public void setEWSCodeFormat(int EWSCodeFormat) {
        this.EWSCodeFormat = EWSCodeFormat;
    }

    public int getWeChatVersion() {
        return WeChatVersion;
    }

    public void setWeChatVersion(int weChatVersion) {
        WeChatVersion = weChatVersion;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getOnlineUserKey() {
        return OnlineUserKey;
    }

    public void setOnlineUserKey(String onlineUserKey) {
        OnlineUserKey = onlineUserKey;
    }

    public int getM1Type() {
        return M1Type;
    }

    public void setM1Type(int m1Type) {
        // Like the rest, this setter replaces the old value with no range check.
        M1Type = m1Type;
    }
}
