/*
 * Tests the pay flow from the game's pay call to the result the game's pay notifier receives. Each
 * test logs a user in and hands an order to the pay adapter. It then steps through the activities
 * the SDK asks for (the pay-way page, the web pay page, the tips page), clicking views by resource
 * name and feeding URLs straight to the pay page's WebViewClient. Results are read from the events
 * list filled by the base class's PayNotifier and from the server's user records: coins, coupons
 * and pay password. loginAs must come before pay, and openPayWay before any click on the pay-way
 * page.
 */
package com.quicksdk.apiadapter.youxi7724;

import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.talvavia.sdk.witgame.ui.activity.PayActivity;
import com.talvavia.sdk.witgame.ui.activity.PayWayActivity;
import com.talvavia.sdk.witgame.ui.activity.TipsActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PayTest extends SdkTestBase {

    /**
     * Gives the user a fixed password, inits the SDK and logs in on the account page. Clearing
     * events afterwards drops the login notice, so later assertions see only pay events.
     */
    private void loginAs(String user) throws Exception {
        server.addUser(user, "secret1");
        initSdk();
        accountLogin(openLogin(), user, "secret1");
        events.clear();
    }

    /**
     * The SDK order id is the cp order prefixed "sdk-", which the WeChat test later expects in the
     * loaded URL as "cporder=sdk-cp1". channelOrderId is passed as given, so a test can also pass
     * text that is not JSON.
     */
    private void pay(String cpOrder, double amount, String channelOrderId) {
        OrderInfo order = new OrderInfo();
        order.setCpOrderID(cpOrder);
        order.setGoodsName("宝石");
        order.setAmount(amount);
        order.setExtrasParams("ext");
        GameRoleInfo role = new GameRoleInfo();
        role.setGameRoleID("r1");
        role.setServerID("s1");
        factory.adtPay().pay(game, "sdk-" + cpOrder, channelOrderId, order, role);
    }

    /**
     * Pays with a JSON channel order id carrying sign and timestamp, then starts the activity the
     * game asked for and asserts it is a PayWayActivity. It returns only once both texts are
     * filled, so callers can read the coupon and balance texts right away.
     */
    private PayWayActivity openPayWay(String cpOrder, double amount) throws Exception {
        pay(cpOrder, amount, "{\"sign\":\"abc\",\"timestamp\":1700000000}");
        await(() -> shadowOf(game).peekNextStartedActivity() != null);
        PayWayActivity payWay = next(game, PayWayActivity.class);
        // The page asks for coupons and the balance at once; both answers fill in its texts.
        await(() -> !text(payWay, "shunbsdk_witgame_layout_payway_pay_tview_youhui_msg").isEmpty()
                && !text(payWay, "shunbsdk_witgame_layout_payway_pay_tview_qibi_yuer").isEmpty());
        return payWay;
    }

    /**
     * Casts to TextView, so it only fits ids of text views.
     */
    private String text(android.app.Activity a, String name) {
        return ((TextView) a.findViewById(id(name))).getText().toString();
    }

    @Test
    public void refusedRechargeReachesTheGameAsFailure() throws Exception {
        loginAs("player1");
        server.rechargeRefusal = "今日充值已达上限";
        // With rechargeRefusal set, the SDK shows a TipsActivity instead of the pay-way page. The
        // failure reaches the game only after OK is pressed there, and its message is the server's
        // refusal text.
        pay("cp1", 6, "{\"sign\":\"abc\",\"timestamp\":1700000000}");
        await(() -> shadowOf(game).peekNextStartedActivity() != null);
        TipsActivity tips = next(game, TipsActivity.class);
        click(tips, "shunbsdk_witgame_activity_tips_btn_ok");
        assertEquals("[pay:fail:cp1:今日充值已达上限]", events.toString());
    }

    @Test
    public void wechatPayIsFailedUntilTheOrderIsPaidAndClosingIsACancel() throws Exception {
        // Registering a package under this name with the shadow package manager makes the app look
        // installed to the SDK for this test.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(game.getPackageManager()).installPackage(wechat);
        loginAs("player1");
        // Two rounds on the same login. cp1 is never marked paid and must fail with the server's
        // unpaid text. cp2 is marked paid before the page resumes and must succeed.
        for (String cp : new String[]{"cp1", "cp2"}) {
            PayWayActivity payWay = openPayWay(cp, 6);
            click(payWay, "shunbsdk_witgame_layout_payway_pay_view_wx");
            assertTrue(payWay.isFinishing());
            PayActivity page = next(payWay, PayActivity.class);
            WebView web = page.findViewById(id("shunbsdk_witgame_pay_webview"));
            assertTrue(shadowOf(web).getLastLoadedUrl().contains("cporder=sdk-" + cp));
            // The https page URL comes first and the weixin scheme URL second. The assertion below
            // checks that the scheme URL is handed on as the data of a started activity.
            shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://wx.tenpay.com/cgi-bin/mmpayweb-bin/checkmweb?prepay_id=1");
            shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "weixin://wap/pay?prepayid=1");
            assertEquals("weixin://wap/pay?prepayid=1", shadowOf(page).getNextStartedActivity().getDataString());
            if (cp.equals("cp2")) {
                server.markPaid("sdk-cp2");
            }
            // Pausing and resuming the page stands for coming back from the other app; the result
            // is awaited only after this resume.
            controllerOf(page).pause().resume();
            // events is not cleared between rounds, so it holds 1 entry after cp1 and 2 after cp2.
            final int count = cp.equals("cp1") ? 1 : 2;
            await(() -> events.size() == count);
        }
        assertEquals("[pay:fail:cp1:订单未支付, pay:ok:cp2]", events.toString());

        events.clear();
        // Closing a fresh pay-way page with its close icon reports a cancel. No await comes before
        // the assertion, so the cancel must already be in events when click returns.
        PayWayActivity payWay = openPayWay("cp3", 6);
        click(payWay, "shunbsdk_witgame_layout_payway_pay_iview_close");
        assertEquals("[pay:cancel:cp3]", events.toString());
    }

    @Test
    @Config(shadows = DebugFlagWebView.class)
    public void alipayPageResultReachesTheGame() throws Exception {
        loginAs("player1");
        // This run has no wx app installed and goes through the alipay option instead.
        PayWayActivity payWay = openPayWay("cp1", 6);
        click(payWay, "shunbsdk_witgame_layout_payway_pay_view_alipay");
        PayActivity page = next(payWay, PayActivity.class);
        // The app is no debug build, so the pay page stays closed to remote debugging.
        assertNull(DebugFlagWebView.debugging);
        WebView web = page.findViewById(id("shunbsdk_witgame_pay_webview"));
        // Loading the return-to-game URL on an unpaid order must report a failure at once with the
        // SDK's failure text.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "sbsdk://returngame");
        assertEquals("[pay:fail:cp1:支付失败]", events.toString());
    }

    /** Sets the pay password on the set or recover page (same ids): SMS code, then the password twice. */
    private void setPayPassword(PayWayActivity payWay, String page, String password) throws Exception {
        // The set and recover views share one id scheme, so one prefix drives both. The code typed
        // is the last one the server sent to 13800003333, so the logged-in user must be that
        // number. The step ends when the coin-pay view shows again.
        String prefix = "shunbsdk_witgame_layout_payway_" + page;
        type(payWay, prefix + "_edit_yzm", sendCode(payWay, prefix + "_btn_getyzm", "13800003333"));
        click(payWay, prefix + "_btn_next");
        await(() -> payWay.findViewById(id(prefix + "_view_2")).getVisibility() == View.VISIBLE);
        type(payWay, prefix + "_edit_psw", password);
        type(payWay, prefix + "_edit_psw_re", password);
        click(payWay, prefix + "_btn_ok");
        await(() -> payWay.findViewById(id("shunbsdk_witgame_payway_view_pay_qibi")).getVisibility() == View.VISIBLE);
    }

    @Test
    public void platformCoinPaymentNeedsPayPasswordAndRightPassword() throws Exception {
        // A phone-number user name is needed because setPayPassword requests an SMS code for that
        // number.
        loginAs("13800003333");
        server.user("13800003333").coins = 1000;
        PayWayActivity payWay = openPayWay("cp1", 6);
        assertEquals("1000", text(payWay, "shunbsdk_witgame_layout_payway_pay_tview_qibi_yuer"));
        click(payWay, "shunbsdk_witgame_layout_payway_pay_view_qibi");
        // With no pay password on the server, choosing coins opens the set-password view first.
        assertEquals(View.VISIBLE, payWay.findViewById(id("shunbsdk_witgame_payway_view_setpaypsw")).getVisibility());

        setPayPassword(payWay, "setpaypsw", "123456");
        assertEquals("123456", server.user("13800003333").payPassword);

        // A wrong password leaves the error text on the page, sends no event to the game and
        // leaves the coins untouched.
        type(payWay, "shunbsdk_witgame_layout_payway_pay_qibi_edit_psw", "654321");
        click(payWay, "shunbsdk_witgame_layout_payway_pay_qibi_btn_pay");
        await(() -> "支付密码错误".equals(text(payWay, "shunbsdk_witgame_layout_payway_pay_qibi_tview_error")));
        assertTrue(events.isEmpty());
        assertEquals(1000, server.user("13800003333").coins);

        type(payWay, "shunbsdk_witgame_layout_payway_pay_qibi_edit_psw", "123456");
        click(payWay, "shunbsdk_witgame_layout_payway_pay_qibi_btn_pay");
        awaitEvent("pay:");
        assertEquals("[pay:ok:cp1]", events.toString());
        // 1000 - 600 = 400, so an order amount of 6 is expected to cost 600 coins.
        assertEquals(400, server.user("13800003333").coins);
    }

    @Test
    public void forgottenPayPasswordIsReplacedThroughTheSmsCode() throws Exception {
        loginAs("13800003333");
        server.user("13800003333").coins = 1000;
        server.user("13800003333").payPassword = "111111";
        PayWayActivity payWay = openPayWay("cp1", 6);
        click(payWay, "shunbsdk_witgame_layout_payway_pay_view_qibi");
        click(payWay, "shunbsdk_witgame_layout_payway_pay_qibi_tview_getpaypsw");
        assertEquals(View.VISIBLE, payWay.findViewById(id("shunbsdk_witgame_payway_view_getpaypsw")).getVisibility());
        setPayPassword(payWay, "getpaypsw", "222222");
        assertEquals("222222", server.user("13800003333").payPassword);
        // Takes the first user/getMobileCode request in the server log, which is the one
        // setPayPassword sent, and expects type "4" on it.
        assertEquals("4", server.requests.stream().filter(r -> "user/getMobileCode".equals(r.get("_path"))).findFirst().get().get("type"));
    }

    @Test
    public void voucherCoveringTheFeePaysAndDiscountIsShown() throws Exception {
        loginAs("player1");
        // A coupon worth 10 against an order of 6 covers the whole fee. The cash discount is shown
        // on its own text view.
        server.user("player1").coupons.add(new JSONObject().put("code", "C10").put("name", "十元券").put("amount", 10));
        server.cashDiscount = new JSONObject().put("code", "D9").put("name", "九折券").put("amount", 0.9);
        PayWayActivity payWay = openPayWay("cp1", 6);
        await(() -> "九折券".equals(text(payWay, "shunbsdk_witgame_layout_payway_pay_tview_zhekou")));
        assertEquals("1张可用", text(payWay, "shunbsdk_witgame_layout_payway_pay_tview_youhui_msg"));
        click(payWay, "shunbsdk_witgame_layout_payway_pay_view_choice_juan");
        // Using the coupon pays at once with no pay method chosen, and the server then holds no
        // coupon for the user.
        click(payWay, "shunbsdk_witgame_payway_juan_btn_use");
        awaitEvent("pay:");
        assertEquals("[pay:ok:cp1]", events.toString());
        assertTrue(server.user("player1").coupons.isEmpty());
    }

    @Test
    public void platformCoinRechargeReturnsToThePayPage() throws Exception {
        loginAs("13800003333");
        // A pay password is set but no coins are given, so pressing pay opens the recharge view
        // instead of paying.
        server.user("13800003333").payPassword = "123456";
        PayWayActivity payWay = openPayWay("cp1", 6);
        click(payWay, "shunbsdk_witgame_layout_payway_pay_view_qibi");
        click(payWay, "shunbsdk_witgame_layout_payway_pay_qibi_btn_pay");
        assertEquals(View.VISIBLE, payWay.findViewById(id("shunbsdk_witgame_payway_view_recharge")).getVisibility());
        ((ViewGroup) payWay.findViewById(id("shunbsdk_witgame_layout_payway_recharge_view_prices"))).getChildAt(0).performClick();
        click(payWay, "shunbsdk_witgame_layout_payway_recharge_checkbox_alipay");
        click(payWay, "shunbsdk_witgame_layout_payway_recharge_btn_recharge");
        PayActivity page = next(payWay, PayActivity.class);
        WebView web = page.findViewById(id("shunbsdk_witgame_pay_webview"));
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("amount=6&recharge_type=1"));
        // Counts the balance queries before the return so that the later await can tell that a new
        // query was sent.
        long balanceQueries = server.requests.stream().filter(r -> "user/getqibibalance".equals(r.get("_path"))).count();
        // The order URL closes the recharge page, toasts success and shows the coin-pay view
        // again. The game gets no event, because only the recharge is done, not the game's order.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "sbsdk://order/R1");
        assertTrue(page.isFinishing());
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, payWay.findViewById(id("shunbsdk_witgame_payway_view_pay_qibi")).getVisibility());
        await(() -> server.requests.stream().filter(r -> "user/getqibibalance".equals(r.get("_path"))).count() > balanceQueries);
        assertTrue(events.isEmpty());
    }

    @Test
    public void malformedChannelOrderIdFailsThePay() throws Exception {
        loginAs("player1");
        // The failure is already in events when pay returns, with no await. Only the prefix of the
        // message is checked.
        pay("cp1", 6, "not json");
        assertEquals(1, events.size());
        assertTrue(events.get(0).startsWith("pay:fail:cp1:"));
    }
}
