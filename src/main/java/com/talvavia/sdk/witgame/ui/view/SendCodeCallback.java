package com.talvavia.sdk.witgame.ui.view;

import com.talvavia.sdk.witgame.model2.EmptyResult;

public interface SendCodeCallback extends LoadingDialog {
    void onSetPasswordResult(EmptyResult result);
}
