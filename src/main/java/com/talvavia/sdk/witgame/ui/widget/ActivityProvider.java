/*
 * Declares one accessor through which an implementer hands back an Activity.
 */
package com.talvavia.sdk.witgame.ui.widget;

import android.app.Activity;

public interface ActivityProvider {
	Activity getActivity();
}
