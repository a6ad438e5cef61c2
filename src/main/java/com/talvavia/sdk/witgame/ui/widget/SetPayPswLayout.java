/*
 * Runs a two-step flow for setting a payment password. In the first step, an SMS code is sent for
 * accountId and the code the user types is verified. In the second step, the new password is
 * entered twice and submitted with the token returned by verification. The presenter is built with
 * this layout as its phone and password view, and the implemented callbacks onSendCodeResult,
 * onCheckCodeResult and onSetPasswordResult switch the visible step, show errors and drive the
 * resend countdown. Every presenter call passes accountId, which stays empty until setPhoneStr
 * sets it, and the owner hears of back and success through the PayPswListener given to
 * setCallback.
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

import com.talvavia.sdk.witgame.common.annotation.ClassInject;
import com.talvavia.sdk.witgame.common.annotation.FieldInject;
import com.talvavia.sdk.witgame.common.annotation.ResInjectType;
import com.talvavia.sdk.witgame.model2.CheckCodeResult;
import com.talvavia.sdk.witgame.model2.EmptyResult;
import com.talvavia.sdk.witgame.presenter.WitGamePresenter;
import com.talvavia.sdk.witgame.presenter.WitGamePresenterImpl;
import com.talvavia.sdk.witgame.ui.view.PayPswCallback;
import com.talvavia.sdk.witgame.ui.view.SetPasswordCallback;

@ClassInject(value = "shunbsdk_witgame_layout_payway_setpaypsw")
public class SetPayPswLayout extends BaseRelativeLayout implements SetPasswordCallback, PayPswCallback {

    /**
     * inputStepView holds the code step and pswStepView holds the password step. onCheckCodeResult
     * and resetToInputStep toggle them so that one is visible at a time.
     */
    @FieldInject(name = "shunbsdk_witgame_layout_payway_setpaypsw_view_1", type = ResInjectType.VIEW)
    private View inputStepView;
    @FieldInject(name = "shunbsdk_witgame_layout_payway_setpaypsw_view_2", type = ResInjectType.VIEW)
    private View pswStepView;

    @FieldInject(name = "shunbsdk_witgame_layout_payway_setpaypsw_tview_label_1", type = ResInjectType.VIEW)
    private TextView tipsLabel;
    @FieldInject(name = "shunbsdk_witgame_layout_payway_setpaypsw_edit_yzm", type = ResInjectType.VIEW)
    private EditText codeEdit;
    @FieldInject(name = "shunbsdk_witgame_layout_payway_setpaypsw_btn_getyzm", type = ResInjectType.VIEW)
    private TextView getCodeButton;
    @FieldInject(name = "shunbsdk_witgame_layout_payway_setpaypsw_tview_error_yzm", type = ResInjectType.VIEW)
    private TextView codeErrorView;
    @FieldInject(name = "shunbsdk_witgame_layout_payway_setpaypsw_btn_next", type = ResInjectType.VIEW)
    private Button nextButton;

    @FieldInject(name = "shunbsdk_witgame_layout_payway_setpaypsw_edit_psw", type = ResInjectType.VIEW)
    private EditText passwordEdit;
    @FieldInject(name = "shunbsdk_witgame_layout_payway_setpaypsw_edit_psw_re", type = ResInjectType.VIEW)
    private EditText passwordRepeatEdit;
    @FieldInject(name = "shunbsdk_witgame_layout_payway_setpaypsw_tview_error", type = ResInjectType.VIEW)
    private TextView errorView;
    @FieldInject(name = "shunbsdk_witgame_layout_payway_setpaypsw_iview_eye1", type = ResInjectType.VIEW)
    private ImageView passwordEyeIcon;
    @FieldInject(name = "shunbsdk_witgame_layout_payway_setpaypsw_iview_eye2", type = ResInjectType.VIEW)
    private ImageView repeatEyeIcon;
    @FieldInject(name = "shunbsdk_witgame_layout_payway_setpaypsw_btn_ok", type = ResInjectType.VIEW)
    private Button okButton;

    private WitGamePresenter presenter;
    /**
     * Token from a successful code check, which setAccountPassword receives. It is null before any
     * check and set to empty when a check fails.
     */
    private String smsToken;

    /**
     * Seconds left before the code can be resent. The value 60 means no countdown is running, and
     * every reset path puts it back to 60.
     */
    private int countdown = 60;

    private String phoneText = "";
    private String accountId = "";
    /**
     * Set once any send succeeds, and the next button refuses to verify until then. Nothing in
     * this class sets it back to false.
     */
    private boolean codeSent = false;

    public SetPayPswLayout(Context context) {
        this(context, null);
    }

    public SetPayPswLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SetPayPswLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public SetPayPswLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void initView(Context context) {
        // Registering this layout as the presenter's phone and password view is what lets send,
        // check and set results reach the callback methods below.
        presenter = new WitGamePresenterImpl(context)
                .setPhoneView(this)
                .setPasswordView(this);

        // 验证码输入框 — 有输入时解锁下一步按钮
        codeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The watcher detaches itself while it reads the code and swaps the button
                // background, then reattaches. Only the background changes: the button stays
                // clickable, and its click handler repeats the empty check.
                codeEdit.removeTextChangedListener(this);
                String code = codeEdit.getText().toString().trim();
                nextButton.setBackgroundResource(getResId(!code.isEmpty()
                        ? "shunbsdk_btn_login_bg" : "shunbsdk_witgame_btn_disabled_bg"));
                codeEdit.addTextChangedListener(this);
            }
            @Override
            public void afterTextChanged(Editable s) {}
        });

        // 返回
        findViewByName("shunbsdk_witgame_layout_payway_setpaypsw_view_1_back").setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancels pending ticks and resets the countdown and the label, so a later send
                // starts a fresh cycle from 59. codeSent is left as it is.
                handler.removeCallbacks(countdownTask);
                countdown = 60;
                getCodeButton.setText("发送验证码");
                codeErrorView.setVisibility(GONE);
                if (listener != null) listener.onBack();
            }
        });

        // 获取验证码
        getCodeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CharSequence text = getCodeButton.getText();
                // Sends only while the label is exactly one of the two idle texts. During a
                // countdown it reads like "重新发送(42)", so taps are ignored until the last tick
                // restores "重新发送".
                if ("发送验证码".equals(text) || "重新发送".equals(text)) {
                    presenter.sendSmsCode(3, accountId);
                }
            }
        });

        // 下一步
        nextButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = codeEdit.getText().toString().trim();
                if ("".equals(code)) return;
                // A code must have been sent successfully first; until then the user only gets a
                // toast.
                if (!codeSent) {
                    showToast("请先发送验证码");
                    return;
                }
                codeErrorView.setVisibility(GONE);
                // Stopping the countdown before verifying restores the send label, so a new code
                // can be requested at once if this check fails.
                handler.removeCallbacks(countdownTask);
                countdown = 60;
                getCodeButton.setText("发送验证码");
                presenter.verifyMobileCode(code, accountId);
            }
        });

        // 返回（输入密码步骤）
        findViewByName("shunbsdk_witgame_layout_payway_setpaypsw_view_2_back").setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                resetToInputStep();
            }
        });

        // 密码眼睛1
        passwordEyeIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tag "0" means masked, so a tap reveals the text and sets "1". Any other tag,
                // including no tag at all, takes the else branch, which masks the text and sets
                // "0".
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

        // 密码眼睛2
        repeatEyeIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same toggle as the first eye, applied to the repeat field.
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

        // 密码输入框 — 两个都有内容时解锁确定按钮
        passwordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                passwordEdit.removeTextChangedListener(this);
                String pwd1 = passwordEdit.getText().toString().trim();
                String pwd2 = passwordRepeatEdit.getText().toString().trim();
                // Each watcher recomputes from both fields, so the OK background is right no
                // matter which field changed last. Trimming means a field holding only spaces
                // counts as empty.
                boolean ok = pwd1.length() > 0 && pwd2.length() > 0;
                okButton.setBackgroundResource(getResId(ok
                        ? "shunbsdk_btn_login_bg" : "shunbsdk_witgame_btn_disabled_bg"));
                passwordEdit.addTextChangedListener(this);
            }
            @Override
            public void afterTextChanged(Editable s) {}
        });

        passwordRepeatEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                passwordRepeatEdit.removeTextChangedListener(this);
                String pwd1 = passwordEdit.getText().toString().trim();
                String pwd2 = passwordRepeatEdit.getText().toString().trim();
                boolean ok = pwd1.length() > 0 && pwd2.length() > 0;
                okButton.setBackgroundResource(getResId(ok
                        ? "shunbsdk_btn_login_bg" : "shunbsdk_witgame_btn_disabled_bg"));
                passwordRepeatEdit.addTextChangedListener(this);
            }
            @Override
            public void afterTextChanged(Editable s) {}
        });

        // 确定
        okButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String pwd1 = passwordEdit.getText().toString().trim();
                String pwd2 = passwordRepeatEdit.getText().toString().trim();
                // Ignores taps until both trimmed fields are non-empty, matching the background
                // the watchers set.
                if (!(pwd1.length() > 0 && pwd2.length() > 0)) return;
                // The check above already ensures pwd1 is non-empty, so only the mismatch branch
                // can show an error here.
                if ("".equals(pwd1)) {
                    errorView.setVisibility(VISIBLE);
                    errorView.setText("密码不能为空");
                } else if (!pwd1.equals(pwd2)) {
                    errorView.setVisibility(VISIBLE);
                    errorView.setText("两次密码不一致");
                } else {
                    errorView.setVisibility(GONE);
                    hideKeyboard();
                    // pwd1 is sent trimmed, so leading or trailing spaces typed by the user are
                    // not part of the password.
                    presenter.setAccountPassword(pwd1, accountId, smsToken);
                }
            }
        });
    }

    @Override
    protected void adjustChildHeight() {
        super.adjustChildHeight();
        // Height becomes 80% of the first child's width, so 500 px wide gives 400 px. The width
        // must be a concrete pixel size, because a negative layout constant such as -1 gives (int)
        // -0.8 = 0.
        getChildAt(0).getLayoutParams().height =
                (int) (getChildAt(0).getLayoutParams().width * 0.8f);
        getChildAt(0).requestLayout();
    }

    @Override
    public void onSendCodeResult(EmptyResult result) {
        // countdown is decremented from its current value, not reset. From idle 60 the label shows
        // "重新发送(59)" at once, and countdownTask takes over one second later.
        if (result.isSuccess()) {
            codeSent = true;
            // The result's message text is also shown as the success toast.
            showToast(result.getErrorMsg());
            codeErrorView.setVisibility(GONE);
            countdown = countdown - 1;
            getCodeButton.setText("重新发送(" + countdown + ")");
            // A success posted while a countdown is already running replaces its chain of ticks.
            handler.removeCallbacks(countdownTask);
            handler.postDelayed(countdownTask, 1000);
        } else {
            codeErrorView.setVisibility(VISIBLE);
            codeErrorView.setText(result.getErrorMsg());
        }
    }

    @Override
    public void onCheckCodeResult(CheckCodeResult checkResult) {
        if (checkResult.isSuccess()) {
            // The token is kept for the password step. Clearing codeEdit also runs its watcher,
            // which greys the next button again.
            smsToken = checkResult.getCheckCode();
            hideKeyboard();
            inputStepView.setVisibility(GONE);
            pswStepView.setVisibility(VISIBLE);
            codeEdit.setText("");
            codeErrorView.setVisibility(GONE);
        } else {
            // A failed check drops any token kept from an earlier success and leaves the code step
            // visible with the error.
            smsToken = "";
            codeErrorView.setVisibility(VISIBLE);
            codeErrorView.setText(checkResult.getErrorMsg());
        }
    }

    @Override
    public void onSetPasswordResult(EmptyResult result) {
        if (result.isSuccess()) {
            // Resetting first puts the layout back on the code step, with both password fields
            // cleared and masked, before the listener reacts.
            resetToInputStep();
            if (listener != null) listener.onSetSuccess();
            showToast(result.getErrorMsg());
        } else {
            // On failure the password step stays visible with its fields intact, so the user can
            // retry.
            errorView.setVisibility(VISIBLE);
            errorView.setText(result.getErrorMsg());
        }
    }

    public interface PayPswListener {
        void onSetSuccess();
        void onBack();
    }

    /**
     * Null until setCallback is called. Every use checks for null, so back and success events are
     * dropped while no owner is set.
     */
    private PayPswListener listener;

    public void setCallback(PayPswListener callback) {
        listener = callback;
    }

    public void setPhoneStr(String phone, String accountId) {
        phoneText = phone;
        this.accountId = accountId;
        // Skipped while tipsLabel is null, though phone and accountId are still stored. The string
        // resource is a format template that receives the phone as its single argument.
        if (tipsLabel != null) {
            String tmpl = getResources().getString(getResId("shunbsdk_witgame_tips_payway_setpaypsw_label_1"));
            tipsLabel.setText(String.format(tmpl, phone));
        }
    }

    /**
     * Hides the soft keyboard for the window this view is attached to, whichever field has focus.
     */
    private void hideKeyboard() {
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(getWindowToken(), 0);
    }

    /**
     * Only removes pending ticks. countdown and the label keep their values, so a label like
     * "重新发送(37)" keeps blocking send taps until the back or next button resets it.
     */
    public void stopCountdown() {
        handler.removeCallbacks(countdownTask);
    }

    private void resetToInputStep() {
        inputStepView.setVisibility(VISIBLE);
        pswStepView.setVisibility(GONE);
        errorView.setVisibility(GONE);
        codeErrorView.setVisibility(GONE);
        // 重置密码眼睛状态和显示
        passwordEdit.setText("");
        passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        passwordRepeatEdit.setText("");
        passwordRepeatEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // Tags go back to "0" so the next eye tap reveals again, matching the masked
        // transformation set above.
        passwordEyeIcon.setTag("0");
        passwordEyeIcon.setImageResource(getResId("shunbsdk_witgame_login_icon_eye_close"));
        repeatEyeIcon.setTag("0");
        repeatEyeIcon.setImageResource(getResId("shunbsdk_witgame_login_icon_eye_close"));
        hideKeyboard();
    }

    /**
     * Ticks once per second. After a send leaves 59, the labels go 58, 57 … 0. The run after
     * "重新发送(0)" restores "重新发送" and countdown 60 without reposting, which ends the chain.
     */
    private final Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            if (countdown <= 0) {
                getCodeButton.setText("重新发送");
                countdown = 60;
                return;
            }
            countdown--;
            getCodeButton.setText("重新发送(" + countdown + ")");
            handler.postDelayed(this, 1000);
        }
    };
}
