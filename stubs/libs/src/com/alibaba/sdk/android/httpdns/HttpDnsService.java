// Stand-in for Alibaba Cloud HTTPDNS: the service resolves nothing, so OkHttpDns always falls back
// to the system resolver. Only the members okgo/OkHttpDns calls.
package com.alibaba.sdk.android.httpdns;

import java.util.ArrayList;

public class HttpDnsService {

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

    public void setPreResolveHosts(ArrayList<String> hosts) {
    }

    /** No address known: the caller uses the system resolver. */
    public String getIpByHostAsync(String host) {
        return null;
    }
}
