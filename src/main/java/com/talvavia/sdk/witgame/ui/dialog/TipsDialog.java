/*
 * A message dialog that cannot be cancelled, with a title, a body and a single OK button. Text can
 * be set before or after creation: the setters store the value and update the views when they
 * exist, and onCreate applies whatever was stored. A null or blank title falls back to a string
 * resource, and OK dismisses the dialog before calling the confirm listener.
 */
package com.talvavia.sdk.witgame.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talvavia.sdk.witgame.common.annotation.ClassInject;
import com.talvavia.sdk.witgame.common.annotation.FieldInject;
import com.talvavia.sdk.witgame.common.annotation.ResInjectType;

@ClassInject(value = "shunbsdk_witgame_dialog_tips")
public class TipsDialog extends BaseDialog implements View.OnClickListener {


    @FieldInject(name = "shunbsdk_witgame_tips_tview_title", type = ResInjectType.VIEW)
    private TextView titleView;
    @FieldInject(name = "shunbsdk_witgame_tips_tview_content", type = ResInjectType.VIEW)
    private TextView contentView;



    /**
     * titleText starts null, so the fallback title is used, and contentText starts empty.
     */
    private String titleText;
    private String contentText = "";


    private View.OnClickListener confirmListener;

    public TipsDialog(Context context) {

        super(context);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(false);
        // Back and outside taps are disabled, so the user closes the dialog through the OK button.
        setCancelable(false);


        findViewByName("shunbsdk_witgame_tips_btn_ok").setOnClickListener(this);


        int w = getContext().getResources().getDisplayMetrics().widthPixels;
        int h = getContext().getResources().getDisplayMetrics().heightPixels;
        int min = Math.min(w, h);
        // Width is 80% of the shorter screen side; 1080 gives 864 px.
        rootView.getLayoutParams().width = (int) (min * 0.8);
        rootView.requestLayout();


        // The title is trimmed before the emptiness check, so "  " also shows the resource title.
        titleView.setText(((titleText != null) && (!titleText.trim().isEmpty()))?titleText:getContext().getText(getResId("shunbsdk_witgame_title_tip")));
        // A null content string is shown as empty text.
        contentView.setText(contentText == null ? "" : contentText);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (getResId("shunbsdk_witgame_tips_btn_ok") == viewId) {
            dismiss();
            if (confirmListener != null) {
                // The listener runs after dismiss, with the OK button as its argument.
                confirmListener.onClick(v);
            }
        }
    }


    public TipsDialog setTitleText(String titleText) {
        this.titleText = titleText;
        // The view may not be bound yet; in that case the stored value is applied by onCreate.
        if (titleView != null) {
            titleView.setText(((titleText != null) && (!titleText.trim().isEmpty()))?titleText:getContext().getText(getResId("shunbsdk_witgame_title_tip")));
        }
        return this;
    }

    public TipsDialog setContentText(String contentText) {
        this.contentText = contentText;
        // Same store-then-update pattern as setTitleText, without a fallback text.
        if (contentView != null) {
            contentView.setText(contentText);
        }
        return this;
    }

    public TipsDialog setConfirmListener(View.OnClickListener confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }
}
