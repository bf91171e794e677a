/*
 * Stand-in for Alibaba Cloud HTTPDNS's HttpDns (com.aliyun.ams:alicloud-android-httpdns, which no
 * registry serves). Written from this app's caller (okgo/OkHttpDns): hands out the service.
 */
package com.alibaba.sdk.android.httpdns;

import android.content.Context;

public class HttpDns {

    /**
     * Ignores accountId, which the library uses to pick the account.
     */
    public static HttpDnsService getService(Context context, String accountId) {
        return new HttpDnsService();
    }
}
