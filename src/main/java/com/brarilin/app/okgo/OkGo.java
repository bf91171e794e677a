/*
 * Keeps one shared OkHttp configuration behind a singleton. Each builder setter edits the shared
 * builder and clears the cached client, so the next getOkHttpClient call builds a new client with
 * every option set so far. Calls already started keep the client they were made on. init must
 * store the Application before anything calls getContext. post returns a standalone PostRequest,
 * which later fetches the client, the retry count and the main-thread Handler from the instance.
 */
package com.brarilin.app.okgo;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.brarilin.app.okgo.cache.CacheMode;
import com.brarilin.app.okgo.cookie.store.CookieStore;
import com.brarilin.app.okgo.request.PostRequest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.Dns;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 网络请求入口: 全局参数在 getInstance() 的链式调用里设置, 请求用 post(url) 发起,
 * 回调经 Handler 回到主线程
 */
public class OkGo {

    private static Application context;
    private static OkGo instance;

    private final OkHttpClient.Builder builder = new OkHttpClient.Builder();
    private OkHttpClient client;
    /**
     * The Handler is bound to the main looper, so anything posted to it runs on the UI thread.
     */
    private final Handler delivery = new Handler(Looper.getMainLooper());
    private CacheMode cacheMode = CacheMode.NO_CACHE;
    private long cacheTime = -1;
    private int retryCount = 0;

    private OkGo() {
    }

    /** 必须在 Application 中先调用 */
    public static void init(Application app) {
        context = app;
    }

    public static Application getContext() {
        return context;
    }

    /**
     * synchronized makes concurrent first calls share a single instance.
     */
    public static synchronized OkGo getInstance() {
        if (instance == null) {
            instance = new OkGo();
        }
        return instance;
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    /**
     * The client is rebuilt lazily after a setter clears it. synchronized keeps concurrent callers
     * from building two clients at once.
     */
    public synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            client = builder.build();
        }
        return client;
    }

    public Handler getDelivery() {
        return delivery;
    }

    public OkGo setDns(Dns dns) {
        builder.dns(dns);
        // Clearing the cached client is what makes the new DNS take effect. Without it, the client
        // already built would keep the old resolver.
        client = null;
        return this;
    }

    /** level 为 Level.OFF 时不打印 */
    public OkGo debug(String tag, final Level level, final boolean isLogException) {
        if (level != Level.OFF) {
            final Logger logger = Logger.getLogger(tag);
            // Added as an application interceptor. Each call logs one line before it is sent and
            // one with the status code after. Calling debug twice adds two interceptors and prints
            // every line twice.
            builder.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request request = chain.request();
                    logger.log(level, "--> " + request.method() + " " + request.url());
                    try {
                        Response response = chain.proceed(request);
                        logger.log(level, "<-- " + response.code() + " " + request.url());
                        return response;
                    } catch (IOException e) {
                        if (isLogException) logger.log(level, "<-- " + request.url(), e);
                        // The exception is rethrown, so the call's own failure handling still runs
                        // and logging stays a side effect.
                        throw e;
                    }
                }
            });
            client = null;
        }
        return this;
    }

    public OkGo setConnectTimeout(long milliseconds) {
        // The value is passed to the builder as milliseconds without conversion. The read and
        // write timeouts below work the same way.
        builder.connectTimeout(milliseconds, TimeUnit.MILLISECONDS);
        client = null;
        return this;
    }

    public OkGo setReadTimeOut(long milliseconds) {
        builder.readTimeout(milliseconds, TimeUnit.MILLISECONDS);
        client = null;
        return this;
    }

    public OkGo setWriteTimeOut(long milliseconds) {
        builder.writeTimeout(milliseconds, TimeUnit.MILLISECONDS);
        client = null;
        return this;
    }

    public OkGo setCacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return this;
    }

    public OkGo setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
        return this;
    }

    /** 失败后重发的次数 */
    public OkGo setRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public OkGo setCookieStore(final CookieStore cookieStore) {
        // Adapts the store to OkHttp's CookieJar. Both methods call cookieStore unconditionally,
        // so it must not be null.
        builder.cookieJar(new CookieJar() {
            @Override
            public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                cookieStore.saveCookie(url, cookies);
            }

            @Override
            public List<Cookie> loadForRequest(HttpUrl url) {
                List<Cookie> cookies = cookieStore.loadCookie(url);
                // A null from the store becomes an empty list, so OkHttp always receives a list.
                return cookies == null ? new ArrayList<Cookie>() : cookies;
            }
        });
        client = null;
        return this;
    }

    /** 取消所有进行中和排队的请求 */
    public void cancelAll() {
        // getOkHttpClient returns the current client, so only calls on that client are cancelled.
        // Calls started on a client discarded by a later setter are not reached.
        getOkHttpClient().dispatcher().cancelAll();
    }
}
