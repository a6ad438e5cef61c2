/*
 * Reads the "result" integer from the reply's data into canPlayCode, with setters that chain
 * through typed().
 */
package com.talvavia.sdk.witgame.model2;

import com.talvavia.sdk.witgame.http.annotation.Property;

public class CanPlayResult extends BaseResult {
    /**
     * Stays 0 when the key is missing, when data is blank, or when the reply code is not 1.
     */
    @Property(name = "result")
    private int canPlayCode = 0;

    @Override
    protected BaseResult self() {
        return typed();
    }

    protected CanPlayResult typed() {
        return this;
    }

    public CanPlayResult setCanPlayCode(int canPlayCode) {
        this.canPlayCode = canPlayCode;
        return typed();
    }

    public int getCanPlayCode() {
        return canPlayCode;
    }

    @Override
    public String toString() {
        return super.toString() + " {canPlayCode='" + canPlayCode + "'}";
    }
}
