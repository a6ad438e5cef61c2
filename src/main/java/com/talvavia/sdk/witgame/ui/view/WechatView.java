package com.talvavia.sdk.witgame.ui.view;

import com.talvavia.sdk.witgame.model2.ServiceInfo;

/**
 * Receives the notice reply as a ServiceInfo, plus the loading hooks.
 */
public interface WechatView extends LoadingDialog {
    void onNoticeResult(ServiceInfo result);
}
