/*
 * Wraps an optional login SDK class through reflection, forwarding init, a login trigger and an
 * installed-app check. Calls do nothing when the instance is missing, and they print and swallow
 * any failure.
 */
package com.talvavia.sdk.witgame.plugins.wechat;

import android.content.Context;

import com.talvavia.sdk.witgame.plugins.ReflectivePlugin;

import java.lang.reflect.Method;

public class WechatPlugin extends ReflectivePlugin {

    @Override
    protected String getSdkClassName() {
        return "com.talvavia.sdk.witgame.wechat.WXSdk2";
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
     * Passes no Activity or listener, so this wrapper receives no login result.
     */
    public void login() {
        if (isInstanceMissing()) return;
        try {
            Method method = pluginInstance.getClass().getMethod("showWXLogin");
            method.setAccessible(true);
            method.invoke(pluginInstance);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false when the instance is missing, when lookup or invocation fails, or when the SDK
     * returns null, because unboxing null throws inside the try.
     */
    public boolean isInstalled(Context context) {
        if (isInstanceMissing()) return false;
        try {
            Method method = pluginInstance.getClass().getMethod("isWXAppInstalled", Context.class);
            method.setAccessible(true);
            return (boolean) method.invoke(pluginInstance, context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

}
