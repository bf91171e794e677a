/*
 * Holds header values as strings (total money, quantity, remark, online user key, supplier number
 * and company id) together with a list of GoodsStockInfoListBean lines, each naming one goods item
 * with its price and number. Every value is set and read through plain accessors and nothing is
 * computed, so the header totals are not derived from the lines.
 */
package com.brarilin.app.bean;

import java.util.List;

public class GoodRuk {

    /**
     * TotalMoney and Qty are never checked against the lines; two lines with Number "2" and "3"
     * leave Qty as whatever the caller set, not "5".
     */
    private String TotalMoney;
    private String Qty;
    private String Remark;
    private String OnlineUserKey;

    private String SupplierNo;

    private String CompID;

    /**
     * Stored by reference and null until setGoodsStockInfoList is called.
     */
    private List<GoodsStockInfoListBean> GoodsStockInfoList;

    public String getCompID() {
        return CompID;
    }

    public void setCompID(String compID) {
        CompID = compID;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getSupplierNo() {
        return SupplierNo;
    }

    public void setSupplierNo(String SupplierNo) {
        this.SupplierNo = SupplierNo;
    }

    public String getTotalMoney() {
        return TotalMoney;
    }

    public void setTotalMoney(String TotalMoney) {
        this.TotalMoney = TotalMoney;
    }

    public String getQty() {
        return Qty;
    }

    public void setQty(String Qty) {
        this.Qty = Qty;
    }

    public String getOnlineUserKey() {
        return OnlineUserKey;
    }

    public void setOnlineUserKey(String OnlineUserKey) {
        this.OnlineUserKey = OnlineUserKey;
    }

    public List<GoodsStockInfoListBean> getGoodsStockInfoList() {
        return GoodsStockInfoList;
    }

    public void setGoodsStockInfoList(List<GoodsStockInfoListBean> GoodsStockInfoList) {
        this.GoodsStockInfoList = GoodsStockInfoList;
    }

    /**
     * Static nested class, so lines can be created without a GoodRuk instance; GoodsPrice and
     * Number are strings, so any arithmetic needs the caller to parse them.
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
