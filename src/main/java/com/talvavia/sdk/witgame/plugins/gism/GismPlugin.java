/*
 * Forwards game lifecycle and analytics events (init, registration, payment, role creation and
 * upgrade, login, launch, exit, debug) to an optional SDK object through reflection. Each call
 * looks up a method by name and exact parameter types on the instance's runtime class, invokes it,
 * and prints and swallows any exception. That includes exceptions thrown inside the SDK, which
 * arrive wrapped in InvocationTargetException. When the SDK class or instance is missing, every
 * method returns without effect.
 */
package com.talvavia.sdk.witgame.plugins.gism;

import android.app.Application;

import com.talvavia.sdk.witgame.plugins.ReflectivePlugin;

import java.lang.reflect.Method;
import java.util.Map;

public class GismPlugin extends ReflectivePlugin {

    @Override
    protected String getSdkClassName() {
        return "com.talvavia.sdk.witgame.gism.GismSdk2";
    }

    /**
     * Returns early when there is no SDK instance, so callers need not check whether it is
     * available first.
     */
    public void init(Application app) {
        if (isInstanceMissing()) {
            return;
        }

        try {
            // getMethod only finds public methods, inherited ones included, whose parameter types
            // match exactly. Application.class here would not match an SDK method declared with a
            // Context parameter.
            Method method = pluginInstance.getClass().getMethod("init", Application.class);
            method.setAccessible(true);
            method.invoke(pluginInstance, app);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void regEvent(String type, boolean success) {
        if (isInstanceMissing()) {
            return;
        }

        try {
            // The primitive boolean.class matters here: an SDK method taking Boolean would not be
            // found. invoke boxes the arguments and unboxes them for the call.
            Method method = pluginInstance.getClass().getMethod("onRegEvent", String.class, boolean.class);
            method.setAccessible(true);
            method.invoke(pluginInstance, type, success);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void payEvent(boolean success, float amount, String order) {
        if (isInstanceMissing()) {
            return;
        }

        try {
            // The amount is a float, for example 6.0f, which invoke boxes to Float and the SDK
            // receives as a primitive float.
            Method method = pluginInstance.getClass().getMethod("onPayEvent", boolean.class, float.class, String.class);
            method.setAccessible(true);
            method.invoke(pluginInstance, success, amount, order);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void roleUpgradeEvent(Map<String, String> roleInfo, int newLevel) {
        if (isInstanceMissing()) {
            return;
        }

        try {
            // The raw Map.class is matched, so the SDK method must declare a Map parameter.
            // Generic type arguments play no part in the lookup.
            Method method = pluginInstance.getClass().getMethod("onRoleUpgradeEvent", Map.class, int.class);
            method.setAccessible(true);
            method.invoke(pluginInstance, roleInfo, newLevel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void createRoleEvent(Map<String, String> roleInfo) {
        if (isInstanceMissing()) {
            return;
        }

        try {
            Method method = pluginInstance.getClass().getMethod("onCreateRoleEvent", Map.class);
            method.setAccessible(true);
            method.invoke(pluginInstance, roleInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loginEvent(String username) {
        if (isInstanceMissing()) {
            return;
        }

        try {
            Method method = pluginInstance.getClass().getMethod("onLoginEvent", String.class);
            method.setAccessible(true);
            method.invoke(pluginInstance, username);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void exitApp() {
        if (isInstanceMissing()) {
            return;
        }

        try {
            Method method = pluginInstance.getClass().getMethod("onExitApp");
            method.setAccessible(true);
            method.invoke(pluginInstance);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void launchApp() {
        if (isInstanceMissing()) {
            return;
        }

        try {
            Method method = pluginInstance.getClass().getMethod("onLaunchApp");
            method.setAccessible(true);
            method.invoke(pluginInstance);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void debug() {
        if (isInstanceMissing()) {
            return;
        }

        try {
            Method method = pluginInstance.getClass().getMethod("debug");
            method.setAccessible(true);
            method.invoke(pluginInstance);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * True when init need not wait for the oaid: without the SDK class getOaid never calls back.
     */
    public boolean isReady() {
        // Is false whenever an SDK instance exists, whether or not an oaid has been delivered yet.
        return isInstanceMissing();
    }

    /**
     * The callback is passed as a plain Object, so the SDK method must be declared as getOaId with
     * an Object parameter. If the lookup fails, the exception is printed and cb is never called.
     */
    public void getOaid(IOaidCallBack cb) {
        if (isInstanceMissing()) {
            return;
        }

        try {
            Method method = pluginInstance.getClass().getMethod("getOaId", Object.class);
            method.setAccessible(true);
            method.invoke(pluginInstance, cb);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
