/*
 * A dialog with two buttons, with its root width set to 80% of the shorter screen side. Each
 * button dismisses the dialog and then forwards the clicked View to the listener set for that
 * button, if one is set.
 */
package com.talvavia.sdk.witgame.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.talvavia.sdk.witgame.common.annotation.ClassInject;

@ClassInject(value = "shunbsdk_witgame_dialog_reg_email")
public class RegEmailDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Both listeners are optional; when one is null, its button only closes the dialog.
     */
    private View.OnClickListener enterListener;
    private View.OnClickListener regListener;


    public RegEmailDialog(Context context) {
        super(context);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        findViewByName("shunbsdk_witgame_reg_email_btn_enter").setOnClickListener(this);
        findViewByName("shunbsdk_witgame_reg_email_btn_reg").setOnClickListener(this);


        int w = getContext().getResources().getDisplayMetrics().widthPixels;
        int h = getContext().getResources().getDisplayMetrics().heightPixels;
        // On a 1080x1920 screen the width becomes 864 px.
        int min = Math.min(w, h);
        rootView.getLayoutParams().width = (int) (min * 0.8);
        rootView.requestLayout();


    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Ids are resolved from the resource names at click time and compared with the clicked
        // view's id.
        if (getResId("shunbsdk_witgame_reg_email_btn_enter") == viewId) {
            dismiss();
            if (null != enterListener) {
                // The listener receives the button view that was clicked, after the dialog has
                // already been dismissed.
                enterListener.onClick(v);
            }
        } else if (getResId("shunbsdk_witgame_reg_email_btn_reg") == viewId) {
            dismiss();
            if (regListener != null) {
                regListener.onClick(v);
            }
        }
    }

    /**
     * The setters return this, so both listeners can be set in one chain.
     */
    public RegEmailDialog setEnterListener(View.OnClickListener enterListener) {
        this.enterListener = enterListener;
        return this;
    }

    public RegEmailDialog setRegListener(View.OnClickListener regListener) {
        this.regListener = regListener;
        return this;
    }

}
