/*
 * Response carrying an OrderDetailMessage list in rows, which getData returns as the same list
 * reference.
 */
package com.brarilin.app.http.reponse.impl;

import com.brarilin.app.bean.OrderDetailMessage;
import com.brarilin.app.http.reponse.Result;

import java.util.ArrayList;

public class OrderDetailMessageResult extends Result {
    ArrayList<OrderDetailMessage> rows;

    public ArrayList<OrderDetailMessage> getData() {
        return rows;
    }
}
