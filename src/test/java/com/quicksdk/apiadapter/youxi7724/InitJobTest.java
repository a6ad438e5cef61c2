package com.quicksdk.apiadapter.youxi7724;

import android.view.View;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class InitJobTest extends SdkTestBase {

    private void agreeTips() {
        View agree = latestDialog().findViewById(game.getResources().getIdentifier(
                "shunbsdk_witgame_dialog_permissions_tips_btn_agree", "id", game.getPackageName()));
        agree.performClick();
    }

    @Test
    public void initSucceedsAfterAgreeing() throws Exception {
        new AdapterFactory().adtSdk().init(game);
        agreeTips();
        awaitEvent("init:");
        assertEquals("init:ok", events.get(0));
        assertEquals("sdk/sdkinit", server.requests.get(0).get("_path"));
        assertEquals("1001", server.requests.get(0).get("cpid"));
    }

    @Test
    public void initFailureCarriesServerMessage() throws Exception {
        server.initFailure = "游戏已下线";
        new AdapterFactory().adtSdk().init(game);
        agreeTips();
        awaitEvent("init:");
        assertEquals("init:fail:游戏已下线", events.get(0));
    }
}
