/*
 * Shows a prompt that downloads a companion apk, or installs it when a copy is already on disk,
 * and keeps a progress bar and label in step with the download. A tap on the download view checks
 * external storage permission and then either installs the apk, or deletes an outdated copy and
 * starts the download service. The host activity must pass permission results into
 * onPermissionResult, using 10004 for the download path and 10005 for the install path. If the
 * user has blocked the permission prompt, the app settings screen is opened and an Application
 * lifecycle callback resumes the flow when the host activity comes back. The download service
 * reports through broadcasts that a receiver picks up while the view is attached to a window.
 */
package com.talvavia.sdk.witgame.ui.widget;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.util.AttributeSet;
import android.view.View;

import com.talvavia.sdk.witgame.SdkConstants;
import com.talvavia.sdk.witgame.common.annotation.ClassInject;
import com.talvavia.sdk.witgame.common.utils.PermissionUtils;
import com.talvavia.sdk.witgame.file.ApkInstaller;
import com.talvavia.sdk.witgame.services.Box7724DownloadService;
import com.talvavia.sdk.witgame.ui.dialog.TipsDialog;

import java.io.File;

@ClassInject(value = "shunbsdk_witgame_layout_user_install_box7724_tips")
public class InstallBoxTipsLayout extends BaseRelativeLayout implements View.OnClickListener {


    private HProgressBar progressBar;
    private StrokeTextView statusText;
    private final String writePermission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    /**
     * Appended to each download action prefix and also passed to the service. Broadcasts reach
     * this view only if both sides use the same suffix.
     */
    private final String downloadActionSuffix = "install";
    private String apkUrl;
    private DismissCallback callback;
    private DownloadReceiver receiver;
    private IntentFilter actionFilter;
    /**
     * Records whether the rationale would have been shown just before a request.
     * onPermissionResult compares it with the value after the request to tell a fresh "don't ask
     * again" from one ticked earlier.
     */
    private boolean rationaleShown = false;
    /**
     * Set only after the user is sent to settings from the download path. The lifecycle callback
     * acts only while this flag is true, and hiding the view or any tap clears it.
     */
    private boolean awaitingDownloadPermission = false;
    /**
     * Same as the download flag, but for the install path, whose callback re-runs the download
     * tap.
     */
    private boolean awaitingInstallPermission = false;

    public InstallBoxTipsLayout(Context context) {
        super(context);
    }

    public InstallBoxTipsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InstallBoxTipsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView(Context context) {
        findViewByName("shunbsdk_witgame_layout_user_install_box7724_tips_view_download").setOnClickListener(this);
        findViewByName("shunbsdk_witgame_layout_user_install_box7724_tips_tview_back").setOnClickListener(this);
        progressBar = findViewByName("shunbsdk_witgame_layout_user_install_box7724_tips_HProgressBar");
        statusText = findViewByName("shunbsdk_witgame_layout_user_install_box7724_tips_tview_txt");
        statusText.setStroke(false);

        // onAttachedToWindow registers the receiver with this filter, so the filter must be built
        // before then.
        actionFilter = new IntentFilter();
        actionFilter.addAction(SdkConstants.DOWNLOAD_OK_ACTION_PREFIX + downloadActionSuffix);
        actionFilter.addAction(SdkConstants.DOWNLOAD_FAIL_ACTION_PREFIX + downloadActionSuffix);
        actionFilter.addAction(SdkConstants.DOWNLOAD_PROGRESS_ACTION_PREFIX + downloadActionSuffix);

        // The bar stays full while idle. The label depends only on whether an apk already exists
        // at the fixed download path.
        progressBar.setProgress(1.0f);
        if (new File(getApkFilePath()).exists()) {
            statusText.setText("立即安装");
        } else {
            statusText.setText("下载7724游戏盒");
        }

    }

    @Override
    protected void adjustChildHeight() {
        super.adjustChildHeight();
        // Keeps the first child at a fixed aspect ratio. For example, a width of 600 px gives a
        // height of 642 px after the cast truncates.
        getChildAt(0).getLayoutParams().height = (int) (getChildAt(0).getLayoutParams().width * 1.07f);
        getChildAt(0).requestLayout();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);

        // Showing the view without a usable http(s) URL dismisses it at once through the callback.
        // The view is still set visible first.
        if (visibility == View.VISIBLE) {
            if (!isValidUrl()) {
                if (callback != null) {
                    callback.onDismiss();
                }
            }

        } else {
            // Hiding the view drops any pending return from settings, so coming back later starts
            // nothing.
            awaitingDownloadPermission = false;
            awaitingInstallPermission = false;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == getResId("shunbsdk_witgame_layout_user_install_box7724_tips_view_download")) {
            // Any tap cancels a pending return from settings before the new flow begins.
            awaitingDownloadPermission = false;
            awaitingInstallPermission = false;
            File file = new File(getApkFilePath());
            if (file.exists()) {
                // Reading the existing apk's version needs storage access. The 10005 result
                // re-runs this same tap once access is granted.
                if (!PermissionUtils.isGranted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    // Captured before the request so onPermissionResult can compare it with the
                    // value after the request.
                    rationaleShown = ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, writePermission);
                    ActivityCompat.requestPermissions(
                            (Activity) context,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            10005
                    );
                    return;
                }
                // The copy is installed only if its version code is at least SDK_VERSION_CODE. For
                // example, version 5 against 6 deletes the file and downloads a new one.
                if (ApkInstaller.getApkVersionCode(getContext(), file.getAbsolutePath()) >= SdkConstants.SDK_VERSION_CODE) {
                    ApkInstaller.install(getContext(), new File(getApkFilePath()));
                } else {
                    file.delete();
                    showToast("下载的7724盒子版本过低,开始下载");
                    //需要下载 文件系统 要权限
                    if (!PermissionUtils.isGranted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        rationaleShown = ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, writePermission);
                        ActivityCompat.requestPermissions(
                                (Activity) context,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                10004
                        );
                    } else {
                        startDownload();
                    }
                }
            } else {
                //需要下载 文件系统 要权限
                if (!PermissionUtils.isGranted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    rationaleShown = ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, writePermission);
                    ActivityCompat.requestPermissions(
                            (Activity) context,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            10004
                    );
                } else {
                    startDownload();
                }
            }
        } else if (id == getResId("shunbsdk_witgame_layout_user_install_box7724_tips_tview_back")) {
            awaitingDownloadPermission = false;
            awaitingInstallPermission = false;
            if (callback != null) {
                callback.onDismiss();
            }
        }
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    /**
     * Decides using the current grant state and rationale flag. If access is granted, the flow
     * continues. If it is denied but the rationale would still show, a failure toast appears. If
     * the rationale showed before the request but not after, the user has just chosen "don't ask
     * again". If it showed neither time, the prompt was already blocked, so a dialog offers the
     * settings screen.
     */
    public void onPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 10004) {
            boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, writePermission);
            awaitingDownloadPermission = false;
            if (PermissionUtils.isGranted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                startDownload();
            } else if (showRationale) {
                showToast("获取权限失败");
            } else if (rationaleShown) {
                showToast("第一次已经全部不再提示授权框(拒绝)");
                showToast("获取权限失败");
            } else {
                new TipsDialog((Activity) context)
                        .setContentText("您已经勾选禁止申请权限提示,请到设置里面打开存储权限")
                        .setConfirmListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The callback is removed before it is added, so confirming the
                                // dialog more than once leaves a single registration.
                                Application app = ((Activity) context).getApplication();
                                app.unregisterActivityLifecycleCallbacks(downloadPermissionCallbacks);
                                app.registerActivityLifecycleCallbacks(downloadPermissionCallbacks);
                                Uri packageURI = Uri.parse("package:" + context.getPackageName());
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                                // Set after settings is launched. The resumed callback checks this
                                // flag when the host activity returns.
                                awaitingDownloadPermission = true;
                            }
                        }).show();
            }
        } else if (requestCode == 10005) {
            boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, writePermission);
            // Install-path counterpart of the branch above. The outcomes are the same, but a grant
            // re-runs the tap instead of downloading.
            awaitingInstallPermission = false;
            if (PermissionUtils.isGranted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // The tap goes on now that storage can be read, with the apk's version check.
                onClick(findViewByName("shunbsdk_witgame_layout_user_install_box7724_tips_view_download"));
            } else if (showRationale) {
                showToast("获取权限失败");
            } else if (rationaleShown) {
                showToast("第一次已经全部不再提示授权框(拒绝)");
                showToast("获取权限失败");
            } else {
                new TipsDialog((Activity) context)
                        .setContentText("您已经勾选禁止申请权限提示,请到设置里面打开存储权限")
                        .setConfirmListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Application app = ((Activity) context).getApplication();
                                app.unregisterActivityLifecycleCallbacks(installPermissionCallbacks);
                                // Unregistering first keeps one registration across repeated
                                // confirms.
                                app.registerActivityLifecycleCallbacks(installPermissionCallbacks);
                                Uri packageURI = Uri.parse("package:" + context.getPackageName());
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                                // Lets the install-path lifecycle callback act on the next resume
                                // of the host activity.
                                awaitingInstallPermission = true;
                            }
                        }).show();
            }
        }
    }

    private void startDownload() {
        // Shows 0% until the first progress broadcast arrives. The service gets the URL and the
        // suffix that its broadcasts must carry.
        statusText.setText("0%");
        Intent intent = new Intent(getContext(), Box7724DownloadService.class);
        intent.putExtra(SdkConstants.APP_DOWNLOAD_URL, apkUrl);
        intent.putExtra(SdkConstants.APP_DOWNLOAD_ACTION_SUFFIX, downloadActionSuffix);
        getContext().startService(intent);
    }

    public boolean isValidUrl() {
        return apkUrl != null && !apkUrl.trim().isEmpty() && (apkUrl.trim().toLowerCase().startsWith("http://") ||
                apkUrl.trim().toLowerCase().startsWith("https://"));
    }

    public void setCallBack(DismissCallback callBack) {
        callback = callBack;
    }

    public interface DismissCallback {
        void onDismiss();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The receiver object is reused across attaches. It is registered on the application
        // context, so onDetachedFromWindow must unregister it.
        if (receiver == null) {
            receiver = new DownloadReceiver();
        }
        getContext().getApplicationContext().registerReceiver(receiver, actionFilter);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ((Activity) context).getApplication().unregisterActivityLifecycleCallbacks(downloadPermissionCallbacks);
        ((Activity) context).getApplication().unregisterActivityLifecycleCallbacks(installPermissionCallbacks);
        // The receiver is nulled after unregistering, so a second detach does not unregister it
        // again.
        if (receiver != null) {
            getContext().getApplicationContext().unregisterReceiver(receiver);
            receiver = null;
        }
    }


    /**
     * Matches the full prefix-plus-suffix action, so broadcasts sent with a different suffix are
     * ignored.
     */
    private class DownloadReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A finished download restores the install label and closes the loading shown when
            // progress reached the full size.
            if ((SdkConstants.DOWNLOAD_OK_ACTION_PREFIX + downloadActionSuffix).equals(intent.getAction())) {
                statusText.setStroke(false);
                statusText.setText("立即安装");
                progressBar.setProgress(1.0f);
                hideLoading();
            } else if ((SdkConstants.DOWNLOAD_FAIL_ACTION_PREFIX + downloadActionSuffix).equals(intent.getAction())) {
                statusText.setStroke(false);
                statusText.setText("下载7724游戏盒");
                progressBar.setProgress(1.0f);
                String msg = intent.getStringExtra(SdkConstants.APP_DOWNLOAD_MESSAGE);
                showToast(msg);
                hideLoading();
            } else if ((SdkConstants.DOWNLOAD_PROGRESS_ACTION_PREFIX + downloadActionSuffix).equals(intent.getAction())) {
                // Stroked text is used only while a percentage is displayed.
                statusText.setStroke(true);
                long apkSize = intent.getLongExtra(SdkConstants.APP_SIZE, 0L);
                long currentSize = intent.getLongExtra(SdkConstants.APP_CURRENT_SIZE, 0L);
                // Clamping keeps progress at or below 1. For example, a size of 2,000,000 and a
                // current size of 500,000 give 0.25, shown as 25%. A size of 0 shows 0%.
                currentSize = Math.min(currentSize, apkSize);
                float progress = apkSize == 0 ? 0 : Math.abs(currentSize * 1.0f / apkSize);
                int percentage = (apkSize == 0 ? 0 : (int) (progress * 100));
                statusText.setText(percentage + "%");
                progressBar.setProgress(progress);
                // When the full size is reached, the label switches to install and a loading
                // indicator stays until the OK broadcast calls hideLoading.
                if (apkSize > 0 && currentSize >= apkSize) {
                    //更新状态
                    statusText.setStroke(false);
                    statusText.setText("立即安装");
                    progressBar.setProgress(1.0f);
                    //下载完成
                    showLoading("解析中...");
                }
            }
        }
    }

    /**
     * 获取APK文件路径
     *
     * @return apkFilePath
     */
    public String getApkFilePath() {
        // A fixed file in the public Downloads directory, used both to check for an existing copy
        // and as the file to install.
        File apkFile = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS), "com.pipaw.browser.apk");
        return apkFile.getAbsolutePath();
    }


    /**
     * Called on every activity resume in the application. It acts only for the host activity,
     * matched by short class name, and only while a download-path return from settings is pending.
     */
    private Application.ActivityLifecycleCallbacks downloadPermissionCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {

        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {
            String current = activity.getComponentName().getShortClassName();
            String binding = ((Activity) context).getComponentName().getShortClassName();
            if (!current.equals(binding)) return;
            if (!awaitingDownloadPermission) return;
            // If access is still denied, the callback stays registered and waits for the next
            // resume.
            if (PermissionUtils.isGranted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                awaitingDownloadPermission = false;
                ((Activity) context).getApplication().unregisterActivityLifecycleCallbacks(downloadPermissionCallbacks);
                // Unregisters itself before downloading, so one return from settings triggers at
                // most one download.
                startDownload();
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    };

    /**
     * Install-path counterpart that re-runs the download tap, so the existing file and its version
     * are checked again once access is granted.
     */
    private Application.ActivityLifecycleCallbacks installPermissionCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {

        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {
            String current = activity.getComponentName().getShortClassName();
            String binding = ((Activity) context).getComponentName().getShortClassName();
            if (!current.equals(binding)) return;
            if (!awaitingInstallPermission) return;
            if (PermissionUtils.isGranted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                awaitingInstallPermission = false;
                ((Activity) context).getApplication().unregisterActivityLifecycleCallbacks(installPermissionCallbacks);
                // The re-run tap clears both awaiting flags again and may install, or delete and
                // re-download.
                onClick(findViewByName("shunbsdk_witgame_layout_user_install_box7724_tips_view_download"));
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    };

}
