/*
 * Contract with a single callback for showing a loading message.
 */
package com.talvavia.sdk.witgame.presenter;

public interface LoadingView {
    void showLoading(String msg);
}
