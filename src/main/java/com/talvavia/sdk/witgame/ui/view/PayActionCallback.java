/*
 * Receives the replies to the payment page's discount requests: the coupon list, payment by
 * coupon, and the cash discount, plus the loading hooks.
 */
package com.talvavia.sdk.witgame.ui.view;

import com.talvavia.sdk.witgame.model2.CashDiscountResult;
import com.talvavia.sdk.witgame.model2.CouponListResult;
import com.talvavia.sdk.witgame.model2.CouponPayResult;

public interface PayActionCallback extends LoadingDialog {
    void onCashCouponResult(CouponListResult result);

    void onCouponPayResult(CouponPayResult result);

    void onCashDiscountResult(CashDiscountResult result);
}
