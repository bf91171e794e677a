/*
 * Response carrying a PayLogMessage list in rows, which is read through getData rather than
 * getRows.
 */
package com.brarilin.app.http.reponse.impl;

import com.brarilin.app.bean.PayLogMessage;
import com.brarilin.app.http.reponse.Result;

import java.util.ArrayList;

public class PayLogMessageResult extends Result {
    ArrayList<PayLogMessage> rows;

    public ArrayList<PayLogMessage> getData() {
        return rows;
    }
}
