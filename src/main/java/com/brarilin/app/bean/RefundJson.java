/*
 * Groups one refundable goods line (type, batch, goods and card identifiers, price, refundable and
 * consumed quantities, total, points and class) and sets it only through its constructor. The
 * fields have no accessors and package-private visibility, so they are read only from this package
 * or by reflection.
 */
package com.brarilin.app.bean;

public class RefundJson {
    String GoodsType;  //	商品类型
    String BatchCode; //	批号
    String GoodsID;    // 商品ID
    String GoodsCode;  // 货号
    String GoodsName;  //商品名字
    String DiscountPrice; //价格
    String RefundableQty; //	可退货批次数量
    String TotalMoney;  //总金额
    String Point;    //积分
    String MemID;  // 会员ID
    String CardID; //卡ID
    String CardName; //卡名
    String GoodsClass; //商品种类
    String GoodsClassName;  //商品种类名称
    String ConsumeQty;  //消费数量

    /**
     * All fifteen arguments are Strings taken by position, so swapping two of them compiles
     * without any error.
     */
    public RefundJson(String goodsType, String batchCode, String goodsID, String goodsCode, String goodsName, String discountPrice, String refundableQty, String totalMoney, String point, String memID, String cardID, String cardName, String goodsClass, String goodsClassName, String consumeQty) {
        GoodsType = goodsType;
        BatchCode = batchCode;
        GoodsID = goodsID;
        GoodsCode = goodsCode;
        GoodsName = goodsName;
        DiscountPrice = discountPrice;
        RefundableQty = refundableQty;
        TotalMoney = totalMoney;
        Point = point;
        MemID = memID;
        CardID = cardID;
        CardName = cardName;
        GoodsClass = goodsClass;
        GoodsClassName = goodsClassName;
        ConsumeQty = consumeQty;
    }
}
