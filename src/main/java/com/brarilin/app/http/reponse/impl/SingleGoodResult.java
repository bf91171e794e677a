/*
 * Response whose payload is a single UniGoodBean, kept in rows and returned by getData.
 */
package com.brarilin.app.http.reponse.impl;

import com.brarilin.app.bean.UniGoodBean;
import com.brarilin.app.http.reponse.Result;

public class SingleGoodResult extends Result {
    UniGoodBean rows;

    public UniGoodBean getData() {
        return rows;
    }
}
