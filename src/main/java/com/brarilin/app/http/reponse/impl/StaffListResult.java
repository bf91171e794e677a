/*
 * Response holding a list of StaffListBean entries in rows, which getRows returns without copying.
 */
package com.brarilin.app.http.reponse.impl;

import com.brarilin.app.bean.StaffListBean;
import com.brarilin.app.http.reponse.Result;

import java.util.ArrayList;

public class StaffListResult extends Result {
    ArrayList<StaffListBean> rows;

    public ArrayList<StaffListBean> getRows() {
        return rows;
    }
}
