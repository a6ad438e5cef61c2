package com.talvavia.sdk.witgame.ui.view;

import com.talvavia.sdk.witgame.model2.EmptyRequest;

public interface SendCodeCallback extends LoadingDialog {
    void onSetPasswordResult(EmptyRequest result);
}
