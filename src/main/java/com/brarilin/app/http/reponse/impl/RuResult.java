/*
 * Response whose payload is a single RuSuccessBean, stored in obj and returned by getObj.
 */
package com.brarilin.app.http.reponse.impl;

import com.brarilin.app.bean.RuSuccessBean;
import com.brarilin.app.http.reponse.Result;

public class RuResult extends Result {
    RuSuccessBean obj;

    public RuSuccessBean getObj() {
        return obj;
    }
}
