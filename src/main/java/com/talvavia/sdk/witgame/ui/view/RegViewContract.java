/*
 * Receives registration replies: a normal register yields UidInfo, a quick register yields an
 * AccountCredential, and there is also the verification code reply.
 */
package com.talvavia.sdk.witgame.ui.view;

import com.talvavia.sdk.witgame.model2.AccountCredential;
import com.talvavia.sdk.witgame.model2.EmptyResult;
import com.talvavia.sdk.witgame.model2.UidInfo;

public interface RegViewContract extends LoadingDialog {
    void onRegisterResult(UidInfo result);

    void onQuickRegisterResult(AccountCredential result);

    void onSendCodeResult(EmptyResult result);
}
