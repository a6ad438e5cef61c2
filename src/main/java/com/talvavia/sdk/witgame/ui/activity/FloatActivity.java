/*
 * Full-screen activity that shows the SDK's user center as a web page and turns the page's
 * custom-scheme links into native actions. onCreate fixes the orientation from the SDK setting,
 * configures the window, and sets up the WebView clients and settings. It then loads the page with
 * the URL-encoded login token, the game id, an orientation flag and whether the box client is
 * installed. The WebViewClient checks each navigation: known scheme prefixes close the page, log
 * the user out and reopen the login dialog, open an external browser, a QQ chat or group, or the
 * box client. Other URLs are logged and loaded normally, and a loading view with a spinning icon
 * shows while a page loads.
 */
package com.talvavia.sdk.witgame.ui.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.talvavia.sdk.witgame.ShunbgnSdk;
import com.talvavia.sdk.witgame.ShunbgnSdkImpl;
import com.talvavia.sdk.witgame.common.annotation.ClassInject;
import com.talvavia.sdk.witgame.common.annotation.FieldInject;
import com.talvavia.sdk.witgame.common.annotation.ResInjectType;
import com.talvavia.sdk.witgame.common.utils.NetworkUtils;
import com.talvavia.sdk.witgame.entity.LogoutResult;
import com.talvavia.sdk.witgame.file.UserAgentProvider;

@ClassInject(value = "shunbsdk_witgame_activity_float")
public class FloatActivity extends BaseActivity{
    @FieldInject(name="shunbsdk_witgame_user_webview_center",type = ResInjectType.VIEW)
    private WebView webView;
    private WebChromeClient webChromeClient;
    private WebViewClient webViewClient;
    @FieldInject(name="shunbsdk_witgame_user_center_view_loading",type = ResInjectType.VIEW)
    private View loadingView;
    @FieldInject(name="shunbsdk_witgame_user_center_iview_loading",type = ResInjectType.VIEW)
    private ImageView loadingIcon;
    @FieldInject(name = "shunbsdk_witgame_activity_root_layout",type = ResInjectType.VIEW)
    private FrameLayout rootLayout;
    @FieldInject(name="shunbsdk_witgame_floatwindow_refresh",type = ResInjectType.VIEW)
    private Button refreshButton;
    private final String tag = FloatActivity.class.getSimpleName();
    /**
     * Prefix of every in-page command link; the URL handler compares each navigation against this
     * prefix followed by a command name.
     */
    private final String baseScheme="qqy://gdk/fwindow/";

    private final String openBoxClientUrl=baseScheme+"open_box7724_client/";
    private final String downloadBoxClientUrl=baseScheme+"download_box7724_client/";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // An SDK orientation of 0 means portrait and any other value landscape; the window feature
        // and flags below are also set before super.onCreate, since a window feature must be
        // requested before content is added.
        final int requestedOrientation = ShunbgnSdkImpl.getInstance().getOrientation();
        setRequestedOrientation(requestedOrientation== 0 ?
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                :ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setFinishOnTouchOutside(false);
        //由窗口绘制系统栏背景
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS,
                WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // The annotated view fields are only read after this call returns.
        super.onCreate(savedInstanceState);
        final Window window = getWindow();
        final WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Removing the decor padding and setting both sizes to MATCH_PARENT stretches the window
        // over the whole screen.
        window.getDecorView().setPadding(0,0,0,0);
        layoutParams.width=ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height=ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        setupWebView();
        // Hidden on start and again on each click, which reloads the current page.
        refreshButton.setVisibility(View.GONE);
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshButton.setVisibility(View.GONE);
                //重新刷新
                webView.reload();
            }
        });

        // The page receives 0 for portrait and 1 for landscape; for example an SDK orientation of
        // 0 requests portrait, which gives isHorizontal=0.
        int isHorizontal=(getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) ?
                0
                : 1;
        // The query carries the encoded token, the game id from the init result, the orientation
        // flag, and 1 or 0 for whether the box client is installed.
        webView.loadUrl("https://btsdk.nimbus.example/public/btSDK3.0/index.html"+"?token="+encodeToken()+"&gameid="
        +ShunbgnSdkImpl.getInstance().getInitResult().getGameId()+"&isHorizontal="+isHorizontal+"&isBoxAppInstalled="
                +(NetworkUtils.isBox7724Installed(this)?1:0));
    }
    private void setupWebView() {
        // The chrome client only forwards progress to the default handling.
        webChromeClient = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        };
        webViewClient=new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //拦截URL
                if(url==null)return super.shouldOverrideUrlLoading(view, url);
                // A handled command returns true so the WebView never tries to load the
                // custom-scheme URL itself; a null URL goes straight to the default handling.
                if(url.startsWith(baseScheme+"close/")){
                    //关闭页面
                    finish();
                    return true;
                }else if (url.startsWith(baseScheme+"loginout/")){
                    //退出登陆
                    LogoutResult logoutResult=new LogoutResult().setSeccuss().setErrorMsg(
                            getStringByName("shunbsdk_witgame_msg_logout_succ"));
                    // The logout result is delivered before the login dialog is shown, and the
                    // page closes last.
                    ShunbgnSdkImpl.getInstance().handleLogout(FloatActivity.this,logoutResult);

                    ShunbgnSdk.getInstance().showLoginDialog(FloatActivity.this,false);
                    finish();
                    return true;
                } else if (url.startsWith(baseScheme+"fbshare/")){
                    //分享
                    finish();
                    return true;
                } else if (url.startsWith("qqy://gdk/openbrowser?link=")) {
                    final Uri uri = Uri.parse(url.substring("qqy://gdk/openbrowser?link=".length()));
                    final Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                    startActivity(intent);
                    return true;
                }else if (url.startsWith(baseScheme+"qq=")){
                    //打开qq聊天
                    if(NetworkUtils.isQqInstalled(FloatActivity.this)) {
                        // The text after the qq= command is the chat target, so qq=12345 gives
                        // 12345; the qq= and qq_key= prefixes cannot both match, because the
                        // character after qq differs.
                        String qq = url.substring((baseScheme+"qq=").length());
                        NetworkUtils.openQqChat(FloatActivity.this, qq);
                    }else{
                        showToast("请安装QQ客户端");
                    }
                    return true;
                } else{
                    // Links not matched above are logged before the remaining checks, and any that
                    // match none of them fall through to the default handling and load in the
                    // WebView.
                    logError(url);
                    if (url.startsWith(baseScheme + "qq_key=")){
                        //打开qq群
                        if(!NetworkUtils.isQqInstalled(FloatActivity.this)){
                            showToast("请安装QQ客户端");
                            return true;
                        }
                        String groupKey = url.substring((baseScheme+"qq_key=").length());
                        // The rest of the URL after qq_key= is passed on as the group key.
                        openQrScanner(groupKey);
                        return true;
                    }else if(url.startsWith(openBoxClientUrl)){
                        //打开盒子客户端
                        if(!NetworkUtils.isBox7724Installed(FloatActivity.this)) {
                            showToast("未安装Nimbus盒子客户端");
                        }else{
                            // Starts the box client through its package's launch intent.
                            final Intent launchIntentForPackage = getPackageManager().getLaunchIntentForPackage("com.pipaw.browser");
                            startActivity(launchIntentForPackage);
                        }
                        return true;
                    }else if (url.startsWith(downloadBoxClientUrl)){
                        // The remaining text is the download address; a blank one only shows a
                        // toast, otherwise a chooser lets the user pick the browser.
                        final String downloadUrl=url.substring(downloadBoxClientUrl.length());
                        if(downloadUrl==null||downloadUrl.trim().isEmpty()){
                            showToast("下载地址为空");
                        }else{
                            logError("downloadUrl "+downloadUrl);
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(downloadUrl));
                            startActivity(Intent.createChooser(intent,"选择浏览器"));
                        }
                        return true;
                    }
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The loading view covers the page from the start of each load until
                // onPageFinished hides it.
                loadingView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                loadingView.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Older error callback; like the request-based, HTTP and SSL callbacks below, it
                // only logs through showError, with a placeholder text when details are missing.
                showError((failingUrl==null||failingUrl.trim().isEmpty())?"unknown error"
                        :failingUrl);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Reports the error code and description when the error object is present.
                super.onReceivedError(view, request, error);
                String errorMsg = "webResourceError is null";
                if (error != null) {
                    errorMsg=error.getErrorCode()+" "+error.getDescription();
                }
                showError(errorMsg);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                String errorMsg = "httpError is null";
                if (errorResponse != null) {
                    errorMsg=errorResponse.getStatusCode()+" "+errorResponse.getReasonPhrase();
                }
                showError(errorMsg);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                String errorMsg = "sslError is null";
                if (error != null) {
                    errorMsg=error.getPrimaryError()+" "+error.getUrl();
                }
                showError(errorMsg);
            }
        };
        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(webViewClient);
        //应用为可调试版本时开启 WebView 调试
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ApplicationInfo appInfo = this.getApplicationInfo();
            if ((0 != (appInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE))) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
        }
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        // The SDK user agent is appended to the default one after a space, so a default of "X"
        // becomes "X " followed by the SDK agent; if the default is null, only the SDK agent is
        // used.
        webSettings.setUserAgentString((webSettings.getUserAgentString()==null?"":webSettings.getUserAgentString()+" ")+UserAgentProvider.getUserAgent());
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setScrollbarFadingEnabled(false);
        webView.setBackground(new ColorDrawable(Color.TRANSPARENT));
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.setDrawingCacheEnabled(false);
        webView.clearCache(false);
    }

    @Override
    public void onBackPressed() {
        // Back first walks the WebView history and leaves the activity only when there is no
        // earlier page.
        if(webView.canGoBack()){
            webView.goBack();
            refreshButton.setVisibility(View.GONE);
        }else{
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode,event);
    }
    @Override
    protected void onDestroy(){
        super.onDestroy();
    }
    private void showError(String errorMsg) {
        logError(errorMsg);
    }
    @Override
    public void onAttachedToWindow() {
        //绑定了窗口时执行
        super.onAttachedToWindow();
        // Clearing first keeps a repeated attach from leaving an earlier animation on the icon;
        // the new one turns the icon about its centre once per second, endlessly, at constant
        // speed.
        loadingIcon.clearAnimation();
        RotateAnimation rotateAnim = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnim.setDuration(1000);// 动画时间
        rotateAnim.setRepeatCount(Animation.INFINITE);
        rotateAnim.setRepeatMode(Animation.RESTART);
        rotateAnim.setInterpolator(new LinearInterpolator());
        loadingIcon.setAnimation(rotateAnim);
        loadingIcon.startAnimation(rotateAnim);
    }

    @Override
    public void onDetachedFromWindow() {
        //解除了窗口绑定时执行
        super.onDetachedFromWindow();
        // Stops the endless spin when the view leaves the window.
        loadingIcon.clearAnimation();
    }

    private String encodeToken(){
        // Only whether the token is null is logged, with the value masked as ***; if URL encoding
        // throws, the raw token is returned instead.
        final String token = getLoginResult().getToken();
        logErrorWithTag(tag,"token1 "+(token==null?"null":"***"));
        String tokenEnc;
        try {
            tokenEnc = java.net.URLEncoder.encode(token, "utf-8");
        } catch (Exception e) {
            tokenEnc=token;
            e.printStackTrace();
        }
        logErrorWithTag(tag,"token2 "+(tokenEnc==null?"null":"***"));
        return tokenEnc;
    }
    /**
     * 通过QQ打开加群链接
     *
     * @param groupKey 申请进群时分配的key
     * @return 是否成功
     */
    public boolean openQrScanner(String groupKey) {
        // The group key is appended to an already percent-encoded link; if no app can handle it,
        // the exception text is shown as a toast and false is returned.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri
                .parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D"
                        + groupKey));

        try {
            startActivity(intent);
        } catch (Exception e) {
            showToast(e.toString());
            return false;
        }
        return true;

    }
}
