/*
 * Response holding a list of PageGood entries in rows, returned unchanged by getRows.
 */
package com.brarilin.app.http.reponse.impl;

import com.brarilin.app.bean.PageGood;
import com.brarilin.app.http.reponse.Result;

import java.util.ArrayList;

public class PageGoodResult extends Result {
    ArrayList<PageGood> rows;

    public ArrayList<PageGood> getRows() {
        return rows;
    }
}
