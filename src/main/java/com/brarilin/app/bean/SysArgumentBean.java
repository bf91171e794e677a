/*
 * Carries system settings as a plain bean: money and point precisions, percentages, 0/1 switches
 * and a few text values. Each getter returns exactly what its setter stored, with no range or flag
 * checks. Unset int and double fields read as 0 and unset strings as null. For the member-sharing
 * switch, that default matches its documented "not shown" meaning.
 */
package com.brarilin.app.bean;

/**
 * 系统参数
 *
 */
public class SysArgumentBean {

    private int CompID;
    /**
     * 金额精度
     */
    private int MoneyPrecision;
    /**
     * 积分精度
     */
    private int PointPrecision;
    /**
     * These two percentages are raw doubles with no stated scale, and nothing in this class
     * converts or bounds them.
     */
    private double CashPercent;
    private double WithdrawCashPrecent;
    /**
     * 修改商品时是否修改商品价格、库存（1-修改，0-不修改）
     */
    private int IsModifyProPriceCons;
    /**
     * 修改商品时是否修改商品库存
     */
    private int IsModifyProTotalCons;
    /**
     * Kept as a String, unlike the int 0/1 switches around it, so readers compare text rather than
     * numbers.
     */
    private String IsConsumptionPwd;
    /**
     * 积分兑现手机端是否校验积分兑换密码 1开启,0关闭
     */
    private int IsPointExchangePwd;
    /**
     * 计算赠送金额百分比
     */
    private double AddGift;

    /**
     * 是否显示会员档案信息共享字段（值为1：显示，值为0或不存在：不显示）
     */
    private int isMemberSJGX;
    /**
     * 商品信息共享（1：显示字段 0：不显示）
     */
    private int jxcInformationSharing;

    /**
     * Free text stored without any format or length check.
     */
    private String EmailZH;

    public int getCompID() {
        return CompID;
    }

    public void setCompID(int compID) {
        CompID = compID;
    }

    public int getMoneyPrecision() {
        return MoneyPrecision;
    }

    public void setMoneyPrecision(int moneyPrecision) {
        MoneyPrecision = moneyPrecision;
    }

    public int getPointPrecision() {
        return PointPrecision;
    }

    public void setPointPrecision(int pointPrecision) {
        PointPrecision = pointPrecision;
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

    public int getIsModifyProPriceCons() {
        return IsModifyProPriceCons;
    }

    /**
     * Accepts any int; only 1 and 0 are described as meaningful, and nothing here rejects other
     * values.
     */
    public void setIsModifyProPriceCons(int isModifyProPriceCons) {
        IsModifyProPriceCons = isModifyProPriceCons;
    }

    public int getIsModifyProTotalCons() {
        return IsModifyProTotalCons;
    }

    public void setIsModifyProTotalCons(int isModifyProTotalCons) {
        IsModifyProTotalCons = isModifyProTotalCons;
    }

    public String getIsConsumptionPwd() {
        return IsConsumptionPwd;
    }

    public void setIsConsumptionPwd(String isConsumptionPwd) {
        IsConsumptionPwd = isConsumptionPwd;
    }

    public int getIsPointExchangePwd() {
        return IsPointExchangePwd;
    }

    public void setIsPointExchangePwd(int isPointExchangePwd) {
        IsPointExchangePwd = isPointExchangePwd;
    }

    public double getAddGift() {
        return AddGift;
    }

    public void setAddGift(double addGift) {
        AddGift = addGift;
    }

    public int getIsMemberSJGX() {
        return isMemberSJGX;
    }

    /**
     * The lowercase field name matches the parameter name, so the assignment needs this.
     */
    public void setIsMemberSJGX(int isMemberSJGX) {
        this.isMemberSJGX = isMemberSJGX;
    }

    public int getJxcInformationSharing() {
        return jxcInformationSharing;
    }

    public void setJxcInformationSharing(int jxcInformationSharing) {
        this.jxcInformationSharing = jxcInformationSharing;
    }

    public String getEmailZH() {
        return EmailZH;
    }

    public void setEmailZH(String emailZH) {
        EmailZH = emailZH;
    }
}
