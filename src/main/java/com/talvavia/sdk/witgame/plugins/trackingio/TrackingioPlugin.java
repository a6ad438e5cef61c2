/*
 * Forwards app init, registration, login, payment, order, role creation and exit notifications to
 * an optional tracking SDK object through reflection. Each method is a no-op when the instance is
 * missing, and it prints and swallows any lookup or invocation failure. The payment and order
 * calls fix the currency to the string "CNY" for the caller.
 */
package com.talvavia.sdk.witgame.plugins.trackingio;

import android.app.Activity;

import com.talvavia.sdk.witgame.plugins.ReflectivePlugin;

import java.lang.reflect.Method;

public class TrackingioPlugin extends ReflectivePlugin {

    @Override
    protected String getSdkClassName() {
        return "com.talvavia.sdk.witgame.trackingio.TrackingioSdk";
    }

    /**
     * Requires an Activity rather than any Context, because the SDK method is looked up with
     * Activity.class as its first parameter type.
     */
    public void init(Activity context, String appId, String pkgId) {
        if (isInstanceMissing()) return;
        try {
            Method method = pluginInstance.getClass().getMethod("initSdk", Activity.class, String.class, String.class);
            method.setAccessible(true);
            method.invoke(pluginInstance, context, appId, pkgId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void register(String pkgId) {
        if (isInstanceMissing()) return;
        try {
            Method method = pluginInstance.getClass().getMethod("register", String.class);
            method.setAccessible(true);
            method.invoke(pluginInstance, pkgId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void notifyLoginSuccess(String pkgId) {
        if (isInstanceMissing()) return;
        try {
            Method method = pluginInstance.getClass().getMethod("loginSuccess", String.class);
            method.setAccessible(true);
            method.invoke(pluginInstance, pkgId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The SDK's payment method takes four parameters with the currency third. This wrapper inserts
     * "CNY" between pkgId and amount, so pay("u", "p", 6.0f) invokes payment("u", "p", "CNY",
     * 6.0f).
     */
    public void pay(String username, String pkgId, float amount) {
        if (isInstanceMissing()) return;
        try {
            Method method = pluginInstance.getClass().getMethod("payment", String.class, String.class, String.class, float.class);
            method.setAccessible(true);
            method.invoke(pluginInstance, username, pkgId, "CNY", amount);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inserts the currency the same way pay does, but without pkgId: setOrder("u", 6.0f) becomes
     * setOrder("u", "CNY", 6.0f) on the SDK.
     */
    public void setOrder(String username, float amount) {
        if (isInstanceMissing()) return;
        try {
            Method method = pluginInstance.getClass().getMethod("setOrder", String.class, String.class, float.class);
            method.setAccessible(true);
            method.invoke(pluginInstance, username, "CNY", amount);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void exit() {
        if (isInstanceMissing()) return;
        try {
            Method method = pluginInstance.getClass().getMethod("exitSdk");
            method.setAccessible(true);
            method.invoke(pluginInstance);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The SDK's createRoleEvent is looked up with an empty parameter list, so no role details are
     * passed.
     */
    public void createRole() {
        if (isInstanceMissing()) return;
        try {
            Method method = pluginInstance.getClass().getMethod("createRoleEvent");
            method.setAccessible(true);
            method.invoke(pluginInstance);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
