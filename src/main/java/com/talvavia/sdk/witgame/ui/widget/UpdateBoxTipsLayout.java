/*
 * Shows an update panel for an apk kept at a fixed path in the public Downloads folder. Tapping
 * the download view installs that file if it exists and its version code is recent enough;
 * otherwise it starts Box7724DownloadService with the url and an action suffix. While the panel is
 * attached, a receiver turns the service's ok, fail and progress broadcasts into the status label
 * and progress bar. Storage permission is requested with code 10006 for downloading and 10007 for
 * installing, and the host must forward results to onRequestPermissionsResult. After a permanent
 * denial, the user is sent to app settings, and an application lifecycle callback resumes the
 * pending step when the host activity comes back with the permission granted.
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
import android.widget.TextView;

import com.talvavia.sdk.witgame.SdkConstants;
import com.talvavia.sdk.witgame.common.annotation.ClassInject;
import com.talvavia.sdk.witgame.common.annotation.FieldInject;
import com.talvavia.sdk.witgame.common.annotation.ResInjectType;
import com.talvavia.sdk.witgame.common.utils.PermissionUtils;
import com.talvavia.sdk.witgame.file.ApkInstaller;
import com.talvavia.sdk.witgame.services.Box7724DownloadService;
import com.talvavia.sdk.witgame.ui.dialog.TipsDialog;

import java.io.File;

@ClassInject(value = "shunbsdk_witgame_layout_user_update_box7724_tips")
public class UpdateBoxTipsLayout extends BaseRelativeLayout implements View.OnClickListener {
	
	public interface DismissCallback {
		void onDismiss();
	}

	/**
	 * Told to close the panel on the close tap, or when the panel becomes visible without a usable
	 * url.
	 */
	private DismissCallback callback;
	private String apkUrl;
	/**
	 * Held so that text given before the views are bound is still applied in initView.
	 */
	private String updateContent = "";

	@FieldInject(name = "shunbsdk_witgame_layout_user_update_box7724_tips_tview_content", type = ResInjectType.VIEW)
	private TextView contentText;
	private StrokeTextView statusText;
	private HProgressBar progressBar;
	private IntentFilter intentFilter;
	private DownloadReceiver receiver;
	private final String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
	/**
	 * Whether the system wanted a rationale just before the last request; after a denial it tells
	 * a fresh "don't ask again" apart from a denial that was already permanent.
	 */
	private boolean rationaleShown = false;
	/**
	 * True only after the user has been sent to settings for the download step; the download
	 * lifecycle callback acts only while it is set.
	 */
	private boolean awaitingDownloadPermission = false;
	private boolean awaitingInstallPermission = false;
	/**
	 * Joined to each SdkConstants action prefix to form this panel's broadcast actions, and passed
	 * to the service so that its broadcasts match this filter.
	 */
	private final String actionSuffix = "update";

	public UpdateBoxTipsLayout(Context context) {
		super(context);
	}

	public UpdateBoxTipsLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public UpdateBoxTipsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void initView(Context context) {
		findViewByName("shunbsdk_witgame_layout_user_update_box7724_tips_view_download").setOnClickListener(this);
		findViewByName("shunbsdk_witgame_layout_user_update_box7724_tips_iview_close").setOnClickListener(this);

		progressBar = findViewByName("shunbsdk_witgame_layout_user_update_box7724_tips_HProgressBar");
		statusText = findViewByName("shunbsdk_witgame_layout_user_update_box7724_tips_tview_txt");
		// The stroke is turned on only while a percentage is shown; the receiver switches it back
		// and forth.
		statusText.setStroke(false);

		// onAttachedToWindow registers this filter, so it has to exist before the view is
		// attached.
		intentFilter = new IntentFilter();
		intentFilter.addAction(SdkConstants.DOWNLOAD_OK_ACTION_PREFIX + actionSuffix);
		intentFilter.addAction(SdkConstants.DOWNLOAD_FAIL_ACTION_PREFIX + actionSuffix);
		intentFilter.addAction(SdkConstants.DOWNLOAD_PROGRESS_ACTION_PREFIX + actionSuffix);

		// A full bar is the idle look; the receiver resets it to 1 on success or failure.
		progressBar.setProgress(1.0f);

		// The label depends only on whether the apk file is already on disk: "Install now" if
		// present, "Update now" if not.
		File f = new File(getApkFilePath());
		if (f.exists()) {
			statusText.setText("立即安装");
		} else {
			statusText.setText("立即更新");
		}

		contentText.setText(updateContent);
	}

	@Override
	protected void adjustChildHeight() {
		super.adjustChildHeight();
		// Makes the first child's height 1.07 times its width; for example, a width of 600 gives a
		// height of 642.
		getChildAt(0).getLayoutParams().height = (int) (1.07f * getChildAt(0).getLayoutParams().width);
		getChildAt(0).requestLayout();
	}

	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
		// A panel shown without an http or https url asks to be dismissed at once.
		if (visibility == View.VISIBLE) {
			if (!hasValidUrl() && callback != null) {
				callback.onDismiss();
			}
		} else {
			// Hiding the panel cancels any pending return from settings, so a later resume does
			// not download or install behind a hidden panel.
			awaitingDownloadPermission = false;
			awaitingInstallPermission = false;
		}
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		if (viewId == getResId("shunbsdk_witgame_layout_user_update_box7724_tips_view_download")) {
			// Each new tap starts fresh, dropping any earlier wait for a settings return.
			awaitingDownloadPermission = false;
			awaitingInstallPermission = false;
			File apkFile = new File(getApkFilePath());
			if (apkFile.exists()) {
				// Request code 10007: storage permission needed to install the downloaded apk
				if (!PermissionUtils.isGranted(context, permission)) {
					// The rationale state is recorded before the request, because
					// onRequestPermissionsResult compares it with the state after the answer.
					rationaleShown = ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, permission);
					ActivityCompat.requestPermissions((Activity) context, new String[]{permission}, 10007);
					return;
				}

				// An already downloaded apk older than this version code is replaced by a fresh download
				long apkVersionCode = ApkInstaller.getApkVersionCode(getContext(), apkFile.getAbsolutePath());
				// For example, an apk whose version code is one below SDK_VERSION_CODE is deleted
				// and fetched again, while an equal or higher code goes straight to install.
				if (apkVersionCode >= SdkConstants.SDK_VERSION_CODE) {
					ApkInstaller.install(getContext(), new File(getApkFilePath()));
				} else {
					apkFile.delete();
					showToast("下载的7724盒子版本过低,开始下载");
					// Request code 10006: storage permission needed to download the apk
					if (!PermissionUtils.isGranted(context, permission)) {
						rationaleShown = ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, permission);
						ActivityCompat.requestPermissions((Activity) context, new String[]{permission}, 10006);
						return;
					}
					startDownload();
				}
			} else {
				// With no apk on disk, the permission is requested with the download code 10006.
				if (!PermissionUtils.isGranted(context, permission)) {
					rationaleShown = ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, permission);
					ActivityCompat.requestPermissions((Activity) context, new String[]{permission}, 10006);
					return;
				}
				startDownload();
			}
		} else if (viewId == getResId("shunbsdk_witgame_layout_user_update_box7724_tips_iview_close")) {
			awaitingDownloadPermission = false;
			awaitingInstallPermission = false;
			if (callback != null) {
				callback.onDismiss();
			}
		}
	}

	public void setApkUrl(String url) {
		apkUrl = url;
	}

	public void setUpdateContent(String content) {
		updateContent = content;
		if (contentText != null) {
			contentText.setText(content);
		}
	}

	/**
	 * The host must forward its permission results here; codes other than 10006 and 10007 are
	 * ignored.
	 */
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		if (requestCode == 10006) {
			boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, permission);
			awaitingDownloadPermission = false;
			if (PermissionUtils.isGranted(context, permission)) {
				startDownload();
			} else {
				// A denial falls into one of three cases. If a rationale is still wanted, it was
				// an ordinary denial. If a rationale was wanted before but not now, the user just
				// chose "don't ask again". If neither, the permission was already blocked and no
				// system dialog appeared, so the user is pointed to settings.
				if (showRationale) {
					showToast("获取权限失败");
				} else if (rationaleShown) {
					logDebug("第一次已经全部不再提示授权框(拒绝)");
					showToast("获取权限失败");
				} else {
					new TipsDialog((Activity) context)
							.setContentText("您已经勾选禁止申请权限提示,请到设置里面打开存储权限")
							.setConfirmListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									Application app = ((Activity) context).getApplication();
									// Removing the callback before adding it keeps a repeated
									// confirm from registering it twice.
									app.unregisterActivityLifecycleCallbacks(downloadLifecycleCallbacks);
									app.registerActivityLifecycleCallbacks(downloadLifecycleCallbacks);
									Uri packageURI = Uri.parse("package:" + context.getPackageName());
									Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
									intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									context.startActivity(intent);
									// The flag is set after settings is launched, and the callback
									// acts on it at the next resume of the host activity.
									awaitingDownloadPermission = true;
								}
							})
							.show();
				}
			}
		} else if (requestCode == 10007) {
			boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, permission);
			awaitingInstallPermission = false;
			if (PermissionUtils.isGranted(context, permission)) {
				// The tap goes on now that storage can be read, with the apk's version check.
				onClick(findViewByName("shunbsdk_witgame_layout_user_update_box7724_tips_view_download"));
			} else {
				if (showRationale) {
					showToast("获取权限失败");
				} else if (rationaleShown) {
					logDebug("第一次已经全部不再提示授权框(拒绝)");
					showToast("获取权限失败");
				} else {
					new TipsDialog((Activity) context)
							.setContentText("您已经勾选禁止申请权限提示,请到设置里面打开存储权限")
							.setConfirmListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									Application app = ((Activity) context).getApplication();
									// This is the same single-registration step as for download,
									// using the install callback.
									app.unregisterActivityLifecycleCallbacks(installLifecycleCallbacks);
									app.registerActivityLifecycleCallbacks(installLifecycleCallbacks);
									Uri packageURI = Uri.parse("package:" + context.getPackageName());
									Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
									intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									context.startActivity(intent);
									awaitingInstallPermission = true;
								}
							})
							.show();
				}
			}
		}
	}

	private void startDownload() {
		// "0%" appears at once, before the service sends its first progress broadcast.
		statusText.setText("0%");
		Intent intent = new Intent(getContext(), Box7724DownloadService.class);
		// The url is passed exactly as stored, untrimmed, even though hasValidUrl trims it before
		// checking.
		intent.putExtra(SdkConstants.APP_DOWNLOAD_URL, apkUrl);
		intent.putExtra(SdkConstants.APP_DOWNLOAD_ACTION_SUFFIX, actionSuffix);
		getContext().startService(intent);
	}

	public boolean hasValidUrl() {
		if (apkUrl == null) {
			return false;
		}
		String trimmed = apkUrl.trim();
		if (trimmed.isEmpty()) {
			return false;
		}
		String lower = trimmed.toLowerCase();
		return lower.startsWith("http://") || lower.startsWith("https://");
	}

	/**
	 * Registered on the Application, so it sees every activity; the check below limits it to the
	 * host activity's class.
	 */
	private Application.ActivityLifecycleCallbacks downloadLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
		@Override
		public void onActivityCreated(Activity activity, Bundle bundle) {}

		@Override
		public void onActivityStarted(Activity activity) {}

		@Override
		public void onActivityResumed(Activity activity) {
			// Matching is by short class name, so any activity of the same class counts as the
			// host.
			if (activity.getComponentName().getShortClassName()
					.equals(((Activity) context).getComponentName().getShortClassName())) {
				if (awaitingDownloadPermission
						&& PermissionUtils.isGranted(context, permission)) {
					// The flag is cleared and the callback removed before the download starts, so
					// one trip to settings triggers at most one download.
					awaitingDownloadPermission = false;
					((Activity) context).getApplication().unregisterActivityLifecycleCallbacks(downloadLifecycleCallbacks);
					startDownload();
				}
			}
		}

		@Override
		public void onActivityPaused(Activity activity) {}

		@Override
		public void onActivityStopped(Activity activity) {}

		@Override
		public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}

		@Override
		public void onActivityDestroyed(Activity activity) {}
	};

	private Application.ActivityLifecycleCallbacks installLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
		@Override
		public void onActivityCreated(Activity activity, Bundle bundle) {}

		@Override
		public void onActivityStarted(Activity activity) {}

		@Override
		public void onActivityResumed(Activity activity) {
			if (activity.getComponentName().getShortClassName()
					.equals(((Activity) context).getComponentName().getShortClassName())) {
				if (awaitingInstallPermission
						&& PermissionUtils.isGranted(context, permission)) {
					awaitingInstallPermission = false;
					((Activity) context).getApplication().unregisterActivityLifecycleCallbacks(installLifecycleCallbacks);
					// This replays the download tap, so the version check and possible re-download
					// run again rather than a bare install.
					onClick(findViewByName("shunbsdk_witgame_layout_user_update_box7724_tips_view_download"));
				}
			}
		}

		@Override
		public void onActivityPaused(Activity activity) {}

		@Override
		public void onActivityStopped(Activity activity) {}

		@Override
		public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}

		@Override
		public void onActivityDestroyed(Activity activity) {}
	};

	public void setCallBack(DismissCallback callBack) {
		this.callback = callBack;
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		// The receiver is registered on the application context and reused if it already exists;
		// detach unregisters it and sets it to null.
		if (receiver == null) {
			receiver = new DownloadReceiver();
		}
		getContext().getApplicationContext().registerReceiver(receiver, intentFilter);
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		((Activity) context).getApplication().unregisterActivityLifecycleCallbacks(downloadLifecycleCallbacks);
		((Activity) context).getApplication().unregisterActivityLifecycleCallbacks(installLifecycleCallbacks);
		if (receiver != null) {
			getContext().getApplicationContext().unregisterReceiver(receiver);
			// Setting the receiver to null makes the next attach create and register a new one.
			receiver = null;
		}
	}

	private String getApkFilePath() {
		// The same fixed file is used for the install-or-update label, the version check and the
		// install.
		File download = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
		return new File(download, "com.pipaw.browser.apk").getAbsolutePath();
	}

	private class DownloadReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if ((SdkConstants.DOWNLOAD_OK_ACTION_PREFIX + actionSuffix).equals(intent.getAction())) {
				statusText.setStroke(false);
				statusText.setText("立即安装");
				progressBar.setProgress(1f);
				// The loading indicator shown when progress reached the full size is hidden once
				// the service reports success.
				hideLoading();
			} else if ((SdkConstants.DOWNLOAD_FAIL_ACTION_PREFIX + actionSuffix).equals(intent.getAction())) {
				statusText.setStroke(false);
				statusText.setText("立即更新");
				progressBar.setProgress(1f);
				// The service's failure message is shown as a toast.
				String content = intent.getStringExtra(SdkConstants.APP_DOWNLOAD_MESSAGE);
				showToast(content);
				hideLoading();
			} else if ((SdkConstants.DOWNLOAD_PROGRESS_ACTION_PREFIX + actionSuffix).equals(intent.getAction())) {
				statusText.setStroke(true);
				long size = intent.getLongExtra(SdkConstants.APP_SIZE, 0);
				long current = intent.getLongExtra(SdkConstants.APP_CURRENT_SIZE, 0);
				// Current is clamped to size, so the bar never goes past full.
				current = current >= size ? size : current;
				// For example, size 2000 and current 500 give 0.25 and "25%"; a current of 2500 is
				// clamped to 2000, giving "100%"; a size of 0 shows "0%".
				float progress = size == 0 ? 0 : Math.abs(current * 1.0f / size);
				int percentage = size == 0 ? 0 : (int) (progress * 100);
				statusText.setText(percentage + "%");
				progressBar.setProgress(progress);
				// Once all bytes have arrived, the label switches to install and a loading
				// indicator stays up until the ok or fail broadcast hides it.
				if (size > 0 && current >= size) {
					statusText.setStroke(false);
					statusText.setText("立即安装");
					progressBar.setProgress(1f);
					showLoading("解析中...");
				}
			}
		}
	}
}
