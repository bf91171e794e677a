/*
 * Sends form-encoded and JSON POST requests through OkGo and turns the text replies into typed
 * objects with a shared Gson, reporting each outcome through a callback with a numeric code. The
 * static post method builds a form body from a map and prefixes the path with the shared Domain.
 * On success it hands the text to success, which parses it into a Result subtype and chooses
 * onSuccess or onFailure from that object's fields. HttpPay posts a caller-supplied JSON string to
 * a full URL and only parses the reply, through DataConvert. Both static methods read the
 * application and gson fields, which only the constructor sets, so a SmartClient must exist
 * (getInstance creates one) before either is called.
 */
package com.brarilin.app.http;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.brarilin.app.callback.StringFormCallback;
import com.brarilin.app.common.constant.IConfig;
import com.brarilin.app.common.util.CommonUtils;
import com.brarilin.app.common.util.LogUtils;
import com.brarilin.app.common.util.StringUtils;
import com.brarilin.app.http.reponse.Result;
import com.brarilin.app.manager.NaKeApplication;
import com.brarilin.app.okgo.OkGo;
import com.brarilin.app.okgo.model.HttpParams;
import com.brarilin.app.okgo.request.PostRequest;

import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.util.Map;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Response;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SmartClient implements IConfig {

    /**
     * Set by the constructor; post and HttpPay call its connectivity check, so it is null until an
     * instance has been built.
     */
    private static NaKeApplication application;

    public String getDomain() {
        return Domain;
    }

    /**
     * Writes the static Domain, so a change made through any instance affects every later post
     * call.
     */
    public void setDomain(String domain) {
        Domain = domain;
    }

    /**
     * The relative url passed to post is appended as is, e.g. "GoodsConsumption" becomes this
     * prefix followed by GoodsConsumption, so the trailing slash here matters.
     */
    private static String Domain = "https://api.shop.example/api/GeneralInterface/";

    public static final int HTTP_OK = 200;
    private boolean cache_all = false;

    /**
     * Copied from the application's log flag in the constructor; only debugreq reads it.
     */
    private static boolean debug = false;

    private static String TAG = SmartClient.class.getSimpleName();
    private static final Logger logger = LoggerFactory.getLogger(SmartClient.class);

    private static Application context;

    /**
     * Rebuilt by every constructor call, with a StringConverter registered for String values; the
     * static parse helpers share it.
     */
    private static Gson gson;

    public SmartClient() {
        GsonBuilder gb = new GsonBuilder();
        gb.registerTypeAdapter(String.class, new StringConverter());
        gson = gb.create();
        application = NaKeApplication.getInstance();
        debug = application.isAppLog();
    }

    /**
     * The JVM builds this instance once, lazily and thread-safely, the first time getInstance
     * touches the holder class.
     */
    private static class NetClientHolder {
        private static SmartClient holder = new SmartClient();
    }

    public static SmartClient getInstance() {
        return NetClientHolder.holder;
    }

    /**
     * Stores the Application that getContext returns; getContext throws IllegalStateException
     * until this has run.
     */
    public static void init(Application app) {
        context = app;
    }

    public static Context getContext() {
        if (context == null) throw new IllegalStateException("请先在全局Application中调用 OkGo.init() 初始化！");
        return context;
    }

    public SmartClient debug(String tag) {
        return this;
    }

    /**
     * POST请求，携带参数
     *
     * @param params 请求参数
     */
    public static <T extends Result> void post(final String url, final Map<String, String> params, final SmartCallback<T> callback, final Class<T> clazz) {
        // Offline is reported as code 20481 before url or params are looked at.
        if (!application.isConnected()) {
            callback.onFailure(20481, "无可用网络,请检查网络设置后再试.");
        } else {
            // Builds an x-www-form-urlencoded body: keys go in unchanged, values are UTF-8
            // percent-encoded. Example: {a=1, b=x y} gives a=1&b=x+y, in the map's iteration
            // order.
            StringBuilder parambuilder = new StringBuilder("");
            if (params != null && !params.isEmpty()) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    try {
                        LogUtils.d("加密Key: " + entry.getKey() + " " + entry.getValue());
                        // Entries with a null value are left out of the body and only printed.
                        if (entry.getValue() == null) {
                            System.out.println("  " + entry.getKey() + "  value is null");
                        } else {
                            parambuilder.append(entry.getKey())
                                    .append("=")
                                    .append(URLEncoder.encode(entry.getValue(), "UTF-8"))
                                    .append("&");
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                // drop the trailing '&' (nothing was appended if every value was null)
                if (parambuilder.length() > 0) {
                    parambuilder.deleteCharAt(parambuilder.length() - 1);
                }
            }
            // The url is checked after the body is built; a null url and an unparsable Domain+url
            // both end in code 20486.
            if (url == null) {
                callback.onFailure(20486, "网络地址不正确，请检查.");
            } else {
                String check_url = Domain + url;
                LogUtils.v(" Method:  " + url);
                // HttpUrl.parse returns null for text that is not a well-formed http or https URL.
                HttpUrl parsed = HttpUrl.parse(check_url);
                if (parsed == null) {
                    LogUtils.d("unexpected url: " + check_url);
                    callback.onFailure(20486, "网络地址不正确，请检查.");
                } else {
                    LogUtils.v("Full  url : " + check_url);
                    OkGo.post(check_url)
                            .upString(parambuilder.toString(), HttpParams.MEDIA_TYPE_FORM)
                            .execute(new StringFormCallback() {

                                @Override
                                public void onSuccess(String contexts, Call call, Response response) {
                                    debugres(contexts);
                                    // All decoding and result checks happen in success; the
                                    // relative url is passed on because one endpoint is treated
                                    // specially there.
                                    success(callback, clazz, response.code(), contexts, false, url);
                                }

                                @Override
                                public void onError(Call call, Response response, Exception e) {
                                    super.onError(call, response, e);
                                    // When the exception's text contains "closed", the error is
                                    // only logged and the callback receives nothing.
                                    if (e.toString().contains("closed")) {
                                        LogUtils.d("zhu");
                                    } else {
                                        if (response != null) {
                                            LogUtils.d(TAG, "  请求失败。。body content lenght: " + response.body().contentLength());
                                            LogUtils.v(" code :  " + response.code());
                                            // 500 and 404 get fixed messages; any other status
                                            // passes the exception message through with that
                                            // status as the code.
                                            switch (response.code()) {
                                                case 500:
                                                    callback.onFailure(response.code(), "服务器内部错误，请联系软件售后");
                                                    break;
                                                case 404:
                                                    callback.onFailure(response.code(), "网络异常，请检查网络是否连接正常");
                                                    break;
                                                default:
                                                    callback.onFailure(response.code(), e.getMessage());
                                            }
                                        } else {
                                            LogUtils.v(" 服务端没有返回数据.. ");
                                            // With no response at all, the failure is reported as
                                            // 500 with a timeout message.
                                            callback.onFailure(500, "请求超时，请稍后再试!");
                                        }

                                    }

                                }
                            });
                }
            }
        }
    }


    /**
     * Unlike post, url is a full address without Domain, params is sent unchanged as a JSON body,
     * tag is set on the OkGo request, and clazz need not extend Result.
     */
    public static <T> void HttpPay(final Context tag,final String url, final String params, final ResponseCallback callback, final Class<T> clazz) {
        // Checks run in order: null tag and empty params give 99, then offline gives 20481, then a
        // null url gives 20486.
        if (tag == null) {
            callback.onFailure(99, "没有设置Tag");
        } else if (StringUtils.isEmpty(params)) {
            callback.onFailure(99, "没有请求参数");
        }else if (!application.isConnected()) {
            callback.onFailure(20481, "无可用网络,请检查网络设置后再试.");
        } else if (url == null) {
            callback.onFailure(20486, "网络地址不正确，请检查.");
        } else {
            HttpUrl parsed = HttpUrl.parse(url);
            if (parsed == null) {
                LogUtils.d("unexpected url: " + url);
                callback.onFailure(20486, "网络地址不正确，请检查.");
            } else {
                LogUtils.v("Full  url : " + url);
                OkGo.post(url)
                        .tag(tag)
                        .upString(params.toString(), HttpParams.MEDIA_TYPE_JSON)
                        .execute(new StringFormCallback() {

                            @Override
                            public void onSuccess(String contexts, Call call, Response response) {
                                // Only decoding happens here; no result flag is examined, unlike
                                // the form path.
                                DataConvert(callback, clazz, response.code(), contexts);
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);
                                if (e.toString().contains("closed")) {
                                    LogUtils.d("zhu");
                                } else {
                                    if (response != null) {
                                        LogUtils.d(TAG, "  请求失败。。body content lenght: " + response.body().contentLength());
                                        LogUtils.v(" code :  " + response.code());
                                        switch (response.code()) {
                                            case 500:
                                                callback.onFailure(response.code(), "服务器内部错误，请联系软件售后");
                                                break;
                                            case 404:
                                                callback.onFailure(response.code(), "网络异常，请检查网络是否连接正常");
                                                break;
                                            default:
                                                callback.onFailure(response.code(), e.getMessage());
                                        }
                                    } else {
                                        LogUtils.v(" 服务端没有返回数据.. ");
                                        callback.onFailure(500, "服务器内部错误，请稍后再试!");
                                    }

                                }

                            }
                        });
            }
        }
    }


    public <T extends Result> Result postc(final String url, final String params, final Class<T> clazz) throws UnsupportedEncodingException {

        if (!application.isConnected())
            return new Result(20481, "无可用网络,请检查网络设置后再试.");
        return null;
    }


    /**
     * Logs the url and params through slf4j only when debug is set.
     */
    private void debugreq(String url, String params) {
        if (debug) {
            logger.info("========================Request========================");
            logger.info("URL : " + url);
            logger.info("PARA : " + params);
        }
    }

    private static void debugres(String data) {
    }

    /**
     * Empty text gives 20482 and malformed JSON gives 20483; otherwise the parsed object goes to
     * onSuccess even if it is null, which gson returns for a literal JSON null.
     */
    private static <T> void DataConvert(ResponseCallback callback, Class<T> cls, int statusCode, String responseString) {
        if (TextUtils.isEmpty(responseString)) {
            callback.onFailure(20482, "网络请求失败,请稍后重试.");
        } else {
            T t;

            try {
                t = gson.fromJson(responseString, cls);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                callback.onFailure(20483, "JSON格式转换错误.");
                return;
            }
            callback.onSuccess(statusCode, t);
        }
    }

    /**
     * Decision order: empty text gives 20482, bad JSON or a null object gives 20483, getResult()
     * equal to 1 means success, and everything else is a failure.
     */
    private static <T extends Result> void success(SmartCallback<T> callback, Class<T> cls, int statusCode, String responseString, boolean autologin, String url) {
        if (TextUtils.isEmpty(responseString)) {
            callback.onFailure(20482, "网络请求失败,请稍后重试.");
        } else {
            T t;

            try {
                t = gson.fromJson(responseString, cls);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                callback.onFailure(20483, "JSON格式转换错误.");
                return;
            }

            // gson yields null for an input holding only JSON null; that is reported as a conversion error.
            if (t == null) {
                callback.onFailure(20483, "JSON格式转换错误.");
            } else if (t.getResult() == 1) {
                callback.onSuccess(statusCode, t);
            } else if (("99".equals(t.getMsg()) && !TextUtils.isEmpty(t.getErrmsg()) && t.getErrmsg().equals(" 商品库存不足") && url.equals("GoodsConsumption"))
                    ) {
                callback.onFailure(99, responseString);
            } else {
                // The failure code is the HTTP status, not a value from the body; a non-empty
                // errmsg is preferred, otherwise CommonUtils.getErrorMsg maps desc to the message.
                if (!TextUtils.isEmpty(t.getErrmsg())) {
                    callback.onFailure(statusCode, t.getErrmsg());
                } else {
                    String message = CommonUtils.getErrorMsg(t.getDesc());
                    callback.onFailure(statusCode, message);
                }
            }
        }
    }

    /**
     * Timeouts give 20485 and empty text gives 20482; otherwise the message is the parsed desc,
     * falling back to the throwable's message when parsing fails or yields null.
     */
    private <T extends Result> void failure(SmartCallback<T> callback, Class<T> cls, int statusCode, String responseString, Throwable throwable, boolean autologin) {
        logger.info("========================Response: Failure========================");
        logger.error("status : " + statusCode);
        logger.error("message : " + responseString);
        String msg = throwable.getMessage();
        if (throwable instanceof SocketTimeoutException) {
            callback.onFailure(20485, "网络不给力,请稍后再试.");
        } else if (TextUtils.isEmpty(responseString)) {
            callback.onFailure(20482, "网络请求失败,请稍后重试.");
        } else {
            try {
                T t = gson.fromJson(responseString, cls);
                if (t != null) {
                    msg = t.getDesc();
                }
            } catch (JsonSyntaxException e) {
            }
            callback.onFailure(statusCode, msg);
        }
    }

}
