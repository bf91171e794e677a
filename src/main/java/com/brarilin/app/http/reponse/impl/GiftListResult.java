/*
 * Response carrying a GiftMessage list in rows, which getData returns as the same list reference.
 */
package com.brarilin.app.http.reponse.impl;

import com.brarilin.app.bean.GiftMessage;
import com.brarilin.app.http.reponse.Result;

import java.util.ArrayList;

public class GiftListResult extends Result {
    ArrayList<GiftMessage> rows;

    public ArrayList<GiftMessage> getData() {
        return rows;
    }
}
