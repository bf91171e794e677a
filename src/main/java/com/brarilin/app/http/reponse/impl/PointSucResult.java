/*
 * Response whose payload is a single PointSucBean, stored in rows and returned by getRows.
 */
package com.brarilin.app.http.reponse.impl;

import com.brarilin.app.bean.PointSucBean;
import com.brarilin.app.http.reponse.Result;

public class PointSucResult extends Result {
    PointSucBean rows;

    public PointSucBean getRows() {
        return rows;
    }
}
