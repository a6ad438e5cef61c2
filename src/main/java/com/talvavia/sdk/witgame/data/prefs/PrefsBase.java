/*
 * Base class for the account, cookie and byte stores. Each subclass gets its own instance over the
 * same default file, so only their key names keep their data apart. Writers reject null or blank
 * keys with false, while the float and int getters return a fixed zero for such keys instead of
 * the caller's default.
 */
package com.talvavia.sdk.witgame.data.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.Set;

/**
 * Thin wrapper over the private "SdkSP" preferences file; the write methods commit
 * synchronously and return its result.
 */
public class PrefsBase {
    protected Context appContext;
    /**
     * Opened in MODE_PRIVATE, so the file belongs to this app alone.
     */
    protected SharedPreferences prefs;

    public PrefsBase(Context context) {
        this(context, "SdkSP");
    }

    /**
     * A custom name opens a separate file whose keys cannot collide with those in the default one.
     */
    public PrefsBase(Context context, String name) {
        if(context == null) {
            throw new NullPointerException("context is null");
        }

        // Holding the application context rather than the caller's avoids keeping an activity
        // alive.
        appContext = context.getApplicationContext();
        prefs = appContext.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Unlike the put methods, this does not check the key.
     */
    protected boolean remove(String key) {
        return prefs
                .edit()
                .remove(key)
                .commit();
    }

    /**
     * Returns every entry in the file, including other subclasses' keys, so callers must filter by
     * their own prefix or key.
     */
    protected Map<String, ?> getAll() { return prefs.getAll();}

    protected boolean putStringSet(String key, Set<String> values) {
        if(key == null || key.trim().isEmpty())
            return false;

        return prefs
                .edit()
                .putStringSet(key, values)
                .commit();
    }

    /**
     * No key check here; the default is returned when the key is absent.
     */
    protected Set<String> getStringSet(String key, Set<String> defaultValue) {
        return prefs.getStringSet(key, defaultValue);
    }

    protected String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    protected boolean putString(String key, String value) {
        if(key == null || key.trim().isEmpty())
            return false;

        return prefs
                .edit()
                .putString(key, value)
                .commit();
    }

    protected boolean putFloat(String key, float value) {
        if(key == null || key.trim().isEmpty())
            return false;

        return prefs
                .edit()
                .putFloat(key, value)
                .commit();
    }

    /**
     * A blank key returns 0.0f, not the caller's default: getFloat("", 1.5f) gives 0.0f.
     */
    protected float getFloat(String key, float defaultValue) {
        if(key == null || key.trim().isEmpty())
            return 0.0f;

        return prefs.getFloat(key, defaultValue);
    }

    protected boolean putInt(String key, int value) {
        if(key == null || key.trim().isEmpty())
            return false;

        return prefs
                .edit()
                .putInt(key, value)
                .commit();
    }

    /**
     * A blank key returns 0 regardless of the default: getInt(" ", 7) gives 0.
     */
    protected int getInt(String key, int defaultValue) {
        if(key == null || key.trim().isEmpty())
            return 0;

        return prefs.getInt(key, defaultValue);
    }

    protected boolean putBoolean(String key, boolean value) {
        if(key == null || key.trim().isEmpty())
            return false;

        return prefs
                .edit()
                .putBoolean(key, value)
                .commit();
    }

    /**
     * The default is always false, so an absent key and a stored false cannot be told apart.
     */
    protected boolean getBoolean(String key) {
        if(key == null || key.trim().isEmpty())
            return false;

        return prefs.getBoolean(key, false);
    }
}
