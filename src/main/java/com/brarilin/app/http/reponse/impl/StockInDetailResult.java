/*
 * Response carrying a StockInDetail list in a field named rowData rather than rows, and getData
 * returns that list.
 */
package com.brarilin.app.http.reponse.impl;

import com.brarilin.app.bean.StockInDetail;
import com.brarilin.app.http.reponse.Result;

import java.util.ArrayList;

public class StockInDetailResult extends Result {
    ArrayList<StockInDetail> rowData;

    public ArrayList<StockInDetail> getData() {
        return rowData;
    }
}
