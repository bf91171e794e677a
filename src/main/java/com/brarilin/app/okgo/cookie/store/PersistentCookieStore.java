/*
 * Keeps cookies in an in-memory map of host to (cookie key to cookie) and mirrors each host's
 * entry into preferences after every change. The constructor rebuilds the map by parsing each
 * saved line against an http URL built from the host. Every mutator then calls persist for the
 * host it touched, which rewrites or deletes that host's preference entry. Expired cookies are
 * dropped when they are saved or when they are next loaded. Every overridden method is
 * synchronized on the store.
 */
package com.brarilin.app.okgo.cookie.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.brarilin.app.okgo.OkGo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * cookie 按 host 保存在内存和 SharedPreferences "okgo_cookie" 里 (一个 host 一行一个 cookie),
 * 重启后仍然有效, 直到过期
 */
public class PersistentCookieStore implements CookieStore {

    private static final String COOKIE_PREFS = "okgo_cookie";

    private final SharedPreferences prefs;
    private final Map<String, Map<String, Cookie>> cookies = new LinkedHashMap<>();

    public PersistentCookieStore() {
        prefs = OkGo.getContext().getSharedPreferences(COOKIE_PREFS, Context.MODE_PRIVATE);
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            // Only the host is saved, so an http URL is rebuilt for Cookie.parse to check domains
            // against. A key that does not parse gives null, and that host ends up with an empty
            // map.
            HttpUrl url = HttpUrl.parse("http://" + entry.getKey() + "/");
            Map<String, Cookie> hostCookies = new LinkedHashMap<>();
            // split drops trailing empty strings, so the final newline written by persist adds no
            // empty line. Lines that Cookie.parse rejects are skipped.
            for (String line : String.valueOf(entry.getValue()).split("\n")) {
                Cookie cookie = url == null ? null : Cookie.parse(url, line);
                if (cookie != null) hostCookies.put(cookieKey(cookie), cookie);
            }
            cookies.put(entry.getKey(), hostCookies);
        }
    }

    private static String cookieKey(Cookie cookie) {
        // Name, domain and path together identify a cookie, so a new cookie with the same three
        // values replaces the stored one.
        return cookie.name() + "@" + cookie.domain() + cookie.path();
    }

    private static boolean isExpired(Cookie cookie) {
        // OkHttp gives session cookies a far-future expiresAt, so they count as unexpired here.
        return cookie.expiresAt() < System.currentTimeMillis();
    }

    private void persist(String host) {
        Map<String, Cookie> hostCookies = cookies.get(host);
        // A host that is missing or emptied has its preference key removed rather than stored as
        // an empty string.
        if (hostCookies == null || hostCookies.isEmpty()) {
            prefs.edit().remove(host).apply();
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (Cookie cookie : hostCookies.values()) {
            // Cookie.toString produces the Set-Cookie form that Cookie.parse reads back in the
            // constructor, one cookie per line.
            sb.append(cookie.toString()).append('\n');
        }
        // apply writes in the background. The map is already updated, so reads in this process see
        // the change at once.
        prefs.edit().putString(host, sb.toString()).apply();
    }

    @Override
    public synchronized void saveCookie(HttpUrl url, List<Cookie> urlCookies) {
        for (Cookie cookie : urlCookies) {
            saveCookie(url, cookie);
        }
    }

    @Override
    public synchronized void saveCookie(HttpUrl url, Cookie cookie) {
        // Cookies are filed under the request URL's host, not the cookie's domain, so a domain
        // cookie is stored only under the host that set it.
        Map<String, Cookie> hostCookies = cookies.get(url.host());
        if (hostCookies == null) {
            hostCookies = new LinkedHashMap<>();
            cookies.put(url.host(), hostCookies);
        }
        // A cookie that arrives already expired deletes the stored copy with the same key instead
        // of being saved.
        if (isExpired(cookie)) {
            hostCookies.remove(cookieKey(cookie));
        } else {
            hostCookies.put(cookieKey(cookie), cookie);
        }
        persist(url.host());
    }

    @Override
    public synchronized List<Cookie> loadCookie(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        // getCookie returns a copy, so removing expired entries during the loop does not disturb
        // the iteration.
        for (Cookie cookie : getCookie(url)) {
            if (isExpired(cookie)) {
                removeCookie(url, cookie);
            } else if (cookie.matches(url)) {
                result.add(cookie);
            }
        }
        return result;
    }

    @Override
    public synchronized List<Cookie> getAllCookie() {
        List<Cookie> result = new ArrayList<>();
        for (Map<String, Cookie> hostCookies : cookies.values()) {
            result.addAll(hostCookies.values());
        }
        return result;
    }

    @Override
    public synchronized List<Cookie> getCookie(HttpUrl url) {
        Map<String, Cookie> hostCookies = cookies.get(url.host());
        return hostCookies == null ? new ArrayList<Cookie>() : new ArrayList<>(hostCookies.values());
    }

    @Override
    public synchronized boolean removeAllCookie() {
        cookies.clear();
        // Clearing the whole preferences file keeps it in step with the emptied map.
        prefs.edit().clear().apply();
        return true;
    }

    @Override
    public synchronized boolean removeCookie(HttpUrl url) {
        boolean removed = cookies.remove(url.host()) != null;
        // After the remove, persist finds no map for the host and deletes its saved key.
        persist(url.host());
        return removed;
    }

    @Override
    public synchronized boolean removeCookie(HttpUrl url, Cookie cookie) {
        Map<String, Cookie> hostCookies = cookies.get(url.host());
        boolean removed = hostCookies != null && hostCookies.remove(cookieKey(cookie)) != null;
        persist(url.host());
        return removed;
    }
}
