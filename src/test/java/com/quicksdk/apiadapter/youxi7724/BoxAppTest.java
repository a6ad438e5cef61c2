/*
 * Tests of logging in through the box app, whose package the tests register in the shadow package
 * manager at a chosen version code. A new enough app gets a deep link, and the broadcast the app
 * would send back completes an oauth login. An older app gets the update page, and a missing app
 * gets the install page, whose download starts Box7724DownloadService. The service fetches the apk
 * from the server and hands it to the installer through the app's FileProvider. Further tests
 * cover a leftover apk found once storage is granted, and a service restarted without its intent.
 */
package com.quicksdk.apiadapter.youxi7724;

import android.Manifest;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.util.Base64;
import android.view.View;

import com.talvavia.sdk.witgame.services.Box7724DownloadService;
import com.talvavia.sdk.witgame.ui.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BoxAppTest extends SdkTestBase {

    /**
     * Registers a package with the box app's name and the given versionCode, so the SDK's package
     * lookups find it installed at that version.
     */
    private void installBox(int versionCode) {
        PackageInfo box = new PackageInfo();
        box.packageName = "com.pipaw.browser";
        box.versionCode = versionCode;
        shadowOf(game.getPackageManager()).installPackage(box);
    }

    @Test
    public void boxAppAuthorisesAndTheGameIsLoggedIn() throws Exception {
        // Version 47002 is let through to the deep link, while 47001 in the next test gets the
        // update page.
        installBox(47002);
        initSdk();
        LoginActivity login = openLogin();
        click(login, "shunbsdk_witgame_layout_user_login0_iview_qq");
        Intent deepLink = shadowOf(login).getNextStartedActivity();
        assertTrue(deepLink.getDataString().startsWith("box7724://com.pipaw.browser/auth_sign?login_way=1"));

        // The reply is a broadcast whose action joins a fixed prefix with the game's package name;
        // result_content carries the open id in Base64.
        Intent auth = new Intent("com.pipaw.browser.auth.login3_" + game.getPackageName());
        auth.putExtra("result_code", 0);
        auth.putExtra("result_way", 1);
        auth.putExtra("result_content", Base64.encodeToString("qq-openid-1".getBytes(), Base64.DEFAULT));
        auth.putExtra("result_nick_name", "小明");
        game.sendBroadcast(auth);
        awaitEvent("login:");
        assertTrue(events.get(0).startsWith("login:ok:"));
        // The oauth request's login_type matches the result_way of 1 that the broadcast sent.
        assertEquals("1", server.requests.stream().filter(r -> "user/oauthlogin".equals(r.get("_path"))).findFirst().get().get("login_type"));
    }

    @Test
    public void oldBoxAppGetsTheUpdatePage() throws Exception {
        installBox(47001);
        initSdk();
        LoginActivity login = openLogin();
        click(login, "shunbsdk_witgame_layout_user_login0_iview_wx");
        assertEquals(View.VISIBLE, login.findViewById(id("shunbsdk_witgame_UpdateBoxTipsLayout")).getVisibility());
        // The update page opens in place of the deep link, so no activity is started.
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void apkLeftInDownloadsIsVersionCheckedOnceStorageIsGranted() throws Exception {
        File left = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "com.pipaw.browser.apk");
        left.getParentFile().mkdirs();
        // Leaves an apk under the box app's name that holds no real package, as an interrupted
        // download would.
        Files.write(left.toPath(), "half a download".getBytes());
        installBox(47001);
        initSdk();
        // Storage is denied up front, so tapping download has to ask for it first.
        shadowOf(game.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LoginActivity login = openLogin();
        click(login, "shunbsdk_witgame_layout_user_login0_iview_wx");
        click(login, "shunbsdk_witgame_layout_user_update_box7724_tips_view_download");
        // The page asks with request code 10007, which the test replays below as the permission
        // result.
        assertEquals(10007, shadowOf(login).getLastRequestedPermission().requestCode);
        // Drops the activity started while permission was asked, so the check after the grant sees
        // only new starts.
        shadowOf(login).getNextStartedActivity();
        shadowOf(game.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        login.onRequestPermissionsResult(10007, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertNull(shadowOf(login).getNextStartedActivity());
        // After the grant, no activity opens, the leftover file is removed and a fresh download
        // service is started.
        assertFalse(left.exists());
        assertEquals(Box7724DownloadService.class.getName(), shadowOf(game.getApplication()).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void downloadServiceRestartedWithoutItsIntentStops() {
        Box7724DownloadService service = Robolectric.buildService(Box7724DownloadService.class).create().get();
        // Started again with a null intent, the service returns START_NOT_STICKY and stops itself.
        assertEquals(Service.START_NOT_STICKY, service.onStartCommand(null, 0, 1));
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void missingBoxAppIsDownloadedAndHandedToTheInstaller() throws Exception {
        // Puts the external storage root at the parent of Downloads, so the SDK's paths and the
        // FileProvider's match as on a device.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getParentFile().toPath());
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).mkdirs();
        try (InputStream apk = getClass().getResourceAsStream("/box.apk")) {
            // The server serves the bytes of the box.apk test resource as the download.
            server.boxApk = apk.readAllBytes();
        }
        initSdk();
        LoginActivity login = openLogin();
        click(login, "shunbsdk_witgame_layout_user_login0_iview_sina");
        assertEquals(View.VISIBLE, login.findViewById(id("shunbsdk_witgame_InstallBoxTipsLayout")).getVisibility());
        click(login, "shunbsdk_witgame_layout_user_install_box7724_tips_view_download");
        Intent service = shadowOf(game.getApplication()).getNextStartedService();
        assertEquals(Box7724DownloadService.class.getName(), service.getComponent().getClassName());
        // Runs the service with the very intent the install page sent.
        Robolectric.buildService(Box7724DownloadService.class, service).create().startCommand(0, 1);
        Intent[] installer = new Intent[1];
        // Polls, advancing the main looper by 200 ms on each try, until some activity is started
        // for the downloaded file.
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            installer[0] = shadowOf(game.getApplication()).getNextStartedActivity();
            return installer[0] != null;
        });
        assertEquals(Intent.ACTION_VIEW, installer[0].getAction());
        assertEquals("application/vnd.android.package-archive", installer[0].getType());
        // The apk is offered as a content URI under the app's own fileprovider authority.
        assertTrue(installer[0].getDataString().startsWith("content://" + game.getPackageName() + ".fileprovider/"));
        // Once the download is done, the install page's text switches to "立即安装".
        assertEquals("立即安装", ((android.widget.TextView) login.findViewById(id("shunbsdk_witgame_layout_user_install_box7724_tips_tview_txt"))).getText().toString());
    }
}
