/*
 * Full-window dialog that shows a legal page, either the user agreement or the privacy policy, in
 * a WebView with a title and an OK button. Callers pick the page with showUserAgreement or
 * showPrivacyPolicy, optionally set an OK listener, and then call show. show loads the chosen URL
 * once onCreate has injected the view and read the title. Page loads drive the inherited progress
 * dialog from 0% up to dismissal. Otherwise the clients log each load event and error and keep the
 * default WebView handling.
 */
package com.talvavia.sdk.witgame.ui.dialog;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvavia.sdk.witgame.SdkConstants;
import com.talvavia.sdk.witgame.ShunbgnSdkImpl;
import com.talvavia.sdk.witgame.common.annotation.ClassInject;
import com.talvavia.sdk.witgame.common.annotation.FieldInject;
import com.talvavia.sdk.witgame.common.annotation.ResInjectType;
import com.talvavia.sdk.witgame.file.UserAgentProvider;

@ClassInject(value = "shunbsdk_witgame_dialog_article")
public class AgreementDialog extends BaseDialog {

    @FieldInject(name = "shunbsdk_witgame_dialog_article_webview", type = ResInjectType.VIEW)
    private WebView webView;

    /**
     * Default title. The show* methods overwrite it, and it is read only once, in onCreate, so it
     * must be chosen before the first show.
     */
    private String title = "用户服务协议";
    /**
     * Stays null until one of the show* methods runs; show dismisses the dialog while it is still
     * null.
     */
    private String url;

    /**
     * Every override calls the default implementation and adds a log line, so loading behaviour is
     * the WebView's own; only page start and finish also touch the progress dialog.
     */
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            logError("shouldOverrideUrlLoading " + url);
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            logError("shouldOverrideUrlLoading1 " + " ");
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            logError("onPageStarted " + url);
            // Each page start reopens the shared progress dialog at 0%, and the chrome client's
            // progress callback updates that same instance.
            showProgressDialog("0%");
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            dismissProgressDialog();
        }

        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            super.onReceivedError(webView, errorCode, description, failingUrl);
            StringBuilder sb = new StringBuilder();
            // Builds a multi-line report of code, description and URL for the log only; nothing is
            // shown to the user.
            sb.append("错误代码:" + errorCode + "\n")
                    .append("描述:" + description + "\n")
                    .append("地址:" + failingUrl);
            logError("onReceivedError0 " + sb.toString());
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            logError("onReceivedError1 " + error.toString());
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            logError("onReceivedHttpError " + errorResponse.toString());
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
            logError("onReceivedSslError " + error.toString());
        }

        @Override
        public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
            super.onReceivedClientCertRequest(view, request);
            logError("onReceivedClientCertRequest ");
        }

        @Override
        public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
            super.onReceivedHttpAuthRequest(view, handler, host, realm);
            logError("onReceivedHttpAuthRequest " + host);
        }
    };
    /**
     * Only progress and console messages are handled; progress values are the 0 to 100 percentages
     * that WebView reports.
     */
    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView webView, int process) {
            super.onProgressChanged(webView, process);
            // getProgressDialog creates the dialog lazily, so a progress callback arriving before
            // onPageStarted does not hit null.
            getProgressDialog().setMessage(process + "%");
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage msg) {
            logError("onConsoleMessage " + msg.message());
            return super.onConsoleMessage(msg);
        }
    };

    /**
     * Neither back nor an outside touch cancels the dialog, so once the page shows the OK button
     * is the way out.
     */
    public AgreementDialog(Context context) {
        super(context);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
    }

    public AgreementDialog showUserAgreement() {
        // The game id comes from the SDK's init result, so initialization must have completed
        // before this is called; returns this for chaining.
        url = "https://api.example/webview/legal/terms?game_id=" + ShunbgnSdkImpl.getInstance().getInitResult().getGameId() + "&sdk_version=" + SdkConstants.SDK_VERSION;
        title = "用户服务协议";
        return this;
    }

    /**
     * Same as showUserAgreement but for the privacy page; whichever runs last wins, because both
     * overwrite url and title.
     */
    public AgreementDialog showPrivacyPolicy() {
        url = "https://api.example/webview/legal/privacy?game_id=" + ShunbgnSdkImpl.getInstance().getInitResult().getGameId() + "&sdk_version=" + SdkConstants.SDK_VERSION;
        title = "隐私政策";
        return this;
    }

    private OkListener okListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(webViewClient);
        // The dialog is dismissed before the listener is called, and with no listener set the tap
        // only closes the dialog.
        findViewByName("shunbsdk_witgame_dialog_article_btn_ok").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AgreementDialog.this.dismiss();
                if (okListener != null) {
                    okListener.onOk();
                }
            }
        });

        // The two margins become decor-view padding around a window that otherwise fills the
        // screen and hides the navigation bar layout.
        int marginH = getContext().getResources().getDimensionPixelSize(getResId("shunbsdk_witgame_window_margin_horizontal"));
        int marginV = getContext().getResources().getDimensionPixelSize(getResId("shunbsdk_witgame_window_margin_vertical"));
        Window window = getWindow();
        window.getDecorView().setPadding(marginH, marginV, marginH, marginV);
        WindowManager.LayoutParams attrs = window.getAttributes();
        attrs.width = WindowManager.LayoutParams.MATCH_PARENT;
        attrs.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attrs);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);

        // The cast assumes the root's parent is a RelativeLayout. The root becomes a square of the
        // shorter screen side minus both horizontal margins, e.g. 1080x1920 with a 40 px margin
        // gives 1000x1000.
        RelativeLayout.LayoutParams rootViewLayoutParams = (RelativeLayout.LayoutParams) rootView.getLayoutParams();
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        rootViewLayoutParams.width = Math.min(dm.widthPixels, dm.heightPixels) - marginH * 2;
        rootViewLayoutParams.height = rootViewLayoutParams.width;
        rootView.requestLayout();

        ((TextView) findViewByName("shunbsdk_witgame_dialog_article_tview_title")).setText(title);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            // Remote WebView debugging is switched on only for debuggable app builds, and only
            // where the API exists (KitKat and later).
            boolean isDebuggable = (0 != (getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
            if (isDebuggable) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
        }

        WebSettings ws = webView.getSettings();
        ws.setJavaScriptEnabled(true);
        ws.setCacheMode(WebSettings.LOAD_DEFAULT);// 继续使⽤nagivatorcache，但如果存在则只要不很过期仍加载
        ws.setUseWideViewPort(false);
        ws.setLoadWithOverviewMode(false);
        ws.setBuiltInZoomControls(false);
        ws.setSupportZoom(false);
        ws.setDisplayZoomControls(false);
        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        ws.setAllowFileAccess(true);
        ws.setLoadsImagesAutomatically(true);
        ws.setDefaultTextEncodingName("utf-8");
        // The SDK's own agent string is appended to the WebView default, separated by a space; a
        // null default leaves just the SDK string.
        String ua = ws.getUserAgentString() == null ? "" : ws.getUserAgentString() + " ";
        ua += UserAgentProvider.getUserAgent();
        ws.setUserAgentString(ua);

        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setScrollbarFadingEnabled(true);
        // A transparent background with the drawable's alpha zeroed lets the dialog layout show
        // through around the page.
        webView.setBackgroundColor(Color.TRANSPARENT);
        if (webView.getBackground() != null) {
            webView.getBackground().setAlpha(0);
        }
        webView.setDrawingCacheEnabled(false);
        // Passing false clears only the in-memory resource cache and keeps disk files.
        webView.clearCache(false);
    }

    @Override
    public void show() {
        // On first show, super.show runs onCreate, which injects webView, so the URL is loaded
        // after it; with no URL chosen the dialog closes straight away.
        super.show();
        if (webView != null) {
            if (url != null) {
                webView.loadUrl(url);
            } else {
                dismiss();
            }
        }
    }

    /**
     * Returns this for chaining with the show* methods.
     */
    public AgreementDialog setOkListener(OkListener okListener) {
        this.okListener = okListener;
        return this;
    }

    public interface OkListener {
        void onOk();
    }
}
