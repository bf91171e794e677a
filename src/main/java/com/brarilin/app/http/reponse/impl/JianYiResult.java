/*
 * Response holding a list of YiJian entries in rows, returned unchanged by getRows.
 */
package com.brarilin.app.http.reponse.impl;

import com.brarilin.app.bean.YiJian;
import com.brarilin.app.http.reponse.Result;

import java.util.ArrayList;

public class JianYiResult extends Result {
    ArrayList<YiJian> rows;

    public ArrayList<YiJian> getRows() {
        return rows;
    }
}
