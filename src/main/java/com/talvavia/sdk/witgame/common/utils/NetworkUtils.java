/*
 * Answers device questions for the SDK: whether a network is connected, and whether WeChat, QQ or
 * the box app is installed and at which version. It also starts the QQ chat and phone dial
 * intents. Package lookups go through getPackageInfo, which uses the application context stored by
 * init when a caller passes a null context. init must therefore run before any call that passes
 * null.
 */
package com.talvavia.sdk.witgame.common.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.talvavia.sdk.witgame.ShunbgnSdkImpl;

/**
 * Network state, the apps the SDK hands over to (QQ, WeChat, the box app) and their launch links.
 */
public final class NetworkUtils {
    private static final String BOX_PACKAGE = "com.pipaw.browser";
    /**
     * Set only by init and read only by getPackageInfo when the passed context is null.
     */
    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager counts as no network instead of throwing.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isWxInstalled(Context context) {
        return getPackageInfo(context, "com.tencent.mm") != null;
    }

    public static boolean isQqInstalled(Context context) {
        return getPackageInfo(context, "com.tencent.mobileqq") != null;
    }

    public static void openQqChat(Context context, String qq) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + qq));
        // FLAG_ACTIVITY_NEW_TASK lets the intent start from a non-Activity context, such as the
        // application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void callPhone(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static boolean isBox7724Installed(Context context) {
        return getPackageInfo(context, BOX_PACKAGE) != null;
    }

    /**
     * 0 when the box app is not installed.
     */
    public static int getBoxVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context, BOX_PACKAGE);
        return info == null ? 0 : info.versionCode;
    }

    /**
     * The box app version the init reply announced; 0 before init.
     */
    public static long getServerVersion(Context context) {
        return ShunbgnSdkImpl.getInstance().getBoxVersion();
    }

    private static PackageInfo getPackageInfo(Context context, String packageName) {
        Context c = context == null ? appContext : context;
        try {
            // Flag 0 asks for no extra package data. A missing package raises
            // NameNotFoundException, which becomes null, so callers test for presence with !=
            // null.
            return c.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
