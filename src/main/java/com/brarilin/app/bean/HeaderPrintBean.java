package com.brarilin.app.bean;

/**
 * 小票头部的一项: name 为显示的名称, key 为取值的字段
 */
public class HeaderPrintBean {
    private String name;
    /**
     * key is the name of a field to look up, not the printed value.
     */
    private String key;

    public String getName() {
        return name;
    }

    public String getKey() {
        return key;
    }
}
