/*
 * Plain holder for an id and a class name; GoodClassAdapter shows the class name as each row's
 * text.
 */
package com.brarilin.app.bean;

/**
 * 商品/礼品分类
 */
public class GoodAndGiftClass {

    String Id;
    String ClassName;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String className) {
        ClassName = className;
    }
}
