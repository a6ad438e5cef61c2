/*
 * Base activity that runs ViewInjector.inject on itself after the platform's onCreate and gives
 * subclasses helpers for toasts and error logs.
 */
package com.talvavia.sdk.witgame.common.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.talvavia.sdk.witgame.common.utils.LogHelper;
import com.talvavia.sdk.witgame.common.utils.ToastUtils;
import com.talvavia.sdk.witgame.common.utils.ViewInjector;

/**
 * 基本的注入功能Activity
 **/
public class InjectActivity extends Activity {

    /**
     * Always "InjectActivity", even in subclasses, because it names this class rather than
     * getClass().
     */
    private final String tag = InjectActivity.class.getSimpleName();
    protected View contentView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // activity 注入初始化
        ViewInjector.inject(this);
    }

    protected void showToast(String message) {
        ToastUtils.showToast(this, message);
    }

    protected void logError(String message) {
        logErrorWithTag(this.tag, message);
    }

    protected void logErrorWithTag(String tag, String message) {
        LogHelper.e(tag, message);
    }
}
