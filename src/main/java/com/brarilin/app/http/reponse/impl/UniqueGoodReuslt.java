/*
 * Response with one UniqueGood in rows, returned by getRows, and one GoodExtra held alongside in
 * rowData.
 */
package com.brarilin.app.http.reponse.impl;

import com.brarilin.app.bean.GoodExtra;
import com.brarilin.app.bean.UniqueGood;
import com.brarilin.app.http.reponse.Result;

public class UniqueGoodReuslt extends Result {
    UniqueGood rows;

    public UniqueGood getRows() {
        return rows;
    }

    GoodExtra rowData;
}
