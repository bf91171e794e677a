/*
 * Response holding a list of NotConsumeListBean entries in rows, which getRows returns without
 * copying.
 */
package com.brarilin.app.http.reponse.impl;

import com.brarilin.app.bean.NotConsumeListBean;
import com.brarilin.app.http.reponse.Result;

import java.util.ArrayList;

public class ConsumeListResult extends Result {
    ArrayList<NotConsumeListBean> rows;

    public ArrayList<NotConsumeListBean> getRows() {
        return rows;
    }
}
