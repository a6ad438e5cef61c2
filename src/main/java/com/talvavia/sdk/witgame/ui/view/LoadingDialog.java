package com.talvavia.sdk.witgame.ui.view;

/**
 * The loading pair the presenter calls on every view around a request.
 */
public interface LoadingDialog {
    /**
     * BaseRelativeLayout routes this to showProgressDialog, so msg becomes the dialog text.
     */
    void showLoading(String msg);

    void hideLoading();
}
