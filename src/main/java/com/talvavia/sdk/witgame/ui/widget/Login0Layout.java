/*
 * Shows the login chooser page, with account login, registration, and wx, qq and sina icon views,
 * each forwarded to one LoginListener method. initView wires every control to this class's onClick
 * and sizes the three icons to 11% of the first child's layout width. adjustChildHeight sets that
 * child's height to 90% of its width. Clicks are dispatched by comparing the view id with ids
 * looked up by resource name.
 */
package com.talvavia.sdk.witgame.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.View.OnClickListener;

import com.talvavia.sdk.witgame.common.annotation.ClassInject;

@ClassInject(value = "shunbsdk_witgame_layout_user_login0")
public class Login0Layout extends BaseRelativeLayout implements OnClickListener {
    private LoginListener callBack;
    private View wxView;
    private View qqView;
    private View sinaView;

    public Login0Layout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Login0Layout(Context context) {
        super(context);
    }

    public Login0Layout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initView(Context context) {
        findViewByName("shunbsdk_witgame_layout_user_login0_btn_account_login").setOnClickListener(this);
        findViewByName("shunbsdk_witgame_layout_user_login0_btn_reg").setOnClickListener(this);
        wxView = findViewByName("shunbsdk_witgame_layout_user_login0_iview_wx");
        wxView.setOnClickListener(this);
        qqView = findViewByName("shunbsdk_witgame_layout_user_login0_iview_qq");
        qqView.setOnClickListener(this);
        sinaView = findViewByName("shunbsdk_witgame_layout_user_login0_iview_sina");
        sinaView.setOnClickListener(this);
        //三个图片大小为总宽度的11%
        int iconSize = (int) (getChildAt(0).getLayoutParams().width * 0.11f);
        wxView.getLayoutParams().width = iconSize;
        wxView.getLayoutParams().height = iconSize;
        wxView.requestLayout();

        qqView.getLayoutParams().width = iconSize;
        qqView.getLayoutParams().height = iconSize;
        qqView.requestLayout();

        sinaView.getLayoutParams().width = iconSize;
        sinaView.getLayoutParams().height = iconSize;
        sinaView.requestLayout();
    }

    @Override
    protected void adjustChildHeight() {
        super.adjustChildHeight();
        //进行标注比例
        int width = getChildAt(0).getLayoutParams().width;
        // The height follows the first child's width, so a width of 600 gives (int) 540.0 = 540.
        getChildAt(0).getLayoutParams().height = (int) (width * 0.9f);
        getChildAt(0).requestLayout();
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        // If callBack is null, every click does nothing.
        if (vid == getResId("shunbsdk_witgame_layout_user_login0_btn_account_login")) {
            if (callBack != null)
                callBack.onAccountLogin();
        } else if (vid == getResId("shunbsdk_witgame_layout_user_login0_btn_reg")) {
            if (callBack != null)
                callBack.onRegister();
        } else if (vid == getResId("shunbsdk_witgame_layout_user_login0_iview_wx")) {
            if (callBack != null)
                callBack.onWxLogin();
        } else if (vid == getResId("shunbsdk_witgame_layout_user_login0_iview_qq")) {
            if (callBack != null)
                callBack.onQqLogin();
        } else if (vid == getResId("shunbsdk_witgame_layout_user_login0_iview_sina")) {
            if (callBack != null)
                callBack.onSinaLogin();
        }
    }

    /**
     * Replaces any earlier listener; passing null turns off all callbacks.
     */
    public void setCallBack(LoginListener callBack) {
        this.callBack = callBack;
    }

    public interface LoginListener {
        public void onAccountLogin();

        public void onRegister();

        public void onWxLogin();

        public void onQqLogin();

        public void onSinaLogin();
    }
}
