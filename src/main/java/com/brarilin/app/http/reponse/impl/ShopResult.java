/*
 * Response carrying a ShopBean list in rows, which is read through getData rather than getRows.
 */
package com.brarilin.app.http.reponse.impl;

import com.brarilin.app.bean.ShopBean;
import com.brarilin.app.http.reponse.Result;

import java.util.ArrayList;

public class ShopResult extends Result {
    ArrayList<ShopBean> rows;

    public ArrayList<ShopBean> getData() {
        return rows;
    }
}
