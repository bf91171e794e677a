/*
 * Response carrying a GoodBean list together with two strings, obj and rowData, and each of the
 * three has its own getter.
 */
package com.brarilin.app.http.reponse.impl;

import com.brarilin.app.bean.GoodBean;
import com.brarilin.app.http.reponse.Result;

import java.util.ArrayList;

public class GoodManagerResult extends Result {
    String obj;
    String rowData;

    public String getObj() {
        return obj;
    }

    /**
     * The list is read through getData, not getRows, so callers reach it by that name.
     */
    ArrayList<GoodBean> rows;

    public ArrayList<GoodBean> getData() {
        return rows;
    }

    public String getRowData() {
        return rowData;
    }
}
