/*
 * Response carrying a DealBean list in a field named data rather than rows, read through getData.
 */
package com.brarilin.app.http.reponse.impl;

import com.brarilin.app.bean.DealBean;
import com.brarilin.app.http.reponse.Result;

import java.util.ArrayList;

public class DealBeanResult extends Result {
    ArrayList<DealBean> data;

    public ArrayList<DealBean> getData() {
        return data;
    }
}
