/*
 * Holds one card level's settings as read-only values; each getter returns its field exactly as
 * stored, with nothing computed or checked.
 */
package com.brarilin.app.bean;

import java.math.BigDecimal;

/**
 * Card level settings exposed only through getters. The fields are package-private and have no
 * setters, so only code in com.brarilin.app.bean, or something that writes fields directly, can fill
 * them.
 */
public class CardLevelMessage {

    /**
     * The int fields read as 0 when unfilled, so a level with ID 0 cannot be told apart from one
     * that was never filled.
     */
    int ID;
    String LevelName;
    /**
     * NeedPoint, PointPercent, DiscountPercent and UpLevelNum are BigDecimal objects and are null
     * when unfilled, so arithmetic on an unfilled one throws a NullPointerException.
     */
    BigDecimal NeedPoint;
    int Months;
    int ShopID;
    /**
     * IsValueCard, IsPointCard, IsDiscountCard, IsCountCard and IsTimeCard are separate ints, so
     * nothing here stops several of them being set at once.
     */
    int IsValueCard;
    int StartValue;
    int IsPointCard;
    BigDecimal PointPercent;
    String PointInfo;
    int IsDiscountCard;
    BigDecimal DiscountPercent;
    int IsCountCard;
    /**
     * StartCount is text while StartValue is an int, so the two starting amounts need different
     * handling by callers.
     */
    String StartCount;
    int IsTimeCard;
    int TimeCardType;
    int TimeCardQty;
    String Remark;
    int UpLevelType;
    BigDecimal UpLevelNum;
    int UpLevelID;
    String UpLevelName;
    int UpLevelDown;
    int IsDelete;
    int CompID;

    public int getID() {
        return ID;
    }

    public String getLevelName() {
        return LevelName;
    }

    /**
     * BigDecimal is immutable, so the returned reference cannot change the stored value.
     */
    public BigDecimal getNeedPoint() {
        return NeedPoint;
    }

    public int getMonths() {
        return Months;
    }

    public int getShopID() {
        return ShopID;
    }

    public int getIsValueCard() {
        return IsValueCard;
    }

    public int getStartValue() {
        return StartValue;
    }

    public int getIsPointCard() {
        return IsPointCard;
    }

    public BigDecimal getPointPercent() {
        return PointPercent;
    }

    public String getPointInfo() {
        return PointInfo;
    }

    public int getIsDiscountCard() {
        return IsDiscountCard;
    }

    public BigDecimal getDiscountPercent() {
        return DiscountPercent;
    }

    public int getIsCountCard() {
        return IsCountCard;
    }

    public String getStartCount() {
        return StartCount;
    }

    public int getIsTimeCard() {
        return IsTimeCard;
    }

    public int getTimeCardType() {
        return TimeCardType;
    }

    public int getTimeCardQty() {
        return TimeCardQty;
    }

    public String getRemark() {
        return Remark;
    }

    public int getUpLevelType() {
        return UpLevelType;
    }

    public BigDecimal getUpLevelNum() {
        return UpLevelNum;
    }

    public int getUpLevelID() {
        return UpLevelID;
    }

    public String getUpLevelName() {
        return UpLevelName;
    }

    public int getUpLevelDown() {
        return UpLevelDown;
    }

    public int getIsDelete() {
        return IsDelete;
    }

    public int getCompID() {
        return CompID;
    }
}
