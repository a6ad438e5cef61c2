package com.talvavia.sdk.witgame.api2;

import com.talvavia.sdk.witgame.http.annotation.Enabled;
import com.talvavia.sdk.witgame.http.annotation.Path;
import com.talvavia.sdk.witgame.api.ResultCallback;
import com.talvavia.sdk.witgame.model2.AccountCredential;
import com.talvavia.sdk.witgame.model2.CanPlayResult;
import com.talvavia.sdk.witgame.model2.CashDiscountResult;
import com.talvavia.sdk.witgame.model2.CheckCodeResult;
import com.talvavia.sdk.witgame.model2.CouponListResult;
import com.talvavia.sdk.witgame.model2.CouponPayResult;
import com.talvavia.sdk.witgame.model2.EmptyRequest;
import com.talvavia.sdk.witgame.model2.LoginResult2;
import com.talvavia.sdk.witgame.model2.PayOrderRequest;
import com.talvavia.sdk.witgame.model2.QibiBalanceResult;
import com.talvavia.sdk.witgame.model2.QueryOrderResult;
import com.talvavia.sdk.witgame.model2.ServiceInfo;
import com.talvavia.sdk.witgame.model2.UidInfo;

import java.util.Map;

import okhttp3.Call;

public interface AccountApi {
    //公告
    @Path("site/notice")
    Call getNotice(@Enabled Map<String, String> params, ResultCallback<ServiceInfo> callback);

    /**
     * Posts to "payment/cashcoupon", which is a different path from getCashCoupon's
     * "user/getcashcoupon" further down, and it parses into CouponPayResult.
     */
    @Path("payment/cashcoupon")
    Call getCashCoupons(@Enabled Map<String, String> params, ResultCallback<CouponPayResult> callback);

    //获取游戏优惠券
    @Path("user/getcashdiscount")
    Call getCashDiscount(@Enabled Map<String, String> params, ResultCallback<CashDiscountResult> callback);

    //注册
    @Path("user/register")
    Call registerAccount(@Enabled Map<String, String> params, ResultCallback<UidInfo> callback);

    //登陆
    @Path("user/login")
    Call login(@Enabled Map<String, String> params, ResultCallback<LoginResult2> callback);

    //微信登陆
    @Path("login/wx")
    Call loginWeChat(@Enabled Map<String, String> params, ResultCallback<LoginResult2> callback);

    //微信登陆（App）
    @Path("login/wx/app")
    Call loginWeChatApp(@Enabled Map<String, String> params, ResultCallback<LoginResult2> callback);

    //微信登陆
    @Path("login/wx/token")
    Call loginWeChatToken(@Enabled Map<String, String> params, ResultCallback<LoginResult2> callback);

    //QQ登陆
    @Path("login/qq")
    Call loginQq(@Enabled Map<String, String> params, ResultCallback<LoginResult2> callback);

    //第三方渠道登录
    @Path("user/oauthlogin")
    Call loginOauth(@Enabled Map<String, String> params, ResultCallback<LoginResult2> callback);

    /**
     * Uses the same "user/register" path as registerAccount but parses into AccountCredential
     * instead of UidInfo.
     */
    @Path("user/register")
    Call registerByPhone(@Enabled Map<String, String> params, ResultCallback<AccountCredential> callback);

    //获取手机验证码
    @Path("user/getMobileCode")
    Call getMobileCode(@Enabled Map<String, String> params, ResultCallback<EmptyRequest> callback);

    //忘记密码
    @Path("user/forgetpwd")
    Call resetPassword(@Enabled Map<String, String> params, ResultCallback<EmptyRequest> callback);

    /**
     * Uses EmptyRequest as its result type, so only the success flag, result code and message of
     * the reply are used.
     */
    @Path("role/loginRole")
    Call loginRole(@Enabled Map<String, String> params, ResultCallback<EmptyRequest> callback);

    @Path("pay/queryOrder")
    Call queryOrder(@Enabled Map<String, String> params, ResultCallback<QueryOrderResult> callback);

    //防沉迷 实名认证
    @Path("user/updateusercertify")
    Call updateCertification(@Enabled Map<String, String> params, ResultCallback<EmptyRequest> callback);

    //防沉迷时长上报
    @Path("user/durationreport")
    Call reportDuration(@Enabled Map<String, String> params, ResultCallback<EmptyRequest> callback);

    /**
     * 禁玩查询
     */
    @Path("user/canplaygame")
    Call canPlayGame(@Enabled Map<String, String> params, ResultCallback<CanPlayResult> callback);

    //禁充查询
    @Path("user/canrecharge")
    Call canRecharge(@Enabled Map<String, String> params, ResultCallback<EmptyRequest> callback);

    @Path("user/useqibi")
    Call useQibi(@Enabled Map<String, String> params, ResultCallback<EmptyRequest> callback);

    //获取启币余额
    @Path("user/getqibibalance")
    Call getQibiBalance(@Enabled Map<String, String> params, ResultCallback<QibiBalanceResult> callback);

    //使用启币支付
    @Path("payment/qibi")
    Call payWithQibi(@Enabled Map<String, String> params, ResultCallback<PayOrderRequest> callback);

    //查询启币交易状态
    @Path("pay/queryorderqibi")
    Call queryQibiOrder(@Enabled Map<String, String> params, ResultCallback<EmptyRequest> callback);

    //获取手机验证码
    @Path("user/getMobileCode")
    Call getMobileCodeRetry(@Enabled Map<String, String> params, ResultCallback<EmptyRequest> callback);

    /**
     * The reply's data field "code" is read into CheckCodeResult.checkCode, which is separate from
     * the top-level "code" that decides success.
     */
    @Path("user/CheckCodeByQibi")
    Call checkQibiCode(@Enabled Map<String, String> params, ResultCallback<CheckCodeResult> callback);

    //设置启币密码
    @Path("user/SetQibiPwd")
    Call setQibiPassword(@Enabled Map<String, String> params, ResultCallback<EmptyRequest> callback);

    //现金券查询
    @Path("user/getcashcoupon")
    Call getCashCoupon(@Enabled Map<String, String> params, ResultCallback<CouponListResult> callback);
}
