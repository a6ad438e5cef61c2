/*
 * Tests the login history the SDK keeps in the local bt_database.db. After two logins the account
 * table holds two rows with no plain password in them. A later login page shows the most recent
 * account, deleting one entry in the account popup removes its row, and OK logs in with the
 * account that is left.
 */
package com.quicksdk.apiadapter.youxi7724;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talvavia.sdk.witgame.ui.activity.LoginActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class RememberedAccountsTest extends SdkTestBase {

    @Test
    public void historyOffersLastAccountDeletesOneAndLogsInWithAnother() throws Exception {
        String uid1 = server.addUser("player1", "secret1").id;
        server.addUser("player2", "secret2");
        initSdk();
        accountLogin(openLogin(), "player1", "secret1");
        // The wait makes player2's stored time at least a second later, so player2 is the most
        // recent account.
        Thread.sleep(1100); // the stored login time has whole seconds
        LoginActivity second = openLogin();
        // The second login page opens on the history view; this button switches it to the account
        // page.
        click(second, "shunbsdk_witgame_layout_user_login_history_btn_other_login");
        accountLogin(second, "player2", "secret2");
        events.clear();

        // The password is stored encrypted.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(game.getDatabasePath("bt_database.db").getPath(), null, 0);
        try (Cursor c = db.rawQuery("select password from account", null)) {
            assertEquals(2, c.getCount());
            while (c.moveToNext()) {
                // ISO-8859-1 maps each byte to one char, so any bytes can be searched for the
                // plain text.
                String stored = new String(c.getBlob(0), "ISO-8859-1");
                assertFalse(stored.contains("secret"));
            }
        }

        LoginActivity third = openLogin();
        assertEquals(View.VISIBLE, third.findViewById(id("shunbsdk_witgame_user_login_history")).getVisibility());
        assertEquals("player2", ((TextView) third.findViewById(id("shunbsdk_witgame_layout_user_login_history_tview_nickName"))).getText().toString());

        click(third, "shunbsdk_witgame_layout_user_login_history_view_select");
        // The popup is read from the application's shadow, which keeps the latest PopupWindow.
        PopupWindow popup = org.robolectric.Shadows.shadowOf(game.getApplication()).getLatestPopupWindow();
        ListView list = (ListView) ((android.view.ViewGroup) popup.getContentView()).getChildAt(0);
        assertEquals(2, list.getAdapter().getCount());
        // Row 0 is player2, as the next assertions show: after it is deleted, the page falls back
        // to player1.
        View row = list.getAdapter().getView(0, null, list);
        row.findViewById(id("shunbsdk_witgame_list_item_login_account_iview_delete")).performClick();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("player1", ((TextView) third.findViewById(id("shunbsdk_witgame_layout_user_login_history_tview_nickName"))).getText().toString());

        // OK logs in with the remembered player1 without a password being typed.
        click(third, "shunbsdk_witgame_layout_user_login_history_btn_ok");
        awaitEvent("login:");
        assertEquals("[login:ok:" + uid1 + ":player1]", events.toString());
        assertTrue(third.isFinishing());
        // Only one row is left, so the deletion reached the database.
        try (Cursor c = db.rawQuery("select username from account", null)) {
            assertEquals(1, c.getCount());
        }
    }
}
