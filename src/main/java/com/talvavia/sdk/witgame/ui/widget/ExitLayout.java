/*
 * Shows the exit page and hands a tap on its continue or quit button to the callback set through
 * setCallBack. initView makes this layout the click listener of both buttons, each found by
 * resource name. onClick looks up each button's id by name and calls onExitCancel for continue or
 * onExitConfirm for quit.
 */
package com.talvavia.sdk.witgame.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.talvavia.sdk.witgame.common.annotation.ClassInject;

/**
 * Exit page: continue the game or quit it.
 */
@ClassInject(value = "shunbsdk_witgame_layout_exit")
public class ExitLayout extends BaseRelativeLayout implements View.OnClickListener {
    private ExitCallBack callBack;

    public ExitLayout(Context context) {
        super(context);
    }

    public ExitLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExitLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView(Context context) {
        findViewByName("shunbsdk_witgame_user_exit_btn_continue_game").setOnClickListener(this);
        findViewByName("shunbsdk_witgame_user_exit_btn_quit").setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Taps that arrive before a callback is set, or after it is set back to null, are dropped
        // without a reaction.
        if (callBack == null) {
            return;
        }
        // Ids are looked up by name on each tap, so a clicked view whose id matches neither name
        // falls through and nothing is called.
        if (v.getId() == getResId("shunbsdk_witgame_user_exit_btn_continue_game")) {
            callBack.onExitCancel(v);
        } else if (v.getId() == getResId("shunbsdk_witgame_user_exit_btn_quit")) {
            callBack.onExitConfirm(v);
        }
    }

    public void setCallBack(ExitCallBack callBack) {
        this.callBack = callBack;
    }

    public interface ExitCallBack {
        void onExitCancel(View view);

        void onExitConfirm(View view);
    }
}
