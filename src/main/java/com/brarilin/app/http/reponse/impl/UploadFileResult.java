/*
 * Response whose string payload is stored in rows and read through getSourceUrl.
 */
package com.brarilin.app.http.reponse.impl;

import com.brarilin.app.http.reponse.Result;

public class UploadFileResult extends Result {
    String rows;

    public String getSourceUrl() {
        return rows;
    }
}
