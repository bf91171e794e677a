/*
 * Holds one goods line of a bill: goods identity, batch, quantity and price, three stock figures,
 * remark, time, owner and an image field. It also carries SelectNumber, a second quantity kept
 * beside Number. It implements Serializable so whole instances can be written as Java objects, and
 * all accessors only store or return their field.
 */
package com.brarilin.app.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape. Adding, removing or
 * retyping a field changes that id, and previously serialized instances then fail to read with
 * InvalidClassException.
 */
public class BilidetailBean implements Serializable {
    private String Id;
    private String BillCode;
    /**
     * ManType is a bare int with no named values in this class.
     */
    private int ManType;
    private String BatchCode;
    private String GoodsID;
    private String GoodsCode;
    private String GoodsName;
    /**
     * Number and GoodsPrice are separate doubles; no line total such as 3 × 12.5 = 37.5 is
     * computed or stored here.
     */
    private double Number;
    private double GoodsPrice;
    private double ReservedNumber1;//总部库存
    private double ReservedNumber2;//转出店库存
    private double ReservedNumber3;//转入店库存
    private String Remark;
    private String CreateTime;
    /**
     * CompID is an int, as in BiliBean.
     */
    private int CompID;
    private String ShopID;
    /**
     * Images is one String; nothing here splits or parses it.
     */
    private String Images;

    /**
     * SelectNumber is independent of Number in this class: setting one never changes the other,
     * and it is 0 until set.
     */
    private double SelectNumber;

    public double getSelectNumber() {
        return SelectNumber;
    }

    public void setSelectNumber(double selectNumber) {
        SelectNumber = selectNumber;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public int getManType() {
        return ManType;
    }

    public void setManType(int manType) {
        ManType = manType;
    }

    public String getBillCode() {
        return BillCode;
    }

    public void setBillCode(String billCode) {
        BillCode = billCode;
    }

    public String getBatchCode() {
        return BatchCode;
    }

    public void setBatchCode(String batchCode) {
        BatchCode = batchCode;
    }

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

    public double getNumber() {
        return Number;
    }

    public void setNumber(double number) {
        Number = number;
    }

    public double getGoodsPrice() {
        return GoodsPrice;
    }

    public void setGoodsPrice(double goodsPrice) {
        GoodsPrice = goodsPrice;
    }

    public double getReservedNumber1() {
        return ReservedNumber1;
    }

    public void setReservedNumber1(double reservedNumber1) {
        ReservedNumber1 = reservedNumber1;
    }

    public double getReservedNumber2() {
        return ReservedNumber2;
    }

    public void setReservedNumber2(double reservedNumber2) {
        ReservedNumber2 = reservedNumber2;
    }

    public double getReservedNumber3() {
        return ReservedNumber3;
    }

    public void setReservedNumber3(double reservedNumber3) {
        ReservedNumber3 = reservedNumber3;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public int getCompID() {
        return CompID;
    }

    public void setCompID(int compID) {
        CompID = compID;
    }

    public String getShopID() {
        return ShopID;
    }

    public void setShopID(String shopID) {
        ShopID = shopID;
    }

    public String getImages() {
        return Images;
    }

    public void setImages(String images) {
        Images = images;
    }
}
