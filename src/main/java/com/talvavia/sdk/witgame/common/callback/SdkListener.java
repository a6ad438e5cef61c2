/*
 * Callbacks an SDK operation reports through: success with a string map, error with id and
 * message, cancel, or close.
 */
package com.talvavia.sdk.witgame.common.callback;

import java.util.Map;

/**
 * @description sdk回调
 */
public interface SdkListener {
    void onSuccess(Map<String,String> result);
    void onError(int id, String msg);
    void onCancel();
    void onClose();
}
