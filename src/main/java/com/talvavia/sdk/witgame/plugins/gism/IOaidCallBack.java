/*
 * Receives the oaid string that GismPlugin.getOaid asks the SDK to deliver.
 */
package com.talvavia.sdk.witgame.plugins.gism;

public interface IOaidCallBack {
    public void onOaidGet(String oaid);
}
