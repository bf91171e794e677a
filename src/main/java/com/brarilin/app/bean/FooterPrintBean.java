package com.brarilin.app.bean;

/**
 * 小票底部一项：名称、取值的key、是否金额
 */
public class FooterPrintBean {
    String name;
    String key;
    boolean isAmount;

    public String getName() {
        return name;
    }

    public String getKey() {
        return key;
    }

    public boolean isIsAmount() {
        return isAmount;
    }
}
