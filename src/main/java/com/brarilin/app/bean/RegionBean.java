/*
 * Pairs an int code with a region name.
 */
package com.brarilin.app.bean;

/**
 * 省市区
 */
public class RegionBean {

    int code;
    String name;

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    /**
     * Returning the name lets widgets that show items through toString, such as ArrayAdapter,
     * display the region name.
     */
    @Override
    public String toString() {
        return name;
    }
}
