/*
 * Carries one stock transfer between two shops: header values such as the two shop identifiers,
 * quantity, total and remark, plus a list of GoodsStockInfoListBean lines, one per goods item.
 * Every value, counts and money included, is kept as a String. Each getter returns exactly what
 * the matching setter last stored, or null if nothing was stored.
 */
package com.brarilin.app.bean;

import java.util.List;

public class AllocateBean {

    /**
     * Qty and TotalMoney are Strings, so any arithmetic on them needs parsing first. Nothing here
     * checks that the text is numeric or that it agrees with the goods lines.
     */
    private String Qty;
    private String Remark;
    private String InShop;
    private String OutShop;
    private String TotalMoney;
    private String CompID;
    private String OnlineUserKey;
    public String getOnlineUserKey() {
        return OnlineUserKey;
    }

    public void setOnlineUserKey(String onlineUserKey) {
        // Assigns without this. because the parameter name starts in lower case and so does not
        // shadow the field.
        OnlineUserKey = onlineUserKey;
    }

    public String getCompID() {
        return CompID;
    }

    public void setCompID(String CompID) {
        this.CompID = CompID;
    }

    public String getQty() {
        return Qty;
    }

    public void setQty(String Qty) {
        this.Qty = Qty;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    public String getTotalMoney() {
        return TotalMoney;
    }

    public void setTotalMoney(String TotalMoney) {
        this.TotalMoney = TotalMoney;
    }


    public String getInShop() {
        return InShop;
    }

    public void setInShop(String InShop) {
        this.InShop = InShop;
    }

    public String getOutShop() {
        return OutShop;
    }

    public void setOutShop(String OutShop) {
        this.OutShop = OutShop;
    }

    /**
     * The list is stored and returned by reference, so changes a caller makes to it after
     * setGoodsStockInfoList show up here; it stays null until set.
     */
    private List<GoodsStockInfoListBean> GoodsStockInfoList;

    public List<GoodsStockInfoListBean> getGoodsStockInfoList() {
        return GoodsStockInfoList;
    }

    public void setGoodsStockInfoList(List<GoodsStockInfoListBean> GoodsStockInfoList) {
        this.GoodsStockInfoList = GoodsStockInfoList;
    }

    /**
     * Static nested, so a goods line can be built without an AllocateBean instance; its GoodsPrice
     * and Number are Strings like the header fields.
     */
    public static class GoodsStockInfoListBean {

        private String GoodsID;
        private String GoodsCode;
        private String GoodsName;

        private String GoodsPrice;
        private String Number;

        public String getGoodsID() {
            return GoodsID;
        }

        public void setGoodsID(String GoodsID) {
            this.GoodsID = GoodsID;
        }

        public String getGoodsCode() {
            return GoodsCode;
        }

        public void setGoodsCode(String GoodsCode) {
            this.GoodsCode = GoodsCode;
        }

        public String getGoodsName() {
            return GoodsName;
        }

        public void setGoodsName(String GoodsName) {
            this.GoodsName = GoodsName;
        }

        public String getGoodsPrice() {
            return GoodsPrice;
        }

        public void setGoodsPrice(String GoodsPrice) {
            this.GoodsPrice = GoodsPrice;
        }

        public String getNumber() {
            return Number;
        }

        public void setNumber(String Number) {
            this.Number = Number;
        }
    }
}
