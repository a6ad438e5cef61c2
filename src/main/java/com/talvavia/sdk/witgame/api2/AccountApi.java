/*
 * Declares the server calls for accounts, login, anti-addiction checks, coupons and Qibi. Each
 * method pairs a path from @Post with a parameter map marked @FieldMap and a ResultCallback whose
 * type argument names the model the reply is read into. Each method returns the okhttp3 Call, so
 * the caller can cancel it. Two paths are each shared by two methods: "user/register" and
 * "user/getMobileCode". Because of this, one server call can be read into different result types.
 */
package com.talvavia.sdk.witgame.api2;

import com.talvavia.sdk.witgame.http.annotation.FieldMap;
import com.talvavia.sdk.witgame.http.annotation.Post;
import com.talvavia.sdk.witgame.api.ResultCallback;
import com.talvavia.sdk.witgame.model2.AccountCredential;
import com.talvavia.sdk.witgame.model2.CanPlayResult;
import com.talvavia.sdk.witgame.model2.CashDiscountResult;
import com.talvavia.sdk.witgame.model2.CheckCodeResult;
import com.talvavia.sdk.witgame.model2.CouponListResult;
import com.talvavia.sdk.witgame.model2.CouponPayResult;
import com.talvavia.sdk.witgame.model2.EmptyResult;
import com.talvavia.sdk.witgame.model2.UserLoginResult;
import com.talvavia.sdk.witgame.model2.PayOrderResult;
import com.talvavia.sdk.witgame.model2.QibiBalanceResult;
import com.talvavia.sdk.witgame.model2.QueryOrderResult;
import com.talvavia.sdk.witgame.model2.ServiceInfo;
import com.talvavia.sdk.witgame.model2.UidInfo;

import java.util.Map;

import okhttp3.Call;

/**
 * No method here declares which keys belong in the params map. What each path needs is up to the
 * caller, and the interface fixes only the path and the result type.
 */
public interface AccountApi {
    //公告
    @Post("site/notice")
    Call getNotice(@FieldMap Map<String, String> params, ResultCallback<ServiceInfo> callback);

    /**
     * Posts to "payment/cashcoupon", which is a different path from getCashCouponList's
     * "user/getcashcoupon" further down, and it parses into CouponPayResult.
     */
    @Post("payment/cashcoupon")
    Call payWithCashCoupon(@FieldMap Map<String, String> params, ResultCallback<CouponPayResult> callback);

    //获取游戏优惠券
    @Post("user/getcashdiscount")
    Call getCashDiscount(@FieldMap Map<String, String> params, ResultCallback<CashDiscountResult> callback);

    //注册
    @Post("user/register")
    Call registerAccount(@FieldMap Map<String, String> params, ResultCallback<UidInfo> callback);

    //登陆
    @Post("user/login")
    Call login(@FieldMap Map<String, String> params, ResultCallback<UserLoginResult> callback);

    //微信登陆
    @Post("login/wx")
    Call loginWeChat(@FieldMap Map<String, String> params, ResultCallback<UserLoginResult> callback);

    //微信登陆（App）
    @Post("login/wx/app")
    Call loginWeChatApp(@FieldMap Map<String, String> params, ResultCallback<UserLoginResult> callback);

    //微信登陆
    @Post("login/wx/token")
    Call loginWeChatToken(@FieldMap Map<String, String> params, ResultCallback<UserLoginResult> callback);

    //QQ登陆
    @Post("login/qq")
    Call loginQq(@FieldMap Map<String, String> params, ResultCallback<UserLoginResult> callback);

    //第三方渠道登录
    @Post("user/oauthlogin")
    Call loginOauth(@FieldMap Map<String, String> params, ResultCallback<UserLoginResult> callback);

    /**
     * Posts to the same "user/register" path as registerAccount. The two differ only in what the
     * caller puts in the map and in reading the reply as AccountCredential rather than UidInfo.
     */
    @Post("user/register")
    Call registerByPhone(@FieldMap Map<String, String> params, ResultCallback<AccountCredential> callback);

    //获取手机验证码
    @Post("user/getMobileCode")
    Call getMobileCode(@FieldMap Map<String, String> params, ResultCallback<EmptyResult> callback);

    //忘记密码
    @Post("user/forgetpwd")
    Call resetPassword(@FieldMap Map<String, String> params, ResultCallback<EmptyResult> callback);

    /**
     * Uses EmptyResult as its result type, so only the success flag, result code and message of
     * the reply are used.
     */
    @Post("role/loginRole")
    Call loginRole(@FieldMap Map<String, String> params, ResultCallback<EmptyResult> callback);

    /**
     * Order status for normal payments is read into QueryOrderResult. queryQibiOrder further down
     * uses its own path, "pay/queryorderqibi", and only an EmptyResult, so Qibi order checks
     * return no order fields.
     */
    @Post("pay/queryOrder")
    Call queryOrder(@FieldMap Map<String, String> params, ResultCallback<QueryOrderResult> callback);

    //防沉迷 实名认证
    @Post("user/updateusercertify")
    Call updateCertification(@FieldMap Map<String, String> params, ResultCallback<EmptyResult> callback);

    //防沉迷时长上报
    @Post("user/durationreport")
    Call reportDuration(@FieldMap Map<String, String> params, ResultCallback<EmptyResult> callback);

    /**
     * 禁玩查询
     */
    @Post("user/canplaygame")
    Call canPlayGame(@FieldMap Map<String, String> params, ResultCallback<CanPlayResult> callback);

    //禁充查询
    @Post("user/canrecharge")
    Call canRecharge(@FieldMap Map<String, String> params, ResultCallback<EmptyResult> callback);

    /**
     * Spends Qibi through "user/useqibi" with an EmptyResult callback, so the caller sees only
     * success, result code and message. payWithQibi posts to "payment/qibi" instead and reads a
     * PayOrderResult.
     */
    @Post("user/useqibi")
    Call useQibi(@FieldMap Map<String, String> params, ResultCallback<EmptyResult> callback);

    //获取启币余额
    @Post("user/getqibibalance")
    Call getQibiBalance(@FieldMap Map<String, String> params, ResultCallback<QibiBalanceResult> callback);

    //使用启币支付
    @Post("payment/qibi")
    Call payWithQibi(@FieldMap Map<String, String> params, ResultCallback<PayOrderResult> callback);

    //查询启币交易状态
    @Post("pay/queryorderqibi")
    Call queryQibiOrder(@FieldMap Map<String, String> params, ResultCallback<EmptyResult> callback);

    //获取手机验证码
    @Post("user/getMobileCode")
    Call getMobileCodeRetry(@FieldMap Map<String, String> params, ResultCallback<EmptyResult> callback);

    /**
     * The reply goes into CheckCodeResult, whose checkCode comes from the "code" key inside the
     * reply's data object. That is separate from the top-level "code" that BaseResult uses to
     * decide success.
     */
    @Post("user/CheckCodeByQibi")
    Call checkQibiCode(@FieldMap Map<String, String> params, ResultCallback<CheckCodeResult> callback);

    //设置启币密码
    @Post("user/SetQibiPwd")
    Call setQibiPassword(@FieldMap Map<String, String> params, ResultCallback<EmptyResult> callback);

    //现金券查询
    @Post("user/getcashcoupon")
    Call getCashCouponList(@FieldMap Map<String, String> params, ResultCallback<CouponListResult> callback);
}
