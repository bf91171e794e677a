/*
 * Response holding a list of BillDetailBean entries in rows, beside the shared status and message
 * fields.
 */
package com.brarilin.app.http.reponse.impl;

import com.brarilin.app.bean.BillDetailBean;
import com.brarilin.app.http.reponse.Result;

import java.util.ArrayList;

public class BillDetailResult extends Result {
    ArrayList<BillDetailBean> rows;

    public ArrayList<BillDetailBean> getRows() {
        return rows;
    }
}
