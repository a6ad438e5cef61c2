package com.talvavia.sdk.witgame.ui.view;

import com.talvavia.sdk.witgame.model2.CheckCodeResult;
import com.talvavia.sdk.witgame.model2.EmptyRequest;

public interface PayPswCallback extends LoadingDialog {
    void onSendCodeResult(EmptyRequest result);

    void onCheckCodeResult(CheckCodeResult result);
}
