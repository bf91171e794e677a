/*
 * Converts an OkHttp response into a String by reading the whole body as text, and hands out one
 * shared converter instance.
 */
package com.brarilin.app.okgo.convert;

import okhttp3.Response;

/**
 * 用于直接返回字符串的数据
 */
public class StringConvert implements Converter<String> {
    // 保证持有的都是一个对象
    public static StringConvert create() {
        // The holder class is only initialized on this first call, and the JVM runs that
        // initialization once, so every caller gets the same instance.
        return ConvertHolder.convert;
    }

    // 静态内部类：在未被调用前，不会加载，节约资源
    private static class ConvertHolder {
        private static StringConvert convert = new StringConvert();
    }

    @Override
    public String convertSuccess(Response value) throws Exception {
        // Reads the entire body into memory; the body can be read only once, so the response
        // cannot be consumed again after this.
        return value.body().string();
    }
}
