/*
 * Shows the user protocol layout named in ClassInject. BaseRelativeLayout inflates it, and
 * initView wires the OK button to whatever callback setCallBack stored.
 */
package com.talvavia.sdk.witgame.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.talvavia.sdk.witgame.common.annotation.ClassInject;

/**
 * The user protocol page; its OK button goes back.
 */
@ClassInject(value = "shunbsdk_witgame_layout_user_protocol")
public class ArticleLayout extends BaseRelativeLayout {
    /**
     * Null until setCallBack runs; the click handler checks for null, so an early tap does
     * nothing.
     */
    private ArticleCallBack callBack;

    public ArticleLayout(Context context) {
        super(context);
    }

    public ArticleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ArticleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Runs from the base constructor, before setCallBack can be called. The listener reads the
     * field on each click, so it picks up a callback set later.
     */
    @Override
    protected void initView(Context context) {
        findViewByName("shunbsdk_witgame_layout_user_protocol_btn_ok").setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.onBack();
                }
            }
        });
    }

    public void setCallBack(ArticleCallBack callBack) {
        this.callBack = callBack;
    }

    public interface ArticleCallBack {
        void onBack();
    }
}
