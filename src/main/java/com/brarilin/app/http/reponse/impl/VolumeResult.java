/*
 * Response holding a list of VolumeBean entries in rows, returned unchanged by getRows.
 */
package com.brarilin.app.http.reponse.impl;

import com.brarilin.app.bean.VolumeBean;
import com.brarilin.app.http.reponse.Result;

import java.util.ArrayList;

public class VolumeResult extends Result {
    ArrayList<VolumeBean> rows;

    public ArrayList<VolumeBean> getRows() {
        return rows;
    }
}
