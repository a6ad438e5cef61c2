/*
 * Receives the replies for sending a code and resetting a password, plus the loading hooks.
 */
package com.talvavia.sdk.witgame.ui.view;

import com.talvavia.sdk.witgame.model2.EmptyResult;

public interface FindPswView extends LoadingDialog {
    void onSendCodeResult(EmptyResult result);

    void onResetPasswordResult(EmptyResult result);
}
