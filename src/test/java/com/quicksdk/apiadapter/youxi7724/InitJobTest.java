/*
 * Tests of SDK init. A permissions tip dialog comes first; agreeing leads to the sdk/sdkinit
 * request, and disagreeing kills the process with no request sent. If write-external-storage is
 * missing, InitBTSdkPermissionActivity asks for it before any request, and the grant lets init
 * finish with "init:ok". Failures show up as "init:fail:" events, carrying either the connection
 * exception or the server's message.
 */
package com.quicksdk.apiadapter.youxi7724;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.talvavia.sdk.witgame.ui.activity.InitBTSdkPermissionActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowProcess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class InitJobTest extends SdkTestBase {

    @Test
    public void initSucceedsAfterAgreeing() throws Exception {
        initSdk();
        // After the tip dialog is agreed to, the first request is the init call, which carries
        // cpid "1001".
        assertEquals("sdk/sdkinit", server.requests.get(0).get("_path"));
        assertEquals("1001", server.requests.get(0).get("cpid"));
    }

    @Test
    public void unreachableServerFailsInit() throws Exception {
        // With the server stopped, the connection is refused and its exception class appears in
        // the fail event.
        server.stop();
        factory.adtSdk().init(game);
        latestDialog().findViewById(id("shunbsdk_witgame_dialog_permissions_tips_btn_agree")).performClick();
        awaitEvent("init:");
        // Passes the event as the assertion message, so a mismatch prints what arrived.
        assertTrue(events.get(0), events.get(0).startsWith("init:fail:java.net.ConnectException"));
    }

    @Test
    public void initFailureCarriesServerMessage() throws Exception {
        // The server's failure text is handed to the game word for word after "init:fail:".
        server.initFailure = "游戏已下线";
        factory.adtSdk().init(game);
        latestDialog().findViewById(id("shunbsdk_witgame_dialog_permissions_tips_btn_agree")).performClick();
        awaitEvent("init:");
        assertEquals("init:fail:游戏已下线", events.get(0));
    }

    @Test
    public void missingStoragePermissionIsAskedBeforeInit() throws Exception {
        shadowOf(game.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        factory.adtSdk().init(game);
        latestDialog().findViewById(id("shunbsdk_witgame_dialog_permissions_tips_btn_agree")).performClick();
        InitBTSdkPermissionActivity ask = next(game, InitBTSdkPermissionActivity.class);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(ask).getLastRequestedPermission().requestedPermissions[0]);
        // Nothing is sent to the server while the permission is being asked for.
        assertTrue(server.requests.isEmpty());
        shadowOf(game.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Replays the grant with request code 10008, the code the screen is assumed to ask with;
        // init then goes on.
        ask.onRequestPermissionsResult(10008, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        awaitEvent("init:");
        assertEquals("init:ok", events.get(0));
        assertTrue(ask.isFinishing());
    }

    @Test
    public void permissionScreenGivenOnlyUnknownNamesHandsBackAtOnce() throws Exception {
        shadowOf(game.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        factory.adtSdk().init(game);
        latestDialog().findViewById(id("shunbsdk_witgame_dialog_permissions_tips_btn_agree")).performClick();
        Intent intent = shadowOf(game).getNextStartedActivity();
        // Swaps the requested list for a name the platform does not know, before the activity is
        // built.
        intent.putExtra(InitBTSdkPermissionActivity.EXTRA_PERMISSIONS, new String[]{"android.permission.NO_SUCH_PERMISSION"});
        Activity ask = next(intent);
        // Given only unknown names, the screen finishes at once and init goes on to succeed.
        assertTrue(ask.isFinishing());
        awaitEvent("init:");
        assertEquals("init:ok", events.get(0));
    }

    @Test
    public void disagreeingEndsTheProcessWithoutInit() throws Exception {
        factory.adtSdk().init(game);
        latestDialog().findViewById(id("shunbsdk_witgame_dialog_permissions_tips_btn_disagree")).performClick();
        // Disagreeing kills the process before any request and before any event reaches the game.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
        assertTrue(server.requests.isEmpty());
        assertTrue(events.isEmpty());
    }
}
