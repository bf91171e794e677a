/*
 * Response whose payload is a single PaySuccessBean, stored in rows and returned by getRows.
 */
package com.brarilin.app.http.reponse.impl;

import com.brarilin.app.bean.PaySuccessBean;
import com.brarilin.app.http.reponse.Result;

public class PayResult extends Result {
    PaySuccessBean rows;

    public PaySuccessBean getRows() {
        return rows;
    }
}
