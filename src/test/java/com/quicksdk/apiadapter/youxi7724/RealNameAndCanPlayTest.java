/*
 * Tests what the SDK does after the server accepts a password, depending on its canPlay answer: an
 * identity dialog, a blocking tips page, or a later block found by polling. canPlayResult and
 * canPlayMessage are set on the server before the step that must read them. One test also checks
 * that a tips page with no opt extra closes on OK.
 */
package com.quicksdk.apiadapter.youxi7724;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.talvavia.sdk.witgame.ui.activity.LoginActivity;
import com.talvavia.sdk.witgame.ui.activity.TipsActivity;
import com.talvavia.sdk.witgame.ui.dialog.IdentityDialog;

import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RealNameAndCanPlayTest extends SdkTestBase {

    @Test
    public void realNameNeededOpensIdentityDialogThenLoginCompletes() throws Exception {
        String uid = server.addUser("player1", "secret1").id;
        // With result 2 the login stops at an IdentityDialog. The login event comes only after the
        // dialog is sent, and the server then marks the user certified.
        server.canPlayResult = 2;
        initSdk();
        LoginActivity login = openLogin();
        submitLogin(login, "player1", "secret1");
        await(() -> latestDialog() instanceof IdentityDialog && latestDialog().isShowing());
        Dialog identity = latestDialog();
        ((TextView) identity.findViewById(id("shunbsdk_witgame_dialog_identity_edit_name"))).setText("张三");
        ((TextView) identity.findViewById(id("shunbsdk_witgame_dialog_identity_edit_id"))).setText("11010519491231002X");
        identity.findViewById(id("shunbsdk_witgame_dialog_identity_btn_ok")).performClick();
        awaitEvent("login:");
        assertEquals("login:ok:" + uid + ":player1", events.get(0));
        assertTrue(server.user("player1").certified);
    }

    @Test
    public void tipsPageWithoutAKnownOptClosesOnOk() throws Exception {
        // Builds the intent directly with only a msg extra and no opt, and starts it through
        // next(Intent).
        Activity tips = next(new Intent(game, TipsActivity.class).putExtra("msg", "提示"));
        click(tips, "shunbsdk_witgame_activity_tips_btn_ok");
        assertTrue(tips.isFinishing());
    }

    @Test
    public void blockedPlayerGetsTipsPageAndNoLogin() throws Exception {
        server.addUser("player1", "secret1");
        // With result 0 the login page finishes and a tips page shows the server's message.
        // submitLogin cleared events, so an empty list proves that no login notice was sent.
        server.canPlayResult = 0;
        server.canPlayMessage = "未成年人禁止游戏";
        initSdk();
        LoginActivity login = openLogin();
        submitLogin(login, "player1", "secret1");
        await(login::isFinishing);
        TipsActivity tips = next(login, TipsActivity.class);
        assertEquals("未成年人禁止游戏", ((TextView) tips.findViewById(id("shunbsdk_witgame_activity_tips_tview_content"))).getText().toString());
        assertTrue(events.isEmpty());
    }

    @Test
    public void pollingOpensTipsPageWhenServerBlocksLater() throws Exception {
        server.addUser("player1", "secret1");
        initSdk();
        accountLogin(openLogin(), "player1", "secret1");
        // Set only after login succeeded, so the block can come only from a later check.
        server.canPlayMessage = "今日游戏时间已用完";
        server.canPlayResult = 0;
        // A one-slot array lets the lambda keep the started intent for the assertions after await.
        Intent[] started = new Intent[1];
        await(() -> {
            // Each pass moves the main looper's clock 5 seconds ahead, so timed checks run without
            // waiting in real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            // The tips page is started from the application, not from the game activity.
            started[0] = shadowOf(game.getApplication()).getNextStartedActivity();
            return started[0] != null && started[0].getComponent().getClassName().equals(TipsActivity.class.getName());
        });
        assertEquals(10000, started[0].getIntExtra("opt", -1));
        assertEquals("今日游戏时间已用完", started[0].getStringExtra("msg"));
    }
}
