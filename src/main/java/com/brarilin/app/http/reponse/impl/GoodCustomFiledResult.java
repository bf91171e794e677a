/*
 * Response holding a list of GoodCustomFiled entries in rows, which getRows returns without
 * copying.
 */
package com.brarilin.app.http.reponse.impl;

import com.brarilin.app.bean.GoodCustomFiled;
import com.brarilin.app.http.reponse.Result;

import java.util.ArrayList;

public class GoodCustomFiledResult extends Result {
    ArrayList<GoodCustomFiled> rows;

    public ArrayList<GoodCustomFiled> getRows() {
        return rows;
    }
}
