/*
 * Read-only record of one member-points change: card, bill, starting, changed and ending points,
 * type, description, operator and shop. All fields are package-access Strings with no setter or
 * constructor, so getters return null until the fields are assigned directly.
 */
package com.brarilin.app.bean;

public class PointBean {
	String ID;
	String CardID;
	String BillCode;
	String MemID;
	String CardName;
	/**
	 * Point values are text, and nothing here checks that StartPoint and ChangePoint lead to
	 * EndPoint.
	 */
	String ChangePoint;
	String StartPoint;
	String EndPoint;
	String PointType;
	String ChangeInfo;
	String CreateTime;
	String MasterID;
	String MasterName;
	String ShopID;
	String ShopName;
	String CompID;
	String Avatar;
	public String getAvatar() {
		return Avatar;
	}
	
	public String getID() {
		return ID;
	}
	public String getCardID() {
		return CardID;
	}
	public String getBillCode() {
		return BillCode;
	}
	public String getMemID() {
		return MemID;
	}
	public String getCardName() {
		return CardName;
	}
	public String getChangePoint() {
		return ChangePoint;
	}
	public String getStartPoint() {
		return StartPoint;
	}
	public String getEndPoint() {
		return EndPoint;
	}
	public String getPointType() {
		return PointType;
	}
	public String getChangeInfo() {
		return ChangeInfo;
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
	
}
