/*
 * A two-step form for resetting a payment password by SMS code: step one takes the code sent to
 * the phone, step two takes the new password twice. The host calls setPhoneStr first to supply the
 * phone label and the key, and setCallback to learn of success or a back press from step one. Each
 * button hands its work to the presenter, which is given this layout as both its phone and
 * password view, so replies come back through onSendCodeResult, onCheckCodeResult and
 * onSetPasswordResult, and these switch between the steps. The send-button countdown is shared
 * state driven by handler and countdownTask, while codeKey goes with every presenter call and
 * sessionToken carries the verify result into the password request.
 */
package com.talvavia.sdk.witgame.ui.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvavia.sdk.witgame.model2.CheckCodeResult;
import com.talvavia.sdk.witgame.model2.EmptyResult;
import com.talvavia.sdk.witgame.common.annotation.ClassInject;
import com.talvavia.sdk.witgame.common.annotation.FieldInject;
import com.talvavia.sdk.witgame.common.annotation.ResInjectType;
import com.talvavia.sdk.witgame.presenter.WitGamePresenter;
import com.talvavia.sdk.witgame.presenter.WitGamePresenterImpl;
import com.talvavia.sdk.witgame.ui.view.PayPswCallback;
import com.talvavia.sdk.witgame.ui.view.SetPasswordCallback;

@ClassInject(value = "shunbsdk_witgame_layout_payway_getpaypsw")
public class GetPayPswLayout extends BaseRelativeLayout implements SetPasswordCallback, PayPswCallback {

    @FieldInject(name = "shunbsdk_witgame_layout_payway_getpaypsw_view_1",type = ResInjectType.VIEW)
    private View stepOneView;

    @FieldInject(name = "shunbsdk_witgame_layout_payway_getpaypsw_view_2",type = ResInjectType.VIEW)
    private View stepTwoView;

    @FieldInject(name = "shunbsdk_witgame_layout_payway_getpaypsw_tview_label_1",type = ResInjectType.VIEW)
    private TextView phoneLabel;

    @FieldInject(name = "shunbsdk_witgame_layout_payway_getpaypsw_edit_yzm",type = ResInjectType.VIEW)
    private EditText codeEdit;

    @FieldInject(name = "shunbsdk_witgame_layout_payway_getpaypsw_btn_getyzm",type = ResInjectType.VIEW)
    private TextView getCodeButton;

    @FieldInject(name = "shunbsdk_witgame_layout_payway_getpaypsw_tview_error_yzm",type = ResInjectType.VIEW)
    private TextView codeErrorView;

    @FieldInject(name = "shunbsdk_witgame_layout_payway_getpaypsw_btn_next",type = ResInjectType.VIEW)
    private Button nextButton;

    @FieldInject(name = "shunbsdk_witgame_layout_payway_getpaypsw_edit_psw",type = ResInjectType.VIEW)
    private EditText passwordEdit;

    @FieldInject(name = "shunbsdk_witgame_layout_payway_getpaypsw_edit_psw_re",type = ResInjectType.VIEW)
    private EditText passwordRepeatEdit;

    @FieldInject(name = "shunbsdk_witgame_layout_payway_getpaypsw_tview_error",type = ResInjectType.VIEW)
    private TextView passwordErrorView;

    @FieldInject(name = "shunbsdk_witgame_layout_payway_getpaypsw_iview_eye1",type = ResInjectType.VIEW)
    private ImageView passwordEyeIcon;

    @FieldInject(name = "shunbsdk_witgame_layout_payway_getpaypsw_iview_eye2",type = ResInjectType.VIEW)
    private ImageView repeatEyeIcon;

    @FieldInject(name = "shunbsdk_witgame_layout_payway_getpaypsw_btn_ok",type = ResInjectType.VIEW)
    private Button okButton;

    private WitGamePresenter presenter;
    private Callback callback;
    /**
     * Seconds left before another code may be requested; 60 means idle, and the step-one back
     * button, the next button and the end of countdownTask all put it back to 60.
     */
    private int countdown = 60;
    private String phoneNumber = "";
    /**
     * Key from setPhoneStr, passed unchanged to sendSmsCode, verifyMobileCode and
     * setAccountPassword; it stays empty until setPhoneStr runs.
     */
    private String codeKey = "";
    /**
     * Null until the first verify reply arrives, then the check code from a successful verify or
     * empty after a failed one; it is sent along with the new password.
     */
    private String sessionToken;
    /**
     * Set by the first successful send and never cleared here, so after one send the next button
     * stops asking for a code to be sent first.
     */
    private boolean codeSent = false;

    public interface Callback {
        void onSuccess();
        void onBack();
    }

    public GetPayPswLayout(Context context) {
        this(context, null);
    }

    public GetPayPswLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GetPayPswLayout(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs, defStyle, 0);
    }

    public GetPayPswLayout(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

    @Override
    protected void initView(final Context context) {
        presenter = new WitGamePresenterImpl(context)
                .setPhoneView(this)
                .setPasswordView(this);

        codeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The watcher detaches itself during the update and re-attaches afterwards, so
                // nothing done inside can re-enter it.
                codeEdit.removeTextChangedListener(this);
                String code = codeEdit.getText().toString().trim();
                // Only the button's look changes; the click handler checks for an empty code on
                // its own.
                nextButton.setBackgroundResource(
                        getResId(code.isEmpty() ? "shunbsdk_witgame_btn_disabled_bg" : "shunbsdk_btn_login_bg")
                );
                codeEdit.addTextChangedListener(this);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        findViewByName("shunbsdk_witgame_layout_payway_getpaypsw_view_1_back").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stopping the ticks and restoring the plain label matters because the send button
                // only reacts while its label is one of the two plain labels.
                handler.removeCallbacks(countdownTask);
                countdown = 60;
                getCodeButton.setText("发送验证码");
                codeErrorView.setVisibility(View.GONE);
                if (callback != null) {
                    callback.onBack();
                }
            }
        });

        getCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CharSequence text = getCodeButton.getText();
                // While the countdown shows "重新发送(n)" the text matches neither label, so clicks
                // are ignored until the countdown ends.
                if ("发送验证码".equals(text) || "重新发送".equals(text)) {
                    // The reply arrives in onSendCodeResult, which starts the countdown.
                    presenter.sendSmsCode(4, codeKey);
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = codeEdit.getText().toString().trim();
                if (code.isEmpty()) {
                    return;
                }
                // A non-empty code is refused with a toast until at least one send has succeeded.
                if (!codeSent) {
                    showToast("请先发送验证码");
                    return;
                }
                if ("".equals(code)) {
                    return;
                }
                codeErrorView.setVisibility(View.GONE);
                // The countdown stops before verifying, so if verification fails the label already
                // offers a fresh send.
                handler.removeCallbacks(countdownTask);
                countdown = 60;
                getCodeButton.setText("发送验证码");
                // The reply arrives in onCheckCodeResult, which moves on to step two.
                presenter.verifyMobileCode(code, codeKey);
            }
        });

        findViewByName("shunbsdk_witgame_layout_payway_getpaypsw_view_2_back").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes back to step one without leaving the layout; the code field was already
                // emptied on the way into step two.
                resetViews();
            }
        });

        passwordEyeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tag "0" means masked; any other tag, including none, counts as shown, so the
                // click masks the field.
                if ("0".equals((String) v.getTag())) {
                    v.setTag("1");
                    ((ImageView) v).setImageResource(getResId("shunbsdk_witgame_login_icon_eye_open"));
                    passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    v.setTag("0");
                    ((ImageView) v).setImageResource(getResId("shunbsdk_witgame_login_icon_eye_close"));
                    passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });

        // Same toggle as the first eye icon, applied to the repeat field.
        repeatEyeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("0".equals((String) v.getTag())) {
                    v.setTag("1");
                    ((ImageView) v).setImageResource(getResId("shunbsdk_witgame_login_icon_eye_open"));
                    passwordRepeatEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    v.setTag("0");
                    ((ImageView) v).setImageResource(getResId("shunbsdk_witgame_login_icon_eye_close"));
                    passwordRepeatEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });

        passwordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                passwordEdit.removeTextChangedListener(this);
                String pwd1 = passwordEdit.getText().toString().trim();
                String pwd2 = passwordRepeatEdit.getText().toString().trim();
                // Both password watchers test both fields, so the OK button's look follows
                // whichever field changed.
                boolean valid = pwd1.length() > 0 && pwd2.length() > 0;
                okButton.setBackgroundResource(
                        getResId(valid ? "shunbsdk_btn_login_bg" : "shunbsdk_witgame_btn_disabled_bg")
                );
                passwordEdit.addTextChangedListener(this);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        passwordRepeatEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                passwordRepeatEdit.removeTextChangedListener(this);
                String pwd1 = passwordEdit.getText().toString().trim();
                String pwd2 = passwordRepeatEdit.getText().toString().trim();
                boolean valid = pwd1.length() > 0 && pwd2.length() > 0;
                okButton.setBackgroundResource(
                        getResId(valid ? "shunbsdk_btn_login_bg" : "shunbsdk_witgame_btn_disabled_bg")
                );
                passwordRepeatEdit.addTextChangedListener(this);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pwd1 = passwordEdit.getText().toString().trim();
                String pwd2 = passwordRepeatEdit.getText().toString().trim();
                boolean valid = pwd1.length() > 0 && pwd2.length() > 0;
                // The silent return matches the greyed-out look set by the watchers.
                if (!valid) {
                    return;
                }
                if ("".equals(pwd1)) {
                    passwordErrorView.setVisibility(View.VISIBLE);
                    passwordErrorView.setText("密码不能为空");
                    return;
                }
                // The comparison is made after trimming, so "abc1 " and "abc1" match and "abc1" is
                // what gets sent.
                if (!pwd1.equals(pwd2)) {
                    passwordErrorView.setVisibility(View.VISIBLE);
                    passwordErrorView.setText("两次密码不一致");
                    return;
                }
                passwordErrorView.setVisibility(View.GONE);
                hideKeyboard();
                // The reply arrives in onSetPasswordResult.
                presenter.setAccountPassword(pwd1, codeKey, sessionToken);
            }
        });
    }

    @Override
    protected void adjustChildHeight() {
        super.adjustChildHeight();
        // The first child's height becomes 80% of the width in its layout params once super has
        // run; for example, 500 px wide gives 400 px tall.
        getChildAt(0).getLayoutParams().height = (int) (getChildAt(0).getLayoutParams().width * 0.8F);
        getChildAt(0).requestLayout();
    }

    @Override
    public void onSendCodeResult(EmptyResult result) {
        // On failure the step stays open with the server message shown, and no countdown starts.
        if (!result.isSuccess()) {
            codeErrorView.setVisibility(View.VISIBLE);
            codeErrorView.setText(result.getErrorMsg());
            return;
        }
        codeSent = true;
        codeErrorView.setVisibility(View.GONE);
        // On success the result's message text is shown as a toast.
        showToast(result.getErrorMsg());
        // The first tick happens here: 60 becomes 59, so the label reads "重新发送(59)" at once.
        countdown--;
        getCodeButton.setText("重新发送(" + countdown + ")");
        // Removing first keeps at most one countdownTask pending, even after repeated replies.
        handler.removeCallbacks(countdownTask);
        handler.postDelayed(countdownTask, 1000L);
    }

    @Override
    public void onCheckCodeResult(CheckCodeResult result) {
        if (!result.isSuccess()) {
            // The token is blanked so a value from an earlier success is not sent with the
            // password.
            sessionToken = "";
            codeErrorView.setVisibility(View.VISIBLE);
            codeErrorView.setText(result.getErrorMsg());
            return;
        }
        sessionToken = result.getCheckCode();
        codeErrorView.setVisibility(View.GONE);
        hideKeyboard();
        stepOneView.setVisibility(View.GONE);
        stepTwoView.setVisibility(View.VISIBLE);
        // Clearing the field fires the code watcher, which greys the next button for the next time
        // step one appears.
        codeEdit.setText("");
    }

    @Override
    public void onSetPasswordResult(EmptyResult result) {
        if (result.isSuccess()) {
            // The views are reset before the host is told, so the layout is back at step one if
            // the host shows it again.
            resetViews();
            if (callback != null) {
                callback.onSuccess();
            }
            showToast(result.getErrorMsg());
        } else {
            passwordErrorView.setVisibility(View.VISIBLE);
            passwordErrorView.setText(result.getErrorMsg());
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Must run before the send button is used, or the presenter calls get an empty key; the
     * label's string resource is formatted with the phone number.
     */
    public void setPhoneStr(String phone, String code) {
        phoneNumber = phone;
        codeKey = code;
        if (phoneLabel != null) {
            String text = getResources().getString(
                    getResId("shunbsdk_witgame_tips_payway_setpaypsw_label_1")
            );
            phoneLabel.setText(String.format(text, phone));
        }
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(
                Context.INPUT_METHOD_SERVICE
        );
        imm.hideSoftInputFromWindow(getWindowToken(), 0);
    }

    private final Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            // Trace: at 1 the task drops to 0, shows "重新发送(0)" and reposts; one second later 0
            // ends the run, shows the plain resend label and resets to 60.
            if (countdown <= 0) {
                getCodeButton.setText("重新发送");
                countdown = 60;
            } else {
                countdown--;
                getCodeButton.setText("重新发送(" + countdown + ")");
                handler.postDelayed(this, 1000L);
            }
        }
    };

    /**
     * Only removes the pending tick, leaving the label and counter where they were.
     */
    public void stopCountdown() {
        handler.removeCallbacks(countdownTask);
    }

    /**
     * Clears the password step and re-masks both fields; the code field and the countdown are left
     * alone.
     */
    private void resetViews() {
        stepOneView.setVisibility(View.VISIBLE);
        stepTwoView.setVisibility(View.GONE);
        codeErrorView.setVisibility(View.GONE);
        passwordErrorView.setVisibility(View.GONE);
        passwordEdit.setText("");
        passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        passwordRepeatEdit.setText("");
        passwordRepeatEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        passwordEyeIcon.setTag("0");
        passwordEyeIcon.setImageResource(getResId("shunbsdk_witgame_login_icon_eye_close"));
        repeatEyeIcon.setTag("0");
        repeatEyeIcon.setImageResource(getResId("shunbsdk_witgame_login_icon_eye_close"));
        hideKeyboard();
    }
}
