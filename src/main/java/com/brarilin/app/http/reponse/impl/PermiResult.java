/*
 * Response holding a list of PermisionBean entries in rows, returned unchanged by getRows.
 */
package com.brarilin.app.http.reponse.impl;

import com.brarilin.app.bean.PermisionBean;
import com.brarilin.app.http.reponse.Result;

import java.util.ArrayList;

public class PermiResult extends Result {
    ArrayList<PermisionBean> rows;

    public ArrayList<PermisionBean> getRows() {
        return rows;
    }
}
