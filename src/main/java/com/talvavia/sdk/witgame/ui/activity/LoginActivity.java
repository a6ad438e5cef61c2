/*
 * Hosts every login screen of the SDK in one full-screen window: a first-choice panel,
 * saved-account history, account login, phone registration, password recovery, support, article,
 * exit, and install or update tips for an external box app. Only one panel is visible at a time;
 * showView switches between them, and each panel's callbacks decide which panel comes next or hand
 * off to ShunbgnSdkImpl. WeChat, QQ and Sina logins go through the box app: checkUpdateThenLogin
 * checks its installed version, launchAuthLogin opens it by deep link, and BoxAuthReceiver takes
 * the result broadcast and passes it to loginLayout. The panel shown at start depends on the
 * Intent extras, the SDK login state and the last saved account.
 */
package com.talvavia.sdk.witgame.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.talvavia.sdk.witgame.SdkConstants;
import com.talvavia.sdk.witgame.ShunbgnSdk;
import com.talvavia.sdk.witgame.ShunbgnSdkImpl;
import com.talvavia.sdk.witgame.api.ApiServiceProxy;
import com.talvavia.sdk.witgame.api.ResultCallback;
import com.talvavia.sdk.witgame.model2.CanPlayResult;
import com.talvavia.sdk.witgame.model2.KefuResult;
import com.talvavia.sdk.witgame.common.annotation.ClassInject;
import com.talvavia.sdk.witgame.common.annotation.FieldInject;
import com.talvavia.sdk.witgame.common.annotation.ResInjectType;
import com.talvavia.sdk.witgame.common.utils.NetworkUtils;
import com.talvavia.sdk.witgame.data.database.Platform;
import com.talvavia.sdk.witgame.data.model.Account;
import com.talvavia.sdk.witgame.entity.ExitResult;
import com.talvavia.sdk.witgame.entity.LoginResult;
import com.talvavia.sdk.witgame.ui.dialog.AgreementDialog;
import com.talvavia.sdk.witgame.ui.dialog.IdentityDialog;
import com.talvavia.sdk.witgame.ui.widget.ArticleLayout;
import com.talvavia.sdk.witgame.ui.widget.ExitLayout;
import com.talvavia.sdk.witgame.ui.widget.FindPswLayout;
import com.talvavia.sdk.witgame.ui.widget.InstallBoxTipsLayout;
import com.talvavia.sdk.witgame.ui.widget.KefuLayout;
import com.talvavia.sdk.witgame.ui.widget.Login0Layout;
import com.talvavia.sdk.witgame.ui.widget.LoginHistoryLayout;
import com.talvavia.sdk.witgame.ui.widget.LoginLayout;
import com.talvavia.sdk.witgame.ui.widget.PhoneRegLayout;
import com.talvavia.sdk.witgame.ui.widget.StrokeTextView;
import com.talvavia.sdk.witgame.ui.widget.UpdateBoxTipsLayout;

import java.util.HashMap;

/**
 * 登录界面
 */
@ClassInject(value = "shunbsdk_witgame_activity_user_login")
public class LoginActivity extends BaseActivity {

    /**
     * Each panel field is bound by the resource name in its annotation, so renaming a view id
     * means changing this string as well.
     */
    @FieldInject(name = "shunbsdk_witgame_user_login0_root", type = ResInjectType.VIEW)
    private Login0Layout login0Layout;

    @FieldInject(name = "shunbsdk_witgame_user_login_history", type = ResInjectType.VIEW)
    private LoginHistoryLayout loginHistoryLayout;

    @FieldInject(name = "shunbsdk_witgame_user_login_root", type = ResInjectType.VIEW)
    private LoginLayout loginLayout;

    @FieldInject(name = "shunbsdk_witgame_user_reg_phone_root", type = ResInjectType.VIEW)
    private PhoneRegLayout phoneRegLayout;

    @FieldInject(name = "shunbsdk_witgame_user_findpsw_root", type = ResInjectType.VIEW)
    private FindPswLayout findPswLayout;

    @FieldInject(name = "shunbsdk_witgame_user_exit", type = ResInjectType.VIEW)
    private ExitLayout exitLayout;

    @FieldInject(name = "shunbsdk_witgame_user_kefu", type = ResInjectType.VIEW)
    private KefuLayout kefuLayout;

    @FieldInject(name = "shunbsdk_witgame_article", type = ResInjectType.VIEW)
    private ArticleLayout articleLayout;

    @FieldInject(name = "shunbsdk_witgame_InstallBoxTipsLayout", type = ResInjectType.VIEW)
    private InstallBoxTipsLayout installBoxTipsLayout;

    @FieldInject(name = "shunbsdk_witgame_UpdateBoxTipsLayout", type = ResInjectType.VIEW)
    private UpdateBoxTipsLayout updateBoxTipsLayout;

    /**
     * Sized in onCreate to a square whose sides equal the screen width.
     */
    @FieldInject(name = "shunbsdk_witgame_StrokeTextView", type = ResInjectType.VIEW)
    private StrokeTextView strokeTextView;

    /**
     * Shown when canPlayGame returns code 2; success completes the login and closes the screen,
     * cancel goes back to the history panel.
     */
    private IdentityDialog dialog;

    /**
     * Registered near the end of onCreate; stays null when onCreate finishes early, which is why
     * onDestroy checks for null.
     */
    private BoxAuthReceiver authReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window setup runs before super.onCreate, because the no-title feature cannot be
        // requested after content exists.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 设置不能点击窗口外让窗口消失
        this.setFinishOnTouchOutside(false);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        //去处Dialog的padding
        window.getDecorView().setPadding(0, 0, 0, 0);
        //获得Dialog的实际LayoutParams
        WindowManager.LayoutParams wl = window.getAttributes();
        //这里可以设置成LayoutParams.MATCH_PARENT
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.MATCH_PARENT;
        //设置Dialog的LayoutParams
        window.setAttributes(wl);
        //沉浸
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);

        //已存在登录界面则关闭当前界面
        int activityCount = 0;
        // Counts stack entries whose simple class name matches this class; one match is allowed,
        // and a second match closes this instance before any callback or receiver is set up.
        for (Activity ac : ShunbgnSdkImpl.getInstance().getActivityStack()) {
            logError(" " + ac.getClass().getSimpleName());
            if (ac.getClass().getSimpleName().equals(LoginActivity.class.getSimpleName())) {
                activityCount++;
            }
        }
        if (activityCount > 1) {
            finish();
            return;
        }

        dialog = new IdentityDialog(LoginActivity.this);
        dialog.setListener(new IdentityDialog.IdentityCallback() {

            @Override
            public void onCancel() {
                showView(loginHistoryLayout);
            }

            @Override
            public void onSuccess(String name) {
                logError("onSaveIdentityInfoSuccess");
                ShunbgnSdkImpl.getInstance().loginAndFinish(LoginActivity.this);
            }
        });

        // Way codes 0, 1 and 2 (WeChat, QQ, Sina) are the login_way values sent to the box app and
        // match WAY_WX, WAY_QQ and WAY_SINA in BoxAuthReceiver.
        login0Layout.setCallBack(new Login0Layout.LoginListener() {

            @Override
            public void onAccountLogin() {
                showView(loginLayout);
            }

            @Override
            public void onRegister() {
                // The flag records where registration was opened from: 1 here from the first
                // panel, 0 at 432 from the login panel.
                phoneRegLayout.setFromViewFlag(1);
                showView(phoneRegLayout);
            }

            @Override
            public void onWxLogin() {
                checkUpdateThenLogin(0);
            }

            @Override
            public void onQqLogin() {
                checkUpdateThenLogin(1);
            }

            @Override
            public void onSinaLogin() {
                checkUpdateThenLogin(2);
            }

        });

        // History entries are logged in again through loginLayout, which owns the account and box
        // login requests.
        loginHistoryLayout.setCallBack(new LoginHistoryLayout.LoginHistoryCallBack() {

            @Override
            public void onAccountLogin(String username, String password) {
                loginLayout.fillAndLogin(username, password);
            }

            @Override
            public void onQqLogin(String openId, String nickName) {
                loginLayout.loginBox7724Qq(openId, nickName);
            }

            @Override
            public void onWxLogin(String openId, String nickName) {
                loginLayout.loginBox7724Wechat(openId, nickName);
            }

            @Override
            public void onSinaLogin(String openId, String nickName) {
                loginLayout.loginBox7724Sina(openId, nickName);
            }

            @Override
            public void onNoAccounts() {
                // With no saved accounts left, the login panel's history entry is refreshed before
                // falling back to the first panel.
                loginLayout.refreshHistoryVisibility();
                showView(login0Layout);
            }

        });

        loginLayout.setCallBack(new LoginLayout.LoginCallBack() {

            @Override
            public Activity getActivity() {
                return LoginActivity.this;
            }

            @Override
            public void onLoginResult(LoginResult result) {
                // A failure only copies its status into the shared SDK login result; a success
                // must still pass the server's canPlayGame check before the login completes.
                if (!result.isSeccuss()) {
                    showToast(result.getErrorMsg());
                    ShunbgnSdkImpl.getInstance().getLoginResult().setStatus(result.getStatus());
                } else {
                    ApiServiceProxy.getInstance(LoginActivity.this).canPlayGame(new HashMap<String, String>(), new ResultCallback<CanPlayResult>() {
                        @Override
                        public void onResult(CanPlayResult result) {
                            // Code 0 marks the login as failed, opens TipsActivity with the
                            // message and option 10000, and closes this screen; code 2 asks for
                            // identity; codes 1 and anything else complete the login.
                            if (result.getCanPlayCode() == 0) {
                                ShunbgnSdkImpl.getInstance().getLoginResult().setFail().setErrorMsg(result.getErrorMsg());
                                Intent intent = new Intent(LoginActivity.this, TipsActivity.class);
                                intent.putExtra(TipsActivity.MSG_KEY, result.getErrorMsg());
                                intent.putExtra(TipsActivity.OPT_KEY, 10000);
                                startActivity(intent);
                                LoginActivity.this.finish();
                            } else if (result.getCanPlayCode() == 1) {
                                ShunbgnSdkImpl.getInstance().loginAndFinish(LoginActivity.this);
                            } else if (result.getCanPlayCode() == 2) {
                                dialog.show();
                            } else {
                                ShunbgnSdkImpl.getInstance().loginAndFinish(LoginActivity.this);
                            }
                        }
                    });
                }
            }

            @Override
            public void onHistoryClick() {
                showView(loginHistoryLayout);
            }

            @Override
            public void onBackClick() {
                showView(login0Layout);
            }

            @Override
            public void onRegisterClick(View v) {
                phoneRegLayout.setFromViewFlag(0);
                showView(phoneRegLayout);
            }

            @Override
            public void onFindPasswordClick() {
                showView(findPswLayout);
            }

            @Override
            public void onKefuInfo(KefuResult result) {
                showView(kefuLayout);
                // Support data is filled only the first time, so later visits keep the list
                // already built.
                if (!kefuLayout.hasKefuItems()) {
                    kefuLayout.setKefuData(result.getQqList(), result.getTelList());
                }
            }

        });

        phoneRegLayout.setCallBack(new PhoneRegLayout.RegCallback() {
            @Override
            public Activity getActivity() {
                return LoginActivity.this;
            }

            @Override
            public void onRegistered(Account account) {
                // Switches visibility directly instead of through showView, so only these two
                // panels change before the new account is logged in.
                phoneRegLayout.setVisibility(View.GONE);
                loginLayout.setVisibility(View.VISIBLE);
                loginLayout.setRegAccount(account);
                loginLayout.fillAndLogin(account.getUsername(), account.getPassword());
            }

            @Override
            public void onTermsRequested() {
                // The agreement dialog is opened only with a network connection; otherwise a toast
                // asks the user to retry.
                if (NetworkUtils.isNetworkAvailable(LoginActivity.this)) {
                    new AgreementDialog(LoginActivity.this).showUserAgreement().show();
                } else {
                    showToast("网络异常，请重试");
                }
            }

            @Override
            public void onBackToLogin() {
                showView(loginLayout);
            }

            @Override
            public void onBackToPrevious() {
                showView(login0Layout);
            }

        });

        findPswLayout.setCallBack(new FindPswLayout.CallBack() {
            @Override
            public void onFinish() {
                showView(loginLayout);
            }

        });

        exitLayout.setCallBack(new ExitLayout.ExitCallBack() {
            @Override
            public void onExitCancel(View view) {
                // Cancel leaves the login state as it is and reports CANCEL to exitGame.
                ExitResult exitResult = new ExitResult();
                exitResult.setStatus(ExitResult.Status.CANCEL).setErrorMsg(getStringByName("shunbsdk_witgame_tips_exit_cancel"));
                ShunbgnSdkImpl.getInstance().exitGame(LoginActivity.this, exitResult);
            }

            @Override
            public void onExitConfirm(View view) {
                // Confirm first sets the shared login result to LOGOUT, then reports success to
                // exitGame.
                getLoginResult().setStatus(LoginResult.Status.LOGOUT).setErrorMsg(getStringByName("shunbsdk_witgame_tips_exit_ok"));
                ExitResult exitResult = new ExitResult();
                exitResult.setStatus(ExitResult.Status.SECCUSS).setErrorMsg(getStringByName("shunbsdk_witgame_tips_exit_ok"));
                ShunbgnSdkImpl.getInstance().exitGame(LoginActivity.this, exitResult);
            }

        });
        kefuLayout.setCallBack(new KefuLayout.OnBackListener() {
            @Override
            public void onBack() {
                showView(loginLayout);
            }
        });

        articleLayout.setCallBack(new ArticleLayout.ArticleCallBack() {
            @Override
            public void onBack() {
                showView(phoneRegLayout);
            }
        });

        installBoxTipsLayout.setCallBack(new InstallBoxTipsLayout.DismissCallback() {
            @Override
            public void onDismiss() {
                showView(login0Layout);
            }
        });

        // This default dismiss action is replaced by checkUpdateThenLogin each time the update
        // panel is prepared.
        updateBoxTipsLayout.setCallBack(new UpdateBoxTipsLayout.DismissCallback() {
            @Override
            public void onDismiss() {
                showView(login0Layout);

            }
        });

        authReceiver = new BoxAuthReceiver();
        // The action combines a fixed prefix with this app's package name, so only broadcasts
        // addressed to this app match; it must stay identical to the string at 742.
        IntentFilter intentFilter = new IntentFilter("com.pipaw.browser.auth.login3_" + getPackageName());
        registerReceiver(authReceiver, intentFilter);

        strokeTextView.getLayoutParams().width = getResources().getDisplayMetrics().widthPixels;
        // Height also uses widthPixels, giving a square view.
        strokeTextView.getLayoutParams().height = getResources().getDisplayMetrics().widthPixels;
        strokeTextView.requestLayout();
        strokeTextView.setStroke(false);

        // An exit request while logged in shows the exit panel. Otherwise an active session is
        // reported as logged out and the history panel is shown, no saved account shows the first
        // panel, and a saved account shows history, with an automatic login when the LOGIN extra
        // is set.
        if (getIntent().getBooleanExtra(SdkConstants.ViewActions.EXIT_LOGIN, false) && ShunbgnSdk.getInstance().isLogin()) {
            showView(exitLayout);
        } else {
            if (ShunbgnSdkImpl.getInstance().isLogin()) {
                logError("结束已登录统计时长");
                ShunbgnSdkImpl.getInstance().reportLogout();
                showView(loginHistoryLayout);
            } else {
                Account account = dataStore.getLastAccount();
                if (account == null) {
                    showView(login0Layout);
                } else {
                    showView(loginHistoryLayout);
                    if (getIntent().getBooleanExtra(SdkConstants.ViewActions.LOGIN, false)) {
                        // The saved platform id chooses the login call; an id matching none of the
                        // four leaves the history panel shown without logging in.
                        if (account.getPlatformId() == Platform.TALVAVIA.getId()) {
                            loginLayout.fillAndLogin(account.getUsername(), account.getPassword());
                        } else if (account.getPlatformId() == Platform.BOX7724_QQ.getId()) {
                            loginLayout.loginBox7724Qq(account.getBox7724LoginData(), account.getNickname());
                        } else if (account.getPlatformId() == Platform.BOX7724_WX.getId()) {
                            loginLayout.loginBox7724Wechat(account.getBox7724LoginData(), account.getNickname());
                        } else if (account.getPlatformId() == Platform.BOX7724_SINA.getId()) {
                            loginLayout.loginBox7724Sina(account.getBox7724LoginData(), account.getNickname());
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        logErrorWithTag(getClass().getSimpleName() + " onActivityResult ", "===========");
        // Every result goes to both layouts; each is left to act on the request codes it knows.
        phoneRegLayout.onActivityResult(requestCode, resultCode, data);
        loginLayout.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        logErrorWithTag("ddd", getClass().getSimpleName() + " onRestart ");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs when the user comes back from installing or updating the box app, and returns to
        // the first panel once the requirement is met.
        if (installBoxTipsLayout.getVisibility() == View.VISIBLE) {
            if (NetworkUtils.isBox7724Installed(LoginActivity.this)) {
                showView(login0Layout);
            }
        } else if (updateBoxTipsLayout.getVisibility() == View.VISIBLE) {
            // lastVersionCode is above 0 only after checkUpdateThenLogin found the box app
            // installed. If it was below SDK_VERSION_CODE (say 5 against 8), the installed version
            // must now reach 8; otherwise it must reach the version ShunbgnSdkImpl reports.
            if (lastVersionCode > 0) {
                if (lastVersionCode < SdkConstants.SDK_VERSION_CODE) {
                    if (NetworkUtils.getBoxVersionCode(this) >= SdkConstants.SDK_VERSION_CODE) {
                        showView(login0Layout);
                    }
                } else {
                    if (ShunbgnSdkImpl.getInstance().getBoxVersion() <= NetworkUtils.getBoxVersionCode(LoginActivity.this)) {
                        showView(login0Layout);
                    }
                }

            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulling the field after unregistering keeps a second call from unregistering twice.
        if (null != authReceiver) {
            unregisterReceiver(authReceiver);
            authReceiver = null;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        loginHistoryLayout.updatePopupWidth(newConfig);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and Home are consumed by returning true, so the screen cannot be left by key; other
        // keys get the default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return true;
            case KeyEvent.KEYCODE_HOME:
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results go only to whichever tips panel is visible, and super is not called; with
        // neither panel shown the result is not handled.
        if (installBoxTipsLayout.getVisibility() == View.VISIBLE) {
            installBoxTipsLayout.onPermissionResult(requestCode, permissions, grantResults);
        } else if (updateBoxTipsLayout.getVisibility() == View.VISIBLE) {
            updateBoxTipsLayout.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Box app version seen by the last checkUpdateThenLogin; stays 0 until the app is found
     * installed.
     */
    private int lastVersionCode = 0;

    /**
     * Example with SDK_VERSION_CODE 8: no box app shows the install panel; installed version 5
     * shows the update panel, whose dismiss only returns to the first panel; installed 9 with a
     * server version of 10 shows the update panel, whose dismiss goes on to launchAuthLogin;
     * installed 10 logs in at once.
     */
    private void checkUpdateThenLogin(final int way) {
        if (NetworkUtils.isBox7724Installed(LoginActivity.this)) {
            lastVersionCode = NetworkUtils.getBoxVersionCode(LoginActivity.this);
            if (lastVersionCode < SdkConstants.SDK_VERSION_CODE) {
                updateBoxTipsLayout.setApkUrl(ShunbgnSdkImpl.getInstance().getBoxUrl());
                updateBoxTipsLayout.setUpdateContent(ShunbgnSdkImpl.getInstance().getUpdateNotice());
                updateBoxTipsLayout.setCallBack(new UpdateBoxTipsLayout.DismissCallback() {
                    @Override
                    public void onDismiss() {
                        showView(login0Layout);
                    }
                });

                // With a bad download URL only a toast appears, and the current panel stays on
                // screen.
                if (updateBoxTipsLayout.hasValidUrl()) {
                    showView(updateBoxTipsLayout);
                } else {
                    showToast("下载地址不正确");
                }
            } else {
                if (ShunbgnSdkImpl.getInstance().getBoxVersion() > lastVersionCode) {
                    updateBoxTipsLayout.setApkUrl(ShunbgnSdkImpl.getInstance().getBoxUrl());
                    updateBoxTipsLayout.setUpdateContent(ShunbgnSdkImpl.getInstance().getUpdateNotice());
                    updateBoxTipsLayout.setCallBack(new UpdateBoxTipsLayout.DismissCallback() {
                        @Override
                        public void onDismiss() {
                            showView(login0Layout);
                            launchAuthLogin(way);
                        }
                    });

                    if (updateBoxTipsLayout.hasValidUrl()) {
                        showView(updateBoxTipsLayout);
                    } else {
                        showToast("下载地址不正确");
                    }
                } else {
                    launchAuthLogin(way);
                }
            }
        } else {
            installBoxTipsLayout.setApkUrl(ShunbgnSdkImpl.getInstance().getBoxUrl());
            if (installBoxTipsLayout.isValidUrl()) {
                showView(installBoxTipsLayout);
            } else {
                showToast("下载地址不正确");
            }
        }
    }

    private void launchAuthLogin(int way) {
        try {
            Intent intent = new Intent();
            String url = "box7724://com.pipaw.browser/auth_sign?login_way=" + way;

            String packageName = "&src_package_name=" + getPackageName();
            String callbackName = "&src_activity_name=" + getClass().getName();

            url += packageName;
            url += callbackName;

            intent.setData(Uri.parse(url));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            showToast(e.toString());
        }
    }

    /**
     * Shows the given view and hides every other panel, including strokeTextView; a view that is
     * not in the list, or null, hides them all and falls back to the first panel.
     */
    private void showView(View view) {
        View[] layouts = {login0Layout, loginLayout, phoneRegLayout, findPswLayout, exitLayout, kefuLayout, articleLayout, loginHistoryLayout, installBoxTipsLayout, updateBoxTipsLayout, strokeTextView};
        boolean shown = false;
        for (View v : layouts) {
            v.setVisibility(v == view ? View.VISIBLE : View.GONE);
            if (v == view) {
                shown = true;
            }
        }
        if (!shown) {
            login0Layout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A non-static inner class, so it can reach loginLayout and showToast of this activity.
     */
    public class BoxAuthReceiver extends BroadcastReceiver {

        private final int WAY_WX = 0;
        private final int WAY_QQ = 1;
        private final int WAY_SINA = 2;

        @Override
        public void onReceive(Context context, Intent intent) {
            // The action is checked again, because onReceive runs for any intent delivered to this
            // receiver.
            String action = "com.pipaw.browser.auth.login3_" + getPackageName();
            if (action.equals(intent.getAction())) {
                // A missing result_code counts as 1 and is shown as an error; a missing result_way
                // becomes -1, which matches no way, so nothing happens.
                int resultCode = intent.getIntExtra("result_code", 1); //验证结果: 0--验证成功; 1、2--显示错误信息
                int resultWay = intent.getIntExtra("result_way", -1); //验证成功之后，返回对应的登录方式
                String resultContent = intent.getStringExtra("result_content"); //验证成功之后，返回对应的登录数据
                String resultContentName = intent.getStringExtra("result_nick_name"); //验证成功之后，返回对应的用户名
                logError("result_code= " + resultCode);
                logError("result_way= " + resultWay);
                logError("result_content length= " + (resultContent == null ? 0 : resultContent.length()));
                logError("result_nick_name= " + resultContentName);

                if (resultCode == 0) {
                    // The decoded text is used only for the length log; the login calls below
                    // receive the original Base64 string.
                    String decodedContent = new String(Base64.decode(resultContent, Base64.DEFAULT));
                    logError("result_content length= " + resultContent.length());
                    logError("result_content2 length= " + decodedContent.length());

                    if (resultWay == WAY_WX) {  //微信登陆
                        loginLayout.loginBox7724Wechat(resultContent, resultContentName);
                    } else if (resultWay == WAY_QQ) {  //QQ登陆
                        loginLayout.loginBox7724Qq(resultContent, resultContentName);
                    } else if (resultWay == WAY_SINA) {  //新浪微博登陆
                        loginLayout.loginBox7724Sina(resultContent, resultContentName);
                    }
                } else if (resultCode == 1) {
                    showToast(resultContent);
                } else if (resultCode == 2) {
                    // 错误信息,直接显示
                    showToast(resultContent);
                }
            }
        }
    }

}
