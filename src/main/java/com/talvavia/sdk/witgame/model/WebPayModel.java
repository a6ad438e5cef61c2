/*
 * Shows a server-built H5 page in a WebView to pay an order or to recharge, with Alipay or WX, and
 * turns the page's navigations into payment outcomes. onCreate sets the layout, wires the back
 * button and the presenter, and configures the WebView. It then loads the recharge URL (payMode 1)
 * or the pay URL (payMode 0); any other mode finishes the activity. The WebViewClient catches
 * URLs: SDK-scheme URLs become success or failure, wallet-app schemes open the external app, and
 * WX page loads are sent again with a Referer header. When a WX pay page has been seen,
 * wxPayStarted makes onResume ask the presenter for the order status. The base-class callbacks
 * then finish the flow.
 */
package com.talvavia.sdk.witgame.model;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.ClientCertRequest;
import android.webkit.ConsoleMessage;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talvavia.sdk.witgame.SdkConstants;
import com.talvavia.sdk.witgame.ShunbgnSdkImpl;
import com.talvavia.sdk.witgame.common.utils.NetworkUtils;
import com.talvavia.sdk.witgame.file.UserAgentProvider;
import com.talvavia.sdk.witgame.entity.PayParams;
import com.talvavia.sdk.witgame.presenter.WitGamePresenter;
import com.talvavia.sdk.witgame.presenter.WitGamePresenterImpl;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * web类型支付，支持微信和支付宝h5支付
 */
public class WebPayModel extends BasePayModel {

    /**
     * Fixed at construction; it picks the pay URL path and the branch of URL handling. It must not
     * be null in pay mode, because buildPayUrl calls payWay.getPath().
     */
    private PayWay payWay;

    private WebView webView;
    private ProgressBar progressBar;
    private TextView msgView;
    private WitGamePresenter presenter;

    //是否进入过微信支付
    private boolean wxPayStarted = false;
    //当前的订单号
    private String orderNo = "";

    public WebPayModel(Activity activity, PayParams payParams, PayWay payWay) {
        super(activity, payParams);
        this.payWay = payWay;
    }

    /**
     * Order matters: the layout must be set before findView, and initWebView must run before any
     * URL loads. payMode and amount must already be set, because both are read here.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutId = getResId("shunbsdk_witgame_activity_pay");
        activity.setContentView(layoutId);
        msgView = findView("shunbsdk_witgame_pay_tview_msg");
        webView = findView("shunbsdk_witgame_pay_webview");
        progressBar = findView("shunbsdk_witgame_pay_pbar");
        View backView = findView("shunbsdk_witgame_pay_iview_back");
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelPay();
            }
        });
        // Registers this model as the order view, so query results come back to onQueryOrderResult
        // and onQueryOrderByNoResult.
        presenter = new WitGamePresenterImpl(activity).setOrderView(this);
        msgView.setVisibility(View.GONE);
        initWebView();
        if (payMode == 1) {
            //充值模式
            loadRechargePage();
        } else if (payMode == 0) {
            loadPayPage();//加载支付页面
        } else {
            activity.finish();
        }
    }

    /**
     * Reads the game id from the SDK init result and the uid from the login result, so both must
     * exist before this runs. Values are appended without URL encoding. WX sets recharge_type to
     * 2; Alipay or any other way keeps 1. For example, amount 100 with WX gives
     * "...&amount=100&recharge_type=2&sdk_version=...".
     */
    private void loadRechargePage() {
        String rechargeUrl = "https://sdk.gamehost.example/user/qibirecharge?";
        StringBuilder builder = new StringBuilder(rechargeUrl);
        builder.append("game_id=" + ShunbgnSdkImpl.getInstance().getInitResult().getGameId());
        builder.append("&uid=" + ShunbgnSdkImpl.getInstance().getLoginResult().getUid());
        builder.append("&amount=" + amount);
        //默认是支付宝
        int rechargeType = 1;
        if (payWay == PayWay.ALIPAY) {
            rechargeType = 1;
        } else if (payWay == PayWay.WX) {
            rechargeType = 2;
        }
        builder.append("&recharge_type=" + rechargeType);
        builder.append("&sdk_version=" + SdkConstants.SDK_VERSION);
        log("toRecharge3= " + builder.toString());
        webView.loadUrl(builder.toString());
    }

    /**
     * 加载页面
     */
    private void loadPayPage() {
        // Records the order with its parsed fee (0 if unparsable) before any page loads, even if
        // the WX check below then fails.
        float fee = 0;
        try {
            fee = Float.parseFloat(payParams.getFee());
        } catch (Exception e) {
            e.printStackTrace();
        }
        ShunbgnSdkImpl.getInstance().trackOrder(payParams.getCpOrder(), fee);
        String url = buildPayUrl(payWay);
        if (payWay == PayWay.WX) {
            // Clears the flag before a new WX load, so a leftover true value cannot trigger an
            // order query on the next resume.
            wxPayStarted = false;
            if (!NetworkUtils.isWxInstalled(activity)) {
                // A missing WX app ends the flow as a failure with a null payWay, so no plugin pay
                // event fires.
                onPayFailed(getStringByName("shunbsdk_witgame_tips_wx_not_install"), null);
                return;
            }
            webView.loadUrl(url);
        } else if (payWay == PayWay.ALIPAY) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    /**
     * Runs on every resume, including the first one, but queries only when a WX pay page was
     * reached, which in practice means the user is back from the wallet app. Recharge mode queries
     * by the order number taken from the callback URL; pay mode queries by the game's own order
     * id.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (payWay == PayWay.WX && wxPayStarted) {
            if (payMode == 1) {
                // When no order number has arrived yet, this only logs; the query below is still
                // sent.
                if (orderNo == null || orderNo.trim().isEmpty()) {
                    log("还没拿到订单号");
                }
                presenter.queryOrderByNo(orderNo);
            } else if (payMode == 0) {
                presenter.queryOrderStatus(payParams.getCpOrder());
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Assumes onCreate ran, since webView is assigned there.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        webView.destroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        log("onActivityResult requestCode========>> " + requestCode + " " + resultCode);

    }

    /**
     * Steps back through the page history first; only at the first page does back press cancel the
     * flow with code -2.
     */
    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Shows the WebView again and reloads the current page.
     */
    public void onRetry(View view) {
        webView.setVisibility(View.VISIBLE);
        webView.reload();
    }

    /**
     * Starts from payParams.toMap(), which must return a mutable map, and adds the two coupon
     * codes. Each value is null-to-empty, trimmed and UTF-8 encoded; keys are not encoded, and a
     * value whose encoding fails stays raw. The map always has at least the two coupon keys, so
     * the trailing character removed is always '&'. For example, fee "6.00" and a null coupon give
     * "...?fee=6.00&cashcoupon_code=&...&sdk_version=..."; pair order follows the map's iteration
     * order.
     */
    private String buildPayUrl(PayWay payWay) {
        String url = "https://sdk.gamehost.example/" + payWay.getPath();
        StringBuilder builder = new StringBuilder();
        builder.append(url + "?");
        Map<String, String> params = payParams.toMap();
        params.put("cashcoupon_code", payParams.getCashcouponCode());
        params.put("cashdiscount_code", payParams.getCashDiscountCode());
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String key = entry.getKey();
            String value = (entry.getValue() == null ? "" : entry.getValue()).trim();
            try {
                value = URLEncoder.encode(value, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
            builder.append(key + "=" + value + "&");
        }
        builder.deleteCharAt(builder.length() - 1);
        builder.append("&sdk_version=" + SdkConstants.SDK_VERSION);
        log(builder.toString());
        return builder.toString();
    }

    /**
     * Attaches both clients before any load. The hosted pages get JavaScript, DOM storage and
     * automatic window opening. Remote WebView debugging is turned on only for debuggable app
     * builds on KitKat or newer.
     */
    private void initWebView() {
        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(webViewClient);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (0 != (activity.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE)) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
        }
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        settings.setDisplayZoomControls(false);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setAppCacheEnabled(false);
        // Appends the SDK user agent after a space to the default agent; if the default is null,
        // the SDK agent is used alone.
        settings.setUserAgentString((settings.getUserAgentString() == null ? "" : settings.getUserAgentString() + " ") + UserAgentProvider.getUserAgent());
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setScrollbarFadingEnabled(true);
        webView.setDrawingCacheEnabled(false);
        // Clears the cache, including disk files, each time the view is set up.
        webView.clearCache(true);
    }

    /**
     * Returning true from the URL hook means this code handled the URL and the WebView will not
     * load it itself. Branches split first by payMode, then by payWay.
     */
    private WebViewClient webViewClient = new WebViewClient() {

        private String lastAlipayUrl = "";

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            log("shouldOverrideUrlLoading " + url);
            if (payMode == 0) {
                if (payWay == PayWay.ALIPAY) {
                    if (url.contains("mclient.alipay.com")) {
                        lastAlipayUrl = url;
                    }
                    // Callback URLs from the page end the flow: the order prefix counts as
                    // success, and the return-to-game prefix as failure with the generic message.
                    if (url.startsWith("sbsdk://order/")) {
                        onPaySuccess(PayWay.ALIPAY);
                        return true;
                    } else if (url.startsWith("sbsdk://returngame")) {
                        onPayFailed(getStringByName("shunbsdk_witgame_msg_fail_pay"), PayWay.ALIPAY);
                        return true;
                    }
                    // Starts the wallet app only if some activity can resolve the intent. Either
                    // way the URL is consumed, so the WebView never tries to load the app scheme.
                    if (url.startsWith("alipays://platformapi/startApp")) {
                        //启动应用
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        PackageManager pm = activity.getPackageManager();
                        ComponentName cn = intent.resolveActivity(pm);
                        if (cn != null) {//可以成功启动才执行
                            activity.startActivity(intent);
                            return true;
                        } else {
                            return true;
                        }
                    }
                    // Ordinary Alipay pages load normally.
                    return super.shouldOverrideUrlLoading(view, url);
                } else if (payWay == PayWay.WX) {
                    // Seeing the WX pay host is what lets onResume query the order after the user
                    // returns.
                    if (url.contains("wx.tenpay.com")) {
                        wxPayStarted = true;
                    }
                    // Without the WX app the user gets a toast and stays on the page; with it, the
                    // wallet app is opened and the WebView does not load the URL.
                    if (url.startsWith("weixin://wap/pay")) {
                        boolean wxInstalled = NetworkUtils.isWxInstalled(activity);
                        if (!wxInstalled) {
                            //未安装微信
                            showToast(getStringByName("shunbsdk_witgame_tips_wx_not_install"));
                            return true;
                        } else {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(url));
                            activity.startActivity(intent);
                            return true;
                        }
                    } else {
                        // Each other URL is loaded again by hand with a Referer built from the
                        // game id and the order id. Returning true stops the WebView from also
                        // loading it without that header.
                        Map<String, String> extraHeader = new HashMap<>();
                        String referral = "https://sdk.gamehost.example/payment/wxpay/paymentResult/game/" + ShunbgnSdkImpl.getInstance().getInitResult().getGameId() + "/cporder/" + payParams.getCpOrder();
                        extraHeader.put("Referer", referral);
                        view.loadUrl(url, extraHeader);
                        return true;
                    }
                } else {
                    return super.shouldOverrideUrlLoading(view, url);
                }
            } else if (payMode == 1) {
                if (payWay == PayWay.ALIPAY) {
                    if (url.contains("mclient.alipay.com")) {
                        lastAlipayUrl = url;
                    }
                    if (url.startsWith("sbsdk://order/")) {
                        onPaySuccess(PayWay.ALIPAY);
                        return true;
                    } else if (url.startsWith("sbsdk://returngame")) {
                        onPayFailed(getStringByName("shunbsdk_witgame_msg_fail_pay"), PayWay.ALIPAY);
                        return true;
                    }
                    if (url.startsWith("alipays://platformapi/startApp")) {
                        //启动应用
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        PackageManager pm = activity.getPackageManager();
                        ComponentName cn = intent.resolveActivity(pm);
                        if (cn != null) {//可以成功启动才执行
                            activity.startActivity(intent);
                            return true;
                        } else {
                            return true;
                        }
                    }
                    return super.shouldOverrideUrlLoading(view, url);
                } else if (payWay == PayWay.WX) {
                    if (url.contains("wx.tenpay.com")) {
                        wxPayStarted = true;
                    }
                    if (url.startsWith("weixin://wap/pay")) {
                        boolean wxInstalled = NetworkUtils.isWxInstalled(activity);
                        if (!wxInstalled) {
                            //未安装微信
                            showToast(getStringByName("shunbsdk_witgame_tips_wx_not_install"));
                            return true;
                        } else {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(url));
                            activity.startActivity(intent);
                            return true;
                        }
                    } else {
                        if (url.startsWith("sbsdk://order/")) {
                            // Keeps the text after the order prefix as the recharge order number
                            // for the onResume query; for example, the prefix followed by "A123"
                            // stores "A123". The URL is consumed, not loaded.
                            orderNo = url.substring("sbsdk://order/".length());
                            return true;
                        }
                        Map<String, String> extraHeader = new HashMap<>();
                        // In recharge mode the Referer is the site root rather than a per-order
                        // result page.
                        String referral = "https://sdk.gamehost.example/";
                        extraHeader.put("Referer", referral);
                        view.loadUrl(url, extraHeader);
                        return true;
                    }
                } else {
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }
            // Reached only for a payMode other than 0 or 1, which onCreate already finishes on.
            return super.shouldOverrideUrlLoading(view, url);
        }

        // The base implementation forwards to the String overload, so the interception above also
        // applies where the platform calls this overload.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            log("onPageStarted " + url);
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(0);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressBar.setVisibility(View.GONE);
            hideLoading();
        }

        // The error details are only logged; the WebView is kept visible so the page's own error
        // content shows.
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            StringBuilder builder = new StringBuilder();
            builder.append("错误代码:" + errorCode + "\n").append("描述:" + description + "\n").append("地址:" + failingUrl);
            webView.setVisibility(View.VISIBLE);
            log("onReceivedError0 " + builder.toString());
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            log("onReceivedError1 " + error.toString());
            webView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            webView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancels the load instead of proceeding, so a page with a certificate error never
            // renders.
            handler.cancel();
            log("onReceivedSslError " + error.toString());
            webView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
            super.onReceivedClientCertRequest(view, request);
            log("onReceivedClientCertRequest ");
        }

        @Override
        public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
            super.onReceivedHttpAuthRequest(view, handler, host, realm);
            log("onReceivedHttpAuthRequest " + host);
        }
    };

    private WebChromeClient chromeClient = new WebChromeClient() {

        // Mirrors load progress in the bar and in the shared dialog; 45 gives the loading text
        // followed by "(45/100)...". Repeated calls only update the one dialog's message, and 100
        // hides it.
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            progressBar.setProgress(newProgress);
            if (newProgress == 100) {
                hideLoading();
            } else {
                showLoading(getStringByName("shunbsdk_witgame_msg_loading2") + "(" + newProgress + "/" + 100 + ")...");
            }
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            log("onConsoleMessage " + consoleMessage.message());
            return super.onConsoleMessage(consoleMessage);
        }
    };
}
