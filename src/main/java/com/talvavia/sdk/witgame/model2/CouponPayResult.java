/*
 * Payment result whose success needs both the base success flag and a pay_result of 1.
 */
package com.talvavia.sdk.witgame.model2;

import com.talvavia.sdk.witgame.http.annotation.Property;

public class CouponPayResult extends BaseResult {

    @Property(name = "pay_result")
    private int payResult;

    @Override
    protected BaseResult self() {
        return typed();
    }

    /**
     * Example: base success true with pay_result 0 gives false; an unset pay_result stays 0 and
     * also gives false.
     */
    @Override
    public boolean isSuccess() {
        return success && payResult == 1;
    }

    protected CouponPayResult typed() {
        return this;
    }

    @Override
    public String toString() {
        return super.toString() + " PayCoupon0Result{" +
                "pay_result=" + payResult +
                '}';
    }
}
