/*
 * Describes a view that owns a ProcessDialog and can show it with a message or dismiss it.
 */
package com.talvavia.sdk.witgame.ui.view;

import com.talvavia.sdk.witgame.common.ui.dialog.ProcessDialog;

public interface ProgressCapable {
    ProcessDialog getProgressDialog();

    void showProgressDialog(String msg);

    void dismissProgressDialog();
}
