/*
 * Response carrying one OperatorMessage in obj, which is read through getData, and one
 * OperatorMessages in rows, which is read through getRows. The names do not line up, so use the
 * getter rather than the field name.
 */
package com.brarilin.app.http.reponse.impl;

import com.brarilin.app.bean.OperatorMessage;
import com.brarilin.app.bean.OperatorMessages;
import com.brarilin.app.http.reponse.Result;

public class LoginResult extends Result {
    OperatorMessage obj;
    String rowData;

    public OperatorMessage getData() {
        return obj;
    }

    OperatorMessages rows;

    public OperatorMessages getRows() {
        return rows;
    }
}
