/*
 * Stand-in for Alibaba Cloud HTTPDNS's HttpDnsService (com.aliyun.ams:alicloud-android-httpdns,
 * which no registry serves). Written from this app's caller (okgo/OkHttpDns). There is no HTTPDNS
 * service here: it resolves nothing, so getIpByHostAsync answers null and OkHttpDns falls back to
 * the system DNS; the settings have nothing to act on.
 */
package com.alibaba.sdk.android.httpdns;

import java.util.ArrayList;

public class HttpDnsService {

    /**
     * Always null; the library returns cached IPs.
     */
    public String getIpByHostAsync(String host) {
        return null;
    }

    public void setPreResolveHosts(ArrayList<String> hosts) {
    }

    public void setHTTPSRequestEnabled(boolean enabled) {
    }

    public void setLogEnabled(boolean enabled) {
    }

    public void setPreResolveAfterNetworkChanged(boolean enabled) {
    }

    public void setExpiredIPEnabled(boolean enabled) {
    }

    public void setCachedIPEnabled(boolean enabled) {
    }
}
