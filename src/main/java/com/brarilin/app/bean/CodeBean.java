/*
 * Read-only holder of a code string and its time string.
 */
package com.brarilin.app.bean;

public class CodeBean {

    String Code;
    String Time;

    public String getCode() {
        return Code;
    }

    public String getTime() {
        return Time;
    }
}
