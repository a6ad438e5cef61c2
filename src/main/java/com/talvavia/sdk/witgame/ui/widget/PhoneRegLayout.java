/*
 * Drives the phone-number registration form: it restyles the register button as fields fill, sends
 * an SMS code through the presenter, runs a resend countdown on a main-thread handler, then
 * submits phone, password and code. The presenter answers through the RegViewContract methods,
 * which build an Account and hand it to the RegCallback set by setCallBack. Quick registration
 * instead stores the account in a ScreenshotDialog, and the account is handed on when that dialog
 * is dismissed. If storage permission is denied, a round trip through PermissionActivity and
 * onActivityResult decides between taking the screenshot and delivering the account directly. The
 * countdown value doubles as state: while it equals its maximum, no countdown is running.
 */
package com.talvavia.sdk.witgame.ui.widget;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvavia.sdk.witgame.ShunbgnSdkImpl;
import com.talvavia.sdk.witgame.common.annotation.ClassInject;
import com.talvavia.sdk.witgame.common.annotation.FieldInject;
import com.talvavia.sdk.witgame.common.annotation.ResInjectType;
import com.talvavia.sdk.witgame.common.entity.CRPermission;
import com.talvavia.sdk.witgame.common.ui.activity.PermissionActivity;
import com.talvavia.sdk.witgame.common.utils.NetworkUtils;
import com.talvavia.sdk.witgame.data.database.Platform;
import com.talvavia.sdk.witgame.data.model.Account;
import com.talvavia.sdk.witgame.model2.AccountCredential;
import com.talvavia.sdk.witgame.model2.EmptyResult;
import com.talvavia.sdk.witgame.model2.UidInfo;
import com.talvavia.sdk.witgame.presenter.WitGamePresenter;
import com.talvavia.sdk.witgame.presenter.WitGamePresenterImpl;
import com.talvavia.sdk.witgame.ui.view.RegViewContract;
import com.talvavia.sdk.witgame.ui.dialog.PermissionDeniedListener;
import com.talvavia.sdk.witgame.ui.dialog.ScreenshotDialog;

@ClassInject(value = "shunbsdk_witgame_layout_user_reg")
public class PhoneRegLayout extends BaseRelativeLayout implements View.OnClickListener, RegViewContract {

    /**
     * Length of the resend countdown in one-second ticks; countdown equal to this value means the
     * SMS button is idle, which onClick checks before sending another code.
     */
    private final int maxCountdown = 60;
    private int countdown = maxCountdown;
    private RegCallback regCallback;
    private WitGamePresenter regPresenter;
    private Handler handler;

    @FieldInject(name = "shunbsdk_witgame_user_reg_edit_phone", type = ResInjectType.VIEW)
    private PhoneEditText phoneEdit;

    @FieldInject(name = "shunbsdk_witgame_user_reg_phone_edit_smscode", type = ResInjectType.VIEW)
    private EditText smsCodeEdit;

    @FieldInject(name = "shunbsdk_witgame_user_reg_phone_edit_password", type = ResInjectType.VIEW)
    private EditText passwordEdit;

    @FieldInject(name = "shunbsdk_witgame_user_reg_phone_tview_get_smscode", type = ResInjectType.VIEW)
    private TextView smsButton;

    @FieldInject(name = "shunbsdk_witgame_user_reg_cbox_term", type = ResInjectType.VIEW)
    private CheckBox termCheckBox;

    @FieldInject(name = "shunbsdk_witgame_user_reg_phone_btn_reg", type = ResInjectType.VIEW)
    private Button regButton;

    @FieldInject(name = "shunbsdk_witgame_user_reg_phone_iview_eye", type = ResInjectType.VIEW)
    private ImageView eyeIcon;

    /**
     * 0 makes the back button return to login and 1 to the previous screen; any other value makes
     * back only reset the countdown.
     */
    private int fromViewFlag = 0;
    /**
     * Built on the first quick-register result and reused after that; it holds the pending account
     * while the permission flow runs.
     */
    private ScreenshotDialog permissionDialog;

    public PhoneRegLayout(Context context) {
        super(context);
    }

    public PhoneRegLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhoneRegLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView(Context context) {
        findViewByName("shunbsdk_witgame_layout_view_back").setOnClickListener(this);
        ((TextView) findViewByName("shunbsdk_witgame_layout_tview_title")).setText(getStringByName("shunbsdk_witgame_reg_phone_title"));
        // Main-looper handler, so the countdown runnable updates the SMS button on the UI thread.
        handler = new Handler(Looper.getMainLooper());

        findViewByName("shunbsdk_witgame_user_reg_phone_view_eye").setOnClickListener(this);
        smsButton.setOnClickListener(this);
        regButton.setOnClickListener(this);
        findViewByName("shunbsdk_witgame_user_reg_tview_term").setOnClickListener(this);
        findViewByName("shunbsdk_witgame_user_reg_tview_term_label").setOnClickListener(this);
        findViewByName("shunbsdk_witgame_user_reg_tview_one_reg").setOnClickListener(this);

        // Each of the three watchers recomputes the register button background on every edit; only
        // the look changes, and onClick rechecks isFormFilled before acting.
        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Detached during the update and reattached afterwards, so the watcher is not
                // re-entered while the button changes.
                phoneEdit.removeTextChangedListener(this);
                regButton.setBackgroundResource(isFormFilled() ? getResId("shunbsdk_btn_login_bg") : getResId("shunbsdk_witgame_btn_disabled_bg"));
                phoneEdit.addTextChangedListener(this);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        smsCodeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                smsCodeEdit.removeTextChangedListener(this);
                regButton.setBackgroundResource(isFormFilled() ? getResId("shunbsdk_btn_login_bg") : getResId("shunbsdk_witgame_btn_disabled_bg"));
                smsCodeEdit.addTextChangedListener(this);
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
                regButton.setBackgroundResource(isFormFilled() ? getResId("shunbsdk_btn_login_bg") : getResId("shunbsdk_witgame_btn_disabled_bg"));
                passwordEdit.addTextChangedListener(this);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The presenter reports back to this view through onRegisterResult, onQuickRegisterResult
        // and onSendCodeResult.
        regPresenter = new WitGamePresenterImpl(context).setRegisterView(this);
    }

    @Override
    protected void adjustChildHeight() {
        super.adjustChildHeight();
        // Height becomes 90% of the first child's layout width: a width of 600 px gives 540 px.
        // This assumes a fixed pixel width, because MATCH_PARENT (-1) yields 0.
        getChildAt(0).getLayoutParams().height = (int) (getChildAt(0).getLayoutParams().width * 0.9f);
        getChildAt(0).requestLayout();
    }

    @Override
    public void onRegisterResult(UidInfo uidInfo) {
        ShunbgnSdkImpl.getInstance().trackRegister(uidInfo.getUid());

        // Username and password are read back from the form, so the fields must still hold what
        // was submitted; regType 0 marks a phone registration, and the login time is in seconds.
        Account account = new Account();

        account.setUid(uidInfo.getUid())
                // 账户名
                .setUsername(phoneEdit.getRightPhone())
                .setPassword(passwordEdit.getText().toString().trim())
                .setRemindPsw(true)
                .setAutoLogin(true)
                .setPlatform(Platform.TALVAVIA)
                .setLastLoginTime(System.currentTimeMillis() / 1000)
                .setRegType(0);

        // regCallback must be set through setCallBack before a result arrives, because it is used
        // here without a null check.
        regCallback.onRegistered(account);
        ShunbgnSdkImpl.getInstance().getGismPlugin().regEvent(Platform.TALVAVIA.getName(), uidInfo.isSuccess());
    }

    @Override
    public void onQuickRegisterResult(AccountCredential credential) {
        ShunbgnSdkImpl.getInstance().trackRegister(credential.getUid());
        ShunbgnSdkImpl.getInstance().getGismPlugin().regEvent(Platform.TALVAVIA.getName(), credential.isSuccess());
        try {
            Account account = new Account();

            // Same account shape as a phone registration, but with server-issued credentials and
            // regType 1.
            account.setUid(credential.getUid())
                    // 账户名
                    .setUsername(credential.getUserName())
                    .setPassword(credential.getPassword())
                    .setRemindPsw(true)
                    .setAutoLogin(true)
                    .setPlatform(Platform.TALVAVIA)
                    .setLastLoginTime(System.currentTimeMillis() / 1000)
                    .setRegType(1);

            // The account is not delivered here; it waits in the dialog, which shows the server
            // message as its text, and reaches onRegistered once the dialog is dismissed.
            obtainPermissionDialog(credential.getErrorMsg(), account).show();
        } catch (Exception e) {
            // Any failure while building or showing the dialog ends in the JSON-exception toast,
            // and no account is delivered from this path.
            e.printStackTrace();
            showToast(getStringByName("shunbsdk_witgame_msg_json_exception"));
        }
    }

    @Override
    public void onSendCodeResult(EmptyResult result) {
        // The server message is shown whether or not the send succeeded.
        showToast(result.getErrorMsg());
        // Any running countdown is stopped and reset first, so a success starts one full countdown
        // instead of two running at once.
        handler.removeCallbacks(countdownRunnable);
        countdown = maxCountdown;
        smsButton.setText(getResId("shunbsdk_witgame_btn_reg_phone_get_smscode"));

        if (result.isSuccess()) {
            handler.post(countdownRunnable);
            // validateRegInput refuses registration until at least one code has been sent
            // successfully.
            smsSent = true;
        }
    }


    private boolean smsSent = false;

    /**
     * Each run decrements the count, shows the remaining seconds and reposts itself one second
     * later. From 60, the first tick shows 59s and the sixtieth shows 0s. The next run restores
     * the button label and resets countdown to 60, which reopens SMS sending.
     */
    private Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            if (countdown <= 0) {
                smsButton.setText(getResId("shunbsdk_witgame_btn_reg_phone_get_smscode"));
                countdown = maxCountdown;
            } else {
                smsButton.setText(--countdown + "s");
                handler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == getResId("shunbsdk_witgame_layout_view_back")) {
            // Leaving stops the countdown, so the form comes back idle.
            handler.removeCallbacks(countdownRunnable);
            countdown = maxCountdown;
            smsButton.setText(getResId("shunbsdk_witgame_btn_reg_phone_get_smscode"));

            if (regCallback != null) {
                if (fromViewFlag == 0) {
                    regCallback.onBackToLogin();
                } else if (fromViewFlag == 1) {
                    regCallback.onBackToPrevious();
                }
            }
        } else if (id == getResId("shunbsdk_witgame_user_reg_tview_term")) {
            logDebug(getWidth() + " " + getHeight() + " " + getPaddingLeft() + " " + getPaddingRight());
            // Terms are requested only when a network connection is available; otherwise a
            // no-network toast is shown.
            if (NetworkUtils.isNetworkAvailable(context)) {
                if (regCallback != null) {
                    regCallback.onTermsRequested();
                }
            } else {
                showToast(getStringByName("shunbsdk_witgame_tips_network_no"));
            }
        } else if (id == getResId("shunbsdk_witgame_user_reg_phone_view_eye")) {
            // Tag 1 means the password is visible. Comparing toString matches both a string tag
            // from the layout and the Integer set here, but the view needs a tag before the first
            // tap.
            if ("1".equals(v.getTag().toString())) {
                v.setTag(0);
                passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                eyeIcon.setImageResource(getResId("shunbsdk_witgame_login_icon_eye_close"));
            } else {
                v.setTag(1);
                passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                eyeIcon.setImageResource(getResId("shunbsdk_witgame_login_icon_eye_open"));
            }
            // Puts the cursor back at the end of the text after the display change; an empty field
            // gives position 0.
            passwordEdit.setSelection(passwordEdit.getText() != null ? passwordEdit.getText().length() : 0);
        } else if (id == getResId("shunbsdk_witgame_user_reg_phone_btn_reg")) {
            // isFormFilled only checks that fields are non-empty; validateRegInput then supplies
            // the specific message, and an empty string means every check passed.
            if (!isFormFilled()) {
                return;
            }

            String s = validateRegInput();

            if (!"".equals(s)) {
                showToast(s);
                return;
            }

            doRegister();
        } else if (id == getResId("shunbsdk_witgame_user_reg_phone_tview_get_smscode")) {
            // Ignored while a countdown runs; the phone checks match the first two in
            // validateRegInput.
            if (countdown == maxCountdown) {
                if ("".equals(phoneEdit.getRightPhone())) {
                    showToast(getStringByName("shunbsdk_witgame_reg_phone_null"));
                } else if (phoneEdit.getRightPhone().length() != 11) {
                    showToast("请输入11位手机号码");
                } else {
                    regPresenter.sendSmsForRegister(phoneEdit.getRightPhone());
                }
            }
        } else if (id == getResId("shunbsdk_witgame_user_reg_tview_term_label")) {
            // Tapping the label toggles the checkbox as if the box itself were tapped.
            termCheckBox.setChecked(!termCheckBox.isChecked());
        } else if (id == getResId("shunbsdk_witgame_user_reg_tview_one_reg")) {
            // Starts quick registration through the presenter; its result arrives in
            // onQuickRegisterResult.
            cancelRequest();
        }
    }

    /**
     * Fields are trimmed, so a field holding only spaces counts as empty: phone and code filled
     * with a password of "   " returns false.
     */
    private boolean isFormFilled() {
        boolean phoneFilled = phoneEdit.getText() != null && phoneEdit.getText().toString().trim().length() > 0;
        boolean codeFilled = smsCodeEdit.getText() != null && smsCodeEdit.getText().toString().trim().length() > 0;
        boolean passwordFilled = passwordEdit.getText() != null && passwordEdit.getText().toString().trim().length() > 0;
        return phoneFilled && codeFilled && passwordFilled;
    }

    public void setFromViewFlag(int flag) {
        fromViewFlag = flag;
    }

    private void doRegister() {
        // Stops the countdown before submitting, so the SMS button shows its label again right
        // away.
        countdown = maxCountdown;
        handler.removeCallbacks(countdownRunnable);
        smsButton.setText(getResId("shunbsdk_witgame_btn_reg_phone_get_smscode"));

        regPresenter.register(phoneEdit.getRightPhone(),
                passwordEdit.getText().toString().trim(), smsCodeEdit.getText().toString().trim());
    }

    public void cancelRequest() {
        regPresenter.quickRegister();
    }

    public void setPortrait(Boolean isPortrait) {
    }

    /**
     * Checks run in order and the first failure wins: a 7-digit phone returns the 11-digit message
     * even when every other field is empty. Passwords shorter than 6 characters are rejected, and
     * the terms box is checked last.
     */
    private String validateRegInput() {
        if ("".equals(phoneEdit.getRightPhone())) {
            return getStringByName("shunbsdk_witgame_reg_phone_null");
        } else if (phoneEdit.getRightPhone().length() != 11) {
            return "请输入11位手机号码";
        } else if (!smsSent) {
            return "请先发送验证码";
        } else if ("".equals(smsCodeEdit.getText().toString().trim())) {
            return getStringByName("shunbsdk_witgame_hint_getback_code_sms");
        } else if (passwordEdit.getText().toString().length() == 0) {
            return getStringByName("shunbsdk_witgame_msg_empty_password");
        } else if (passwordEdit.getText().toString().length() < 6) {
            return getStringByName("shunbsdk_witgame_hint_reg_phone_password");
        } else if (!termCheckBox.isChecked()) {
            return "请" + getStringByName("shunbsdk_witgame_tips_agree") + getStringByName("shunbsdk_witgame_tips_term");
        }
        return "";
    }

    /**
     * The dialog and its two listeners are created only once; each call just replaces the stored
     * account and message, so the latest quick-register result is the one delivered.
     */
    private ScreenshotDialog obtainPermissionDialog(String msg, final Account account) {
        if (permissionDialog == null) {
            permissionDialog = new ScreenshotDialog(context);
            permissionDialog.setCallback(
                    new ScreenshotDialog.ScreenshotCallback() {
                        @Override
                        public void onDismissed(Account data) {
                            if (regCallback != null) {
                                regCallback.onRegistered(data);
                            }
                        }
                    }

            ).setPermissionListener(
                    new PermissionDeniedListener() {
                        @Override
                        public void onPermissionDenied() {
                            if (regCallback != null) {
                                Activity activity = regCallback.getActivity();
                                if (activity == null) {
                                    throw new NullPointerException("activity is null");
                                }

                                // 需要跳转到获取权限界面
                                Intent intent = new Intent(activity, PermissionActivity.class);
                                intent.putExtra(PermissionActivity.EXTRA_REQUEST_CODE,
                                        10003);// 请求权限标记
                                String[] permissions = {
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE
                                };
                                intent.putExtra(PermissionActivity.EXTRA_PERMISSIONS, permissions);// 需要请求的权限
                                intent.putExtra(PermissionActivity.EXTRA_PERMISSION_NAME,
                                        getStringByName("shunbsdk_witgame_msg_request_permission_desc_external_storage"));
                                activity.startActivityForResult(intent, 10003);

                                // The dismiss listener is cleared first, so this dismissal does
                                // not complete registration; onActivityResult restores it with
                                // resetDismissListener.
                                permissionDialog.setOnDismissListener(null);
                                permissionDialog.dismiss();
                            }
                        }
                    }
            );
        }
        permissionDialog.setScreenshotData(account);
        permissionDialog.setMessage(msg);
        return permissionDialog;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10003 is the code used when launching PermissionActivity; other request codes are
        // ignored.
        switch (requestCode) {
            case 10003:
                if (permissionDialog != null) {
                    // Restored before any outcome, so the next dismissal delivers the account
                    // again.
                    permissionDialog.resetDismissListener();
                }

                // A result other than RESULT_OK skips the permission check and delivers the stored
                // account directly.
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null && data.getExtras() != null) {
                        // The dialog was dismissed for the permission screen; shown again, its
                        // dismissal hands the account on.
                        permissionDialog.show();
                        Parcelable[] result = data.getParcelableArrayExtra(PermissionActivity.EXTRA_RESULT);
                        // With no permission results, dismissing the dialog hands the account on
                        // without a screenshot.
                        if (result == null || result.length == 0) {
                            permissionDialog.dismiss();
                            return;
                        }

                        // isSuccess ends true only if every entry is granted: [granted, denied]
                        // sets it false on the second entry and stops the loop.
                        boolean isSuccess = false;
                        for (Parcelable p : result) {
                            CRPermission p2 = (CRPermission) p;
                            isSuccess = (p2.getCode() == PackageManager.PERMISSION_GRANTED);
                            if (!isSuccess) {
                                break;
                            }
                        }

                        if (isSuccess) {
                            // With every permission granted, the dialog takes its screenshot of
                            // the stored account.
                            permissionDialog.takeScreenshot();
                        } else {
                            showToast("需要的权限未全部授予");
                            permissionDialog.dismiss();
                        }
                    } else {
                        showToast("data is null");
                        // Without extras, the stored account goes straight to the callback.
                        if (regCallback != null && permissionDialog != null) {
                            regCallback.onRegistered(permissionDialog.getScreenshotData());
                        }
                    }
                } else {
                    if (regCallback != null && permissionDialog != null) {
                        regCallback.onRegistered(permissionDialog.getScreenshotData());
                    }
                }
                break;
            default:
        }
    }

    public void setCallBack(RegCallback callback) {
        regCallback = callback;
    }

    /**
     * getActivity comes from ActivityProvider and is needed to launch the permission screen.
     */
    public interface RegCallback extends ActivityProvider {
        void onTermsRequested();

        void onRegistered(Account account);

        void onBackToLogin();

        void onBackToPrevious();
    }

}
