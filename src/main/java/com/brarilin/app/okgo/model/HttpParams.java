/*
 * Shared MediaType constants for request bodies, both declaring UTF-8.
 */
package com.brarilin.app.okgo.model;

import okhttp3.MediaType;

/**
 * 请求体的类型
 */
public class HttpParams {

    /**
     * Pass one of these to PostRequest.upString to set the body's Content-Type.
     */
    public static final MediaType MEDIA_TYPE_FORM = MediaType.parse("application/x-www-form-urlencoded;charset=utf-8");

    public static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json;charset=utf-8");
}
