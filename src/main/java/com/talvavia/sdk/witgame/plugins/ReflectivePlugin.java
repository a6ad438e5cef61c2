/*
 * Wraps optional SDK classes that may or may not be bundled in the app. Each subclass names a
 * class, which is looked up by name when the wrapper is built and, if found, instantiated through
 * its no-argument constructor. Subclasses check isInstanceMissing before every call, so a missing
 * or failed SDK turns their calls into no-ops.
 */
package com.talvavia.sdk.witgame.plugins;

import android.os.Looper;

import com.talvavia.sdk.witgame.common.utils.LogHelper;

import java.lang.reflect.Constructor;

public abstract class ReflectivePlugin {

    protected Object pluginInstance;

    // Stays null when the optional SDK class is not bundled in the app
    protected Class pluginClass = loadClass(getSdkClassName());

    protected abstract String getSdkClassName();

    /**
     * The pluginClass field initializer has already run when this constructor body starts, so
     * createInstance sees the looked-up class.
     */
    public ReflectivePlugin() {
        createInstance(new Object[0]);
    }

    public ReflectivePlugin(Object... args) {
        createInstance(args);
    }

    /**
     * Builds the SDK object through its declared no-argument constructor, which setAccessible lets
     * it reach even when private. Any failure is printed and leaves pluginInstance null.
     */
    protected void createInstance(Object... args) {
        if (pluginClass != null) {

            try {
                Constructor<?> con = pluginClass.getDeclaredConstructor();
                con.setAccessible(true);
                pluginInstance = con.newInstance();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    protected boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    public boolean isInstanceMissing() {
        return pluginInstance == null;
    }

    public boolean isClassMissing() {
        return pluginClass == null;
    }

    protected void checkMainThread() {
        if (!isMainThread()) {
            throw new RuntimeException("该方法只能在主线程调用");
        }
    }

    /**
     * A missing class is logged by name and yields null instead of an exception, so a wrapper
     * without its SDK still constructs.
     */
    private Class loadClass(String name) {
        try {
            return Class.forName(name);
        }catch (ClassNotFoundException cnfe) {
            LogHelper.e(ReflectivePlugin.class.getSimpleName(), "NotFound " +name);
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
