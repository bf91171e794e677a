package com.brarilin.app.okgo.callback;

import com.brarilin.app.okgo.convert.Converter;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 请求回调的基类: convertSuccess 在网络线程把应答转成 T, onSuccess/onError 在主线程调用
 */
public abstract class AbsCallback<T> implements Converter<T> {

    /**
     * Runs on the main thread, and only after convertSuccess returned without throwing.
     */
    public abstract void onSuccess(T t, Call call, Response response);

    /** response 为 null 表示没有拿到应答 (连接失败、超时、取消) */
    public void onError(Call call, Response response, Exception e) {
    }
}
