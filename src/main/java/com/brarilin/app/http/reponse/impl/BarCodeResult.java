/*
 * Response whose payload is one string, stored in rows and read through getData.
 */
package com.brarilin.app.http.reponse.impl;

import com.brarilin.app.http.reponse.Result;

public class BarCodeResult extends Result {
    String rows;

    public String getData() {
        return rows;
    }
}
