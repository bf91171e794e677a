/*
 * Response whose rows payload is a list of plain strings, read through getData.
 */
package com.brarilin.app.http.reponse.impl;

import com.brarilin.app.http.reponse.Result;

import java.util.ArrayList;

public class PagerResult extends Result {
    ArrayList<String> rows;

    public ArrayList<String> getData() {
        return rows;
    }
}
