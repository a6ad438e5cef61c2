/*
 * Thin wrapper over android.util.Log that adds a fixed prefix to every tag and a marker string to
 * every message. The static debug flag silences the whole class. Each method mirrors the Log call
 * of the same name and returns its result, or -1 when debug is false and nothing is written.
 */
package com.talvavia.sdk.witgame.common.utils;

import android.util.Log;

public class LogHelper {
	private static final String prefix = "7724sdk_";
    private static final String messagePrefix = "======>>";
	/**
	 * Public and mutable: setting it to false at runtime turns off every method here, including
	 * the error level that BaseDialog and PermissionUtils use.
	 */
	public static boolean debug = true;

	public static int v(String tag, String msg) {
        if (debug)
		    return Log.v(prefix+tag, messagePrefix + msg);
        return -1;
	}

	public static int v(String tag, String msg, Throwable t) {
		if (debug)
            return Log.v(prefix + tag, messagePrefix + msg, t);
        return -1;
	}

	public static int d(String tag, String msg) {
		if (debug)
            return Log.d(prefix + tag, messagePrefix + msg);
        return -1;
	}

	public static int d(String tag, String msg, Throwable t) {
		if (debug)
            return Log.d(prefix + tag, messagePrefix + msg, t);
        return -1;
	}

	public static int i(String tag, String msg) {
		if (debug)
            return Log.i(prefix + tag, messagePrefix + msg);
        return -1;
	}

	public static int i(String tag, String msg, Throwable t) {
		if (debug)
            return Log.i(prefix + tag, messagePrefix + msg, t);
        return -1;
	}

	public static int w(String tag, String msg) {
		if (debug)
            return Log.w(prefix + tag, messagePrefix + msg);
        return -1;
	}

	public static int w(String tag, String msg, Throwable t) {
		if (debug)
            return Log.w(prefix + tag, messagePrefix + msg, t);
        return -1;
	}
	/**
	 * This overload has no message, so only the tag prefix is added.
	 */
	public static int w(String tag, Throwable t) {
		if (debug)
            return Log.w(prefix + tag, t);
        return -1;
	}

	public static int e(String tag, String msg) {
		if (debug)
            return Log.e(prefix + tag, messagePrefix + msg);
        return -1;
	}

	public static int e(String tag, String msg, Throwable t) {
		if (debug)
            return Log.e(prefix + tag, messagePrefix + msg, t);
        return -1;
	}

}
