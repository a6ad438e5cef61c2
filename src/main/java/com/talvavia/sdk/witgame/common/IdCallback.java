/*
 * Receives the id it was registered under when CallbackRegistry dispatches that id.
 */
package com.talvavia.sdk.witgame.common;

public interface IdCallback {
    void onId(int id);
}
