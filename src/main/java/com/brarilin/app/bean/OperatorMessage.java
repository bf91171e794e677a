/*
 * Holds one operator's account, shop, payment and contact details as a serializable value object
 * that other code fills and reads through plain getters and setters. No member validates, converts
 * or defaults anything. Each getter returns exactly what the matching setter last stored, and
 * String fields stay null while int fields stay 0 until set. The instance shares no state beyond
 * its own fields and needs no call order: any setter may be called at any time, any number of
 * times, and the last call wins.
 */
package com.brarilin.app.bean;

import java.io.Serializable;

/**
 * 操作员
 *
 */
public class OperatorMessage implements Serializable
{		
	/**
	 * Java serialization compares this value with the one stored in a serialized stream. Keeping
	 * it fixed lets instances written before fields were added or removed still be read back, with
	 * absent fields left at null or 0. Changing it makes reading older data fail with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 9055511951322952629L;
	/**
	 * None of the fields is transient, so writing an instance through Java serialization includes
	 * every value below, the key, token and sign strings among them.
	 */
	private String CompID;
	private String CompCode;
	private String CompName;
	private String CompAvator;
	private String VersionNum;
	private String VersionType;
	private String ShopID;
	private String ShopName;
	private String MasterID;
	private String AccountName;
	private String MShopID;
	private String Address;
	private String MasterName;
	private String RoleId;
	private String Remark;
	private String Mobile;
	private String MerchantCode;
	private String TerminalID;
	private String PaymentToken;
	private String SignKey;
	private String InterfaceKey;
	/**
	 * Permission and the other int fields read as 0 when never set, so callers cannot tell an
	 * unset value from an explicit 0.
	 */
	private int Permission;
	/**
	 * onLineUserKey and UserOnlineKey are separate fields with separate accessors; setting one
	 * leaves the other unchanged.
	 */
	private String onLineUserKey;
	private String UserOnlineKey;
	/**
	 * IsMasterShop and IsCompInfo are Strings while IsMemRecharge and the other Is flags are ints,
	 * so checks against the former need string comparison and checks against the latter need
	 * numeric comparison.
	 */
	private String IsMasterShop;
	private int IsMemRecharge;
	private int IsEnableQuickPayment;
	private int IsEnablelakalaPayment; 
	private int PosDeviceType;
    /**
     * ExpirationDate, ValidDay and ExpirateTime are kept as raw strings. Nothing here parses them,
     * so any date or day arithmetic belongs to the caller, which must also handle null.
     */
    private String ExpirationDate;
    private String ValidDay;
    private String IsCompInfo;
	private String EventSign;
	private String FirstUrl;
	private String Photo;
	private String Profile;
	private String QQ;
	private String KefuMobile;
	private String KefuName;
	private String QrCodeAddress;
	private String GroupQrCodeAddress;
	private String JJkMerchantCode;
	private String JJkTerminalID;
	private String JJkSignKey;
	private int MerchantType;	
	private int agentTypeId;	
	private String dlogo_url;	
	/**
	 * Count, balance and point values are Strings, so totals and comparisons need parsing by the
	 * caller. For example, Integer.parseInt on a field that was never set receives null and throws
	 * NumberFormatException.
	 */
	private String VolumeCount;
	private String Balance;
	private String Point;
	private String ExpirateTime;
	private String Industry;
	private String referenceCode;

	public String getCompID()
	{
		return CompID;
	}
	/**
	 * The parameter differs from the field only in the case of its first letter, so the bare
	 * assignment reaches the field without this; the same holds for most setters below.
	 */
	public void setCompID(String compID)
	{
		CompID = compID;
	}
	public String getCompCode()
	{
		return CompCode;
	}
	public void setCompCode(String compCode)
	{
		CompCode = compCode;
	}
	public String getCompName()
	{
		return CompName;
	}
	public void setCompName(String compName)
	{
		CompName = compName;
	}
	public String getCompAvator()
	{
		return CompAvator;
	}
	public void setCompAvator(String compAvator)
	{
		CompAvator = compAvator;
	}
	public String getVersionNum()
	{
		return VersionNum;
	}
	public void setVersionNum(String versionNum)
	{
		VersionNum = versionNum;
	}
	public String getVersionType()
	{
		return VersionType;
	}
	public void setVersionType(String versionType)
	{
		VersionType = versionType;
	}
	public String getShopID()
	{
		return ShopID;
	}
	public void setShopID(String shopID)
	{
		ShopID = shopID;
	}
	public String getShopName()
	{
		return ShopName;
	}
	public void setShopName(String shopName)
	{
		ShopName = shopName;
	}
	public String getMasterID()
	{
		return MasterID;
	}
	public void setMasterID(String masterID)
	{
		MasterID = masterID;
	}
	public String getAccountName()
	{
		return AccountName;
	}
	public void setAccountName(String accountName)
	{
		AccountName = accountName;
	}
	public String getMShopID()
	{
		return MShopID;
	}
	public void setMShopID(String mShopID)
	{
		MShopID = mShopID;
	}
	public String getAddress()
	{
		return Address;
	}
	public void setAddress(String address)
	{
		Address = address;
	}
	public String getMasterName()
	{
		return MasterName;
	}
	public void setMasterName(String masterName)
	{
		MasterName = masterName;
	}
	public String getRoleId()
	{
		return RoleId;
	}
	public void setRoleId(String roleId)
	{
		RoleId = roleId;
	}
	public String getRemark()
	{
		return Remark;
	}
	public void setRemark(String remark)
	{
		Remark = remark;
	}
	public String getMobile()
	{
		return Mobile;
	}
	public void setMobile(String mobile)
	{
		Mobile = mobile;
	}
	public String getMerchantCode()
	{
		return MerchantCode;
	}
	public void setMerchantCode(String merchantCode)
	{
		MerchantCode = merchantCode;
	}
	public String getTerminalID()
	{
		return TerminalID;
	}
	public void setTerminalID(String terminalID)
	{
		TerminalID = terminalID;
	}
	public String getPaymentToken()
	{
		return PaymentToken;
	}
	public void setPaymentToken(String paymentToken)
	{
		PaymentToken = paymentToken;
	}
	public String getSignKey()
	{
		return SignKey;
	}
	public void setSignKey(String signKey)
	{
		SignKey = signKey;
	}
	public String getInterfaceKey()
	{
		return InterfaceKey;
	}
	public void setInterfaceKey(String interfaceKey)
	{
		InterfaceKey = interfaceKey;
	}	
	public int getPermission()
	{
		return Permission;
	}
	public void setPermission(int permission)
	{
		Permission = permission;
	}
	public String getOnLineUserKey()
	{
		return onLineUserKey;
	}
	/**
	 * Here the parameter has exactly the field's name, so this is required; a bare assignment
	 * would only overwrite the parameter and leave the field unchanged.
	 */
	public void setOnLineUserKey(String onLineUserKey)
	{
		this.onLineUserKey = onLineUserKey;
	}
	public String getUserOnlineKey()
	{
		return UserOnlineKey;
	}
	public void setUserOnlineKey(String userOnlineKey)
	{
		UserOnlineKey = userOnlineKey;
	}
	public String getIsMasterShop()
	{
		return IsMasterShop;
	}
	public void setIsMasterShop(String isMasterShop)
	{
		IsMasterShop = isMasterShop;
	}
	/**
	 * The raw int is returned with no mapping to a boolean, so callers decide which values count
	 * as enabled.
	 */
	public int getIsMemRecharge()
	{
		return IsMemRecharge;
	}
	public void setIsMemRecharge(int isMemRecharge)
	{
		IsMemRecharge = isMemRecharge;
	}
	public int getIsEnableQuickPayment()
	{
		return IsEnableQuickPayment;
	}
	public void setIsEnableQuickPayment(int isEnableQuickPayment)
	{
		IsEnableQuickPayment = isEnableQuickPayment;
	}
	public int getIsEnablelakalaPayment()
	{
		return IsEnablelakalaPayment;
	}
	public void setIsEnablelakalaPayment(int isEnablelakalaPayment)
	{
		IsEnablelakalaPayment = isEnablelakalaPayment;
	}
	public int getPosDeviceType()
	{
		return PosDeviceType;
	}
	public void setPosDeviceType(int posDeviceType)
	{
		PosDeviceType = posDeviceType;
	}
	public String getExpirationDate()
	{
		return ExpirationDate;
	}
	public void setExpirationDate(String expirationDate)
	{
		ExpirationDate = expirationDate;
	}
	public String getValidDay()
	{
		return ValidDay;
	}
	public void setValidDay(String validDay)
	{
		ValidDay = validDay;
	}
	public String getIsCompInfo()
	{
		return IsCompInfo;
	}
	public void setIsCompInfo(String isCompInfo)
	{
		IsCompInfo = isCompInfo;
	}
	public String getEventSign()
	{
		return EventSign;
	}
	public void setEventSign(String eventSign)
	{
		EventSign = eventSign;
	}
	public String getFirstUrl()
	{
		return FirstUrl;
	}
	public void setFirstUrl(String firstUrl)
	{
		FirstUrl = firstUrl;
	}
	public String getPhoto()
	{
		return Photo;
	}
	public void setPhoto(String photo)
	{
		Photo = photo;
	}
	public String getProfile()
	{
		return Profile;
	}
	public void setProfile(String profile)
	{
		Profile = profile;
	}
	public String getQQ()
	{
		return QQ;
	}
	public void setQQ(String qQ)
	{
		QQ = qQ;
	}
	public String getKefuMobile()
	{
		return KefuMobile;
	}
	public void setKefuMobile(String kefuMobile)
	{
		KefuMobile = kefuMobile;
	}
	public String getKefuName()
	{
		return KefuName;
	}
	public void setKefuName(String kefuName)
	{
		KefuName = kefuName;
	}
	public String getQrCodeAddress()
	{
		return QrCodeAddress;
	}
	public void setQrCodeAddress(String qrCodeAddress)
	{
		QrCodeAddress = qrCodeAddress;
	}
	public String getGroupQrCodeAddress()
	{
		return GroupQrCodeAddress;
	}
	public void setGroupQrCodeAddress(String groupQrCodeAddress)
	{
		GroupQrCodeAddress = groupQrCodeAddress;
	}
	
	public String getJJkMerchantCode()
	{
		return JJkMerchantCode;
	}
	public void setJJkMerchantCode(String jJkMerchantCode)
	{
		JJkMerchantCode = jJkMerchantCode;
	}
	public String getJJkTerminalID()
	{
		return JJkTerminalID;
	}
	public void setJJkTerminalID(String jJkTerminalID)
	{
		JJkTerminalID = jJkTerminalID;
	}
	public String getJJkSignKey()
	{
		return JJkSignKey;
	}
	public void setJJkSignKey(String jJkSignKey)
	{
		JJkSignKey = jJkSignKey;
	}
	public int getMerchantType()
	{
		return MerchantType;
	}
	public void setMerchantType(int merchantType)
	{
		MerchantType = merchantType;
	}
	public int getAgentTypeId()
	{
		return agentTypeId;
	}
	public void setAgentTypeId(int agentTypeId) {
		// Same name shadowing as in setOnLineUserKey: this.agentTypeId is the field and
		// agentTypeId the argument.
		this.agentTypeId = agentTypeId;
	}
	public String getDlogo_url() {
		return dlogo_url;
	}
	public void setDlogo_url(String dlogo_url) {
		this.dlogo_url = dlogo_url;
	}
	public String getVolumeCount() {
		return VolumeCount;
	}
	public void setVolumeCount(String volumeCount) {
		VolumeCount = volumeCount;
	}
	/**
	 * Point's accessors come before Balance's while their fields are declared in the other order;
	 * member order has no effect on behavior.
	 */
	public String getPoint() {
		return Point;
	}
	public void setPoint(String point) {
		Point = point;
	}
	public String getBalance() {
		return Balance;
	}
	public void setBalance(String balance) {
		Balance = balance;
	}
	public String getExpirateTime() {
		return ExpirateTime;
	}
	public void setExpirateTime(String expirateTime) {
		ExpirateTime = expirateTime;
	}
	public String getIndustry() {
		return Industry;
	}
	public void setIndustry(String industry) {
		Industry = industry;
	}
	public String getReferenceCode() {
		return referenceCode;
	}
	public void setReferenceCode(String referenceCode) {
		// Uses this for the same shadowing reason as setAgentTypeId; like every setter it accepts
		// null and stores it without a check.
		this.referenceCode = referenceCode;
	}
}
