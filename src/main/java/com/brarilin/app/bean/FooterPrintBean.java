/*
 * Describes one receipt footer entry by its label, lookup key and amount flag, all read through
 * getters.
 */
package com.brarilin.app.bean;

/**
 * 小票底部的一项: isAmount 为真时按金额显示
 */
public class FooterPrintBean {
    private String name;
    private String key;
    private boolean isAmount;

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
