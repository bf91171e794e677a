/*
 * Response whose payload is one string, kept in rows and returned by getRows.
 */
package com.brarilin.app.http.reponse.impl;

import com.brarilin.app.http.reponse.Result;

public class PermissionResult extends Result {
    String rows;

    public String getRows() {
        return rows;
    }
}
