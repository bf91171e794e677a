/*
 * Response with a string in obj and a MemberMessage list in rows. The list is returned by getData.
 */
package com.brarilin.app.http.reponse.impl;

import com.brarilin.app.bean.MemberMessage;
import com.brarilin.app.http.reponse.Result;

import java.util.ArrayList;

public class MemListResult extends Result {
    String obj;

    public String getObj() {
        return obj;
    }

    ArrayList<MemberMessage> rows;

    public ArrayList<MemberMessage> getData() {
        return rows;
    }
}
