package com.talvavia.sdk.witgame.api;

import com.talvavia.sdk.witgame.model2.BaseResult;

/**
 * Receives one API reply on the main thread. ApiClient reads T from the callback's first generic
 * interface, so callers implement it directly with a concrete type.
 */
public interface ResultCallback<T extends BaseResult> {
    /**
     * A lambda or a generic subclass would hide T from ApiClient, so implement it with a concrete
     * type.
     */
    void onResult(T result);
}
