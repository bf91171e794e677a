package com.brarilin.app.http;

/**
 * SmartClient.HttpPay 的回调, T 为网关应答的实体
 */
public interface ResponseCallback<T> {

    /**
     * Called once the gateway reply has been parsed into T.
     */
    void onSuccess(int statusCode, T result);

    /**
     * Called when no usable reply came back; message is meant to be shown to the user.
     */
    void onFailure(int statusCode, String message);
}
