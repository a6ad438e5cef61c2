/* Stand-in for the host framework (com.quicksdk), which no registry serves: only what the adapter uses. */
package com.quicksdk.apiadapter;

import android.app.Activity;

import com.quicksdk.BaseCallBack;

public interface IExtendAdapter {
    boolean isFunctionSupported(int type);

    String callFunction(Activity activity, int type);

    void callFunctionWithParams(Activity activity, int type, Object... args);

    void callFunctionWithParamsCallBack(Activity activity, int type, BaseCallBack callBack, Object... args);
}
