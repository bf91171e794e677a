/*
 * Read-only pair of an obj string and a list of GoodBean items.
 */
package com.brarilin.app.bean;

import java.util.ArrayList;

public class DataBean {
    String obj;
    ArrayList<GoodBean> List;

    public String getObj() {
        return obj;
    }


    public ArrayList<GoodBean> getList() {
        return List;
    }
}
