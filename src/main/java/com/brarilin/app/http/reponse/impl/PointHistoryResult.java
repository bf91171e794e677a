/*
 * Response carrying a PointBean list in rows, which is read through getData rather than getRows.
 */
package com.brarilin.app.http.reponse.impl;

import com.brarilin.app.bean.PointBean;
import com.brarilin.app.http.reponse.Result;

import java.util.ArrayList;

public class PointHistoryResult extends Result {
    ArrayList<PointBean> rows;

    public ArrayList<PointBean> getData() {
        return rows;
    }
}
