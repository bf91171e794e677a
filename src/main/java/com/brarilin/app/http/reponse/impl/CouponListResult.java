/*
 * Response carrying a CouponBean list in rows, which is read through getData rather than getRows.
 */
package com.brarilin.app.http.reponse.impl;

import com.brarilin.app.bean.CouponBean;
import com.brarilin.app.http.reponse.Result;

import java.util.ArrayList;

public class CouponListResult extends Result {
    ArrayList<CouponBean> rows;

    public ArrayList<CouponBean> getData() {
        return rows;
    }
}
