/*
 * Shows a title and body text in a non-cancelable, full-screen dialog sized as a square. configure
 * supplies the text and an optional copyText, and setCallback the NoticeCallback; both return this
 * for chaining. Both the OK button and the close icon dismiss the dialog and call onConfirm, and
 * only OK then hands a non-blank copyText to ApkInstaller.open.
 */
package com.talvavia.sdk.witgame.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvavia.sdk.witgame.common.annotation.ClassInject;
import com.talvavia.sdk.witgame.common.annotation.FieldInject;
import com.talvavia.sdk.witgame.common.annotation.ResInjectType;
import com.talvavia.sdk.witgame.file.ApkInstaller;

/**
 * 系统通知的对话框。
 */
@ClassInject(value = "shunbsdk_witgame_dialog_notice")
public class NoticeDialog extends BaseDialog {

    /**
     * onConfirm is called after dismiss by both the OK button and the close icon, so it cannot
     * tell which one was pressed.
     */
    public interface NoticeCallback {
        void onConfirm();
    }
    @FieldInject(name = "shunbsdk_witgame_dialog_notice_title", type = ResInjectType.VIEW)
    private TextView titleView;
    @FieldInject(name = "shunbsdk_witgame_dialog_notice_content", type = ResInjectType.VIEW)
    private TextView contentView;

    private NoticeCallback callback;
    private String content = "暂无内容";
    private String title = "暂无标题";
    /**
     * Stored trimmed, with null turned into ""; only a non-blank value is passed to
     * ApkInstaller.open when OK is pressed.
     */
    private String copyText = "";

    public NoticeDialog(Context context) {
        super(context);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
    }

    /**
     * Must be called before the dialog is first shown, because onCreate copies title and content
     * into the views only once; a later call changes the fields but not the displayed text.
     */
    public NoticeDialog configure(String title, String content, String copyText) {
        this.title = title;
        this.content = content;
        this.copyText = copyText == null ? "" : copyText.trim();
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = findViewByName("shunbsdk_witgame_dialog_notice_btn_ok");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (callback != null) {
                    callback.onConfirm();
                }
                // Runs after the callback, so onConfirm has already returned before
                // ApkInstaller.open is called.
                if (copyText != null && !copyText.trim().isEmpty()) {
                    ApkInstaller.open(getContext(), copyText);
                }
            }
        });
        view = findViewByName("shunbsdk_witgame_dialog_notice_iview_close");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (callback != null) {
                    callback.onConfirm();
                }
            }
        });

        int marginH = getContext().getResources().getDimensionPixelSize(
                getResId("shunbsdk_witgame_window_margin_horizontal"));
        int marginV = getContext().getResources().getDimensionPixelSize(
                getResId("shunbsdk_witgame_window_margin_vertical"));
        Window window = getWindow();
        window.getDecorView().setPadding(marginH, marginV, marginH, marginV);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);

        // The cast requires rootView's parent to be a RelativeLayout; any other parent layout
        // makes this throw ClassCastException.
        android.widget.RelativeLayout.LayoutParams lp = (android.widget.RelativeLayout.LayoutParams) rootView
                .getLayoutParams();

        DisplayMetrics dm = this.getContext().getResources().getDisplayMetrics();
        // Example: a 720x1280 screen with marginH of 30 gives lp.width = 720 - 60 = 660, and
        // lp.height is also 660, a square.
        lp.width = Math.min(dm.widthPixels, dm.heightPixels) - marginH * 2;
        lp.height = lp.width;

        rootView.requestLayout();

        // Uses whatever configure stored, or the initial defaults if it was never called.
        titleView.setText(title);
        contentView.setText(content);
    }

    public NoticeDialog setCallback(NoticeCallback callback) {
        this.callback = callback;
        return this;
    }
}
