/*
 * Immutable-from-outside entry holding a creation time string, an amount, a pay type string and
 * two int markers. It is set only through its constructors and read through getters.
 */
package com.brarilin.app.bean;

public class ToyongBean {

    String CreateTime;
    double Money;
    String PayType;
    int index;
    int OrderType;

    public ToyongBean(String createTime, double money, String payType, int index, int orderType) {
        CreateTime = createTime;
        Money = money;
        PayType = payType;
        this.index = index;
        this.OrderType = orderType;
    }

    /**
     * This overload leaves OrderType at Java's default of 0, so getOrderType cannot tell an entry
     * built here from one built with an explicit 0.
     */
    public ToyongBean(String createTime, double money, String payType, int index) {
        CreateTime = createTime;
        Money = money;
        PayType = payType;
        this.index = index;

    }

    public String getCreateTime() {
        return CreateTime;
    }

    public double getMoney() {
        return Money;
    }

    public String getPayType() {
        return PayType;
    }

    public int getIndex() {
        return index;
    }

    public int getOrderType() {
        return OrderType;
    }
}
