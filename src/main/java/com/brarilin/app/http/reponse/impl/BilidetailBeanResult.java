/*
 * Response holding a list of BilidetailBean entries in rows, beside the shared status and message
 * fields.
 */
package com.brarilin.app.http.reponse.impl;

import com.brarilin.app.bean.BilidetailBean;
import com.brarilin.app.http.reponse.Result;

import java.util.ArrayList;

public class BilidetailBeanResult extends Result {
    ArrayList<BilidetailBean> rows;

    public ArrayList<BilidetailBean> getRows() {
        return rows;
    }
}
