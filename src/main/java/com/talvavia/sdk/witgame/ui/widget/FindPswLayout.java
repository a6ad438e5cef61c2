/*
 * Implements an in-SDK password recovery form with a phone field, an SMS code field, a
 * new-password field, a show/hide eye toggle and a button that requests an SMS code. Clicks are
 * routed through onClick to a presenter, which reports back through onSendCodeResult and
 * onResetPasswordResult. The SMS button is locked by a 60-second countdown run on a main-thread
 * Handler, and countdown equal to countdownTotal marks the idle state. A reset is only submitted
 * after a code has been sent successfully, and the CallBack is told when the user leaves or the
 * reset succeeds.
 */
package com.talvavia.sdk.witgame.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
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

import com.talvavia.sdk.witgame.model2.EmptyResult;
import com.talvavia.sdk.witgame.presenter.WitGamePresenter;
import com.talvavia.sdk.witgame.presenter.WitGamePresenterImpl;
import com.talvavia.sdk.witgame.common.annotation.ClassInject;
import com.talvavia.sdk.witgame.common.annotation.FieldInject;
import com.talvavia.sdk.witgame.common.annotation.ResInjectType;
import com.talvavia.sdk.witgame.ui.dialog.TipsDialog;
import com.talvavia.sdk.witgame.ui.view.FindPswView;

/**
 * Layout resource and the annotated view fields are bound by name through the base class's
 * injection, so these fields are only usable after that binding has run.
 */
@ClassInject(value = "shunbsdk_witgame_layout_user_getback_psw")
public class FindPswLayout extends BaseRelativeLayout implements View.OnClickListener,
        FindPswView {
    @FieldInject(name = "shunbsdk_witgame_user_findpsw_phone", type = ResInjectType.VIEW)
    private PhoneEditText phoneEdit;
    @FieldInject(name = "shunbsdk_witgame_user_findpsw_edit_code_sms", type = ResInjectType.VIEW)
    private EditText codeEdit;
    @FieldInject(name = "shunbsdk_witgame_user_findpsw_edit_password", type = ResInjectType.VIEW)
    private EditText passwordEdit;
    @FieldInject(name = "shunbsdk_witgame_user_findpsw_btn_ok", type = ResInjectType.VIEW)
    private Button okButton;
    @FieldInject(name = "shunbsdk_witgame_user_findpsw_iview_eye", type = ResInjectType.VIEW)
    private ImageView eyeIcon;
    @FieldInject(name = "shunbsdk_witgame_user_findpsw_tview_getsmscode", type = ResInjectType.VIEW)
    private TextView smsCodeView;
    private TipsDialog tipsDialog;

    private Handler handler;
    private WitGamePresenter presenter;
    /**
     * Optional listener; every use checks it for null, so a missing callback just means nothing is
     * notified.
     */
    private CallBack callBack;
    private final int countdownTotal = 60;
    /**
     * Counts the remaining seconds; while it differs from countdownTotal the SMS button ignores
     * taps.
     */
    private int countdown = 60;
    /**
     * Becomes true after the first successful send and is never cleared here, so one earlier
     * success satisfies the submit check.
     */
    private boolean smsSent = false;

    // Counts down the SMS resend timer once per second, then restores the button text
    private Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            // Started with handler.post, the first run drops 60 to 59 and shows "59s". Each
            // following second lowers it again until "0s" is shown, and the run after that
            // restores the label and resets the counter, which unlocks the button again.
            if (countdown <= 0) {
                smsCodeView.setText(getResId("shunbsdk_witgame_btn_reg_phone_get_smscode"));
                countdown = countdownTotal;
            } else {
                countdown--;
                smsCodeView.setText(countdown + "s");
                handler.postDelayed(this, 1000);
            }
        }
    };

    public FindPswLayout(Context context) {
        super(context);
    }

    public FindPswLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FindPswLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView(Context context) {
        findViewByName("shunbsdk_witgame_layout_view_back").setOnClickListener(this);
        findViewByName("shunbsdk_witgame_user_findpsw_view_eye").setOnClickListener(this);
        ((TextView)findViewByName("shunbsdk_witgame_layout_tview_title")).setText(getStringByName("shunbsdk_witgame_getback_psw_title"));
        // Bound to the main looper so the countdown's text updates run on the UI thread even when
        // results arrive from elsewhere.
        handler = new Handler(Looper.getMainLooper());
        okButton.setOnClickListener(this);
        smsCodeView.setOnClickListener(this);
        // The presenter keeps this view as its FindPswView, which is how the two result callbacks
        // below are reached.
        presenter = new WitGamePresenterImpl(context).setFindPswView(this);

        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each watcher detaches itself while it repaints the OK button, then reattaches,
                // so an edit in any of the three fields recomputes the enabled or disabled
                // background.
                phoneEdit.removeTextChangedListener(this);
                okButton.setBackgroundResource(getResId(isFormFilled() ?
                        "shunbsdk_btn_login_bg" : "shunbsdk_witgame_btn_disabled_bg"));
                phoneEdit.addTextChangedListener(this);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        codeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                codeEdit.removeTextChangedListener(this);
                okButton.setBackgroundResource(getResId(isFormFilled() ?
                        "shunbsdk_btn_login_bg" : "shunbsdk_witgame_btn_disabled_bg"));
                codeEdit.addTextChangedListener(this);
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
                okButton.setBackgroundResource(getResId(isFormFilled() ?
                        "shunbsdk_btn_login_bg" : "shunbsdk_witgame_btn_disabled_bg"));
                passwordEdit.addTextChangedListener(this);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == getResId("shunbsdk_witgame_layout_view_back")) {
            // Leaving cancels any pending tick and restores the idle label and counter, so a
            // reopened form starts unlocked.
            handler.removeCallbacks(countdownTask);
            countdown = countdownTotal;
            smsCodeView.setText(getResId("shunbsdk_witgame_btn_reg_phone_get_smscode"));
            if (callBack != null) {
                callBack.onFinish();
            }
        } else if (id == getResId("shunbsdk_witgame_user_findpsw_tview_getsmscode")) {
            // Ignores taps while a countdown is running, because only the idle state has countdown
            // equal to 60.
            if (countdown != countdownTotal) {
                return;
            }
            if ("".equals(phoneEdit.getRightPhone())) {
                showToast(getStringByName("shunbsdk_witgame_msg_empty_phone_number"));
                return;
            }
            // Uses the phone value as returned by getRightPhone: a 10-character result is rejected
            // with a toast before any request is made.
            if (phoneEdit.getRightPhone().length() != 11){
                showToast("请输入11位手机号码");
                return;
            }
            presenter.sendSmsForPassword(phoneEdit.getRightPhone());
        } else if (id == getResId("shunbsdk_witgame_user_findpsw_view_eye")) {
            // The tag "0" marks a hidden password. Any other tag, including none on the first tap,
            // falls to the else branch, which sets "0" and masks the text, so a second tap is
            // needed to reveal it.
            if ("0".equals(v.getTag())) {
                v.setTag("1");
                eyeIcon.setImageResource(getResId("shunbsdk_witgame_login_icon_eye_open"));
                passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                v.setTag("0");
                eyeIcon.setImageResource(getResId("shunbsdk_witgame_login_icon_eye_close"));
                passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            // Moves the cursor back to the end of the text after the transformation method is
            // swapped.
            passwordEdit.setSelection(passwordEdit.getText().length());
        } else if (id == getResId("shunbsdk_witgame_user_findpsw_btn_ok")) {
            // Returns silently if any field is blank, which matches the disabled button look. The
            // specific checks below give toasts and run only once all three fields have text.
            if (!isFormFilled()) {
                return;
            }
            String phone = phoneEdit.getRightPhone();
            String sms = codeEdit.getText().toString().trim();
            String password = passwordEdit.getText().toString().trim();
            if (phone.isEmpty()) {
                showToast(getStringByName("shunbsdk_witgame_msg_empty_phone_number"));
                return;
            }
            if (phoneEdit.getRightPhone().length() != 11){
                showToast("请输入11位手机号码");
                return;
            }
            if (!smsSent){
                showToast("请先发送验证码");
                return;
            }
            if (sms.isEmpty()) {
                showToast(getStringByName("shunbsdk_witgame_msg_verifycode_sms_error"));
                return;
            }
            // The length is checked after trimming, so "  12345  " counts as 5 characters and is
            // rejected.
            if (password.length() < 6) {
                showToast(getStringByName("shunbsdk_witgame_hint_getback_psw_psw"));
                return;
            }
            // Stops the countdown before submitting, so the SMS button is usable again while the
            // reset request is pending.
            countdown = countdownTotal;
            handler.removeCallbacks(countdownTask);
            smsCodeView.setText(getResId("shunbsdk_witgame_btn_reg_phone_get_smscode"));
            presenter.resetPassword(phone, sms, password);
        }
    }

    @Override
    public void onResetPasswordResult(EmptyResult result) {
        // On failure only the error text is shown and the form stays open with its input kept.
        if (!result.isSuccess()){
            showToast(result.getErrorMsg());
            return;
        }
        if (callBack != null){
            callBack.onFinish();
        }
    }

    @Override
    public void onSendCodeResult(EmptyResult result) {
        // The message is toasted on success as well as on failure.
        showToast(result.getErrorMsg());
        // The timer is always stopped and reset first, so a repeated result cannot leave two
        // ticking runnables, and a new countdown starts only on success.
        handler.removeCallbacks(countdownTask);
        countdown = countdownTotal;
        smsCodeView.setText(getResId("shunbsdk_witgame_btn_reg_phone_get_smscode"));
        if (result.isSuccess()) {
            handler.post(countdownTask);
            smsSent = true;
        }
    }

    @Override
    protected void adjustChildHeight() {
        super.adjustChildHeight();
        // The first child's height is set to 0.9 times its layout width, so a width of 600 gives a
        // height of 540.
        getChildAt(0).getLayoutParams().height = (int) (getChildAt(0).getLayoutParams().width * 0.9f);
        getChildAt(0).requestLayout();
    }

    public void setPortrait(Boolean isPortrait) {
    }

    private TipsDialog tipsWith(String content) {
        return buildTipsDialog("", content);
    }

    /**
     * Reuses one lazily created TipsDialog and overwrites its title and content on each call, so
     * callers share the same instance.
     */
    private TipsDialog buildTipsDialog(String title, String content) {
        if (tipsDialog == null) {
            tipsDialog = new TipsDialog(context);
        }
        tipsDialog.setTitleText(title).setContentText(content);
        return tipsDialog;
    }

    /**
     * Reads the raw text of each field and trims it, so whitespace-only input counts as empty, and
     * all three fields must be filled for the result to be true.
     */
    private boolean isFormFilled() {
        boolean phoneFilled = phoneEdit.getText() != null &&
                phoneEdit.getText().toString().trim().length() > 0;
        boolean codeFilled = codeEdit.getText() != null &&
                codeEdit.getText().toString().trim().length() > 0;
        boolean pswFilled = passwordEdit.getText() != null &&
                passwordEdit.getText().toString().trim().length() > 0;
        return phoneFilled && codeFilled && pswFilled;
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public interface CallBack {
        void onFinish();
    }
}
