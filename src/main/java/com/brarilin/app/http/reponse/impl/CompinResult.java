/*
 * Response whose rows payload is a list of plain strings, returned as is by getRows.
 */
package com.brarilin.app.http.reponse.impl;

import com.brarilin.app.http.reponse.Result;

import java.util.ArrayList;

public class CompinResult extends Result {
    ArrayList<String> rows;

    public ArrayList<String> getRows() {
        return rows;
    }
}
