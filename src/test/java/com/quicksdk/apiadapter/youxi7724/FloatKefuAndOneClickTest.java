/*
 * Tests of the floating icon, the customer service page and one-click registration. The icon test
 * drags the FloatView that init adds to the game's content, then checks that it snaps to the right
 * half and that a new FloatView also reports the right side. The service page builds one row per
 * server contact, whose buttons copy, open QQ or dial. oneClickToPermissionScreen fills the fields
 * login, ask and username, which returnResultAndAwaitLogin then reads, so the two must run in that
 * order within one test.
 */
package com.quicksdk.apiadapter.youxi7724;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.talvavia.sdk.witgame.common.ui.activity.PermissionActivity;
import com.talvavia.sdk.witgame.ui.activity.LoginActivity;
import com.talvavia.sdk.witgame.ui.dialog.ScreenshotDialog;
import com.talvavia.sdk.witgame.ui.widget.FloatView;

import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FloatKefuAndOneClickTest extends SdkTestBase {

    /**
     * Sends a one-event touch gesture step straight to the view, with its down time and event time
     * both set to now.
     */
    private void touch(View v, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void floatIconDraggedToTheRightSnapsThereAndKeepsItsSide() throws Exception {
        initSdk();
        ViewGroup content = game.findViewById(android.R.id.content);
        FloatView floatView = null;
        // Init adds the FloatView to the game's content view; the loop keeps the last one it
        // finds.
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof FloatView) {
                floatView = (FloatView) content.getChildAt(i);
            }
        }
        floatView.setVisibility(View.VISIBLE);
        // Runs pending main-thread work, so the icon is laid out before it is touched.
        shadowOf(Looper.getMainLooper()).idle();
        View icon = floatView.findViewById(id("shunbsdk_witgame_floatview_view_icon"));
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) floatView.getLayoutParams();
        // The icon starts at the left edge, with a margin of 0.
        assertEquals(0, lp.leftMargin);
        // Drags 200 px to the right, from x 10 to x 210, at a fixed height.
        touch(icon, MotionEvent.ACTION_DOWN, 10, 200);
        touch(icon, MotionEvent.ACTION_MOVE, 210, 200);
        touch(icon, MotionEvent.ACTION_UP, 210, 200);
        // Gives the snap movement two seconds to settle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(lp.leftMargin > content.getWidth() / 2);
        assertFalse(floatView.isLeftSide());
        // A brand new FloatView also reports the right side, so the chosen side outlives the view
        // that was dragged.
        assertFalse(new FloatView(game).isLeftSide());
    }

    @Test
    public void kefuPageListsServerContactsAndActsOnThem() throws Exception {
        server.kefuQq.add("12345678");
        server.kefuTel.add("4001234567");
        initSdk();
        LoginActivity login = openLogin();
        click(login, "shunbsdk_witgame_layout_user_login0_btn_account_login");
        click(login, "shunbsdk_witgame_user_login_tview_kefu");
        await(() -> login.findViewById(id("shunbsdk_witgame_user_kefu")).getVisibility() == View.VISIBLE);
        ViewGroup rows = login.findViewById(id("shunbsdk_witgame_user_kefu_layout"));
        // One QQ number and one phone number give exactly two rows, with QQ first.
        assertEquals(2, rows.getChildCount());
        ViewGroup qqRow = (ViewGroup) rows.getChildAt(0);
        ViewGroup telRow = (ViewGroup) rows.getChildAt(1);
        // The contact's number is the third child of its row.
        assertEquals("12345678", ((TextView) qqRow.getChildAt(2)).getText().toString());

        buttonIn(qqRow, "复制").performClick();
        ClipboardManager clipboard = (ClipboardManager) game.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("12345678", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // QQ must be installed for "打开QQ" to start an activity.
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(game.getPackageManager()).installPackage(qq);
        buttonIn(qqRow, "打开QQ").performClick();
        assertTrue(shadowOf(login).getNextStartedActivity().getDataString().endsWith("uin=12345678"));

        buttonIn(telRow, "拨打").performClick();
        Intent dial = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4001234567", dial.getDataString());
    }

    /**
     * Returns the first Button child whose text equals the given text, or fails the test if there
     * is none.
     */
    private Button buttonIn(ViewGroup row, String text) {
        for (int i = 0; i < row.getChildCount(); i++) {
            if (row.getChildAt(i) instanceof Button && text.equals(((Button) row.getChildAt(i)).getText().toString())) {
                return (Button) row.getChildAt(i);
            }
        }
        throw new AssertionError("no button " + text);
    }

    /**
     * Set by oneClickToPermissionScreen and read by returnResultAndAwaitLogin.
     */
    private LoginActivity login;
    /**
     * The intent that started the permission screen, kept to match the result handed back to the
     * login page.
     */
    private Intent ask;
    private String username;

    /** One-click registration with storage not granted, up to the permission screen. */
    private PermissionActivity oneClickToPermissionScreen() throws Exception {
        // Robolectric puts the public folders outside its external storage root; join them as a
        // device has them, so the FileProvider finds DCIM/.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getParentFile().toPath());
        initSdk();
        // Both storage permissions are denied, so saving the screenshot has to go through
        // PermissionActivity.
        shadowOf(game.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        login = openLogin();
        click(login, "shunbsdk_witgame_layout_user_login0_btn_reg");
        click(login, "shunbsdk_witgame_user_reg_tview_one_reg");
        // One-click registration shows a ScreenshotDialog once the server has created the account.
        await(() -> latestDialog() instanceof ScreenshotDialog && latestDialog().isShowing());
        ScreenshotDialog shot = (ScreenshotDialog) latestDialog();
        String message = ((TextView) shot.findViewById(id("shunbsdk_witgame_screenshot_tview_content"))).getText().toString();
        username = shot.getScreenshotData().getUsername();
        // The dialog shows the new username and the password the server holds for that user.
        assertTrue(message.contains(username) && message.contains(server.user(username).password));

        shot.findViewById(id("shunbsdk_witgame_screenshot_btn_screenshot")).performClick();
        // Tapping screenshot starts PermissionActivity for a result, not the save itself.
        ask = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals(PermissionActivity.class.getName(), ask.getComponent().getClassName());
        return (PermissionActivity) next(ask);
    }

    /** Hands the permission screen's result back to the registration page; the game hears a login. */
    private void returnResultAndAwaitLogin(PermissionActivity permission) throws Exception {
        assertTrue(permission.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(permission).getResultCode());
        events.clear();
        // Hands the screen's code and intent back to the login page, as the framework would when
        // the screen closes.
        shadowOf(login).receiveResult(ask, shadowOf(permission).getResultCode(), shadowOf(permission).getResultIntent());
        awaitEvent("login:");
        assertEquals("login:ok:" + server.user(username).id + ":" + username, events.get(0));
    }

    @Test
    public void oneClickRegistrationAsksStorageSavesScreenshotAndLogsIn() throws Exception {
        PermissionActivity permission = oneClickToPermissionScreen();
        shadowOf(game.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // After the grant, a pause and resume lets the screen check again and finish with
        // RESULT_OK.
        controllerOf(permission).pause().resume();
        // Resumed again before it is gone, the finishing screen sends its result no second time.
        controllerOf(permission).pause().resume();
        // Even after a second resume, exactly one broadcast carries EXTRA_RESULT.
        assertEquals(1, shadowOf(game.getApplication()).getBroadcastIntents().stream()
                .filter(i -> i.hasExtra(PermissionActivity.EXTRA_RESULT)).count());
        returnResultAndAwaitLogin(permission);
        File[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).listFiles();
        // With storage granted, exactly one non-empty PNG is written to DCIM.
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".png") && saved[0].length() > 0);
    }

    @Test
    public void oneClickRegistrationWithStorageRefusedStillLogsInAndSavesTheAccount() throws Exception {
        PermissionActivity permission = oneClickToPermissionScreen();
        // Cancel also finishes the screen with RESULT_OK, which returnResultAndAwaitLogin checks.
        permission.findViewById(id("shunbsdk_witgame_permission_btn_cancel")).performClick();
        returnResultAndAwaitLogin(permission);
        // With storage refused, the account is still stored in the account table of
        // bt_database.db.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(game.getDatabasePath("bt_database.db").getPath(), null, 0);
        try (Cursor c = db.rawQuery("select username from account", null)) {
            assertTrue(c.moveToNext());
            assertEquals(username, c.getString(0));
        }
        // No screenshot is written when storage is refused.
        assertEquals(0, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).listFiles().length);
    }
}
