/* Stand-in for the host framework (com.quicksdk), which no registry serves: only what the adapter uses. */
package com.quicksdk;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** The host's plugin dispatcher: it has no plugins here and keeps each call for the game to read. */
public class Extend {
    private static final Extend INSTANCE = new Extend();
    public final List<Object[]> pluginCalls = new ArrayList<>();

    public static Extend getInstance() {
        return INSTANCE;
    }

    public Object callPlugin(Activity activity, int type, Object... args) {
        pluginCalls.add(new Object[]{type, args});
        return null;
    }
}
