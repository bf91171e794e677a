/*
 * Holds one bill as plain mutable data: identifiers and shop, totals and payment amounts, a
 * remark, a creation time and a list of nested line-item beans. Every accessor only reads or
 * writes its own field with no checks, so nulls, zeros and negative amounts pass through
 * unchanged. No total is ever recomputed from the lines, so callers fill the header and the list
 * separately and must keep them consistent themselves.
 */
package com.brarilin.app.bean;

import java.util.List;

public class Chongci {

    private String Id;
    private String BillCode;
    private String CompID;
    private String CardID;
    private String ShopID;
    /**
     * Amounts are binary doubles, so sums can pick up rounding: adding 0.1 and 0.2 gives
     * 0.30000000000000004, so round before showing or comparing them. TotalMoney is never checked
     * against PayMoney or against the split across the other Pay fields.
     */
    private double TotalMoney;
    private double TotalNum;
    private double PayMoney;
    private double PayCash;
    private double PayUnion;
    private double PayPoint;
    private double PayPointNum;
    /**
     * Profit is an int while the amounts around it are doubles, so a fractional value cannot be
     * stored here and must be converted by the caller.
     */
    private int Profit;
    private String Remark;
    /**
     * CreateTime is kept as a string; nothing here parses or checks its format.
     */
    private String CreateTime;
    private String MasterID;
    private String OnlineUserKey;

    public String getShopID() {
        return ShopID;
    }

    public void setShopID(String shopID) {
        ShopID = shopID;
    }

    public String getOnlineUserKey() {
        return OnlineUserKey;
    }

    public void setOnlineUserKey(String onlineUserKey) {
        OnlineUserKey = onlineUserKey;
    }

    /**
     * Null until setOrderDataList is called; the setter keeps the given list reference and the
     * getter returns it, so edits made to that list after setting show through this bean.
     */
    private List<OrderDataListBean> OrderDataList;

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getBillCode() {
        return BillCode;
    }

    public void setBillCode(String BillCode) {
        this.BillCode = BillCode;
    }

    public String getCompID() {
        return CompID;
    }

    public void setCompID(String CompID) {
        this.CompID = CompID;
    }

    public String getCardID() {
        return CardID;
    }

    public void setCardID(String CardID) {
        this.CardID = CardID;
    }

    public double getTotalMoney() {
        return TotalMoney;
    }

    public void setTotalMoney(double TotalMoney) {
        this.TotalMoney = TotalMoney;
    }

    public double getTotalNum() {
        return TotalNum;
    }

    public void setTotalNum(double TotalNum) {
        this.TotalNum = TotalNum;
    }

    public double getPayMoney() {
        return PayMoney;
    }

    public void setPayMoney(double PayMoney) {
        this.PayMoney = PayMoney;
    }

    public double getPayCash() {
        return PayCash;
    }

    public void setPayCash(double PayCash) {
        this.PayCash = PayCash;
    }

    public double getPayUnion() {
        return PayUnion;
    }

    public void setPayUnion(double PayUnion) {
        this.PayUnion = PayUnion;
    }

    public double getPayPoint() {
        return PayPoint;
    }

    public void setPayPoint(double PayPoint) {
        this.PayPoint = PayPoint;
    }

    public double getPayPointNum() {
        return PayPointNum;
    }

    public void setPayPointNum(double PayPointNum) {
        this.PayPointNum = PayPointNum;
    }

    public int getProfit() {
        return Profit;
    }

    public void setProfit(int Profit) {
        this.Profit = Profit;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public String getMasterID() {
        return MasterID;
    }

    public void setMasterID(String MasterID) {
        this.MasterID = MasterID;
    }

    public List<OrderDataListBean> getOrderDataList() {
        return OrderDataList;
    }

    public void setOrderDataList(List<OrderDataListBean> OrderDataList) {
        this.OrderDataList = OrderDataList;
    }

    /**
     * One line of the bill. Price, Qty, Sum and TotalMoney are stored independently and nothing
     * here derives Sum as Price times Qty, so a line with price 2.5 and quantity 4 holds Sum 10
     * only if the caller sets it.
     */
    public static class OrderDataListBean {
        private String GoodsCode;
        private String GoodsID;
        private String GoodsName;
        private int GoodsType;
        private double Price;
        /**
         * This ShopID is separate from the header's ShopID; the two are never compared or copied
         * into each other.
         */
        private String ShopID;
        private int IsPoint;
        /**
         * PointPercent is text, unlike the numeric fields, so any arithmetic on it needs parsing
         * by the caller, which must handle null or non-numeric text.
         */
        private String PointPercent;
        private double TotalMoney;
        private String Staff;

        public double getTotalMoney() {
            return TotalMoney;
        }

        public void setTotalMoney(double totalMoney) {
            TotalMoney = totalMoney;
        }

        public String getStaff() {
            return Staff;
        }

        public void setStaff(String staff) {
            Staff = staff;
        }

        public String getPointPercent() {
            return PointPercent;
        }

        public void setPointPercent(String pointPercent) {
            PointPercent = pointPercent;
        }

        public String getGoodsName() {
            return GoodsName;
        }

        public void setGoodsName(String goodsName) {
            GoodsName = goodsName;
        }

        public String getGoodsID() {
            return GoodsID;
        }

        public void setGoodsID(String goodsID) {
            GoodsID = goodsID;
        }

        public int getGoodsType() {
            return GoodsType;
        }

        public void setGoodsType(int goodsType) {
            GoodsType = goodsType;
        }

        public double getPrice() {
            return Price;
        }

        public void setPrice(double price) {
            Price = price;
        }

        public String getShopID() {
            return ShopID;
        }

        public void setShopID(String shopID) {
            ShopID = shopID;
        }

        public int getIsPoint() {
            return IsPoint;
        }

        public void setIsPoint(int isPoint) {
            IsPoint = isPoint;
        }

        /**
         * PurchasePrice, Qty and Sum are declared after the methods but behave like the other
         * fields: zero until set.
         */
        private double PurchasePrice;
        private double Qty;
        private double Sum;

        public String getGoodsCode() {
            return GoodsCode;
        }

        public void setGoodsCode(String GoodsCode) {
            this.GoodsCode = GoodsCode;
        }

        public double getPurchasePrice() {
            return PurchasePrice;
        }

        public void setPurchasePrice(double PurchasePrice) {
            this.PurchasePrice = PurchasePrice;
        }

        public double getQty() {
            return Qty;
        }

        public void setQty(double Qty) {
            this.Qty = Qty;
        }

        public double getSum() {
            return Sum;
        }

        public void setSum(double Sum) {
            this.Sum = Sum;
        }
    }
}
