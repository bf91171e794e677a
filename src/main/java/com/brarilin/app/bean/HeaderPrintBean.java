package com.brarilin.app.bean;

/**
 * 小票头部一项：名称和取值的key
 */
public class HeaderPrintBean {
    String name;
    String key;

    public String getName() {
        return name;
    }

    public String getKey() {
        return key;
    }
}
