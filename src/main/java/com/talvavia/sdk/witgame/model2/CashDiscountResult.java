/*
 * Holds one game discount coupon read from the data of a getCashDiscount reply.
 * BaseResult.parseData fills the fields by their @Property names. The reply counts as successful
 * only when it carries a coupon code.
 */
package com.talvavia.sdk.witgame.model2;

import com.talvavia.sdk.witgame.http.annotation.Property;

public class CashDiscountResult extends BaseResult {
    @Property(name = "name")
    private String name;
    /**
     * Read through optDouble and narrowed to float, so a missing amount becomes NaN rather than 0.
     */
    @Property(name = "amount")
    private float amount;
    /**
     * Kept as text. A JSON number here is returned by optString as its text, e.g. 10 becomes "10".
     */
    @Property(name = "amount_can_use")
    private String amountCanUse;
    @Property(name = "des")
    private String des;
    /**
     * Taken from the "code" key inside data, not the top-level "code" that BaseResult has already
     * turned into resultCode.
     */
    @Property(name = "code")
    private String couponCode;
    @Property(name = "get_time")
    private String getTime;
    @Property(name = "validity")
    private String validity;
    @Property(name = "tag")
    private String tag;
    /**
     * Both int fields, tagStyle and surplus, read as 0 when absent.
     */
    @Property(name = "tag_style")
    private int tagStyle;
    @Property(name = "ignore_game_name")
    private String ignoreGameName;
    @Property(name = "surplus")
    private int surplus;


    @Override
    protected BaseResult self() {
        return typed();
    }

    /**
     * Example: code 1 with data {"code":"  "}, or with no "code" key, gives false even though
     * success is true. Data {"code":"A1"} gives true. Failed replies give false because success is
     * false.
     */
    @Override
    public boolean isSuccess() {
        return success && couponCode != null && couponCode.trim().length() > 0;
    }

    public String getName() {
        return name;
    }

    /**
     * Setters in this class return nothing, so unlike the other models they cannot be chained.
     */
    public void setName(String name) {
        this.name = name;
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public String getAmountCanUse() {
        return amountCanUse;
    }

    public void setAmountCanUse(String amountCanUse) {
        this.amountCanUse = amountCanUse;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public String getGetTime() {
        return getTime;
    }

    public void setGetTime(String getTime) {
        this.getTime = getTime;
    }

    public String getValidity() {
        return validity;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getTagStyle() {
        return tagStyle;
    }

    public void setTagStyle(int tagStyle) {
        this.tagStyle = tagStyle;
    }

    public String getIgnoreGameName() {
        return ignoreGameName;
    }

    public void setIgnoreGameName(String ignoreGameName) {
        this.ignoreGameName = ignoreGameName;
    }

    public int getSurplus() {
        return surplus;
    }

    public void setSurplus(int surplus) {
        this.surplus = surplus;
    }

    protected CashDiscountResult typed() {
        return this;
    }

    @Override
    public String toString() {
        return super.toString() + " GetCashDiscountResult{"
                + "name='" + name + '\''
                + ", amount=" + amount
                + ", amount_can_use='" + amountCanUse + '\''
                + ", des='" + des + '\''
                + ", code1='" + couponCode + '\''
                + ", get_time='" + getTime + '\''
                + ", validity='" + validity + '\''
                + ", tag='" + tag + '\''
                + ", tag_style=" + tagStyle
                + ", ignore_game_name='" + ignoreGameName + '\''
                + ", surplus=" + surplus
                + '}';
    }
}
