/*
 * Receives the order creation reply and the coin balance reply; PayWayActivity uses both for coin
 * payment.
 */
package com.talvavia.sdk.witgame.ui.view;

import com.talvavia.sdk.witgame.model2.PayOrderResult;
import com.talvavia.sdk.witgame.model2.QibiBalanceResult;

public interface PayStateCallback extends LoadingDialog {
    void onPayResult(PayOrderResult result);

    void onQibiBalanceResult(QibiBalanceResult result);
}
