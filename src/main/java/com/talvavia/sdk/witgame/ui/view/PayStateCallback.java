package com.talvavia.sdk.witgame.ui.view;

import com.talvavia.sdk.witgame.model2.PayOrderRequest;
import com.talvavia.sdk.witgame.model2.QibiBalanceResult;

public interface PayStateCallback extends LoadingDialog {
    void onPayResult(PayOrderRequest result);

    void onQibiBalanceResult(QibiBalanceResult result);
}
