/*
 * Reads the "result" integer from the reply's data and exposes it only as a yes/no check.
 */
package com.talvavia.sdk.witgame.model2;

import com.talvavia.sdk.witgame.http.annotation.Property;

public class FcmResult extends BaseResult {
    @Property(name = "result")
    private int status = 0;

    @Override
    protected BaseResult self() {
        return typed();
    }

    protected FcmResult typed() {
        return this;
    }

    /**
     * Only 1 counts as ok. 0, which is the value when the key or data is absent, and any other
     * value give false.
     */
    public boolean isStatusOk() {
        return status == 1;
    }

    @Override
    public String toString() {
        return super.toString() + " FCMResult{" + "status=" + status + "}";
    }
}
