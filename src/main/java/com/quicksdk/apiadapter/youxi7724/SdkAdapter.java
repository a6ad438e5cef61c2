/*
 * Connects framework init and exit to the channel SDK and relays each result to the framework's
 * init or exit notifier. init and exit start the channel call with a listener. Success goes to
 * initSuccessed or exitSuccessed, and a failed result goes to the String overload of initFailed or
 * exitFailed. An exception thrown while starting the call is reported first and then goes to the
 * Throwable overload. Each notifier is checked for null first, so with none registered the result
 * is only logged.
 */
package com.quicksdk.apiadapter.youxi7724;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.ISdkAdapter;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;
import com.talvavia.sdk.witgame.SdkConstants;
import com.talvavia.sdk.witgame.ShunbgnSdk;
import com.talvavia.sdk.witgame.ShunbgnSdkListener;
import com.talvavia.sdk.witgame.entity.ExitResult;
import com.talvavia.sdk.witgame.entity.InitResult;

import java.io.PrintWriter;
import java.io.StringWriter;

public class SdkAdapter implements ISdkAdapter {
    /**
     * Static copy of ActivityAdapter.TAG taken when this class is initialised; it does not follow
     * later changes.
     */
    private static String tag = ActivityAdapter.TAG;

    /**
     * Never changed, so isShowExitDialog always reports that the channel shows its own exit
     * dialog.
     */
    private boolean channelHasExitDialog = true;

    private static class AdapterHolder {
        private static SdkAdapter adapter = new SdkAdapter();
    }

    public static SdkAdapter getInstance() {
        return AdapterHolder.adapter;
    }

    @Override
    public void init(Activity activity) {
        Log.d(tag, "init");
        try {

            ShunbgnSdk.getInstance().initSdk(activity, new ShunbgnSdkListener.InitListener() {
                @Override
                public void onInitCallBack(InitResult initResult) {
                    if (initResult.isSeccuss()) {
                        initSuccessed();
                    } else {
                        initFailed(initResult.getErrorMsg());
                    }
                }
            });
        } catch (Exception ex) {
            ExCollector.reportError(ex, ExNode.INIT);
            initFailed(ex);
        }
    }

    @Override
    public void exit(Activity activity) {
        Log.d(tag, "exit");
        try {
            // The listener is registered before the dialog is shown, so the dialog's outcome has a
            // listener to reach.
            ShunbgnSdk.getInstance().setExitListener(new ShunbgnSdkListener.ExitListener() {
                @Override
                public void onExitCallBack(ExitResult exitResult) {
                    if (exitResult.isSeccuss()) {
                        exitSuccessed();
                    } else {
                        exitFailed(exitResult.getErrorMsg());
                    }
                }
            });
            ShunbgnSdk.getInstance().showExitDialog(activity);

        } catch (Exception ex) {
            ExCollector.reportError(ex, ExNode.EXIT);
            exitFailed(ex);
        }
    }

    @Override
    public boolean isShowExitDialog() {
        return channelHasExitDialog;
    }

    @Override
    public String getSdkSubVersion() {
        // Fixed sub version of this adapter, independent of the channel SDK version returned by
        // getChannelSdkVersion.
        return "1";
    }

    /**
     * @return 渠道的SDK版本
     */
    @Override
    public String getChannelSdkVersion() {
        return SdkConstants.SDK_VERSION;
    }

    @Override
    public void checkUpdate(Activity activity) {
    }

    public void initSuccessed() {
        Log.d(tag, "init successed");
        if (QuickSDK.getInstance().getInitNotifier() != null) {
            QuickSDK.getInstance().getInitNotifier().onSuccess();
        }
    }

    public void initFailed(Throwable t) {
        Log.e(tag, "init failed");
        printThrowableInfo(t);
        if (QuickSDK.getInstance().getInitNotifier() != null) {
            // getMessage may be null and is passed on as is, unlike the String overload, which
            // turns null into an empty string.
            QuickSDK.getInstance().getInitNotifier().onFailed(t.getMessage(), "");
        }
    }

    public void initFailed(String errorContent) {
        Log.e(tag, "init failed:" + errorContent);
        if (QuickSDK.getInstance().getInitNotifier() != null) {
            QuickSDK.getInstance().getInitNotifier().onFailed(errorContent == null ? "" : errorContent, "");
        }
    }

    public void exitSuccessed() {
        Log.d(tag, "exit successed");
        if (QuickSDK.getInstance().getExitNotifier() != null) {
            QuickSDK.getInstance().getExitNotifier().onSuccess();
        }
    }

    public void exitFailed(Throwable t) {
        Log.e(tag, "exit failed");
        printThrowableInfo(t);
        if (QuickSDK.getInstance().getExitNotifier() != null) {
            QuickSDK.getInstance().getExitNotifier().onFailed(t.getMessage(), "");
        }
    }

    public void exitFailed(String errorContent) {
        Log.e(tag, "exit failed :" + errorContent);
        if (QuickSDK.getInstance().getExitNotifier() != null) {
            QuickSDK.getInstance().getExitNotifier().onFailed(errorContent == null ? "" : errorContent, "");
        }
    }

    /**
     * Writes the full stack trace into a string so that it is logged as one entry between begin
     * and end markers.
     */
    public static void printThrowableInfo(Throwable t) {
        Log.e(tag, "====printThrowableInfo begin====");
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        t.printStackTrace(pw);
        Log.e(tag, sw.toString());
        Log.e(tag, "====printThrowableInfo end====");
    }
}
