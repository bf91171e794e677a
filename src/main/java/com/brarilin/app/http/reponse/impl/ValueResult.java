/*
 * Response holding a list of ValueBean entries in rows, returned unchanged by getRows.
 */
package com.brarilin.app.http.reponse.impl;

import com.brarilin.app.bean.ValueBean;
import com.brarilin.app.http.reponse.Result;

import java.util.ArrayList;

public class ValueResult extends Result {
    ArrayList<ValueBean> rows;

    public ArrayList<ValueBean> getRows() {
        return rows;
    }
}
