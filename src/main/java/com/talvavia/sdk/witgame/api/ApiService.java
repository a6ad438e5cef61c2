package com.talvavia.sdk.witgame.api;

import com.talvavia.sdk.witgame.api2.AccountApi;
import com.talvavia.sdk.witgame.api2.SdkInitApi;

/**
 * Every endpoint the SDK calls, in one interface.
 */
public interface ApiService extends AccountApi, SdkInitApi {
}
