/*
 * Response carrying a SingleGood list in rows, which is read through getData rather than getRows.
 */
package com.brarilin.app.http.reponse.impl;

import com.brarilin.app.bean.SingleGood;
import com.brarilin.app.http.reponse.Result;

import java.util.ArrayList;

public class SingleGoodListResult extends Result {
    ArrayList<SingleGood> rows;

    public ArrayList<SingleGood> getData() {
        return rows;
    }
}
