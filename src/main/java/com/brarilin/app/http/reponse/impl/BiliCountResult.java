/*
 * Response pairing one BiliObj in obj with a list of BiliCountBean rows. Each getter returns its
 * field's reference unchanged, or null when the field was never filled.
 */
package com.brarilin.app.http.reponse.impl;

import com.brarilin.app.bean.BiliCountBean;
import com.brarilin.app.bean.BiliObj;
import com.brarilin.app.http.reponse.Result;

import java.util.ArrayList;

public class BiliCountResult extends Result {
    BiliObj obj;
    ArrayList<BiliCountBean> rows;

    public BiliObj getObj() {
        return obj;
    }

    public ArrayList<BiliCountBean> getRows() {
        return rows;
    }
}
