/*
 * Turns a JSON array held in the base result's data string into a list of Coupon objects, one per
 * element, and marks the result failed when the text is not an array or cannot be parsed.
 * parseData clears the list before each parse, so it only holds the latest payload. Each element
 * is handed as text to the Coupon constructor, which reads its own keys. The chosen and
 * showExplain flags on Coupon are not filled from the payload.
 */
package com.talvavia.sdk.witgame.model2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 优惠券列表
 *
 */
public class CouponListResult extends BaseResult {

    /**
     * Final and returned directly by getCoupons, so callers see, and can change, the same list
     * that parseData refills.
     */
    private final List<Coupon> coupons = new ArrayList<>();

    @Override
    protected BaseResult self() {
        return typed();
    }

    public CouponListResult() {
        coupons.clear();
    }

    public List<Coupon> getCoupons() {
        return coupons;
    }

    protected CouponListResult typed() {
        return this;
    }

    @Override
    protected void parseData() {
        // Only trimmed text that starts with '[' and ends with ']' is parsed; null, "" or "{}"
        // clear the list and mark failure, while "[]" passes and leaves an empty list with no
        // failure.
        if (data == null || !data.trim().startsWith("[") || !data.trim().endsWith("]")) {
            coupons.clear();
            markFailure();
            return;
        }
        coupons.clear();
        try {
            JSONArray jsonArray = new JSONArray(data);
            if (jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    // optString turns an object element into its JSON text; an element that is not
                    // an object still adds a Coupon, because the constructor swallows its own
                    // parse error and keeps its defaults.
                    String ui = jsonArray.optString(i);
                    Coupon coupon = new Coupon(ui);
                    coupons.add(coupon);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A malformed array empties the list so no partial set of coupons survives, and the
            // exception is stored on the failed result.
            coupons.clear();
            markFailure().setException(e);
        }
    }

    @Override
    public String toString() {
        return super.toString() + " " + coupons.toString();
    }

    public static class Coupon {

        private boolean chosen = false;
        private boolean showExplain = false;
        /**
         * 优惠券唯一标识
         */
        private String code;

        /**
         * 优惠券名称
         */
        private String name;

        /**
         * 优惠券金额
         */
        private int amount;

        /**
         * 可以优惠的金额
         */
        private String amountCanUse;

        /**
         * 优惠券有效期
         */
        private String validity;

        /**
         * 优惠券描述
         */
        private String description;

        private long endTime;

        /**
         * 标签样式
         */
        private int tagStyle = 1;

        public Coupon() {
        }

        /**
         * Uses opt lookups, so a missing key gives "" for strings, 0 for amount and endTime, and 1
         * for tagStyle; if content is not a JSON object the error is printed and every field keeps
         * its initial value.
         */
        public Coupon(String content) {
            try {
                JSONObject json = new JSONObject(content);
                this.code = json.optString("code");
                this.name = json.optString("name");
                this.amount = json.optInt("amount");
                this.amountCanUse = json.optString("amount_can_use");
                this.validity = json.optString("validity");
                this.description = json.optString("des");
                this.endTime = json.optLong("surplus", 0);
                this.tagStyle = json.optInt("tag_style", 1);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        /**
         * Trims and maps null to "", so a coupon built with the empty constructor still yields a
         * non-null name.
         */
        public String getName() {
            return name == null ? "" : name.trim();
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public String getAmountCanUse() {
            return amountCanUse;
        }

        public void setAmountCanUse(String amountCanUse) {
            this.amountCanUse = amountCanUse;
        }

        public String getValidity() {
            return validity;
        }

        public void setValidity(String date) {
            this.validity = date;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String desc) {
            this.description = desc;
        }

        public boolean isChosen() {
            return chosen;
        }

        public void setChosen(boolean choiceFlag) {
            this.chosen = choiceFlag;
        }

        public boolean isShowExplain() {
            return showExplain;
        }

        public void setShowExplain(boolean showExplainFlag) {
            this.showExplain = showExplainFlag;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        /**
         * True for style 1, which is also the value used when tag_style is absent; any other
         * value, such as 2, is non-default.
         */
        public boolean isDefaultTagStyle() {
            return tagStyle == 1;
        }

        public void setTagStyle(int tagStyle) {
            this.tagStyle = tagStyle;
        }

        @Override
        public String toString() {
            return "Data{" +
                    "code='" + code + '\'' +
                    ", name='" + name + '\'' +
                    ", amount=" + amount +
                    ", amount_can_use='" + amountCanUse + '\'' +
                    ", date='" + validity + '\'' +
                    ", desc='" + description + '\'' +
                    ", choiceFlag=" + chosen +
                    ", showExplainFlag=" + showExplain +
                    ", endTime=" + endTime +
                    ", common=" + tagStyle +
                    '}';
        }
    }
}
