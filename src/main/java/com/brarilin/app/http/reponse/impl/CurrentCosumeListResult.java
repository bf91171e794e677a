/*
 * Response whose payload is one string, kept in rows and returned by getData.
 */
package com.brarilin.app.http.reponse.impl;

import com.brarilin.app.http.reponse.Result;

public class CurrentCosumeListResult extends Result {
    String rows;

    public String getData() {
        return rows;
    }
}
