/*
 * Success and failure callbacks for SmartClient.post. A success delivers the status code and the
 * parsed result. A failure delivers the status code and a message.
 */
package com.brarilin.app.http;

/**
 * SmartClient.post 的回调, 在主线程调用
 */
public interface SmartCallback<T> {

    void onSuccess(int statusCode, T result);

    void onFailure(int statusCode, String message);
}
