/*
 * Receives the login reply and the KefuResult reply, plus the loading hooks that every view
 * shares.
 */
package com.talvavia.sdk.witgame.ui.view;

import com.talvavia.sdk.witgame.entity.LoginResult;
import com.talvavia.sdk.witgame.model2.KefuResult;

public interface LoginView extends LoadingDialog {
    void onLoginResult(LoginResult result);

    void onKefuResult(KefuResult result);
}
