/*
 * Builds the request identity. The User-Agent comes from SDK constants and the OS API level, and
 * the CP and game ids are read as integers from the game's manifest meta-data, defaulting to 0.
 * The version name comes from the package manager and the channel from ShunbgnSdkImpl.
 */
package com.talvavia.sdk.witgame.file;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.talvavia.sdk.witgame.SdkConstants;
import com.talvavia.sdk.witgame.ShunbgnSdkImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * What the SDK tells the server about itself and the game: the User-Agent and the ids the game's
 * manifest declares.
 */
public final class UserAgentProvider {

    public static String getUserAgent() {
        // The result has the shape ShunbgnSdk/<SDK_VERSION> (<PLATFORM> <API level>).
        return "ShunbgnSdk/" + SdkConstants.SDK_VERSION + " (" + SdkConstants.PLATFORM + " " + Build.VERSION.SDK_INT + ")";
    }

    public static String getCpId(Context context) {
        return String.valueOf(getMetaInt(context, "SHUNBGN_SDK_CP_ID"));
    }

    public static String getGameId(Context context) {
        return String.valueOf(getMetaInt(context, "SHUNBGN_SDK_GAME_ID"));
    }

    public static String getGameVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Returns an empty string, not null, when the app's own package cannot be found.
            return "";
        }
    }

    public static String getChannel(Context context) {
        return ShunbgnSdkImpl.getInstance().getChannel();
    }

    public static List<String> loadIdentityList(Context context) {
        return new ArrayList<>();
    }

    public static List<String> getRegionCodes(Context context) {
        return new ArrayList<>();
    }

    private static int getMetaInt(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Bundle.getInt yields 0 for a missing key or a value of another type. An absent id
            // therefore reaches getCpId or getGameId as the string "0".
            return info.metaData == null ? 0 : info.metaData.getInt(key);
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
