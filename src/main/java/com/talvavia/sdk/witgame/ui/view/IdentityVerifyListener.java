/*
 * Receives the identity verification reply and the reply on whether recharging is allowed, plus
 * the loading hooks.
 */
package com.talvavia.sdk.witgame.ui.view;

import com.talvavia.sdk.witgame.model2.EmptyResult;

public interface IdentityVerifyListener extends LoadingDialog {
    void onVerifyResult(EmptyResult result);

    void onCanRechargeResult(EmptyResult result);
}
