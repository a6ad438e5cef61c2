package com.talvavia.sdk.witgame.ui.view;

import com.talvavia.sdk.witgame.model2.EmptyRequest;

public interface IdentityVerifyListener extends LoadingDialog {
    void onVerifyResult(EmptyRequest result);

    void onCanRechargeResult(EmptyRequest result);
}
