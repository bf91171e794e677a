/*
 * Response holding a list of LogBean entries in rows, returned unchanged by getRows.
 */
package com.brarilin.app.http.reponse.impl;

import com.brarilin.app.bean.LogBean;
import com.brarilin.app.http.reponse.Result;

import java.util.ArrayList;

public class LogBeanResult extends Result {
    ArrayList<LogBean> rows;

    public ArrayList<LogBean> getRows() {
        return rows;
    }
}
