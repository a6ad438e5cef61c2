package com.talvavia.sdk.witgame.api;

import android.content.Context;

import com.talvavia.sdk.witgame.net.client.ApiClient;

/**
 * Hands out the one ApiService, built on first use by ApiClient.
 */
public final class ApiServiceProxy {
    private static ApiService service;

    /**
     * Synchronized so two first calls cannot both build a service; once built, later contexts are
     * not used.
     */
    public static synchronized ApiService getInstance(Context context) {
        if (service == null) {
            service = new ApiClient(context).createApi(ApiService.class);
        }
        return service;
    }
}
