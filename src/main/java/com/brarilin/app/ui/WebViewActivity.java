/*
 * Shows a web page in an embedded WebView, taking its title and address from the launching intent,
 * and can share a registration link to WeChat. runActivity packs the two values into an intent,
 * and onCreate reads them, configures the WebView, installs clients that drive the progress bar
 * and filter navigation, then loads the page. When the page at the mall address finishes loading,
 * the logged-in user's shop and session values are handed to the page through a JavaScript call.
 * The share button opens a popup whose two buttons call sendUrl with scene 0 or 1. sendUrl uses
 * the thumbnail that Glide loads in onCreate if it has arrived, and the bundled logo otherwise.
 */
package com.brarilin.app.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.brarilin.app.R;
import com.brarilin.app.common.encrypt.Base64Utility;
import com.brarilin.app.common.util.CommonUtils;
import com.brarilin.app.common.util.LogUtils;
import com.brarilin.app.common.util.ToastUtil;
import com.brarilin.app.manager.BaseActivity;
import com.brarilin.app.manager.NaKeApplication;
import com.brarilin.app.widget.SharePopuWindow;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.json.JSONObject;

public class WebViewActivity extends BaseActivity {

    /**
     * Intent extra keys written by runActivity and read back in onCreate.
     */
    public final static String TITLE = "title";
    public final static String URL = "url";

    /**
     * The title must not be null, because onCreate calls equals on it directly.
     */
    public static void runActivity(final Context context, final String title, final String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(URL, url);
        intent.putExtra(TITLE, title);
        context.startActivity(intent);
    }

    WebView webView;
    ProgressBar pb;
    TextView textView, tv_right;
    /**
     * Filled asynchronously by Glide in onCreate; it stays null until the download completes, or
     * for good if it fails, and then sendUrl falls back to the bundled logo.
     */
    Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);

        final String url = getIntent().getStringExtra(URL);
        String title = getIntent().getStringExtra(TITLE);

        textView = (TextView) this.findViewById(R.id.tv_title);
        tv_right = (TextView) this.findViewById(R.id.tv_title_right);
        pb = (ProgressBar) findViewById(R.id.pb);
        webView = (WebView) findViewById(R.id.webView);
        textView.setText(title);

        // Only this exact title reveals the share button and starts the thumbnail download; any
        // other title leaves bitmap null.
        if (title.equals("分享赚钱")) {
            tv_right.setVisibility(View.VISIBLE);
            tv_right.setText("分享");
            Glide.with(this)
                    .asBitmap()
                    .load("http://cdn.shop-app.example/app/images/share_img.png")
                    .into(new SimpleTarget<Bitmap>(45, 45) {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            bitmap = resource;
                        }
                    });
        }

        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing goes through the application-wide WeChat API, so the client app must be
                // installed; otherwise a toast is shown and no popup opens.
                if (!NaKeApplication.getApi().isWXAppInstalled()) {
                    ToastUtil.showShortToast(WebViewActivity.this, "您还未安装微信客户端");
                    return;
                }
                chooseShareType();
            }
        });

        // Matches the 0 to 100 range that WebChromeClient reports in onProgressChanged.
        pb.setMax(100);

        WebSettings settings = webView.getSettings();
        // Wide viewport together with overview mode lets the page scale to fit the screen width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.requestFocus();
        settings.setNeedInitialFocus(true);

        settings.supportMultipleWindows();
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);
        settings.setSupportZoom(true);
        settings.setLoadsImagesAutomatically(true);
        // Every load goes to the network instead of the HTTP cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAppCacheEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setSaveFormData(true);
        // The bar is hidden once progress reaches 100, and nothing makes it visible again, so
        // later navigations in this screen show no progress.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                pb.setProgress(newProgress);
                if (newProgress >= 100) {
                    pb.setVisibility(View.GONE);
                }
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, String url) {
                if (url.startsWith("tel:")) {
                    if(NaKeApplication.getInstance().isMobile()){
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    }
                } else if (url.startsWith("http:") || url.startsWith("https:")) {
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String pageUrl) {
                // An exact string match, so the same page with a query string or over https does
                // not trigger the user-info call.
                if (pageUrl.equals("http://app.shop-app.example/ShopBuy/ShopMall.html")) {
                    LogUtils.v("页面加载完了  ");

                    String CompId = NaKeApplication.getInstance().getLoginInfo().getCompID();
                    LogUtils.v(" CompID " + CompId);
                    String CompCode = NaKeApplication.getInstance().getLoginInfo().getCompCode();
                    LogUtils.v(" CompCode " + CompCode);
                    String ShopID = NaKeApplication.getInstance().getLoginInfo().getShopID();
                    LogUtils.v(" ShopID " + ShopID);
                    String UserName = NaKeApplication.getInstance().getLoginInfo().getAccountName();
                    LogUtils.v(" UserName " + UserName);
                    String UserOnlineKey = NaKeApplication.getInstance().getLoginInfo().getUserOnlineKey();
                    String onLineUserKey = NaKeApplication.getInstance().getLoginInfo().getOnLineUserKey();

                    // JSONObject.quote wraps each value in double quotes and escapes quotes and
                    // backslashes, so each argument is a valid JavaScript string literal. For
                    // example, ab"c becomes "ab\"c", and a null value becomes an empty string
                    // literal.
                    String turnUrl = "javascript:SetUserInfoAlready(" + JSONObject.quote(CompId) + "," +
                            JSONObject.quote(CompCode) + "," + JSONObject.quote(ShopID) + "," + JSONObject.quote(UserName) + "," + JSONObject.quote(UserOnlineKey) + "," + JSONObject.quote(onLineUserKey) + ")";
                    if (webView != null) {
                        // Loading a javascript URL runs the script inside the page that just
                        // finished, which must define SetUserInfoAlready.
                        webView.loadUrl(turnUrl);
                    }
                }
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.getCookie(url);

                super.onPageFinished(view, url);
            }

        });


        // Starts the first load with the address from the intent; all later navigation passes
        // through shouldOverrideUrlLoading above.
        webView.loadUrl(url);

    }

    SharePopuWindow sharePopuWindow;

    /**
     * A new popup is built on every tap. Its first listener shares to a chat session (scene 0) and
     * its second to the timeline (scene 1), and each dismisses the popup after sending. The popup
     * is anchored to the bottom centre of the root view.
     */
    private void chooseShareType() {
        sharePopuWindow = new SharePopuWindow(this
                , new View.OnClickListener() {
            public void onClick(View v) {
                sendUrl(0);
                sharePopuWindow.dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendUrl(1);
                sharePopuWindow.dismiss();

            }
        });
        sharePopuWindow.showAtLocation((View) findViewById(R.id.root), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void sendUrl(int scene) {
        WXWebpageObject webpage = new WXWebpageObject();
        // The shared link carries the logged-in user's reference code as its code parameter.
        webpage.webpageUrl = "http://login.shop-app.example/Area/BuySelf/regApp.html?code=" + NaKeApplication.getInstance().getLoginInfo().getReferenceCode();
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "云店宝——让天下没有难开的店";
        msg.description = "集收银，管理，分析，营销于一体的会员营销云平台，让您的门店运转更简单";

        // The logo is decoded on every call, even when the downloaded bitmap is the one used.
        Bitmap thrum = BitmapFactory.decodeResource(getResources(), R.mipmap.logo3);
        // Prefers the downloaded 45 by 45 thumbnail; until it arrives, the logo is converted to
        // thumbnail bytes instead.
        if (bitmap == null) {
            msg.thumbData = CommonUtils.Bitmap2Bytes(thrum);
        } else {
            msg.thumbData = CommonUtils.Bitmap2Bytes(bitmap);
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "web";
        req.message = msg;
        // Only 0 selects a chat session; any other value sends to the timeline.
        if (scene == 0) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        // Hands the request to the WeChat client; any result is delivered outside this activity.
        NaKeApplication.getApi().sendReq(req);
    }

    private void setCookiesBefore(String url) {
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeSessionCookie();
        cookieManager.removeAllCookie();
        // Cookie操作并非一定需要同步是否允许保存Cookie由setAcceptCookie(boolean accept)方法设置。
        cookieManager.setAcceptCookie(true);
        // 允许接收第三方Cookie
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }

        String CompId = NaKeApplication.getInstance().getLoginInfo().getCompID();
        LogUtils.v(" CompID " + CompId);
        String CompCode = NaKeApplication.getInstance().getLoginInfo().getCompCode();
        LogUtils.v(" CompCode " + CompCode);
        String ShopID = NaKeApplication.getInstance().getLoginInfo().getShopID();
        LogUtils.v(" ShopID " + ShopID);
        String UserName = NaKeApplication.getInstance().getLoginInfo().getAccountName();
        LogUtils.v(" UserName " + UserName);
        String UserOnlineKey = NaKeApplication.getInstance().getLoginInfo().getUserOnlineKey();
        String onLineUserKey = NaKeApplication.getInstance().getLoginInfo().getOnLineUserKey();

        cookieManager.setCookie(url, "CompID=" + Base64Utility.encode(CompId));
        cookieManager.setCookie(url, "CompCode=" + Base64Utility.encode(CompCode));
        cookieManager.setCookie(url, "ShopID=" + Base64Utility.encode(ShopID));
        cookieManager.setCookie(url, "UserName=" + Base64Utility.encode(UserName));
        cookieManager.setCookie(url, "UserOnlineKey=" + Base64Utility.encode(UserOnlineKey));
        cookieManager.setCookie(url, "onLineUserKey=" + Base64Utility.encode(onLineUserKey));
        cookieManager.setCookie(url, "ipadParam=" + Base64Utility.encode("0"));

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.getInstance().sync();
            LogUtils.v(" 同步cookies ");
        } else {
            CookieManager.getInstance().flush();
        }
        LogUtils.d(" ==================================================== ");

    }

    @Override
    public void finish() {
        // Removes every child of the window's decor view, detaching the WebView from the window
        // before the activity finishes.
        ViewGroup view = (ViewGroup) getWindow().getDecorView();
        view.removeAllViews();
        super.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the WebView's history; only when there is nothing to go back to
        // does the default handling, which closes the screen, run.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
