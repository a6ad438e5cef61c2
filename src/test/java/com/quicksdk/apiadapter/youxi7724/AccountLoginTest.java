/*
 * Robolectric tests of the username and password login, run against the local server that the base
 * class holds. The first test logs in, dismisses the server's notice and checks that the game
 * hears the login only after that, with the server's token. It then logs in again to show that the
 * notice is requested once. The second test shows that a missing password sends no request and a
 * wrong one shows a toast and keeps the form.
 */
package com.quicksdk.apiadapter.youxi7724;

import android.app.Dialog;
import android.view.View;

import com.talvavia.sdk.witgame.ui.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class AccountLoginTest extends SdkTestBase {

    @Test
    public void accountLoginShowsNoticeOnceAndReachesTheGame() throws Exception {
        String uid = server.addUser("player1", "secret1").id;
        server.noticeTitle = "公告";
        server.noticeContent = "维护完成";
        initSdk();
        LoginActivity login = openLogin();
        submitLogin(login, "player1", "secret1");
        // The notice arrives after the login reply, so the test polls until a showing dialog holds
        // the notice's OK button.
        await(() -> latestDialog() != null && latestDialog().isShowing()
                && latestDialog().findViewById(id("shunbsdk_witgame_dialog_notice_btn_ok")) != null);
        Dialog notice = latestDialog();
        // While the notice is up, the game has not been told of the login yet.
        assertTrue(events.isEmpty());
        notice.findViewById(id("shunbsdk_witgame_dialog_notice_btn_ok")).performClick();
        awaitEvent("login:");
        assertEquals("login:ok:" + uid + ":player1", events.get(0));
        assertEquals(server.user("player1").token, loggedIn.getToken());
        assertTrue(login.isFinishing());

        // The notice is fetched once: a second login goes straight to the game.
        events.clear();
        LoginActivity again = openLogin();
        accountLogin(again, "player1", "secret1");
        assertEquals("login:ok:" + uid + ":player1", events.get(0));
        // Counting every request the server saw across both logins proves that the second login
        // skipped the notice fetch.
        assertEquals(1, server.requests.stream().filter(r -> r.get("_path").equals("site/notice")).count());
    }

    @Test
    public void emptyOrWrongPasswordDoesNotLogIn() throws Exception {
        server.addUser("player1", "secret1");
        initSdk();
        LoginActivity login = openLogin();
        click(login, "shunbsdk_witgame_layout_user_login0_btn_account_login");
        type(login, "shunbsdk_witgame_user_login_edit_username", "player1");
        click(login, "shunbsdk_witgame_user_login_btn_login");
        // With the password field left empty, no login request ever reaches the server.
        assertFalse(server.requests.stream().anyMatch(r -> r.get("_path").equals("user/login")));

        type(login, "shunbsdk_witgame_user_login_edit_password", "wrong");
        click(login, "shunbsdk_witgame_user_login_btn_login");
        await(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(events.isEmpty());
        // After the error toast, the login form stays visible, so the user can try again.
        assertEquals(View.VISIBLE, login.findViewById(id("shunbsdk_witgame_user_login_root")).getVisibility());
    }
}
