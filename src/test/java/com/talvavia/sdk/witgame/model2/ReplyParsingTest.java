/*
 * Checks how result classes turn a raw reply into success and fields, calling parseBody on the
 * reply's bytes. A code of 1 with the expected data succeeds. A code of 0 keeps the server's
 * message. A body that is not JSON fails. Pay, coupon and config replies add checks of their own
 * on data.
 */
package com.talvavia.sdk.witgame.model2;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The reply rules every API call rests on: {"code":1,"msg":…,"data":…}. */
public class ReplyParsingTest {

    /**
     * Turns the body into bytes in the platform's default charset and returns the same object, so
     * each case can build, parse and assert in one expression.
     */
    private static <T extends BaseResult> T parse(T result, String body) {
        result.parseBody(body.getBytes());
        return result;
    }

    @Test
    public void onlyCodeOneIsSuccessAndFillsTheFields() {
        // An is_new_bird of 2 is expected to read as a new user.
        UserLoginResult ok = parse(new UserLoginResult(), "{\"code\":1,\"msg\":\"ok\",\"data\":{\"id\":\"7\",\"username\":\"u\",\"token_string\":\"t\",\"is_new_bird\":2}}");
        assertTrue(ok.isSuccess());
        assertEquals("7", ok.getId());
        assertEquals("t", ok.getToken());
        assertTrue(ok.isNewBird());

        // A code of 0 fails even though data carries an id; the message becomes the error text.
        UserLoginResult refused = parse(new UserLoginResult(), "{\"code\":0,\"msg\":\"账号或密码错误\",\"data\":{\"id\":\"7\"}}");
        assertFalse(refused.isSuccess());
        assertEquals("账号或密码错误", refused.getErrorMsg());
        assertEquals("1_0", refused.getResultCode());

        // A body that is not JSON fails too, with result code 1_-1 rather than the 1_0 of a
        // refusal.
        EmptyResult html = parse(new EmptyResult(), "<html>502</html>");
        assertFalse(html.isSuccess());
        assertEquals("1_-1", html.getResultCode());
    }

    @Test
    public void payRepliesNeedTheirOwnMarks() {
        // For a coupon payment, a code of 1 alone is not success: pay_result in data must also be
        // 1.
        assertFalse(parse(new CouponPayResult(), "{\"code\":1,\"msg\":\"\",\"data\":{\"pay_result\":0}}").isSuccess());
        assertTrue(parse(new CouponPayResult(), "{\"code\":1,\"msg\":\"\",\"data\":{\"pay_result\":1}}").isSuccess());
        // A discount reply with code 1 but only a name in data is expected to fail.
        assertFalse(parse(new CashDiscountResult(), "{\"code\":1,\"msg\":\"\",\"data\":{\"name\":\"九折\"}}").isSuccess());

        CouponListResult coupons = parse(new CouponListResult(), "{\"code\":1,\"msg\":\"\",\"data\":[{\"code\":\"C1\",\"amount\":10}]}");
        assertTrue(coupons.isSuccess());
        assertEquals("C1", coupons.getCoupons().get(0).getCode());
        assertEquals(10, coupons.getCoupons().get(0).getAmount());
        // The coupon list needs data to be an array; an object, even an empty one, counts as
        // failure.
        assertFalse(parse(new CouponListResult(), "{\"code\":1,\"msg\":\"\",\"data\":{}}").isSuccess());
    }

    @Test
    public void initConfigUnpacksItsNestedJsonText() {
        // The reyun value arrives as a string that holds JSON of its own, so the result must parse
        // it a second time to reach reyun_app_key.
        GameConfigResult config = parse(new GameConfigResult(), "{\"code\":1,\"msg\":\"\",\"data\":{\"reyun\":\"{\\\"reyun_app_key\\\":\\\"k1\\\"}\",\"boxUrl\":\"http://x/box.apk\",\"boxVersion\":47100}}");
        assertEquals("k1", config.getReyunAppKey());
        assertEquals(47100, config.getBoxVersion());
        assertEquals("http://x/box.apk", config.getBoxUrl());
    }
}
