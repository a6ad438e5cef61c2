/*
 * Shows the loading string resource on the attached LoadingDialog when showLoading runs.
 * setLoadingView returns this for chaining and must be called first, because the dialog field
 * starts null.
 */
package com.talvavia.sdk.witgame.presenter;

import android.content.Context;

import com.talvavia.sdk.witgame.ui.view.LoadingDialog;

public class LoadingPresenter extends BasePresenter implements LoadingView {
    private LoadingDialog loadingView;

    public LoadingPresenter(Context context) {
        super(context);
    }

    public LoadingPresenter setLoadingView(LoadingDialog loadingView) {
        this.loadingView = loadingView;
        return this;
    }

    @Override
    public void showLoading(String msg) {
        this.loadingView.showLoading(getString("shunbsdk_witgame_msg_loading"));
    }

}
