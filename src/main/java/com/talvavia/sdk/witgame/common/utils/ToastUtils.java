/*
 * Shows short toasts through one shared Toast instance and holds back repeats. The same text is
 * shown again only after two seconds, while a different text replaces the current one at once. The
 * last text and the time it was shown are static fields shared by all callers.
 */
package com.talvavia.sdk.witgame.common.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    private static Toast toast;
    private static long time;
    private static String msg = "";

    public static void showToastRes(Context context,int res) {
        if (context == null) {
            return;
        }
        // The id is resolved with the caller's context, and an unknown id throws before anything
        // is shown.
        ToastUtils.showToast(context,context.getResources().getString(res));
    }

    public static void showToast(Context context, String text) {
        // Null, empty or whitespace-only text is ignored.
        if(context == null || text== null  || text.trim().isEmpty()){
            return;
        }
        if (toast == null  ) {
            // The application context is kept for every later toast, since this static Toast is
            // never recreated; an Activity given here is not held.
            toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        }

        if(msg == null){
            msg = text;
            toast.setText(text);
            toast.show();
            time = System.currentTimeMillis();
            return;
        }
        // 相同内容 2 秒内不重复提示
        if(msg.equals(text)){
            // Example: the same text at t=0 and at t=1500 ms is shown once; a third call at t=2100
            // shows it again and restarts the two-second window.
            long total = System.currentTimeMillis() - time;
            if(total >= 2000) {
                msg = text;
                toast.setText(text);
                toast.show();
                time = System.currentTimeMillis();
            }
            return;
        }
        // A different text is shown immediately and starts a new two-second window for that text.
        msg = text;
        toast.setText(text);
        toast.show();
        time = System.currentTimeMillis();
    }
}
