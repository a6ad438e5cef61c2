/*
 * Receives the reply to setting a password, plus the loading hooks.
 */
package com.talvavia.sdk.witgame.ui.view;

import com.talvavia.sdk.witgame.model2.EmptyResult;

public interface SetPasswordCallback extends LoadingDialog {
    void onSetPasswordResult(EmptyResult result);
}
