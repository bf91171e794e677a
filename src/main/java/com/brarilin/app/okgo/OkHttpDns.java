/*
 * Resolves hostnames for OkHttp through an HttpDns service and falls back to the platform resolver
 * when the service returns no IP. One lazily created instance holds the service, which the
 * constructor configures once with a fixed account ID, two pre-resolved hosts and cache settings.
 * Each lookup asks the service for one IP string and wraps it as an address list. A separate
 * static helper reports whether an HTTP proxy host and port are set.
 */
package com.brarilin.app.okgo;

import android.content.Context;
import android.net.Proxy;
import android.os.Build;

import com.alibaba.sdk.android.httpdns.HttpDns;
import com.alibaba.sdk.android.httpdns.HttpDnsService;
import com.brarilin.app.common.util.LogUtils;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Dns;

public class OkHttpDns implements Dns {
    public static final String accountID = "YOUR_HTTPDNS_ACCOUNT_ID";
    static String TAG = "OkHttpDns";

    private static final Dns SYSTEM = Dns.SYSTEM;

    /**
     * Created on the first getInstance call and reused after that, so the Context passed on later
     * calls is ignored.
     */
    private static OkHttpDns instance = null;
    HttpDnsService httpdns;

    private OkHttpDns(Context context) {
        initHttpDns(context);
    }

    private void initHttpDns(Context context) {
        httpdns = HttpDns.getService(context, accountID);
        // Must run after the service is assigned on the line above, because setPreResoveHosts
        // calls httpdns directly.
        setPreResoveHosts();
        httpdns.setHTTPSRequestEnabled(false);    // 设置是否使用HTTPS请求。true为使用https请求，false为使用http请求。
        httpdns.setLogEnabled(false);             // 设置是否打印sdk的log信息。true表示打印，false表示不打印。
        httpdns.setPreResolveAfterNetworkChanged(true);   // 设置在网络出现变化时，是否自动对hosts列表中的域名进行预解析。
        httpdns.setExpiredIPEnabled(true);              // 设置是否允许返回过期的ip。
        httpdns.setCachedIPEnabled(true);   // 设置是否开启缓存ip功能。
    }


    public static OkHttpDns getInstance(Context context) {
        if (instance == null) instance = new OkHttpDns(context);
        LogUtils.d(TAG, "  -------OkHttpDns----------getInstance------> ");
        return instance;
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {

        List<InetAddress> inetAddresses;

        LogUtils.v(TAG, " query hostname :  " + hostname);
        if (hostname == null) {
            throw new UnknownHostException("host == null");
        }

        // Yields one IP string, or null, which selects the system DNS branch below.
        String ip = httpdns.getIpByHostAsync(hostname);

        if (ip != null) {
            LogUtils.d(TAG, " --> ***************  Get IP: " + ip + " for host: " + hostname + " from HTTPDNS successfully!");
            // For an IP literal, getAllByName only checks its format and does no network lookup,
            // so the list holds that single address.
            inetAddresses = Arrays.asList(InetAddress.getAllByName(ip));
            LogUtils.e("OkHttpDns", "inetAddresses:" + inetAddresses);
        } else {
            LogUtils.e(TAG, "  返回null，走系统DNS服务解析域名 ");
            inetAddresses = Dns.SYSTEM.lookup(hostname);
        }

        return inetAddresses;
    }

    private void setPreResoveHosts() {
        //查询不能加 http,比如 www.baidu.com
        httpdns.setPreResolveHosts(new ArrayList<>(Arrays.asList("api.shopapp.example", "images.shopapp.example")));
        LogUtils.d(TAG, "设置预解析域名成功");
    }

    /**
     * 检测当前是否开启WAP网络代理
     */
    public static boolean detectIfProxyExist(Context ctx) {
        String proxyHost;
        int proxyPort;
        // On API 14 and later, proxy data comes from JVM system properties rather than the Proxy
        // class.
        boolean IS_ICS_OR_LATER = Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
        if (IS_ICS_OR_LATER) {
            proxyHost = System.getProperty("http.proxyHost");
            String port = System.getProperty("http.proxyPort");
            // A missing port property becomes -1, so the method returns false; a non-numeric value
            // throws NumberFormatException.
            proxyPort = Integer.parseInt(port != null ? port : "-1");
        } else {
            proxyHost = Proxy.getHost(ctx);
            proxyPort = Proxy.getPort(ctx);
        }
        return (proxyHost != null && proxyPort != -1);
    }
}
