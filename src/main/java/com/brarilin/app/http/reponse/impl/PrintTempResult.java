/*
 * Response carrying a PrintTempBean list in rows and a separate string in rowData. getRows and
 * getRowData read them independently, and either may be null.
 */
package com.brarilin.app.http.reponse.impl;

import com.brarilin.app.bean.PrintTempBean;
import com.brarilin.app.http.reponse.Result;

import java.util.ArrayList;

public class PrintTempResult extends Result {
    ArrayList<PrintTempBean> rows;

    public ArrayList<PrintTempBean> getRows() {
        return rows;
    }

    public String getRowData() {
        return rowData;
    }

    String rowData;
}
