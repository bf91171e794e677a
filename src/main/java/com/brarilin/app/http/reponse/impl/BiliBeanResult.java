/*
 * Response carrying a list of BiliBean entries in rows, on top of the status and message from
 * Result.
 */
package com.brarilin.app.http.reponse.impl;

import com.brarilin.app.bean.BiliBean;
import com.brarilin.app.http.reponse.Result;

import java.util.ArrayList;

public class BiliBeanResult extends Result {
    ArrayList<BiliBean> rows;

    public ArrayList<BiliBean> getRows() {
        return rows;
    }
}
