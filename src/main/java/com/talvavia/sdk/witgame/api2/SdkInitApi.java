/*
 * Declares two calls to the same "sdk/sdkinit" path, so one init reply can be read two ways.
 * GameConfigResult takes the reyun, aliuc and box fields, and KefuResult takes the "qq" and "tel"
 * arrays.
 */
package com.talvavia.sdk.witgame.api2;

import com.talvavia.sdk.witgame.http.annotation.FieldMap;
import com.talvavia.sdk.witgame.http.annotation.Post;
import com.talvavia.sdk.witgame.api.ResultCallback;
import com.talvavia.sdk.witgame.model2.GameConfigResult;
import com.talvavia.sdk.witgame.model2.KefuResult;

import java.util.Map;

import okhttp3.Call;

/**
 * Each method builds its own Call, so fetching both the config and the contacts makes two
 * requests.
 */
public interface SdkInitApi {
    /**
     * 获取SDK初始信息
     */
    @Post("sdk/sdkinit")
    Call getInitConfig(@FieldMap Map<String, String> params, ResultCallback<GameConfigResult> callback);

    /**
     * 获取客服信息
     */
    @Post("sdk/sdkinit")
    Call getKefuList(@FieldMap Map<String, String> params, ResultCallback<KefuResult> callback);
}
