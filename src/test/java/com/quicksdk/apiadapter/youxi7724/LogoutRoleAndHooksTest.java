package com.quicksdk.apiadapter.youxi7724;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.utility.AppConfig;
import com.talvavia.sdk.witgame.ui.activity.FloatActivity;
import com.talvavia.sdk.witgame.ui.activity.LoginActivity;
import com.talvavia.sdk.witgame.ui.widget.FloatView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LogoutRoleAndHooksTest extends SdkTestBase {

    /**
     * Returns the first FloatView among the activity's content children, or null when none was
     * added.
     */
    private FloatView floatViewOf(android.app.Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof FloatView) {
                return (FloatView) content.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void floatMenuLogoutReachesGameAndReportsDuration() throws Exception {
        server.addUser("player1", "secret1");
        initSdk();
        accountLogin(openLogin(), "player1", "secret1");
        FloatView floatView = floatViewOf(game);
        // Logging in shows the float icon that init had added.
        assertEquals(View.VISIBLE, floatView.getVisibility());

        floatView.findViewById(id("shunbsdk_witgame_floatview_view_icon")).performClick();
        FloatActivity menu = next(game, FloatActivity.class);
        WebView page = menu.findViewById(id("shunbsdk_witgame_user_webview_center"));
        // The menu page is loaded with the login token in its URL.
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("token="));
        events.clear();
        // Acts as if the page navigated to the logout link, which the client is expected to handle
        // itself.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "qqy://gdk/fwindow/loginout/");
        awaitEvent("logout:");
        assertEquals("logout:ok", events.get(0));
        // After logout the float icon is hidden.
        assertEquals(View.GONE, floatView.getVisibility());
        await(() -> server.durationReports.contains("2"));
        assertTrue(menu.isFinishing());
        // The finished menu starts LoginActivity so the player can log in again.
        next(menu, LoginActivity.class);
    }

    @Test
    public void floatMenuLinksCloseOpenQqAndCheckTheBoxApp() throws Exception {
        server.addUser("player1", "secret1");
        initSdk();
        accountLogin(openLogin(), "player1", "secret1");
        floatViewOf(game).findViewById(id("shunbsdk_witgame_floatview_view_icon")).performClick();
        FloatActivity menu = next(game, FloatActivity.class);
        WebView page = menu.findViewById(id("shunbsdk_witgame_user_webview_center"));
        android.webkit.WebViewClient client = shadowOf(page).getWebViewClient();

        client.shouldOverrideUrlLoading(page, "qqy://gdk/fwindow/qq=12345678");
        // Without QQ installed, the QQ link shows a toast and opens nothing.
        assertEquals("请安装QQ客户端", ShadowToast.getTextOfLatestToast());
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(game.getPackageManager()).installPackage(qq);
        client.shouldOverrideUrlLoading(page, "qqy://gdk/fwindow/qq=12345678");
        assertTrue(shadowOf(menu).getNextStartedActivity().getDataString().endsWith("uin=12345678"));

        client.shouldOverrideUrlLoading(page, "qqy://gdk/fwindow/open_box7724_client/");
        // The box app is not installed here, so its link opens nothing and shows a "未安装" toast.
        assertEquals(null, shadowOf(menu).getNextStartedActivity());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("未安装"));

        client.shouldOverrideUrlLoading(page, "qqy://gdk/fwindow/close/");
        assertTrue(menu.isFinishing());
        // Close only finishes the menu; the game never hears a logout from these links.
        assertTrue(events.stream().noneMatch(e -> e.startsWith("logout:")));
    }

    @Test
    public void gameLogoutNotifiesTheGame() throws Exception {
        server.addUser("player1", "secret1");
        initSdk();
        accountLogin(openLogin(), "player1", "secret1");
        events.clear();
        factory.adtUser().logout(game);
        assertEquals("[logout:ok]", events.toString());
        // After a game-side logout, getUserInfo returns null.
        assertEquals(null, factory.adtUser().getUserInfo(game));
    }

    @Test
    public void roleUploadCarriesManifestIdsAndLoginToken() throws Exception {
        server.addUser("player1", "secret1");
        initSdk();
        accountLogin(openLogin(), "player1", "secret1");
        GameRoleInfo role = new GameRoleInfo();
        role.setGameRoleID("r1");
        role.setGameRoleName("勇者");
        role.setGameRoleLevel("12");
        role.setVipLevel("3");
        role.setServerID("s1");
        role.setServerName("一区");
        factory.adtUser().setGameRoleInfo(game, role, false);
        await(() -> !server.roles.isEmpty());
        Map<String, String> sent = server.roles.get(0);
        // The upload carries cpid "1001" and gameid "2002" next to the login token and the role
        // fields.
        assertEquals("1001", sent.get("cpid"));
        assertEquals("2002", sent.get("gameid"));
        assertEquals(server.user("player1").token, sent.get("token"));
        assertEquals("勇者", sent.get("role_name"));
        assertEquals("12", sent.get("level"));
        // Exactly one cookie is sent: sid with a hex value.
        assertTrue(sent.get("_cookie").matches("\\[sid=[0-9a-f]+\\]"));

        // Another host gets none of the cookies this one set.
        System.setProperty("witgame.api.host", server.baseUrl().replace("127.0.0.1", "localhost"));
        factory.adtUser().setGameRoleInfo(game, role, false);
        await(() -> server.roles.size() == 2);
        // The server records the missing cookie header as the text "null".
        assertEquals("null", server.roles.get(1).get("_cookie"));
    }

    @Test
    public void activityHooksSetChannelTagAndAddFloatView() throws Exception {
        AppConfig.getInstance().setConfigValue("quicksdk_channel_name", "demo");
        factory.adtActivity().onApplicationInit(game.getApplication());
        // The channel name "demo" becomes TAG "channel.demo".
        assertEquals("channel.demo", ActivityAdapter.TAG);
        ActivityAdapter.getInstance().addFloatView(game);
        assertTrue(floatViewOf(game) != null);
        Activity second = Robolectric.buildActivity(Activity.class).setup().get();
        // A second, plain activity also gets its own FloatView.
        ActivityAdapter.getInstance().addFloatView(second);
        assertTrue(floatViewOf(second) != null);
    }
}
