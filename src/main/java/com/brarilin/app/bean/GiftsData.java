/*
 * Holds one gift line with id, type, code, name, point text and count; its fields have no
 * accessors.
 */
package com.brarilin.app.bean;

public class GiftsData {
    public GiftsData(String giftID, int goodsType, String giftCode, String giftName, String giftPoint, int excNum) {
        GiftID = giftID;
        GoodsType = goodsType;
        GiftCode = giftCode;
        GiftName = giftName;
        GiftPoint = giftPoint;
        ExcNum = excNum;
    }

    /**
     * The empty constructor leaves strings null and ints zero.
     */
    public GiftsData() {
    }

    String GiftID;
    int GoodsType;
    String GiftCode;
    String GiftName;
    String GiftPoint;
    int ExcNum;


}
