/*
 * Collects a real name and an ID number in a non-cancelable, full-screen dialog and submits them,
 * with the uid from the SDK's shared login result, to a WitGamePresenter. The constructor
 * registers this dialog with the presenter as its real-name view, so the outcome of verifyRealName
 * arrives in onVerifyResult. onCreate sizes the window and wires the input handlers: text watchers
 * switch the OK button's background, the close icon records a cancelled login result, and the OK
 * button shows a loading indicator and submits. On success the login result's identity code
 * becomes 1 and the IdentityCallback is told; on failure a toast shows the message and the dialog
 * stays open.
 */
package com.talvavia.sdk.witgame.ui.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.talvavia.sdk.witgame.ShunbgnSdkImpl;
import com.talvavia.sdk.witgame.common.annotation.ClassInject;
import com.talvavia.sdk.witgame.common.annotation.FieldInject;
import com.talvavia.sdk.witgame.common.annotation.ResInjectType;
import com.talvavia.sdk.witgame.entity.LoginResult;
import com.talvavia.sdk.witgame.file.UserAgentProvider;
import com.talvavia.sdk.witgame.model2.EmptyResult;
import com.talvavia.sdk.witgame.presenter.WitGamePresenter;
import com.talvavia.sdk.witgame.presenter.WitGamePresenterImpl;
import com.talvavia.sdk.witgame.ui.view.IdentityVerifyListener;
import com.talvavia.sdk.witgame.ui.widget.IdentityEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * 实名认证的对话框。
 */
@ClassInject(value = "shunbsdk_witgame_dialog_identity")
public class IdentityDialog extends BaseDialog implements IdentityVerifyListener {

    /**
     * onCancel runs after the close icon has dismissed the dialog and marked the login result;
     * onSuccess receives the verification result's message after the dialog is dismissed.
     */
    public interface IdentityCallback {
        void onCancel();
        void onSuccess(String msg);
    }

    @FieldInject(name = "shunbsdk_witgame_dialog_identity_edit_name",
            type = ResInjectType.VIEW)
    private EditText nameEdit;
    @FieldInject(name = "shunbsdk_witgame_dialog_identity_edit_id",
            type = ResInjectType.VIEW)
    private IdentityEditText idEdit;
    @FieldInject(name = "shunbsdk_witgame_dialog_identity_btn_ok",
            type = ResInjectType.VIEW)
    private Button okButton;

    /**
     * Filled once in the constructor from the list UserAgentProvider loads for this context.
     */
    private List<String> cachedIdentities = new ArrayList<>();

    private WitGamePresenter presenter;
    private IdentityCallback listener;

    public IdentityDialog(Context context) {
        super(context);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);

        // Registering this dialog is what routes verifyRealName's outcome back into
        // onVerifyResult, which hides the loading indicator shown by the OK button.
        presenter = new WitGamePresenterImpl(context)
                .setRealNameView(this);

        cachedIdentities.clear();
        cachedIdentities.addAll(UserAgentProvider.loadIdentityList(getContext()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window is made full-screen and padded on each side by the horizontal and vertical
        // margin dimensions, so the MATCH_PARENT content sits inset from the screen edges.
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        int marginH = getContext().getResources().getDimensionPixelSize(
                getResId("shunbsdk_witgame_window_margin_horizontal"));
        int marginV = getContext().getResources().getDimensionPixelSize(
                getResId("shunbsdk_witgame_window_margin_vertical"));
        window.getDecorView().setPadding(marginH, marginV, marginH, marginV);

        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);

        super.onCreate(savedInstanceState);

        idEdit.setErrorLister(new IdentityEditText.ErrorListener() {
            @Override
            public void onError(String msg) {
                if (msg != null && !msg.trim().isEmpty()) {
                }
            }
        });

        // Hides the soft keyboard when the ID field's IME action fires; returning false leaves the
        // action's default handling in place.
        idEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                InputMethodManager imm = (InputMethodManager) getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(idEdit.getWindowToken(), 0);
                logError("actionId " + actionId);
                return false;
            }
        });

        // Dismisses first, then sets the shared login result to NONE with a cancellation message
        // before calling onCancel, so the listener already sees the cancelled state.
        View view = findViewByName("shunbsdk_witgame_dialog_identity_iview_close");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IdentityDialog.this.dismiss();
                ShunbgnSdkImpl.getInstance().getLoginResult()
                        .setStatus(LoginResult.Status.NONE)
                        .setErrorMsg("取消实名认证");
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });

        // On every change the OK button background is recomputed from isInputValid,
        // enabled-looking only when both fields hold non-blank text; the watcher is detached
        // during the update and reattached afterward.
        nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                nameEdit.removeTextChangedListener(this);
                okButton.setBackgroundResource(isInputValid()
                                ? getResId("shunbsdk_btn_login_bg")
                                : getResId("shunbsdk_witgame_btn_disabled_bg"));
                nameEdit.addTextChangedListener(this);
            }

            @Override
            public void afterTextChanged(Editable s) { }
        });
        idEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                idEdit.removeTextChangedListener(this);
                okButton.setBackgroundResource(isInputValid()
                                ? getResId("shunbsdk_btn_login_bg")
                                : getResId("shunbsdk_witgame_btn_disabled_bg"));
                idEdit.addTextChangedListener(this);
            }

            @Override
            public void afterTextChanged(Editable s) { }
        });

        // Submission happens only when both trimmed fields are non-empty; the trimmed name and ID
        // are sent, and the loading indicator shown here stays up until onVerifyResult hides it.
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isInputValid()) {
                    return;
                }
                if (nameEdit.getText() == null || nameEdit.getText().toString().trim().isEmpty()) {
                    showToast("姓名不能为空");
                }
                if (idEdit.getText() == null || idEdit.getText().toString().trim().isEmpty()) {
                    showToast("身份证号不能为空");
                }

                String name = nameEdit.getText() == null ? ""
                        : nameEdit.getText().toString().trim();
                String id = idEdit.getText() == null ? ""
                        : idEdit.getText().toString().trim();

                if (name.isEmpty() || id.isEmpty()) {
                    return;
                }
                showLoading("提交数据中...");
                presenter.verifyRealName(
                        ShunbgnSdkImpl.getInstance().getLoginResult().getUid(),
                        name, id);
            }
        });

        Resources res = getContext().getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        // 宽度取屏幕短边减去左右边距，高度为宽度的0.9倍
        int w = Math.min(dm.widthPixels, dm.heightPixels) - 2 * marginH;
        rootView.getLayoutParams().width = w;
        rootView.getLayoutParams().height = (int) (0.9f * rootView.getLayoutParams().width);
        rootView.requestLayout();
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * 设置监听器。
     * @param listener
     */
    public void setListener(IdentityCallback listener) {
        // With no listener set, closing or a successful verification still updates the shared
        // login result but notifies no one.
        this.listener = listener;
    }

    /**
     * 身份验证的回调接口。
     * @param res
     */
    @Override
    public void onVerifyResult(EmptyResult res) {
        // The loading indicator is hidden on both paths. A failed result only shows its message,
        // leaving the dialog open for another attempt; a successful one dismisses, sets identity
        // code 1 and passes the result's message to onSuccess. res must not be null.
        hideLoading();
        logError(res.getErrorMsg());
        if (!res.isSuccess()) {
            showToast(res.getErrorMsg());
            return;
        }
        dismiss();
        ShunbgnSdkImpl.getInstance().getLoginResult().setIdentityCode(1);
        if (listener != null) {
            listener.onSuccess(res.getErrorMsg());
        }
    }

    /**
     * Recharge-eligibility results are ignored by this dialog.
     */
    @Override
    public void onCanRechargeResult(EmptyResult res) { }

    /**
     * Each field maps to 1 when its trimmed text is non-empty and 0 otherwise, and the bitwise AND
     * is 1 only when both are 1. Example: name "张三" and ID "  " give 1 & 0 = 0, so false.
     */
    private boolean isInputValid() {
        int nameFilled = (nameEdit.getText() != null && nameEdit.getText().toString().trim().length() > 0) ? 1 : 0;
        int idFilled = (idEdit.getText() != null && idEdit.getText().toString().trim().length() > 0) ? 1 : 0;
        return (nameFilled & idFilled) == 1;
    }
}
