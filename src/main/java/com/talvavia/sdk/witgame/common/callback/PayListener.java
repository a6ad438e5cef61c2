/*
 * Callbacks reporting a payment's start, its failure, or its product, receipt and verification
 * result.
 */
package com.talvavia.sdk.witgame.common.callback;

public interface PayListener {
    void onStart();
    void onFailure(int id,String msg);
    void onResult(String productID, String receipt, String verifyMsg);
}
