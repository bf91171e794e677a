/*
 * Response pairing one BiliObj in obj with a list of BiliRechargeBean rows. Both fields are
 * package-private with no setter, so only code in this package or reflective access can fill them.
 */
package com.brarilin.app.http.reponse.impl;

import com.brarilin.app.bean.BiliObj;
import com.brarilin.app.bean.BiliRechargeBean;
import com.brarilin.app.http.reponse.Result;

import java.util.ArrayList;

public class BiliRechargeResult extends Result {
    BiliObj obj;
    ArrayList<BiliRechargeBean> rows;

    public BiliObj getObj() {
        return obj;
    }

    public ArrayList<BiliRechargeBean> getRows() {
        return rows;
    }
}
