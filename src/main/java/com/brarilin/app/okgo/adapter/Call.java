package com.brarilin.app.okgo.adapter;

/**
 * 一次请求, CallAdapter 把它转成调用方要的类型
 */
public interface Call<T> {
}
