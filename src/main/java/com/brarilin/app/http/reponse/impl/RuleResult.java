/*
 * Response holding a list of TopRuleBean entries in rows, returned unchanged by getRows.
 */
package com.brarilin.app.http.reponse.impl;

import com.brarilin.app.bean.TopRuleBean;
import com.brarilin.app.http.reponse.Result;

import java.util.ArrayList;

public class RuleResult extends Result {
    ArrayList<TopRuleBean> rows;

    public ArrayList<TopRuleBean> getRows() {
        return rows;
    }
}
