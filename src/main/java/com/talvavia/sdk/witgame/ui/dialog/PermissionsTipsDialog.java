/*
 * Shows a consent dialog with links to a user agreement and a privacy policy, and keeps the user's
 * choice as a boolean in private SharedPreferences. show() reads the stored flag first: if the
 * user already agreed, it skips the dialog and calls onAgree at once, and otherwise it displays
 * the dialog. The agree and disagree buttons write the flag, dismiss, and then call the matching
 * PermissionsCallback method. The two AgreementDialog instances are built in the constructor and
 * opened from clickable spans in the message text, but only while the network is available.
 */
package com.talvavia.sdk.witgame.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.talvavia.sdk.witgame.common.annotation.ClassInject;
import com.talvavia.sdk.witgame.common.annotation.FieldInject;
import com.talvavia.sdk.witgame.common.annotation.ResInjectType;
import com.talvavia.sdk.witgame.common.utils.NetworkUtils;

/**
 * 权限提示弹窗
 */
@ClassInject(value = "shunbsdk_witgame_dialog_permissions_tips")
public class PermissionsTipsDialog extends BaseDialog implements View.OnClickListener {

    @FieldInject(name = "shunbsdk_witgame_dialog_permissions_tips_tview_01", type = ResInjectType.VIEW)
    private TextView messageView;

    /**
     * Set through setCallback, and it must be set before show() for the already-agreed shortcut to
     * report anything.
     */
    private PermissionsCallback callback;


    /**
     * Preference file and key that hold the consent flag: true after Agree, false after Disagree,
     * and read as false before any choice.
     */
    private final String spName = "com.talvavia.sdk.witgame.ui.dialog_SP";
    private final String noTipKey = "keyNoTipShow";
    /**
     * These titles are both the visible link text and the tags AgreementSpan compares against to
     * decide which dialog to open.
     */
    private final String userAgreementText = "《用户服务协议》";
    private final String privacyPolicyText = "《隐私政策》";

    private Activity activity;

    private AgreementDialog userAgreementDialog;
    private AgreementDialog privacyDialog;

    private SharedPreferences prefs;


    public PermissionsTipsDialog(Activity activity) {
        super(activity, "shunbsdk_witgame_dialog_common");
        this.activity = activity;
        // Prefs are opened here because show() reads them, and Dialog.onCreate only runs during
        // the first show().
        prefs = activity.getSharedPreferences(spName, Context.MODE_PRIVATE);

        // Both agreement dialogs are built up front and the instances returned by the show calls
        // are kept, so a link tap only has to call show() on them.
        userAgreementDialog = new AgreementDialog(activity).showUserAgreement();
        privacyDialog = new AgreementDialog(activity).showPrivacyPolicy();

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        prefs = getContext().getSharedPreferences(spName, Context.MODE_PRIVATE);

        Window window = getWindow();

        // The window goes fullscreen with a hide-navigation layout, and the decor view gets
        // vertical padding from a dimension resource.
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);

        int paddingVertical = getContext().getResources().getDimensionPixelSize(getResId("shunbsdk_witgame_window_margin_vertical"));
        window.getDecorView().setPadding(0, paddingVertical, 0, paddingVertical);


        // The window spans the full width and wraps its height; the visible card size is set on
        // rootView below.
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wlp);


        findViewByName("shunbsdk_witgame_dialog_permissions_tips_btn_disagree").setOnClickListener(this);
        findViewByName("shunbsdk_witgame_dialog_permissions_tips_btn_agree").setOnClickListener(this);


        int w = getContext().getResources().getDisplayMetrics().widthPixels;
        int h = getContext().getResources().getDisplayMetrics().heightPixels;
        int min = Math.min(w, h);
        // Width is the shorter side minus both horizontal margins, and height is 80% of that; with
        // min 1080 and a 40 px margin, the width is 1000 and the height 800.
        rootView.getLayoutParams().width = min - getContext().getResources().getDimensionPixelSize(getResId("shunbsdk_witgame_window_margin_horizontal")) * 2;
        rootView.getLayoutParams().height = (int) (rootView.getLayoutParams().width * 0.8f);
        rootView.requestLayout();


        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("欢迎下载本游戏，我们非常重视个人信息和隐私保护。请在使用我们的服务前，详细阅读并同意" + userAgreementText + "和" + privacyPolicyText + "。");
        int normalHighColor = Color.parseColor("#0fb8be");
        // index is the length of the fixed prefix, which is where the first title starts; the
        // offsets stay correct only while this prefix matches the one in the builder text.
        int index = "欢迎下载本游戏，我们非常重视个人信息和隐私保护。请在使用我们的服务前，详细阅读并同意".length();
        spannableStringBuilder.setSpan(new AgreementSpan(userAgreementText), index, index + userAgreementText.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(normalHighColor), index, index + userAgreementText.length(), SpannableStringBuilder.SPAN_INCLUSIVE_INCLUSIVE);

        // skip the "和" between the two titles
        index += userAgreementText.length() + 1;
        spannableStringBuilder.setSpan(new AgreementSpan(privacyPolicyText), index, index + privacyPolicyText.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(normalHighColor), index, index + privacyPolicyText.length(), SpannableStringBuilder.SPAN_INCLUSIVE_INCLUSIVE);

        // LinkMovementMethod routes taps on the ClickableSpans to their onClick, and the
        // transparent highlight stops the tapped link from being shaded.
        messageView.setMovementMethod(LinkMovementMethod.getInstance());
        messageView.setText(spannableStringBuilder);
        messageView.setHighlightColor(getContext().getResources().getColor(android.R.color.transparent));
    }

    /**
     * Link span that opens the agreement dialog matching its title; with the empty title from the
     * no-argument constructor, a tap matches neither title.
     */
    private class AgreementSpan extends ClickableSpan {
        private String agreementTitle = "";

        public AgreementSpan() {
            agreementTitle = "";
        }

        public AgreementSpan(String title) {
            agreementTitle = title;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            if (ds != null) {
                // The underline is removed; the link colour comes from the separate
                // ForegroundColorSpan.
                ds.setUnderlineText(false);
            }
        }

        @Override
        public void onClick(View v) {
            if (NetworkUtils.isNetworkAvailable(getContext())) {
                if (userAgreementText.equals(agreementTitle)) {
                    userAgreementDialog.show();
                } else if (privacyPolicyText.equals(agreementTitle)) {
                    privacyDialog.show();
                }
            } else {
                // Without a network no agreement dialog opens, only this toast.
                showToast("网络异常，请重试");
            }
        }
    }

    @Override
    public void show() {
        if (prefs != null) {
            // already agreed: report agreement without showing the dialog
            boolean noTip = prefs.getBoolean(noTipKey, false);
            // When the flag is true the dialog is not shown and onAgree fires synchronously from
            // inside show().
            if (noTip) {
                if (null != callback) {
                    callback.onAgree();
                }
                return;
            } else {
                super.show();
                return;
            }
        } else {
            super.show();
            return;
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // commit writes synchronously, so the flag is stored before the callback runs.
        prefs = getContext().getSharedPreferences(spName, Context.MODE_PRIVATE);
        if (getResId("shunbsdk_witgame_dialog_permissions_tips_btn_disagree") == viewId) {
            // Clearing the flag makes the next show() display the dialog again.
            prefs.edit().putBoolean(noTipKey, false).commit();
            dismiss();
            if (callback != null) {
                callback.onDisagree();
            }
        } else if (getResId("shunbsdk_witgame_dialog_permissions_tips_btn_agree") == viewId) {
            prefs.edit().putBoolean(noTipKey, true).commit();
            dismiss();
            if (callback != null) {
                callback.onAgree();
            }
        }

    }

    /**
     * Returns this so it can be chained before show().
     */
    public PermissionsTipsDialog setCallback(PermissionsCallback callback) {
        this.callback = callback;
        return this;
    }


    /**
     * One method runs per button press; onAgree also runs from show() when consent is already
     * stored.
     */
    public interface PermissionsCallback {
        void onDisagree();

        void onAgree();
    }

}
