/*
 * Result type with no fields of its own; parseData does nothing, so only the state BaseResult
 * keeps is used.
 */
package com.talvavia.sdk.witgame.model2;

public class EmptyResult extends BaseResult {
    @Override
    protected BaseResult self() {
        return typed();
    }

    @Override
    protected void parseData() {
    }

    protected EmptyResult typed() {
        return this;
    }
}
