package com.brarilin.app.bean;

/**
 * 小票商品列表的一列：名称和key
 */
public class ItemsHeaderBean {
    String name;
    String key;
}
