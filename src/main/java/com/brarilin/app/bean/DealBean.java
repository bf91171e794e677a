/*
 * Read-only deal record whose money, time, type and master name are all strings, so callers parse
 * any amount or time themselves.
 */
package com.brarilin.app.bean;

public class DealBean {

    String dealmoney;
    String dealtime;
    String dealtype;
    String mastername;


    public String getDealmoney() {
        return dealmoney;
    }

    public String getDealtime() {
        return dealtime;
    }

    public String getDealtype() {
        return dealtype;
    }

    public String getMastername() {
        return mastername;
    }
}
