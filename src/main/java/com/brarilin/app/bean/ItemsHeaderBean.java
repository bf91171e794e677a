/*
 * Holds one column title, read through its getter.
 */
package com.brarilin.app.bean;

/**
 * 小票商品表头的一列
 */
public class ItemsHeaderBean {
    private String name;

    public String getName() {
        return name;
    }
}
