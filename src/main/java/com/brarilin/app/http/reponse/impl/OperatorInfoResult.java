/*
 * Response whose payload is one OperatorBean, stored in data and returned by getData.
 */
package com.brarilin.app.http.reponse.impl;

import com.brarilin.app.bean.OperatorBean;
import com.brarilin.app.http.reponse.Result;

public class OperatorInfoResult extends Result {
    OperatorBean data;

    public OperatorBean getData() {
        return data;
    }
}
