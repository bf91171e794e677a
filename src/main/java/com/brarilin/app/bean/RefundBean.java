/*
 * Carries a refund request: company ID, quantity, remark, supplier number, total money and the
 * original bill code, plus a list of goods lines that each name a bill code, goods ID, code, name,
 * price and number. Every value, including quantities and money, is held as a String, so parsing
 * and number formatting are left to whoever fills or reads the object. Nothing here checks that
 * Qty or TotalMoney agree with the goods list, so callers set them separately.
 */
package com.brarilin.app.bean;

import java.util.List;

public class RefundBean {

    private String CompID;
    private String Qty;
    private String Remark;
    private String SupplierNo;
    private String TotalMoney;
    private String OldBillCode;
    /**
     * Starts null; the getter returns this same list object, so changes made through it show in
     * the bean.
     */
    private List<GoodsStockInfoListBean> GoodsStockInfoList;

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

    public String getOldBillCode() {
        return OldBillCode;
    }

    public void setOldBillCode(String OldBillCode) {
        this.OldBillCode = OldBillCode;
    }

    public List<GoodsStockInfoListBean> getGoodsStockInfoList() {
        return GoodsStockInfoList;
    }

    public void setGoodsStockInfoList(List<GoodsStockInfoListBean> GoodsStockInfoList) {
        this.GoodsStockInfoList = GoodsStockInfoList;
    }

    /**
     * Static nested, so it can be created without an outer RefundBean; each instance is one goods
     * line in a refund.
     */
    public static class GoodsStockInfoListBean {

        private String BillCode;
        private String GoodsID;
        private String GoodsCode;
        private String GoodsName;
        private String GoodsPrice;
        /**
         * A String like the price, so values such as "2" and "2.0" are stored exactly as given.
         */
        private String Number;

        public String getBillCode() {
            return BillCode;
        }

        public void setBillCode(String BillCode) {
            this.BillCode = BillCode;
        }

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
