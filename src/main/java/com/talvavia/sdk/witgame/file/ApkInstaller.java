package com.talvavia.sdk.witgame.file;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * Reads a downloaded APK and hands it to the system installer; opens QQ with the notice's number.
 */
public final class ApkInstaller {

    public static PackageInfo getPackageInfo(Context context, String apkPath) {
        // Null when the file is missing or cannot be read as an APK.
        return context.getPackageManager().getPackageArchiveInfo(apkPath, 0);
    }

    /**
     * The archive's versionCode, or 0 (below any version the SDK accepts) when it cannot be read.
     */
    public static long getApkVersionCode(Context context, String apkPath) {
        PackageInfo info = getPackageInfo(context, apkPath);
        return info == null ? 0 : info.versionCode;
    }

    public static void install(Context context, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        // From API 24 a file URI handed to another app throws, so a content URI from FileProvider
        // is used instead.
        if (Build.VERSION.SDK_INT >= 24) {
            // The authority must match the provider declared in the manifest as the package name
            // plus ".fileprovider".
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk);
            // Lets the installer read the content URI, which it could not open otherwise.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    /**
     * Copies the QQ number to the clipboard and opens QQ when it is installed.
     */
    public static void open(Context context, String qq) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The number is copied first so the user can paste it even when QQ is not installed.
        cm.setPrimaryClip(ClipData.newPlainText("qq", qq));
        Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.tencent.mobileqq");
        // Null when QQ is not installed; then only the clipboard is set.
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
