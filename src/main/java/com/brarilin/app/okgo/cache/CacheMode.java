/*
 * Lists the five cache strategies a request can pick, from never using cache to reading cache
 * before or instead of the network.
 */
package com.brarilin.app.okgo.cache;

public enum CacheMode {
    DEFAULT,                    //按照HTTP协议的默认缓存规则，例如有304响应头时缓存
    NO_CACHE,                        //不使用缓存
    /**
     * 先请求网络,如果请求网络失败,则读取缓存,如果读取缓存失败,本次请求失败
     */
    REQUEST_FAILED_READ_CACHE,
    /**
     * 如果缓存不存在才请求网络,否则使用缓存
     */
    IF_NONE_CACHE_REQUEST,
    /**
     * 先使用缓存,不管是否存在,仍然请求网络
     */
    FIRST_CACHE_THEN_REQUEST;
}
