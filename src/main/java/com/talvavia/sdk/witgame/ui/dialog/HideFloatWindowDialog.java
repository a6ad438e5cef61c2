/*
 * A confirmation dialog that cannot be cancelled, whose layout and views are bound by resource
 * name through the injection annotations and BaseDialog. onCreate sets the root width from the
 * shorter screen side, sets the title from a string resource, and wires the OK button and the
 * check row. Pressing OK dismisses the dialog and then notifies the ConfirmCallback registered
 * through setListener, if there is one.
 */
package com.talvavia.sdk.witgame.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvavia.sdk.witgame.common.annotation.ClassInject;
import com.talvavia.sdk.witgame.common.annotation.FieldInject;
import com.talvavia.sdk.witgame.common.annotation.ResInjectType;
import com.talvavia.sdk.witgame.data.DataManager;
import com.talvavia.sdk.witgame.data.contract.DataSource;

@ClassInject(value = "shunbsdk_witgame_dialog_hide_floatwindow")
public class HideFloatWindowDialog extends BaseDialog implements View.OnClickListener {

    @FieldInject(name = "shunbsdk_witgame_dialog_hide_floatwindow_tview_title", type = ResInjectType.VIEW)
    private TextView titleView;
    @FieldInject(name = "shunbsdk_witgame_dialog_hide_floatwindow_cbox", type = ResInjectType.VIEW)
    private CheckBox checkBox;
    @FieldInject(name = "shunbsdk_witgame_dialog_hide_floatwindow_layout_check", type = ResInjectType.VIEW)
    private LinearLayout checkLayout;


    private DataSource settingsStore;


    /**
     * Optional; while it is null, OK only dismisses the dialog.
     */
    private ConfirmCallback listener;


    public HideFloatWindowDialog(Context context) {
        super(context);
        settingsStore = DataManager.getInstance(context);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Outside taps and the back key are both disabled, so the user closes the dialog with the
        // OK button.
        setCanceledOnTouchOutside(false);
        setCancelable(false);


        findViewByName("shunbsdk_witgame_dialog_hide_floatwindow_btn_ok").setOnClickListener(this);


        int w = getContext().getResources().getDisplayMetrics().widthPixels;
        int h = getContext().getResources().getDisplayMetrics().heightPixels;
        // Using the shorter side keeps the width the same in portrait and landscape; on a
        // 1080x2340 screen min is 1080 and the width becomes 864 px.
        int min = Math.min(w, h);
        rootView.getLayoutParams().width = (int) (min * 0.8);
        rootView.requestLayout();


        titleView.setText(getContext().getText(getResId("shunbsdk_witgame_title_tip")));


        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            }
        });


        // tapping anywhere on the row toggles the checkbox
        checkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkBox.setChecked(!checkBox.isChecked());
            }
        });

    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // The id is resolved from the resource name, so the layout's button must carry exactly
        // this name.
        if (getResId("shunbsdk_witgame_dialog_hide_floatwindow_btn_ok") == viewId) {
            // Dismissing first means the dialog is already closed when onConfirm runs.
            dismiss();
            if (listener != null) {
                listener.onConfirm();
            }
        }
    }

    @Override
    public void show() {
        super.show();
    }


    /**
     * Returns this so the setter can be chained with show().
     */
    public HideFloatWindowDialog setListener(ConfirmCallback listener) {
        this.listener = listener;
        return this;
    }


    public interface ConfirmCallback {
        void onConfirm();
    }
}
