/*
 * Response carrying a MemLevelInfo list in rows, which is read through getData rather than
 * getRows.
 */
package com.brarilin.app.http.reponse.impl;

import com.brarilin.app.bean.MemLevelInfo;
import com.brarilin.app.http.reponse.Result;

import java.util.ArrayList;

public class MemLevelResult extends Result {
    ArrayList<MemLevelInfo> rows;

    public ArrayList<MemLevelInfo> getData() {
        return rows;
    }
}
