/*
 * Holds one order's receipt-level summary as read-only values: member and bill identifiers, the
 * member's balance and points before the order, totals, the split of payment, operator and shop
 * details, and receipt header and footer text. Every field has a getter and none has a setter, so
 * values enter only by direct assignment from this package or by reflection. All amounts, counts
 * and the date are Strings, and only RevokeState is an int.
 */
package com.brarilin.app.bean;

public class OrderMessage{
    String Avatar;//会员头像
    String BillCode;//单号
    String MemID;//会员id、没有为空
    String CardID;//会员卡号、没有为空
    String CardName;//会员卡名、没有为空
    String Money;//消费前、退货前会员余额
    String Point;//消费前、退货前会员积分
    /**
     * TotalNumber is a String here but an int in OrderConsume, so copying between the two needs a
     * conversion.
     */
    String TotalNumber;//商品总数
    String TotalMoney;//商品总额
    String DiscountMoney;//商品使用折扣总额
    String TotalPoint;//商品送积分总数
    String PayMoney;//实际支付金额
    String PayCash;//余额支付金额
    String PayUnion;//银联支付金额、没有为空
    String PayPoint;//积分支付金额、没有为空
    String PayPointNum;//积分支付数量、没有为空
    String Profit;//获利
    /**
     * CreateTime is text here and a long in OrderConsume; neither class converts between the two
     * forms.
     */
    String CreateTime;//消费日期
    String Remark;//备注
    String MasterID;//操作人ID
    String MasterName;//操作人用户名
    String ShopID;//店铺ID
    String ShopName;//店铺名称
    String CompID;//商店ID
    String ShopTitle;//小票头题字符
    String Contact;//联系方式
    String Footer;//小票尾部字符
    /**
     * PayType and PayOther have no stated format; they are returned exactly as stored, null if
     * never assigned.
     */
    String PayType;
    String PayOther;
    /**
     * RevokeState reads 0 when never assigned, the int default, so an unset order and one
     * explicitly set to 0 look the same.
     */
    int RevokeState;

    public int getRevokeState() {
        return RevokeState;
    }

    public String getAvatar() {
        return Avatar;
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

    public String getTotalNumber() {
        return TotalNumber;
    }

    public String getTotalMoney() {
        return TotalMoney;
    }

    public String getDiscountMoney() {
        return DiscountMoney;
    }

    public String getTotalPoint() {
        return TotalPoint;
    }

    public String getPayMoney() {
        return PayMoney;
    }

    public String getPayCash() {
        return PayCash;
    }

    public String getPayUnion() {
        return PayUnion;
    }

    public String getPayPoint() {
        return PayPoint;
    }

    public String getPayPointNum() {
        return PayPointNum;
    }

    public String getProfit() {
        return Profit;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getRemark() {
        return Remark;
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

    public String getPayType() {
        return PayType;
    }

    public String getPayOther() {
        return PayOther;
    }

}
