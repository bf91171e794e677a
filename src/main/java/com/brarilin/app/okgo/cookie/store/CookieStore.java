/*
 * Describes a cookie store keyed by HttpUrl: cookies can be saved as a list or one at a time,
 * looked up per url or in full, and removed per url, per single cookie, or all at once. Each
 * remove reports its outcome as a boolean.
 */
package com.brarilin.app.okgo.cookie.store;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public interface CookieStore {
    /**
     * 保存url对应所有cookie
     */
    void saveCookie(HttpUrl url, List<Cookie> cookies);

    /**
     * 保存url对应的单个cookie
     */
    void saveCookie(HttpUrl url, Cookie cookie);

    /**
     * 根据url加载对应的cookie
     */
    List<Cookie> loadCookie(HttpUrl url);

    /**
     * 获取当前所有保存的cookie
     */
    List<Cookie> getAllCookie();

    /**
     * 根据url获取对应的cookie
     */
    List<Cookie> getCookie(HttpUrl url);

    /**
     * 移除所有的cookie
     */
    boolean removeAllCookie();

    /**
     * 根据url移除对应的cookie
     */
    boolean removeCookie(HttpUrl url);

    /**
     * 根据url移除对应的单个cookie
     */
    boolean removeCookie(HttpUrl url, Cookie cookie);
}
