/*
 * Takes the "code" string from the reply's data object. This is separate from the top-level code
 * that decides success.
 */
package com.talvavia.sdk.witgame.model2;

import com.talvavia.sdk.witgame.http.annotation.Property;

public class CheckCodeResult extends BaseResult {
    /**
     * A missing key gives "" through optString. A failed reply or blank data leaves null.
     */
    @Property(name = "code")
    private String checkCode;

    @Override
    protected BaseResult self() {
        return typed();
    }

    protected CheckCodeResult typed() {
        return this;
    }

    public String getCheckCode() {
        return checkCode;
    }

    public void setCheckCode(String checkCode) {
        this.checkCode = checkCode;
    }

    @Override
    public String toString() {
        return super.toString() + " GetQibiResult{checkCode=" + checkCode + '}';
    }
}
