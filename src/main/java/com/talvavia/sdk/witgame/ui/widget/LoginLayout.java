/*
 * A username/password login form that also forwards third-party logins and customer-service
 * queries to the presenter, and reports outcomes to the host through LoginCallBack. Text watchers
 * switch the login button's background to the active style only while both fields hold non-blank
 * text. A login click checks the network, validates the input, clears the shared cancelled flag
 * and calls presenter.loginByPassword. The presenter answers through the LoginView methods
 * onLoginResult and onKefuResult. Cancelling the progress dialog sets cancelled, so a result that
 * arrives later is reported to the host as a cancellation.
 */
package com.talvavia.sdk.witgame.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvavia.sdk.witgame.model2.KefuResult;
import com.talvavia.sdk.witgame.common.annotation.ClassInject;
import com.talvavia.sdk.witgame.common.annotation.FieldInject;
import com.talvavia.sdk.witgame.common.annotation.ResInjectType;
import com.talvavia.sdk.witgame.common.ui.dialog.ProcessDialog;
import com.talvavia.sdk.witgame.common.utils.LogHelper;
import com.talvavia.sdk.witgame.common.utils.NetworkUtils;
import com.talvavia.sdk.witgame.data.model.Account;
import com.talvavia.sdk.witgame.entity.LoginResult;
import com.talvavia.sdk.witgame.presenter.WitGamePresenter;
import com.talvavia.sdk.witgame.presenter.WitGamePresenterImpl;
import com.talvavia.sdk.witgame.ui.view.LoginView;

/**
 * 默认的账号登录输入
 */

@ClassInject(value = "shunbsdk_witgame_layout_user_login")
public class LoginLayout extends BaseRelativeLayout implements View.OnClickListener, LoginView {

    @FieldInject(name = "shunbsdk_witgame_user_login_edit_username", type = ResInjectType.VIEW)
    private EditText usernameEdit;
    @FieldInject(name = "shunbsdk_witgame_user_login_edit_password", type = ResInjectType.VIEW)
    private EditText passwordEdit;
    @FieldInject(name = "shunbsdk_witgame_user_login_btn_login", type = ResInjectType.VIEW)
    private Button loginButton;
    @FieldInject(name = "shunbsdk_witgame_user_login_iview_eye", type = ResInjectType.VIEW)
    private ImageView eyeIcon;
    @FieldInject(name = "shunbsdk_witgame_user_login_view_to_history", type = ResInjectType.VIEW)
    private View historyView;

    private LoginCallBack callBack;
    /**
     * Written only by setRegAccount.
     */
    private Account pendingAccount;
    private WitGamePresenter presenter;
    /**
     * Last customer-service query result received from the presenter.
     */
    private KefuResult kefuResult;

    public LoginLayout(Context context) {
        super(context);
    }

    public LoginLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoginLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView(Context context) {
        findViewByName("shunbsdk_witgame_layout_view_back").setOnClickListener(this);
        ((TextView) findViewByName("shunbsdk_witgame_layout_tview_title")).setText("登录");
        historyView.setOnClickListener(this);
        // INVISIBLE rather than GONE, so the link keeps its space in the layout when there is no
        // saved account.
        historyView.setVisibility(accountStore.getLastAccount() == null ? View.INVISIBLE : View.VISIBLE);

        findViewByName("shunbsdk_witgame_user_login_tview_findpsw").setOnClickListener(this);
        loginButton.setOnClickListener(this);
        findViewByName("shunbsdk_witgame_user_login_tview_reg").setOnClickListener(this);
        findViewByName("shunbsdk_witgame_user_login_view_eye").setOnClickListener(this);
        findViewByName("shunbsdk_witgame_user_login_tview_kefu").setOnClickListener(this);

        usernameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The watcher detaches itself while updating and reattaches afterwards; the update
                // only changes the button background.
                usernameEdit.removeTextChangedListener(this);
                loginButton.setBackgroundResource(isInputFilled() ? getResId("shunbsdk_btn_login_bg") : getResId("shunbsdk_witgame_btn_disabled_bg"));
                usernameEdit.addTextChangedListener(this);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        passwordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                passwordEdit.removeTextChangedListener(this);
                loginButton.setBackgroundResource(isInputFilled() ? getResId("shunbsdk_btn_login_bg") : getResId("shunbsdk_witgame_btn_disabled_bg"));
                passwordEdit.addTextChangedListener(this);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Binds this view to the presenter, whose results come back through onLoginResult and
        // onKefuResult.
        presenter = new WitGamePresenterImpl(context).setLoginView(this);
    }


    @Override
    public void onLoginResult(LoginResult loginResult) {
        // The history link is rechecked on every result, whatever the outcome.
        refreshHistoryVisibility();
        // After a dialog cancel the real result is discarded, and the host receives a new cancel
        // result carrying the localized cancel message.
        if (cancelled) {
            if (callBack != null) {
                LoginResult cancelResult = new LoginResult();
                cancelResult.setCancel().setErrorMsg(getStringByName("shunbsdk_witgame_msg_fail_login_cancel"));
                callBack.onLoginResult(cancelResult);
            }
            return;
        }

        if (callBack != null) {
            callBack.onLoginResult(loginResult);
        }
    }

    @Override
    protected void adjustChildHeight() {
        super.adjustChildHeight();
        getChildAt(0).getLayoutParams().height = (int) (getChildAt(0).getLayoutParams().width * 0.9f);
        getChildAt(0).requestLayout();
    }


    /**
     * Success forwards the list to the host; failure shows the result's error message as a toast.
     */
    @Override
    public void onKefuResult(KefuResult kefuResult) {
        this.kefuResult = kefuResult;

        if (this.kefuResult.isSuccess()) {
            if (callBack != null) {
                callBack.onKefuInfo(this.kefuResult);
            }
        } else {
            showToast(this.kefuResult.getErrorMsg());
        }

    }

    @Override
    public ProcessDialog getProgressDialog() {
        // Relies on the superclass call to create or assign progressDialog; a cancel listener is
        // attached on every call.
        super.getProgressDialog();
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dismissProgressDialog();
                // Read by onLoginResult to turn a late result into a cancellation.
                cancelled = true;
            }
        });
        return progressDialog;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 10000, 10001 and 10002 are only logged here; no result is handled.
        if (requestCode == 10000) {
            logDebug("onActivityResult from 7724box auth_login wx result_content= " + data);
        } else if (requestCode == 10001) {
            logDebug("onActivityResult from 7724box auth_login qq result_content= " + data);
        } else if (requestCode == 10002) {
            logDebug("onActivityResult from 7724box auth_login sina result_content= " + data);
        }
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();

        if (id == getResId("shunbsdk_witgame_layout_view_back")) {

            if (callBack != null) {
                callBack.onBackClick();
            }

        } else if (id == getResId("shunbsdk_witgame_user_login_view_to_history")) {

            if (callBack != null) {
                callBack.onHistoryClick();
            }

        } else if (id == getResId("shunbsdk_witgame_user_login_view_eye")) {

            // Tag "0" means the password is hidden. Any other tag, including the initial null,
            // takes the else branch, so the first tap sets "0" and masks the text.
            if ("0".equals(v.getTag())) {
                v.setTag("1");
                eyeIcon.setImageResource(getResId("shunbsdk_witgame_login_icon_eye_open"));
                passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                v.setTag("0");
                eyeIcon.setImageResource(getResId("shunbsdk_witgame_login_icon_eye_close"));
                passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            // Keeps the cursor at the end of the password after the transformation switches.
            passwordEdit.setSelection(passwordEdit.getText().length());

        } else if (id == getResId("shunbsdk_witgame_user_login_tview_findpsw")) {

            if (callBack != null) {
                callBack.onFindPasswordClick();
            }

        } else if (id == getResId("shunbsdk_witgame_user_login_btn_login")) {

            // The button does nothing until both fields have non-blank text.
            if (!isInputFilled()) {
                return;
            }

            if (!NetworkUtils.isNetworkAvailable(context)) {
                showToast("请检查你的网络连接");
            } else {
                // cancelled is cleared here and again in attemptLogin.
                cancelled = false;
                attemptLogin();
            }

        } else if (id == getResId("shunbsdk_witgame_user_login_tview_kefu")) {
            // The answer arrives asynchronously in onKefuResult.
            presenter.queryKefuList();
        } else if (id == getResId("shunbsdk_witgame_user_login_tview_reg")) {
            if (callBack != null) {
                callBack.onRegisterClick(v);
            }

        }
    }

    public void refreshHistoryVisibility() {
        historyView.setVisibility(accountStore.getLastAccount() == null ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Fills both fields with the registered credentials and saves the account to accountStore; a
     * null account only refreshes the button style.
     */
    public void setRegAccount(Account account) {
        pendingAccount = account;
        if (pendingAccount != null) {
            usernameEdit.setText(account.getUsername());
            passwordEdit.setText(account.getPassword());
            LogHelper.e("saveAccount", account.toString());
            accountStore.saveAccount(account);
        }

        loginButton.setBackgroundResource(isInputFilled() ? getResId("shunbsdk_btn_login_bg") : getResId("shunbsdk_witgame_btn_disabled_bg"));
    }

    public void setPortrait(Boolean portrait) {
    }

    /**
     * Returns the message for the first blank field, checking the username before the password, or
     * "" when both are filled, which attemptLogin treats as valid.
     */
    private String validateInput() {
        if ("".equals(usernameEdit.getText().toString().trim())) {
            return context.getString(getResId("shunbsdk_witgame_msg_login_username_null"));
        }
        if ("".equals(passwordEdit.getText().toString().trim())) {
            return context.getString(getResId("shunbsdk_witgame_msg_login_password_null"));
        }

        return "";
    }

    /**
     * Fills the fields and starts a login in one step; the network is checked here and again in
     * attemptLogin.
     */
    public void fillAndLogin(String name, String password) {

        if (!NetworkUtils.isNetworkAvailable(context)) {
            showToast("请检查你的网络连接");
        } else {
            usernameEdit.setText(name);
            passwordEdit.setText(password);
            loginButton.setBackgroundResource(isInputFilled() ? getResId("shunbsdk_btn_login_bg") : getResId("shunbsdk_witgame_btn_disabled_bg"));
            attemptLogin();
        }
    }

    /**
     * Passes the stored login data straight to the presenter after a network check, with no field
     * validation.
     */
    public void loginBox7724Qq(String loginData, String nickName) {

        if (!NetworkUtils.isNetworkAvailable(context)) {
            showToast("请检查你的网络连接");
        } else {
            presenter.loginBox7724Qq(loginData, nickName);
        }
    }

    public void loginBox7724Wechat(String loginData, String nickName) {

        if (!NetworkUtils.isNetworkAvailable(context)) {
            showToast("请检查你的网络连接");
        } else {
            presenter.loginBox7724Wechat(loginData, nickName);

        }
    }

    public void loginBox7724Sina(String loginData, String nickName) {

        if (!NetworkUtils.isNetworkAvailable(context)) {
            showToast("请检查你的网络连接");
        } else {
            presenter.loginBox7724Sina(loginData, nickName);

        }
    }

    /**
     * Order: network check, input validation, reset cancelled, then the request; a failed check
     * shows a toast and stops.
     */
    private void attemptLogin() {

        if (!NetworkUtils.isNetworkAvailable(context)) {
            showToast("请检查你的网络连接");
            return;
        }

        String errMsg = validateInput();
        if (!"".equals(errMsg)) {
            showToast(errMsg);
            return;
        }

        cancelled = false;

        // The username is trimmed but the password is sent as typed, so spaces around the password
        // are kept.
        presenter.loginByPassword(usernameEdit.getText().toString().trim(),
                passwordEdit.getText().toString(), true, true);


    }

    private boolean isInputFilled() {
        // Whitespace-only text counts as empty; for example, "  " trims to length 0.
        boolean nameOk = (usernameEdit.getText() != null && usernameEdit.getText().toString().trim().length() > 0);
        boolean passwordOk = (passwordEdit.getText() != null && passwordEdit.getText().toString().trim().length() > 0);

        return nameOk && passwordOk;
    }

    public LoginCallBack getCallBack() {
        return callBack;
    }

    public void setCallBack(LoginCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Host hooks for navigation, customer-service info and login outcomes from this form.
     */
    public interface LoginCallBack {

        Activity getActivity();

        void onRegisterClick(View view);

        void onKefuInfo(KefuResult kefuResult);

        void onLoginResult(LoginResult loginResult);

        void onHistoryClick();

        void onBackClick();

        void onFindPasswordClick();

    }

}
