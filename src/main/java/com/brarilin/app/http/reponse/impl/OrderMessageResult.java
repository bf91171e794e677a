/*
 * Response carrying an OrderMessage list in rows, which is read through getData rather than
 * getRows.
 */
package com.brarilin.app.http.reponse.impl;

import com.brarilin.app.bean.OrderMessage;
import com.brarilin.app.http.reponse.Result;

import java.util.ArrayList;

public class OrderMessageResult extends Result {
    ArrayList<OrderMessage> rows;

    public ArrayList<OrderMessage> getData() {
        return rows;
    }
}
