// Stand-in for Alibaba Cloud HTTPDNS (com.aliyun.ams:alicloud-android-httpdns), which no reachable
// registry serves. Only the members okgo/OkHttpDns calls.
package com.alibaba.sdk.android.httpdns;

import android.content.Context;

public class HttpDns {

    public static HttpDnsService getService(Context context, String accountId) {
        return new HttpDnsService();
    }
}
