/*
 * Wraps an optional login SDK class through reflection, forwarding init, login, logout, activity
 * results and an installed-app check. Each method returns quietly when the SDK instance is
 * missing, and it prints and swallows reflective or SDK exceptions.
 */
package com.talvavia.sdk.witgame.plugins.qq;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.talvavia.sdk.witgame.common.callback.PayListener;
import com.talvavia.sdk.witgame.plugins.ReflectivePlugin;

import java.lang.reflect.Method;

public class QqPlugin extends ReflectivePlugin {

    @Override
    protected String getSdkClassName() {
        return "com.talvavia.sdk.witgame.qq.QQSdk2";
    }

    public void init(Context context) {
        if (isInstanceMissing()) return;
        try {
            Method method = pluginInstance.getClass().getMethod("initSdk", Context.class);
            method.setAccessible(true);
            method.invoke(pluginInstance, context);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Passes requestCode, resultCode and data through unchanged. A null data Intent reaches the
     * SDK as null.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (isInstanceMissing()) return;
        try {
            Method method = pluginInstance.getClass().getMethod("onActivityResult", int.class, int.class, Intent.class);
            method.setAccessible(true);
            method.invoke(pluginInstance, requestCode, resultCode, data);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The lookup needs an SDK method declared with exactly Activity and PayListener parameters,
     * even though this call is a login.
     */
    public void login(Activity context, PayListener listener) {
        if (isInstanceMissing()) return;
        try {
            Method method = pluginInstance.getClass().getMethod("showQQLogin", Activity.class, PayListener.class);
            method.setAccessible(true);
            method.invoke(pluginInstance, context, listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void logout(Activity context) {
        if (isInstanceMissing()) return;
        try {
            Method method = pluginInstance.getClass().getMethod("qqLogout", Activity.class);
            method.setAccessible(true);
            method.invoke(pluginInstance, context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Yields false in three cases: there is no instance, the lookup or call fails, or the SDK
     * returns null, because unboxing null throws a NullPointerException that the catch below
     * handles. Otherwise it returns the SDK's Boolean, unboxed.
     */
    public boolean isInstalled(Context context) {
        if (isInstanceMissing()) return false;
        try {
            Method method = pluginInstance.getClass().getMethod("isQQInstalled", Context.class);
            method.setAccessible(true);
            return (boolean) method.invoke(pluginInstance, context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

}
