/*
 * Response whose payload is a single TongJibean, kept in rows and returned by getData.
 */
package com.brarilin.app.http.reponse.impl;

import com.brarilin.app.bean.TongJibean;
import com.brarilin.app.http.reponse.Result;

public class TongJiResult extends Result {
    TongJibean rows;

    public TongJibean getData() {
        return rows;
    }
}
