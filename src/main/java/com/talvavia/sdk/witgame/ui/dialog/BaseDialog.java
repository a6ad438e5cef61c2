/*
 * Adds a lazily created, non-cancelable progress dialog to the common base dialog, plus a shortcut
 * to the SDK's current login result. One ProcessDialog instance per dialog is reused for every
 * show and message update.
 */
package com.talvavia.sdk.witgame.ui.dialog;

import android.content.Context;

import com.talvavia.sdk.witgame.ShunbgnSdkImpl;
import com.talvavia.sdk.witgame.common.ui.dialog.ProcessDialog;
import com.talvavia.sdk.witgame.entity.LoginResult;
import com.talvavia.sdk.witgame.ui.view.ProgressCapable;

public class BaseDialog extends com.talvavia.sdk.witgame.common.ui.dialog.BaseDialog implements ProgressCapable {

    private ProcessDialog progressDialog;

    public BaseDialog(Context context) {
        super(context);
    }

    public BaseDialog(Context context, String resourcePrefix) {
        super(context, resourcePrefix);
    }

    public LoginResult getLoginResult() {
        return ShunbgnSdkImpl.getInstance().getLoginResult();
    }

    @Override
    public ProcessDialog getProgressDialog() {
        // Created on first use and reused afterwards, so callers such as progress callbacks can
        // update the message before anything was shown.
        if (progressDialog == null) {
            progressDialog = new ProcessDialog(getContext());
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        return progressDialog;
    }

    @Override
    public void showProgressDialog(String msg) {
        progressDialog = getProgressDialog();
        progressDialog.setMessage(msg);
        progressDialog.show();
    }

    @Override
    public void dismissProgressDialog() {
        // Does nothing when the progress dialog was never created or is already hidden.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Aliases for showProgressDialog and dismissProgressDialog.
     */
    public void showLoading(String msg) {
        showProgressDialog(msg);
    }

    public void hideLoading() {
        dismissProgressDialog();
    }

}
