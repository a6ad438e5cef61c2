/*
 * Order query reply with an order id tagged qqes_order, a fee and a currency; setters chain, and
 * toString appends these three to the base text.
 */
package com.talvavia.sdk.witgame.model2;

import com.talvavia.sdk.witgame.http.annotation.Property;

/**
 * 查询订单结果
 *
 */

public class QueryOrderResult extends BaseResult {

    @Property(name = "qqes_order")
    private String qqOrderId;

    /**
     * Held as a float, so a fee such as 0.1 is stored only approximately.
     */
    @Property(name = "fee")
    private float fee;

    @Property(name = "currency")
    private String currency;

    @Override
    protected BaseResult self() {
        return typed();
    }

    protected QueryOrderResult typed() {
        return this;
    }

    public String getQqOrderId() {
        return qqOrderId;
    }

    public QueryOrderResult setQqOrderId(String qqOrderId) {
        this.qqOrderId = qqOrderId;
        return this;
    }

    public float getFee() {
        return fee;
    }

    public QueryOrderResult setFee(float fee) {
        this.fee = fee;
        return this;
    }

    public String getCurrency() {
        return currency;
    }

    public QueryOrderResult setCurrency(String currency) {
        this.currency = currency;
        return this;
    }

    /**
     * Prints qqOrderId under the label orderId, after the base class's own text.
     */
    @Override
    public String toString() {
        return super.toString() + " QueryOrderResult{" +
                "orderId='" + qqOrderId + '\'' +
                ", fee=" + fee +
                ", currency='" + currency + '\'' +
                '}';
    }
}
