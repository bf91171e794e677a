/*
 * Holds a server reply: a numeric code, a message and a typed payload.
 */
package com.brarilin.app.okgo.model;

import java.io.Serializable;

public class LzyResponse<T> implements Serializable {
    private static final long serialVersionUID = 5213230387175987834L;

    public int code;
    public String msg;
    public T data;
}
