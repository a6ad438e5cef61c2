/*
 * Payment order reply whose fields are tagged with the keys order_id, sdk_uid and qibi, the last
 * stored as the int coins. Each setter returns this for chaining, and self() returns the same
 * instance typed as PayOrderResult.
 */
package com.talvavia.sdk.witgame.model2;

import com.talvavia.sdk.witgame.http.annotation.Property;

/**
 * 支付订单
 *
 */
public class PayOrderResult extends BaseResult {

    @Property(name = "order_id")
    private String orderId;

    @Property(name = "sdk_uid")
    private String sdkUid;

    /**
     * Tagged qibi but named coins; getCoins and setCoins read and write it.
     */
    @Property(name = "qibi")
    private int coins;

    /**
     * Each subclass returns itself through typed so chained calls keep the concrete type.
     */
    @Override
    protected BaseResult self() {
        return typed();
    }

    protected PayOrderResult typed() {
        return this;
    }

    public String getOrderId() {
        return orderId;
    }

    public PayOrderResult setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    public String getSdkUid() {
        return sdkUid;
    }

    public PayOrderResult setSdkUid(String sdkUid) {
        this.sdkUid = sdkUid;
        return this;
    }

    public int getCoins() {
        return coins;
    }

    public PayOrderResult setCoins(int coins) {
        this.coins = coins;
        return this;
    }
}
