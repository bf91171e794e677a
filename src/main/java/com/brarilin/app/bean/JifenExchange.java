/*
 * Groups one exchange: a GiftLogBean with member and card details plus an exchange count and
 * points, a Passwrod string, and a list of GiftsListBean entries, one per gift. The outer class
 * only holds references and neither copies nor checks the nested objects. A caller that changes
 * the list after setGiftsList therefore sees that change here too. Both nested types are static,
 * so they can be built on their own without an outer instance.
 */
package com.brarilin.app.bean;

import java.util.List;

public class JifenExchange {

    private GiftLogBean GiftLog;
    private String Passwrod;
    /**
     * Stored by reference and may be null or empty. No order or uniqueness of gifts is enforced.
     */
    private List<GiftsListBean> GiftsList;

    public GiftLogBean getGiftLog() {
        return GiftLog;
    }

    public void setGiftLog(GiftLogBean GiftLog) {
        this.GiftLog = GiftLog;
    }

    public String getPasswrod() {
        return Passwrod;
    }

    public void setPasswrod(String Passwrod) {
        this.Passwrod = Passwrod;
    }

    public List<GiftsListBean> getGiftsList() {
        return GiftsList;
    }

    public void setGiftsList(List<GiftsListBean> GiftsList) {
        this.GiftsList = GiftsList;
    }

    /**
     * Holds the member side of an exchange: address, card id and name, mobile, member id, shop and
     * company ids, an online user key, and the ExcNum and ExcPoint counts.
     */
    public static class GiftLogBean {

        private String Address;
        private String CardID;
        private String CardName;
        private int CompID;
        /**
         * ExcNum and ExcPoint are ints that default to 0, while the per-gift ExcNum and GiftPoint
         * in GiftsListBean are Strings. Comparing or summing them across the two types needs
         * parsing.
         */
        private int ExcNum;
        private int ExcPoint;
        private String MemID;
        private String Mobile;
        private String OnlineUserKey;
        private String ShopID;

        public String getAddress() {
            return Address;
        }

        public void setAddress(String Address) {
            this.Address = Address;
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

        public int getCompID() {
            return CompID;
        }

        public void setCompID(int CompID) {
            this.CompID = CompID;
        }

        public int getExcNum() {
            return ExcNum;
        }

        public void setExcNum(int ExcNum) {
            this.ExcNum = ExcNum;
        }

        public int getExcPoint() {
            return ExcPoint;
        }

        public void setExcPoint(int ExcPoint) {
            this.ExcPoint = ExcPoint;
        }

        public String getMemID() {
            return MemID;
        }

        public void setMemID(String MemID) {
            this.MemID = MemID;
        }

        public String getMobile() {
            return Mobile;
        }

        public void setMobile(String Mobile) {
            this.Mobile = Mobile;
        }

        public String getOnlineUserKey() {
            return OnlineUserKey;
        }

        public void setOnlineUserKey(String OnlineUserKey) {
            this.OnlineUserKey = OnlineUserKey;
        }

        public String getShopID() {
            return ShopID;
        }

        public void setShopID(String ShopID) {
            this.ShopID = ShopID;
        }
    }

    /**
     * One entry of the gift list, with code, id, name, type, company and shop id, and its count
     * and point value.
     */
    public static class GiftsListBean {

        private int CompID;
        /**
         * Kept as a String, unlike GiftLogBean.ExcNum, so an empty or non-numeric value is stored
         * without complaint.
         */
        private String ExcNum;
        private String GiftCode;
        private String GiftID;
        private String GiftName;
        private String GiftPoint;
        private int GiftType;
        /**
         * Named ShopId with a lowercase d, unlike ShopID in GiftLogBean, so the getter and setter
         * names differ between the two types as well.
         */
        private String ShopId;

        public int getCompID() {
            return CompID;
        }

        public void setCompID(int CompID) {
            this.CompID = CompID;
        }

        public String getExcNum() {
            return ExcNum;
        }

        public void setExcNum(String ExcNum) {
            this.ExcNum = ExcNum;
        }

        public String getGiftCode() {
            return GiftCode;
        }

        public void setGiftCode(String GiftCode) {
            this.GiftCode = GiftCode;
        }

        public String getGiftID() {
            return GiftID;
        }

        public void setGiftID(String GiftID) {
            this.GiftID = GiftID;
        }

        public String getGiftName() {
            return GiftName;
        }

        public void setGiftName(String GiftName) {
            this.GiftName = GiftName;
        }

        public String getGiftPoint() {
            return GiftPoint;
        }

        public void setGiftPoint(String GiftPoint) {
            this.GiftPoint = GiftPoint;
        }

        public int getGiftType() {
            return GiftType;
        }

        public void setGiftType(int GiftType) {
            this.GiftType = GiftType;
        }

        public String getShopId() {
            return ShopId;
        }

        public void setShopId(String ShopId) {
            this.ShopId = ShopId;
        }
    }
}
