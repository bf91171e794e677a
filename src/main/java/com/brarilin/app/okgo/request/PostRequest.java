/*
 * Builds and sends one asynchronous POST through the shared OkGo client. tag and upString fill
 * fields that execute turns into an OkHttp request. The enqueue callback resends after an IO
 * failure, up to OkGo's retry count, by cloning the call. A successful response is converted to T
 * on OkHttp's thread. Both success and error are posted to the main-thread Handler, where
 * onSuccess or onError runs.
 */
package com.brarilin.app.okgo.request;

import com.brarilin.app.okgo.OkGo;
import com.brarilin.app.okgo.callback.AbsCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * POST 请求: tag、upString 设置后 execute 异步发送
 */
public class PostRequest {

    private final String url;
    private Object tag;
    /**
     * Defaults to an empty string, so a request without upString still sends an empty body.
     */
    private String content = "";
    /**
     * Stays null unless upString is called, and a null type creates a body with no Content-Type.
     */
    private MediaType mediaType;

    public PostRequest(String url) {
        this.url = url;
    }

    public PostRequest tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public PostRequest upString(String content, MediaType mediaType) {
        this.content = content;
        this.mediaType = mediaType;
        return this;
    }

    public <T> void execute(final AbsCallback<T> callback) {
        Request request = new Request.Builder().url(url).tag(tag)
                .post(RequestBody.create(mediaType, content)).build();
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            // The counter lives in the one anonymous callback reused by every clone, so it spans
            // all attempts. A retry count of 2 allows up to three sends before onError.
            int retried = 0;

            @Override
            public void onFailure(Call call, IOException e) {
                // A cancelled call is never resent. It goes to onError with a null response.
                if (retried < OkGo.getInstance().getRetryCount() && !call.isCanceled()) {
                    retried++;
                    // A call cannot be enqueued twice, so clone makes a new call for the same
                    // request and passes this same callback.
                    call.clone().enqueue(this);
                } else {
                    sendError(callback, call, null, e);
                }
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                // Non-2xx responses such as 500 are not retried. They go straight to onError with
                // the response attached.
                if (!response.isSuccessful()) {
                    sendError(callback, call, response, new IllegalStateException("服务器响应码" + response.code()));
                    return;
                }
                try {
                    // Conversion runs on OkHttp's thread. If the converter throws, the error is
                    // reported through onError together with the response.
                    final T t = callback.convertSuccess(response);
                    OkGo.getInstance().getDelivery().post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(t, call, response);
                        }
                    });
                } catch (Exception e) {
                    sendError(callback, call, response, e);
                }
            }
        });
    }

    private static <T> void sendError(final AbsCallback<T> callback, final Call call, final Response response, final Exception e) {
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, response, e);
                // The response is closed after onError runs, so the callback can still read it
                // first. The success path in this class does not close it.
                if (response != null) response.close();
            }
        });
    }
}
