/*
 * Response holding a list of GoodInBean entries in rows, beside the shared status and message
 * fields.
 */
package com.brarilin.app.http.reponse.impl;

import com.brarilin.app.bean.GoodInBean;
import com.brarilin.app.http.reponse.Result;

import java.util.ArrayList;

public class GoodInBeanResult extends Result {
    ArrayList<GoodInBean> rows;

    public ArrayList<GoodInBean> getRows() {
        return rows;
    }
}
