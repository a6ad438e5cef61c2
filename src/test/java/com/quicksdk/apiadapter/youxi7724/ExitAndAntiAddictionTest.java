/*
 * Tests of the exit page and of the anti-addiction extend function. Before login, exit only
 * reports a failure. After login, it opens LoginActivity on the exit layout. Continue reports a
 * failure with "继续游戏" and closes the page. Quit reports success, sends a duration report of "2"
 * and ends the process; a custom SecurityManager stops System.exit so the test can go on. Function
 * 105 answers a callback with the user's age and real-name state and forwards the logged-in user
 * to host plugin 10086.
 */
package com.quicksdk.apiadapter.youxi7724;

import android.view.View;

import com.quicksdk.BaseCallBack;
import com.quicksdk.Extend;
import com.talvavia.sdk.witgame.ui.activity.LoginActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowProcess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ExitAndAntiAddictionTest extends SdkTestBase {

    @Test
    public void exitBeforeLoginFailsWithoutPage() throws Exception {
        initSdk();
        // With no user logged in, exit fails at once and no page is started.
        factory.adtSdk().exit(game);
        assertEquals(1, events.size());
        assertTrue(events.get(0).startsWith("exit:fail:"));
        assertEquals(null, shadowOf(game).getNextStartedActivity());
    }

    @Test
    public void exitPageContinuesOrQuitsAfterReportingDuration() throws Exception {
        server.addUser("player1", "secret1");
        initSdk();
        accountLogin(openLogin(), "player1", "secret1");
        events.clear();

        factory.adtSdk().exit(game);
        // Exit reuses LoginActivity, which shows the exit layout in place of the login form.
        LoginActivity page = next(game, LoginActivity.class);
        assertEquals(View.VISIBLE, page.findViewById(id("shunbsdk_witgame_user_exit")).getVisibility());
        click(page, "shunbsdk_witgame_user_exit_btn_continue_game");
        assertEquals("[exit:fail:继续游戏]", events.toString());
        assertTrue(page.isFinishing());
        // Destroys the finished continue page, so the second exit opens a fresh one.
        destroyFinished();

        events.clear();
        factory.adtSdk().exit(game);
        LoginActivity quit = next(game, LoginActivity.class);
        // The report's reply ends the process; the test stops it at System.exit.
        SecurityManager previous = System.getSecurityManager();
        // Turns System.exit into a SecurityException that carries the status, so the JVM running
        // the tests survives; the empty checkPermission lets the old manager be put back.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(java.security.Permission perm) {
            }
        });
        try {
            click(quit, "shunbsdk_witgame_user_exit_btn_quit");
            assertEquals("[exit:ok]", events.toString());
            assertTrue(quit.isFinishing());
            // Waits with no end, so the System.exit set off by the report's reply is thrown out of
            // this block.
            await(() -> false);
        } catch (SecurityException exit) {
            assertEquals("exit 0", exit.getMessage());
        } finally {
            // Restores the old manager even when the exit never happened, so later tests are not
            // affected.
            System.setSecurityManager(previous);
        }
        assertTrue(server.durationReports.contains("2"));
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void antiAddictionQueryAnswersCallbackAndHostPlugin() throws Exception {
        server.addUser("player1", "secret1");
        initSdk();
        accountLogin(openLogin(), "player1", "secret1");
        assertTrue(factory.adtExtend().isFunctionSupported(105));
        // Only 105 is reported as supported; 106 is not.
        assertFalse(factory.adtExtend().isFunctionSupported(106));
        JSONObject[] answer = new JSONObject[1];
        Extend.getInstance().pluginCalls.clear();
        factory.adtExtend().callFunctionWithParamsCallBack(game, 105, new BaseCallBack() {
            @Override
            public void onSuccess(JSONObject result) {
                answer[0] = result;
            }
        });
        assertEquals(server.user("player1").id, answer[0].getString("uid"));
        assertEquals(0, answer[0].getInt("age"));
        assertFalse(answer[0].getBoolean("realName"));
        assertTrue(answer[0].getBoolean("resumeGame"));
        // The answer also leaves "0" as the logged-in user's real-name value.
        assertEquals("0", loggedIn.getRealName());
        assertEquals(10086, Extend.getInstance().pluginCalls.get(0)[0]);
        assertEquals(loggedIn, ((Object[]) Extend.getInstance().pluginCalls.get(0)[1])[0]);
        // The plain callFunction form of 105 returns an empty string, with the answer going
        // through the callback.
        assertEquals("", factory.adtExtend().callFunction(game, 105));
    }
}
