/*
 * Shows a message with a button that saves an image of the dialog's root view as a PNG in the
 * public DCIM directory, then posts a notification that opens the saved file. The click first
 * checks the external-storage write permission; without it the PermissionDeniedListener is told,
 * or the dialog just dismisses when none is set. Every path through takeScreenshot ends in
 * dismiss, and the default dismiss listener passes the Account from setScreenshotData to the
 * ScreenshotCallback. resetDismissListener restores that listener if a caller replaced it.
 */
package com.talvavia.sdk.witgame.ui.dialog;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.TextView;

import com.talvavia.sdk.witgame.common.annotation.ClassInject;
import com.talvavia.sdk.witgame.common.annotation.FieldInject;
import com.talvavia.sdk.witgame.common.annotation.ResInjectType;
import com.talvavia.sdk.witgame.common.utils.PermissionUtils;
import com.talvavia.sdk.witgame.data.model.Account;
import com.talvavia.sdk.witgame.file.FileUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 快速注册之后提示截图的对话框。
 */
@ClassInject(value = "shunbsdk_witgame_dialog_onereg_screenshot")
public class ScreenshotDialog extends BaseDialog
        implements View.OnClickListener {

    /**
     * onDismissed gets the account set through setScreenshotData; it may be null if that was never
     * called.
     */
    public interface ScreenshotCallback {
        void onDismissed(Account account);
    }

    @FieldInject(name = "shunbsdk_witgame_screenshot_tview_content",
            type = ResInjectType.VIEW)
    private TextView messageView;

    /**
     * May be set before or after creation: onCreate copies it into messageView, setMessage updates
     * the view once it exists, and notifySaved uses it as the notification text.
     */
    private String message;
    private File saveDir;

    private Account screenshotData;
    private ScreenshotCallback callback;
    private PermissionDeniedListener permissionListener;

    /**
     * Kept in a field so resetDismissListener can put it back after a caller installs another
     * listener with setOnDismissListener.
     */
    private DialogInterface.OnDismissListener dismissListener = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
            if (callback != null) {
                callback.onDismissed(screenshotData);
            }
        }
    };

    public ScreenshotDialog(Context context) {
        super(context);
    }

    public ScreenshotDialog setScreenshotData(Account account) {
        screenshotData = account;
        return this;
    }

    public Account getScreenshotData() {
        return screenshotData;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = findViewByName("shunbsdk_witgame_screenshot_btn_screenshot");
        view.setOnClickListener(this);

        // 设置默认的dismiss事件
        setOnDismissListener(dismissListener);

        // 宽度取屏幕短边的80%
        int minLen = Math.min(getContext().getResources().getDisplayMetrics().widthPixels,
                getContext().getResources().getDisplayMetrics().heightPixels);
        // Example: a 1080x2340 screen gives a width of 0.8 * 1080 = 864; the height is left as the
        // layout defines it.
        rootView.getLayoutParams().width = (int) (minLen * 0.8);
        rootView.requestLayout();

        messageView.setText(message);

        saveDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DCIM);
        if (!saveDir.exists()) {
            saveDir.mkdirs();
        }
    }

    @Override
    public void show() {
        super.show();
        // super.show runs onCreate on the first show, which already sets saveDir; this repeats the
        // lookup only if it is still null and recreates the directory if it no longer exists.
        if (saveDir == null) {
            saveDir = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DCIM);
        }
        if (!saveDir.exists()) {
            saveDir.mkdirs();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the screenshot button is routed here, matched by resource id; without write
        // permission no image is taken.
        if (v.getId() == getResId("shunbsdk_witgame_screenshot_btn_screenshot")) {
            // 保存图片前首先检查权限
            if (PermissionUtils.isGranted(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                takeScreenshot();
            } else {
                if (permissionListener == null) {
                    dismiss();
                } else {
                    permissionListener.onPermissionDenied();
                }
            }
        }
    }

    /**
     * Restores the default listener, so dismissing again reports screenshotData to the
     * ScreenshotCallback.
     */
    public void resetDismissListener() {
        setOnDismissListener(dismissListener);
    }

    /**
     * Safe to call before onCreate, since the text is kept in message and applied when the view is
     * created.
     */
    public void setMessage(String message) {
        this.message = message;
        if (messageView != null) {
            messageView.setText(message);
        }
    }

    public ScreenshotDialog setPermissionListener(PermissionDeniedListener listener) {
        this.permissionListener = listener;
        return this;
    }

    public ScreenshotDialog setCallback(ScreenshotCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * 尝试截图。
     */
    public void takeScreenshot() {
        // The drawing cache is enabled only while the bitmap is taken from it.
        rootView.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(rootView.getDrawingCache());
        rootView.setDrawingCacheEnabled(false);
        if (bitmap == null) {
            showToastByName("shunbsdk_witgame_msg_screenshot_fail");
            dismiss();
            return;
        }
        // The name carries the local time to the second, so two saves within the same second
        // target the same file name.
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd_HH_mm_ss");
        String fname = "screenshot_" + f.format(new Date(System.currentTimeMillis())) + ".png";
        File file = new File(saveDir, fname);
        // On success the user gets a toast and a notification; on failure the dialog just closes
        // with no message.
        if (FileUtils.saveBitmap(getContext(), file, bitmap)) {
            showToastByName("shunbsdk_witgame_tips_save_image_ok");
            dismiss();
            notifySaved(file);
        } else {
            dismiss();
        }
    }

    /**
     * From API 23 the file is shared through a FileProvider content Uri with read permission
     * granted to the viewer, which needs a provider declared with the authority packageName +
     * ".fileprovider" or getUriForFile throws IllegalArgumentException; older releases use a file
     * Uri with FLAG_ACTIVITY_NEW_TASK.
     */
    private void notifySaved(File file) {
        // 更新系统通知
        Intent viewIntt = new Intent();
        viewIntt.setAction(Intent.ACTION_VIEW);
        Uri uri = null;
        if (Build.VERSION.SDK_INT >= 23) {
            uri = FileProvider.getUriForFile(getContext().getApplicationContext(),
                    getContext().getPackageName() + ".fileprovider", file);
            viewIntt.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            viewIntt.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            uri = Uri.fromFile(file);
        }
        viewIntt.setDataAndType(uri, "image/*");
        PendingIntent pendingIntent = PendingIntent.getActivity(
                getContext(),
                0, viewIntt,
                PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationManager manager = (NotificationManager) getContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        String title = getResStringByName("shunbsdk_witgame_reg_phone_title");
        Notification.Builder builder = new Notification.Builder(getContext());
        builder.setSmallIcon(android.R.drawable.ic_dialog_info);
        builder.setTicker(title);
        builder.setWhen(System.currentTimeMillis());
        builder.setContentTitle(title);
        builder.setContentText(message);
        builder.setContentIntent(pendingIntent);
        builder.setDefaults(Notification.DEFAULT_ALL);

        Notification n = null;
        // Builder.build exists only from API 16, so older releases fall back to getNotification.
        if (Build.VERSION.SDK_INT < 16) {
            n = builder.getNotification();
        } else {
            n = builder.build();
        }
        n.flags = Notification.FLAG_AUTO_CANCEL; // 点击后消失
        // The fixed id 0 means each new save replaces the previous notification rather than adding
        // another.
        manager.notify(0, n);
    }
}
