/*
 * Response carrying a GoodAndGiftClass list in rows, which is read through getData rather than
 * getRows.
 */
package com.brarilin.app.http.reponse.impl;

import com.brarilin.app.bean.GoodAndGiftClass;
import com.brarilin.app.http.reponse.Result;

import java.util.ArrayList;

public class GoodClassResult extends Result {
    ArrayList<GoodAndGiftClass> rows;

    public ArrayList<GoodAndGiftClass> getData() {
        return rows;
    }
}
