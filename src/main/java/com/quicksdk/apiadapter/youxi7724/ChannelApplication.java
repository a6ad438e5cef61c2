/*
 * Application subclass with no added behaviour beyond what Application itself provides.
 */
package com.quicksdk.apiadapter.youxi7724;

import android.app.Application;

public class ChannelApplication extends Application {

}
