/*
 * Response whose payload is a single MemberMessage, despite the field name rows, and it is read
 * through getData.
 */
package com.brarilin.app.http.reponse.impl;

import com.brarilin.app.bean.MemberMessage;
import com.brarilin.app.http.reponse.Result;

public class MemberMessageResult extends Result {
    MemberMessage rows;

    public MemberMessage getData() {
        return rows;
    }
}
