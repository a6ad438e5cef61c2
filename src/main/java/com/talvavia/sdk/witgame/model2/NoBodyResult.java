/*
 * Counts any non-empty body as success without parsing it, leaving resultCode, errorMsg and data
 * untouched.
 */
package com.talvavia.sdk.witgame.model2;

public class NoBodyResult extends BaseResult {
    @Override
    protected BaseResult self() {
        return typed();
    }

    protected NoBodyResult typed() {
        return this;
    }

    @Override
    public void parseBody(byte[] data) {
        this.body = data;
        if (body == null || body.length == 0) {
            markFailure();
        } else {
            markSuccess();
        }
    }
}
