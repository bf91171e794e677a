package com.brarilin.app.okgo.convert;

import okhttp3.Response;

/**
 * Turns an OkHttp response into T; any parse failure may be thrown to the caller.
 */
public interface Converter<T> {
    /**
     * 解析服务器返回的数据
     *
     * @return 解析成功的实体类
     * @throws Exception 解析异常抛出
     */
    T convertSuccess(Response value) throws Exception;
}
