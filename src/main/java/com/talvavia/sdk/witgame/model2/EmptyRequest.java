package com.talvavia.sdk.witgame.model2;

/**
 * Overrides parseData with nothing, so no response body is read into this object.
 */
public class EmptyRequest extends BaseResult {
    @Override
    protected BaseResult self() {
        return typedSelf();
    }

    @Override
    protected void parseData() {
    }

    protected EmptyRequest typedSelf() {
        return this;
    }
}
