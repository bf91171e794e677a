/*
 * Response carrying a SupplierInfo list in rows, which getData returns as the same list reference.
 */
package com.brarilin.app.http.reponse.impl;

import com.brarilin.app.bean.SupplierInfo;
import com.brarilin.app.http.reponse.Result;

import java.util.ArrayList;

public class SupplierInfoResult extends Result {
    ArrayList<SupplierInfo> rows;

    public ArrayList<SupplierInfo> getData() {
        return rows;
    }
}
