/*
 * Response whose payload is a single ShopInfo, despite the field name rows, and it is returned by
 * getRows.
 */
package com.brarilin.app.http.reponse.impl;

import com.brarilin.app.bean.ShopInfo;
import com.brarilin.app.http.reponse.Result;

public class ShopInfoResult extends Result {
    ShopInfo rows;

    public ShopInfo getRows() {
        return rows;
    }
}
