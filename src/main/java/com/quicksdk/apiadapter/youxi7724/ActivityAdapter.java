/*
 * Adapts the host activity lifecycle to the channel SDK through one shared instance:
 * onApplicationInit stores the application context and builds the log tag that the other adapters
 * copy when they are first created, most lifecycle callbacks only log, and onDestroy drops the
 * stored context. getResId resolves resources through that stored context, so it needs
 * onApplicationInit to have run and onDestroy not yet; addFloatView works only on the activity it
 * is given and keeps one float view reference.
 */
package com.quicksdk.apiadapter.youxi7724;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.quicksdk.apiadapter.IActivityAdapter;
import com.quicksdk.utility.AppConfig;
import com.talvavia.sdk.witgame.ui.widget.FloatView;

/**
 * Lifecycle hooks for the channel SDK. Most callbacks only log; the float view is created at most
 * once per activity.
 */
public class ActivityAdapter implements IActivityAdapter {
    /**
     * Set in onApplicationInit: a configured channel name of abc gives channel.abc. Until then it
     * is empty, and adapters that copy it earlier keep the empty value.
     */
    public static String TAG = "";
    private static Context mContext;
    /**
     * Holds only the most recently added view. It is compared with the target activity to decide
     * whether a new view is needed.
     */
    private FloatView floatView = null;

    /**
     * Looks up a resource id by name and type in the app's own package; getIdentifier returns 0
     * when nothing matches.
     */
    public static int getResId(String name, String type) {
        return mContext.getResources().getIdentifier(name, type, mContext.getPackageName());
    }

    @Override
    public void onApplicationInit(Context context) {
        mContext = context;
        TAG = "channel." + AppConfig.getInstance().getConfigValue("quicksdk_channel_name");
        Log.i(TAG, "onApplicationInit");
    }

    @Override
    public void onCreate(Activity activity) {
        Log.i(TAG, "onCreate");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

    }

    @Override
    public ClassLoader getClassLoader() {
        return null;
    }

    @Override
    public Resources getResources() {
        return null;
    }

    @Override
    public void startActivity(Intent intent) {

    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {

    }

    @Override
    public void onStart(Activity activity) {
        Log.i(TAG, "onStart");
    }

    @Override
    public void onRestart(Activity activity) {
        Log.i(TAG, "onRestart");
    }

    @Override
    public void onResume(Activity activity) {
        Log.i(TAG, "onResume");
    }

    @Override
    public void onPause(Activity activity) {
        Log.i(TAG, "onPause");
    }

    @Override
    public void onDestroy(Activity activity) {
        Log.i(TAG, "onDestroy");
        // The static context is released here, so onApplicationInit has to run again before
        // getResId can resolve anything.
        mContext = null;
    }

    @Override
    public void onStop(Activity activity) {
        Log.i(TAG, "onStop");
    }

    @Override
    public void onNewIntent(Intent intent) {
        Log.i(TAG, "onNewIntent");
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult");
    }

    /**
     * Returns the lazily created single instance; the holder class is initialised on first access,
     * which the JVM does only once.
     */
    public static ActivityAdapter getInstance() {
        return AdapterHolder.adapter;
    }

    public void addFloatView(Activity activity) {
        if (activity == null) {
            throw new RuntimeException("activity is null");
        }
        Log.d(TAG, "addFloatView: ");
        // The window's content frame is where the float view is attached; it must be a FrameLayout
        // or the method throws.
        ViewGroup rootView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        if (rootView instanceof FrameLayout) {
            // Guards against adding a second view to the same activity. A new activity gets its
            // own view, and the adapter lets go of the one it held before.
            if (floatView == null || floatView.getContext() != activity) {
                floatView = new FloatView(activity);
                ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                floatView.setLayoutParams(layoutParams);
                Log.d(TAG, "addFloatView: addView");
                rootView.addView(floatView);
                rootView.setVisibility(View.VISIBLE);
            }
        } else {
            throw new RuntimeException("rootView is not FrameLayout");
        }
    }

    private static class AdapterHolder {
        private static ActivityAdapter adapter = new ActivityAdapter();
    }
}
