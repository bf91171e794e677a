/*
 * Holds one promotion rule, made of two string values and an int doubling flag, through getters
 * only; nothing in the class sets them.
 */
package com.brarilin.app.bean;

/**
 * 优惠活动规则：满 Value1 送 Value2，IsDouble 为 1 时按倍数赠送
 */
public class ActInfo {
    private String Value1;
    private String Value2;
    private int IsDouble;

    public String getValue1() {
        return Value1;
    }

    public String getValue2() {
        return Value2;
    }

    public int getIsDouble() {
        return IsDouble;
    }
}
