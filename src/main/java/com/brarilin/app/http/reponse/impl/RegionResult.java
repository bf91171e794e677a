/*
 * Response mapping string keys to lists of RegionBean. Unlike the other response types here, it
 * has a setter for its payload, so callers can replace the whole map.
 */
package com.brarilin.app.http.reponse.impl;

import com.brarilin.app.bean.RegionBean;
import com.brarilin.app.http.reponse.Result;

import java.util.HashMap;
import java.util.List;

public class RegionResult extends Result {
    HashMap<String, List<RegionBean>> data;

    public HashMap<String, List<RegionBean>> getData() {
        return data;
    }

    /**
     * The given map is stored by reference without copying, so later changes to it show through
     * getData.
     */
    public void setData(HashMap<String, List<RegionBean>> data) {
        this.data = data;
    }
}
