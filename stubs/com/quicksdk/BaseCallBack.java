/* Stand-in for the host framework (com.quicksdk), which no registry serves: only what the adapter uses. */
package com.quicksdk;

import org.json.JSONObject;

public interface BaseCallBack {
    void onSuccess(JSONObject result);
}
