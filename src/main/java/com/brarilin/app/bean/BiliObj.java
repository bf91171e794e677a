/*
 * Carries bill totals in package-visible fields read through getters; the class has no setters or
 * logic.
 */
package com.brarilin.app.bean;

/**
 * 账单合计：总金额、实收金额、单数
 */
public class BiliObj {
    double TotalMoney;//总金额
    double RealMoney;//实收金额
    int OrderNum;//单数

    public double getTotalMoney() {
        return TotalMoney;
    }

    public double getRealMoney() {
        return RealMoney;
    }

    public int getOrderNum() {
        return OrderNum;
    }
}
