/*
 * Response carrying a GoodBean list in rows, which is read through getData rather than getRows.
 */
package com.brarilin.app.http.reponse.impl;

import com.brarilin.app.bean.GoodBean;
import com.brarilin.app.http.reponse.Result;

import java.util.ArrayList;

public class UniqueCountGoodResult extends Result {
    ArrayList<GoodBean> rows;

    public ArrayList<GoodBean> getData() {
        return rows;
    }
}
