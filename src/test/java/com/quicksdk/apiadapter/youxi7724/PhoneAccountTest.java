/*
 * Tests phone-number accounts: registering with an SMS code, and replacing a forgotten password
 * through an SMS code. Codes come from the server through sendCode. The results are checked on the
 * server's user records, on toasts and on the login events.
 */
package com.quicksdk.apiadapter.youxi7724;

import android.view.View;
import android.widget.CheckBox;

import com.talvavia.sdk.witgame.ui.activity.LoginActivity;
import com.talvavia.sdk.witgame.ui.dialog.AgreementDialog;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class PhoneAccountTest extends SdkTestBase {

    @Test
    @Config(shadows = DebugFlagWebView.class)
    public void phoneRegistrationLogsInTheNewAccount() throws Exception {
        initSdk();
        // No user exists before registration; the account is created by the flow itself.
        LoginActivity login = openLogin();
        click(login, "shunbsdk_witgame_layout_user_login0_btn_reg");
        click(login, "shunbsdk_witgame_user_reg_tview_term");
        // The terms link opens an AgreementDialog; a null flag means
        // setWebContentsDebuggingEnabled had not been called by then.
        assertTrue(latestDialog() instanceof AgreementDialog);
        assertNull(DebugFlagWebView.debugging);
        latestDialog().dismiss();

        type(login, "shunbsdk_witgame_user_reg_edit_phone", "13800001111");
        // A code is requested, but "000000" is typed in its place. The registration must then fail
        // with a toast and leave no user on the server.
        sendCode(login, "shunbsdk_witgame_user_reg_phone_tview_get_smscode", "13800001111");
        type(login, "shunbsdk_witgame_user_reg_phone_edit_smscode", "000000");
        type(login, "shunbsdk_witgame_user_reg_phone_edit_password", "pass123");
        ((CheckBox) login.findViewById(id("shunbsdk_witgame_user_reg_cbox_term"))).setChecked(true);
        click(login, "shunbsdk_witgame_user_reg_phone_btn_reg");
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(server.user("13800001111"));

        // A second request sends a fresh code, and this time it is the one typed.
        type(login, "shunbsdk_witgame_user_reg_phone_edit_smscode",
                sendCode(login, "shunbsdk_witgame_user_reg_phone_tview_get_smscode", "13800001111"));
        click(login, "shunbsdk_witgame_user_reg_phone_btn_reg");
        awaitEvent("login:");
        assertEquals("login:ok:" + server.user("13800001111").id + ":13800001111", events.get(0));
        assertEquals("pass123", server.user("13800001111").password);
        // Entries under the 7724sdk_saveAccount tag must exist, and none may contain the plain
        // password.
        List<ShadowLog.LogItem> saved = ShadowLog.getLogsForTag("7724sdk_saveAccount");
        assertTrue(!saved.isEmpty() && saved.stream().noneMatch(l -> l.msg.contains("pass123")));
    }

    @Test
    public void foundPasswordReplacesTheOldOne() throws Exception {
        // The server already holds this user with its old password before the SDK starts.
        server.addUser("13800002222", "oldpass1");
        initSdk();
        LoginActivity login = openLogin();
        click(login, "shunbsdk_witgame_layout_user_login0_btn_account_login");
        click(login, "shunbsdk_witgame_user_login_tview_findpsw");
        type(login, "shunbsdk_witgame_user_findpsw_phone", "13800002222");
        type(login, "shunbsdk_witgame_user_findpsw_edit_code_sms",
                sendCode(login, "shunbsdk_witgame_user_findpsw_tview_getsmscode", "13800002222"));
        type(login, "shunbsdk_witgame_user_findpsw_edit_password", "newpass1");
        click(login, "shunbsdk_witgame_user_findpsw_btn_ok");
        // A successful reset brings back the account login view.
        await(() -> login.findViewById(id("shunbsdk_witgame_user_login_root")).getVisibility() == View.VISIBLE);

        // submitLogin is used here because no login event comes for the old password, only the
        // error toast. The retry on the same page must succeed with the new password.
        submitLogin(login, "13800002222", "oldpass1");
        await(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        accountLogin(login, "13800002222", "newpass1");
        assertEquals("login:ok:" + server.user("13800002222").id + ":13800002222", events.get(0));
    }
}
