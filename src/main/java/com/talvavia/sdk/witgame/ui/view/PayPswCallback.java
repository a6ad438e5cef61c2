/*
 * Receives the reply to sending a verification code and the reply to checking that code, plus the
 * loading hooks.
 */
package com.talvavia.sdk.witgame.ui.view;

import com.talvavia.sdk.witgame.model2.CheckCodeResult;
import com.talvavia.sdk.witgame.model2.EmptyResult;

public interface PayPswCallback extends LoadingDialog {
    void onSendCodeResult(EmptyResult result);

    void onCheckCodeResult(CheckCodeResult result);
}
