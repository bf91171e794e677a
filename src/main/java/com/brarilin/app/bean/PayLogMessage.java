/*
 * Read-only view of one payment log entry: bill, member card, amounts, operator, shop and receipt
 * print text. Every field, amounts included, is a String with package access. No setter or
 * constructor assigns them, so each getter returns null until something assigns the field
 * directly.
 */
package com.brarilin.app.bean;

public class PayLogMessage {
	String BillCode;
	String MemID;
	String CardID;
	String CardName;
	/**
	 * Money, point and payment values are kept as text, so a caller must parse them before any
	 * arithmetic, and an empty or non-numeric string will fail that parse.
	 */
	String Money;
	String Point;
	String PayMoney;
	String GiveMoney;
	String RealMoney;
	String PrivilegeName;
	String PrivilegeInfo;
	String PayCash;
	String PayUnion;
	String Remark;
	String CreateTime;
	String MasterID;
	String MasterName;
	String ShopID;
	String ShopName;
	String CompID;
	String ID;
	String ShopTitle;
	String Contact;
	String Footer;
	String PayType;
	String Avatar;
	String FlowNo;
	public String getAvatar() {
		return Avatar;
	}
	 public String getPayType() {
		 return PayType;
	 }
	 public String getFlowNo() {
		 return FlowNo;
	 }
	public String getID() {
		return ID;
	}
	public String getBillCode() {
		return BillCode;
	}
	public String getMemID() {
		return MemID;
	}
	public String getCardID() {
		return CardID;
	}
	public String getCardName() {
		return CardName;
	}
	public String getMoney() {
		return Money;
	}
	public String getPoint() {
		return Point;
	}
	public String getPayMoney() {
		return PayMoney;
	}
	public String getGiveMoney() {
		return GiveMoney;
	}
	public String getRealMoney() {
		return RealMoney;
	}
	public String getPrivilegeName() {
		return PrivilegeName;
	}
	public String getPrivilegeInfo() {
		return PrivilegeInfo;
	}
	public String getPayCash() {
		return PayCash;
	}
	public String getPayUnion() {
		return PayUnion;
	}
	public String getRemark() {
		return Remark;
	}
	public String getCreateTime() {
		return CreateTime;
	}
	public String getMasterID() {
		return MasterID;
	}
	public String getMasterName() {
		return MasterName;
	}
	public String getShopID() {
		return ShopID;
	}
	public String getShopName() {
		return ShopName;
	}
	public String getCompID() {
		return CompID;
	}
	public String getShopTitle() {
		return ShopTitle;
	}
	public String getContact() {
		return Contact;
	}
	public String getFooter() {
		return Footer;
	}
	
}
