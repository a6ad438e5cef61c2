/*
 * Progress-style dialog whose layout and message TextView are supplied by ViewInjector through its
 * class and field annotations. The message text is kept in a field so it can be set before the
 * dialog is created, and onCreate copies it into the view once injection has run. dismiss is
 * overridden so that a showing dialog attached to an Activity that is finishing or destroyed is
 * left alone instead of being dismissed.
 */
package com.talvavia.sdk.witgame.common.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.talvavia.sdk.witgame.common.annotation.ClassInject;
import com.talvavia.sdk.witgame.common.annotation.FieldInject;
import com.talvavia.sdk.witgame.common.annotation.ResInjectType;

@ClassInject("shunbsdk_witgame_dialog_pprocess")
public class ProcessDialog extends BaseDialog {
    // Custom Properties
    //===========================================================
    private String message = "";

    // UI Components
    //===========================================================
    @FieldInject(name = "shunbsdk_witgame_dialog_pprocess_tview_msg",type = ResInjectType.VIEW)
    private TextView messageView;

    // LifeCycle Callbacks
    //===========================================================
    public ProcessDialog(@NonNull Context context) {
        super(context);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate must come first: it performs the injection that assigns messageView.
        messageView.setText(message);
    }

    // Methods
    //===========================================================
    public void setMessage(String msg){
        this.message = msg;
        // Before onCreate the view is still null, so the text is only stored and applied in
        // onCreate.
        if (messageView != null){
            messageView.setText(message);
        }
    }
    public void setMessageById(int id){
        // Resolves the string immediately; setMessage then stores the same value and updates the
        // view if it exists.
        message = getResString(id);
        setMessage(message);
    }

    @Override
    public void dismiss() {
        if (isShowing()) {
            Context c = getContext();
            if (c instanceof Activity) {
                Activity act = (Activity) c;
                // When the host Activity is finishing or destroyed, the call does nothing and the
                // dialog stays as it is.
                if (!act.isFinishing() && !act.isDestroyed()) {
                    super.dismiss();
                }
            } else {
                super.dismiss();
            }
        } else {
            // A dialog that is not showing still goes through the base dismiss.
            super.dismiss();
        }
    }
}
