/*
 * Holds a stock-check record: header totals for overflow and loss, plus per-goods lines in the
 * nested GoodsStockInfoListBean. Every amount and count is a String, so no parsing, rounding or
 * range check happens here. The header totals and the list are set separately, and nothing keeps
 * them in agreement.
 */
package com.brarilin.app.bean;

import java.util.List;

public class CheckGoodBean {

    private String CompID;
    private String Remark;
    /**
     * OverflowAmount, OverflowQty, LossAmount and LossQty are text. A value such as "abc" is
     * stored as readily as "12.5" and only fails where it is parsed.
     */
    private String OverflowAmount;
    private String OverflowQty;
    private String LossAmount;
    private String LossQty;
    /**
     * The list is null until setGoodsStockInfoList is called.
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

    public String getOverflowAmount() {
        return OverflowAmount;
    }

    public void setOverflowAmount(String overflowAmount) {
        OverflowAmount = overflowAmount;
    }

    public String getOverflowQty() {
        return OverflowQty;
    }

    public void setOverflowQty(String overflowQty) {
        OverflowQty = overflowQty;
    }

    public String getLossAmount() {
        return LossAmount;
    }

    public void setLossAmount(String lossAmount) {
        LossAmount = lossAmount;
    }

    public String getLossQty() {
        return LossQty;
    }

    public void setLossQty(String lossQty) {
        LossQty = lossQty;
    }

    /**
     * This returns the stored list object itself, so any element a caller adds or removes also
     * changes this bean.
     */
    public List<GoodsStockInfoListBean> getGoodsStockInfoList() {
        return GoodsStockInfoList;
    }

    /**
     * The reference is kept as given, not copied. Later changes to the caller's list show up here,
     * and passing null clears the lines.
     */
    public void setGoodsStockInfoList(List<GoodsStockInfoListBean> goodsStockInfoList) {
        GoodsStockInfoList = goodsStockInfoList;
    }

    /**
     * This is a static nested class, so a line can be created without an enclosing CheckGoodBean.
     */
    public static class GoodsStockInfoListBean {

        private String GoodsID;
        private String GoodsCode;
        private String GoodsName;
        /**
         * GoodsPrice, LossNumber and OverflowNumber are text and are never combined. For example,
         * LossNumber "2" with GoodsPrice "3.5" does not add 7 to LossAmount.
         */
        private String GoodsPrice;
        private String LossNumber;
        private String OverflowNumber;

        public String getGoodsID() {
            return GoodsID;
        }

        public void setGoodsID(String goodsID) {
            GoodsID = goodsID;
        }

        public String getGoodsCode() {
            return GoodsCode;
        }

        public void setGoodsCode(String goodsCode) {
            GoodsCode = goodsCode;
        }

        public String getGoodsName() {
            return GoodsName;
        }

        public void setGoodsName(String goodsName) {
            GoodsName = goodsName;
        }

        public String getGoodsPrice() {
            return GoodsPrice;
        }

        public void setGoodsPrice(String goodsPrice) {
            GoodsPrice = goodsPrice;
        }

        public String getLossNumber() {
            return LossNumber;
        }

        public void setLossNumber(String lossNumber) {
            LossNumber = lossNumber;
        }

        public String getOverflowNumber() {
            return OverflowNumber;
        }

        public void setOverflowNumber(String overflowNumber) {
            OverflowNumber = overflowNumber;
        }
    }
}
