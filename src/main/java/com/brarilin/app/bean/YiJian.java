package com.brarilin.app.bean;

/**
 * 意见反馈记录
 */
public class YiJian {

    String Context;
    String CreateTime;
    String HandelContext;
    int IsHandel;

    public String getContext() {
        return Context;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getHandelContext() {
        return HandelContext;
    }

    public int getIsHandel() {
        return IsHandel;
    }
}
