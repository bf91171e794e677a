/*
 * Response carrying a ComboBean list in rows, which is read through getData rather than getRows.
 */
package com.brarilin.app.http.reponse.impl;

import com.brarilin.app.bean.ComboBean;
import com.brarilin.app.http.reponse.Result;

import java.util.ArrayList;

public class ComboResult extends Result {
    ArrayList<ComboBean> rows;

    public ArrayList<ComboBean> getData() {
        return rows;
    }
}
