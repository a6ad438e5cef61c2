/*
 * Converts between dp and pixels using the display density; dp2px rounds positive results half up,
 * while toDp returns an unrounded float.
 */
package com.talvavia.sdk.witgame.common.utils;

import android.content.Context;

public final class DensityUtils {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static float toDp(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().density;
    }
}
