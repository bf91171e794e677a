/*
 * Response whose payload is a single SingleGift, kept in rows and returned by getData.
 */
package com.brarilin.app.http.reponse.impl;

import com.brarilin.app.bean.SingleGift;
import com.brarilin.app.http.reponse.Result;

public class SingleGiftResult extends Result {
    SingleGift rows;

    public SingleGift getData() {
        return rows;
    }
}
