package com.quicksdk.apiadapter.youxi7724;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class InitJobTest extends SdkTestBase {

    @Test
    public void initSucceedsAfterAgreeing() throws Exception {
        initSdk();
        assertEquals("sdk/sdkinit", server.requests.get(0).get("_path"));
        assertEquals("1001", server.requests.get(0).get("cpid"));
    }

    @Test
    public void initFailureCarriesServerMessage() throws Exception {
        server.initFailure = "游戏已下线";
        factory.adtSdk().init(game);
        latestDialog().findViewById(id("shunbsdk_witgame_dialog_permissions_tips_btn_agree")).performClick();
        awaitEvent("init:");
        assertEquals("init:fail:游戏已下线", events.get(0));
    }
}
