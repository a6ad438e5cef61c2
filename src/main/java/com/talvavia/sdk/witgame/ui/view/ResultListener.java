package com.talvavia.sdk.witgame.ui.view;

import com.talvavia.sdk.witgame.model2.EmptyRequest;

public interface ResultListener extends LoadingDialog {
    void onSendCodeResult(EmptyRequest result);

    void onResetPasswordResult(EmptyRequest result);
}
