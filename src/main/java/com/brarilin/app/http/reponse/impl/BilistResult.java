/*
 * Response with one BiliObj in obj and a BilistBean list in rows. The rows field is declared below
 * its getter, and Java permits that for fields.
 */
package com.brarilin.app.http.reponse.impl;

import com.brarilin.app.bean.BiliObj;
import com.brarilin.app.bean.BilistBean;
import com.brarilin.app.http.reponse.Result;

import java.util.ArrayList;

public class BilistResult extends Result {
    BiliObj obj;

    public BiliObj getObj() {
        return obj;
    }

    public ArrayList<BilistBean> getRows() {
        return rows;
    }

    ArrayList<BilistBean> rows;
}
