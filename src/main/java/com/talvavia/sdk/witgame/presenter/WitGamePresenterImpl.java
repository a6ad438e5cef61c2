/*
 * Implements each presenter request in the same way. It builds a string parameter map, calls the
 * matching ApiService method and, in the callback, hides loading and passes the result to one
 * view. Each request first shows loading on its view, so the matching setter must have attached
 * that view beforehand. Every login funnels into handleLoginResult, which turns the reply into a
 * LoginResult and pushes it into the ShunbgnSdkImpl singleton. On success it also saves an Account
 * record and fires tracking events, and it always reports to the login view at the end.
 */
package com.talvavia.sdk.witgame.presenter;

import android.content.Context;

import com.talvavia.sdk.witgame.ShunbgnSdkImpl;
import com.talvavia.sdk.witgame.api.ResultCallback;
import com.talvavia.sdk.witgame.model2.AccountCredential;
import com.talvavia.sdk.witgame.model2.CashDiscountResult;
import com.talvavia.sdk.witgame.model2.CheckCodeResult;
import com.talvavia.sdk.witgame.model2.CouponListResult;
import com.talvavia.sdk.witgame.model2.CouponPayResult;
import com.talvavia.sdk.witgame.model2.EmptyResult;
import com.talvavia.sdk.witgame.model2.KefuResult;
import com.talvavia.sdk.witgame.model2.UserLoginResult;
import com.talvavia.sdk.witgame.model2.PayOrderResult;
import com.talvavia.sdk.witgame.model2.QibiBalanceResult;
import com.talvavia.sdk.witgame.model2.QueryOrderResult;
import com.talvavia.sdk.witgame.model2.ServiceInfo;
import com.talvavia.sdk.witgame.model2.UidInfo;
import com.talvavia.sdk.witgame.common.utils.ToastUtils;
import com.talvavia.sdk.witgame.data.database.Platform;
import com.talvavia.sdk.witgame.data.model.Account;
import com.talvavia.sdk.witgame.entity.LoginResult;
import com.talvavia.sdk.witgame.entity.PayParams;
import com.talvavia.sdk.witgame.ui.view.FindPswView;
import com.talvavia.sdk.witgame.ui.view.IdentityVerifyListener;
import com.talvavia.sdk.witgame.ui.view.LoginView;
import com.talvavia.sdk.witgame.ui.view.PayActionCallback;
import com.talvavia.sdk.witgame.ui.view.PayDataCallback;
import com.talvavia.sdk.witgame.ui.view.PayPswCallback;
import com.talvavia.sdk.witgame.ui.view.PayStateCallback;
import com.talvavia.sdk.witgame.ui.view.RegViewContract;
import com.talvavia.sdk.witgame.ui.view.SetPasswordCallback;
import com.talvavia.sdk.witgame.ui.view.WechatView;

import java.util.HashMap;
import java.util.Map;

public class WitGamePresenterImpl extends BasePresenter implements WitGamePresenter {
    /**
     * Receives every login result and the kefu list; all login methods and handleLoginResult call
     * it.
     */
    private LoginView loginView;
    private FindPswView findPswView;
    private RegViewContract registerView;
    /**
     * Also receives the order-by-number result and the Qibi password result from
     * submitOrderPassword.
     */
    private PayDataCallback orderView; //查询订单的回调
    /**
     * Serves the cash coupon list, coupon payment and cash discount requests.
     */
    private PayActionCallback payView;
    /**
     * Used both for real-name verification and for the recharge check in submitFee.
     */
    private IdentityVerifyListener realNameView;
    /**
     * Serves Qibi payment and balance queries.
     */
    private PayStateCallback paymentView;
    /**
     * Serves SMS sending and code checking for sendSmsCode and verifyMobileCode.
     */
    private PayPswCallback phoneView;
    private SetPasswordCallback passwordView;
    /**
     * Receives the notice info that bindLoginResult fetches.
     */
    private WechatView wechatView;

    public static final int DEFAULT_CODE = 10000;

    public WitGamePresenterImpl(Context context) {
        super(context);
    }

    /**
     * Each setter returns this so views can be attached in one chain. No view is needed at
     * construction, but each request uses its view without a null check.
     */
    public WitGamePresenterImpl setLoginView(LoginView loginView) {
        this.loginView = loginView;
        return this;
    }

    public WitGamePresenterImpl setFindPswView(FindPswView findPswView) {
        this.findPswView = findPswView;
        return this;
    }

    public WitGamePresenterImpl setRegisterView(RegViewContract registerView) {
        this.registerView = registerView;
        return this;
    }

    public WitGamePresenterImpl setOrderView(PayDataCallback orderView) {
        this.orderView = orderView;
        return this;
    }

    public WitGamePresenterImpl setPayView(PayActionCallback payView) {
        this.payView = payView;
        return this;
    }

    public WitGamePresenterImpl setRealNameView(IdentityVerifyListener realNameView) {
        this.realNameView = realNameView;
        return this;
    }

    public WitGamePresenterImpl setPaymentView(PayStateCallback paymentView) {
        this.paymentView = paymentView;
        return this;
    }

    public WitGamePresenterImpl setPhoneView(PayPswCallback phoneView) {
        this.phoneView = phoneView;
        return this;
    }

    public WitGamePresenterImpl setPasswordView(SetPasswordCallback passwordView) {
        this.passwordView = passwordView;
        return this;
    }

    public WitGamePresenterImpl setWechatView(WechatView wechatView) {
        this.wechatView = wechatView;
        return this;
    }

    @Override
    public void loginByPassword(String userName, final String password, final boolean remindPsw, final boolean autoLogin) {
        loginView.showLoading(getString("shunbsdk_witgame_msg_logining"));
        // The shared login result is marked ING before the request. handleLoginResult later
        // replaces it through updateLoginResult with SECCUSS or FAIL.
        ShunbgnSdkImpl.getInstance().getLoginResult().setStatus(LoginResult.Status.ING);
        Map<String, String> param = new HashMap<String, String>();
        // Username and password are trimmed, and null is sent as an empty string. The same trimmed
        // password is what handleLoginResult saves into the Account.
        param.put("username", null == userName ? "" : userName.trim());
        param.put("pwd", null == password ? "" : password.trim());
        api.login(param, new ResultCallback<UserLoginResult>() {
            @Override
            public void onResult(UserLoginResult result) {
                // Only this login passes the caller's remindPsw and autoLogin; every other login
                // passes true for both.
                handleLoginResult(result, Platform.TALVAVIA, null == password ? "" : password.trim(), remindPsw, autoLogin, "", "");
            }
        });
    }

    @Override
    public void loginWithWxToken(String channelToken) {
        loginView.showLoading(getString("shunbsdk_witgame_msg_logining"));
        ShunbgnSdkImpl.getInstance().getLoginResult().setStatus(LoginResult.Status.ING);
        Map<String, String> param = new HashMap<String, String>();
        param.put("token", channelToken);
        // Sends the given token to loginWeChat. Unlike loginWithWxCode, a success here does not
        // replace the SDK channel.
        api.loginWeChat(param, new ResultCallback<UserLoginResult>() {
            @Override
            public void onResult(UserLoginResult result) {
                handleLoginResult(result, Platform.WX, "", true, true, "", "");
            }
        });
    }

    @Override
    public void loginWithWxCode(String channelCode) {
        loginView.showLoading(getString("shunbsdk_witgame_msg_logining"));
        ShunbgnSdkImpl.getInstance().getLoginResult().setStatus(LoginResult.Status.ING);
        Map<String, String> param = new HashMap<String, String>();
        param.put("code", channelCode);
        api.loginWeChatApp(param, new ResultCallback<UserLoginResult>() {
            @Override
            public void onResult(UserLoginResult result) {
                // On success the WeChat token from the reply is stored as the SDK channel. On
                // failure, handleLoginResult resets the channel to an empty string because the
                // platform is WX.
                if (result.isSuccess()) {
                    ShunbgnSdkImpl.getInstance().setChannel(result.getWxToken());
                }
                handleLoginResult(result, Platform.WX, "", true, true, "", "");
            }
        });
    }

    @Override
    public void refreshWxLogin(String channelToken) {
        loginView.showLoading(getString("shunbsdk_witgame_msg_logining"));
        ShunbgnSdkImpl.getInstance().getLoginResult().setStatus(LoginResult.Status.ING);
        Map<String, String> param = new HashMap<String, String>();
        param.put("token", channelToken);
        // Same flow as loginWithWxToken but against loginWeChatToken; a failed reply also clears
        // the channel in handleLoginResult.
        api.loginWeChatToken(param, new ResultCallback<UserLoginResult>() {
            @Override
            public void onResult(UserLoginResult result) {
                handleLoginResult(result, Platform.WX, "", true, true, "", "");
            }
        });
    }

    @Override
    public void loginQq(String appId, String openId, String accessToken) {
        loginView.showLoading(getString("shunbsdk_witgame_msg_logining"));
        ShunbgnSdkImpl.getInstance().getLoginResult().setStatus(LoginResult.Status.ING);
        Map<String, String> param = new HashMap<String, String>();
        // The three QQ values are passed through unchanged, with no null checks.
        param.put("qqAppId", appId);
        param.put("openId", openId);
        param.put("accessToken", accessToken);
        api.loginQq(param, new ResultCallback<UserLoginResult>() {
            @Override
            public void onResult(UserLoginResult result) {
                handleLoginResult(result, Platform.QQ, "", true, true, "", "");
            }
        });
    }

    @Override
    public void loginBox7724Wechat(String userData, String nickname) {
        // The three Box7724 logins differ only in the Platform they hand to loginWithPlatform.
        loginWithPlatform(Platform.BOX7724_WX, userData, nickname);
    }

    @Override
    public void loginBox7724Qq(String userData, String nickname) {
        loginWithPlatform(Platform.BOX7724_QQ, userData, nickname);
    }

    @Override
    public void loginBox7724Sina(String userData, String nickname) {
        loginWithPlatform(Platform.BOX7724_SINA, userData, nickname);
    }

    private void loginWithPlatform(final Platform platform, final String userData, final String nickname) {
        // Null or blank user data stops here with a toast, before loading shows or the status
        // changes. In that case the login view receives no result.
        if (null == userData || userData.trim().isEmpty()) {
            ToastUtils.showToast(this.context, "user_data is null");
            return;
        }
        loginView.showLoading(getString("shunbsdk_witgame_msg_logining"));
        ShunbgnSdkImpl.getInstance().getLoginResult().setStatus(LoginResult.Status.ING);
        Map<String, String> param = new HashMap<>();
        // login_type encodes the platform: BOX7724_QQ gives 1, BOX7724_WX gives 2, and anything
        // else, here BOX7724_SINA, gives 3. For example, loginBox7724Wechat sends "2".
        param.put("login_type", "" + (Platform.BOX7724_QQ == platform ? 1 : (Platform.BOX7724_WX == platform ? 2 : 3)));
        param.put("game_id", ShunbgnSdkImpl.getInstance().getInitResult().getGameId());
        param.put("user_data", userData);
        api.loginOauth(param, new ResultCallback<UserLoginResult>() {
            @Override
            public void onResult(UserLoginResult result) {
                // userData and nickname are carried through so the saved Account keeps the login
                // data and the caller's nickname replaces the server's.
                handleLoginResult(result, platform, "", true, true, userData, nickname);
            }
        });
    }

    @Override
    public void resetPassword(String mobile, String sms, String psw) {
        findPswView.showLoading(getString("shunbsdk_witgame_msg_processing"));
        Map<String, String> param = new HashMap<String, String>();
        param.put("mobile", mobile);
        param.put("code", sms);
        param.put("newpwd", psw);
        api.resetPassword(param, new ResultCallback<EmptyResult>() {
            @Override
            public void onResult(EmptyResult result) {
                // The result reaches the find-password view whether it succeeded or not; the view
                // decides how to treat it.
                findPswView.hideLoading();
                findPswView.onResetPasswordResult(result);
            }
        });
    }

    @Override
    public void register(String userName, String password, String code) {
        registerView.showLoading(getString("shunbsdk_witgame_msg_reging"));
        Map<String, String> param = new HashMap<String, String>();
        param.put("username", userName);
        param.put("pwd", password);
        // reg_type 1 is sent for a named registration; quickRegister sends 3 with empty
        // credentials.
        param.put("reg_type", "1");
        param.put("code", code);
        api.registerAccount(param, new ResultCallback<UidInfo>() {
            @Override
            public void onResult(UidInfo result) {
                registerView.hideLoading();
                // Only a successful register is tracked and reaches the view; a failure
                // is shown as a toast and the view gets no callback.
                if (result.isSuccess()) {
                    ShunbgnSdkImpl.getInstance().trackRegister(result.getUid());
                    registerView.onRegisterResult(result);
                } else {
                    showToast(result.getErrorMsg());
                }
            }
        });
    }

    @Override
    public void quickRegister() {
        registerView.showLoading(getString("shunbsdk_witgame_msg_reging"));
        Map<String, String> param = new HashMap<String, String>();
        // Username, password and code are all sent empty, with reg_type 3, to registerByPhone. The
        // returned credential goes to onQuickRegisterResult, and a failure only shows a toast, as
        // in register.
        param.put("username", "");
        param.put("pwd", "");
        param.put("reg_type", "3");
        param.put("code", "");
        api.registerByPhone(param, new ResultCallback<AccountCredential>() {
            @Override
            public void onResult(AccountCredential result) {
                registerView.hideLoading();
                if (result.isSuccess()) {
                    ShunbgnSdkImpl.getInstance().trackRegister(result.getUid());
                    registerView.onQuickRegisterResult(result);
                } else {
                    showToast(result.getErrorMsg());
                }
            }
        });
    }

    /**
     * Fetches the kefu list and answers through the login view.
     */
    @Override
    public void queryKefuList() {
        loginView.showLoading(getString("shunbsdk_witgame_msg_loading"));
        // The map stays empty; the kefu request carries no parameters.
        Map<String, String> param = new HashMap<String, String>();
        api.getKefuList(param, new ResultCallback<KefuResult>() {
            @Override
            public void onResult(KefuResult result) {
                loginView.hideLoading();
                loginView.onKefuResult(result);
            }
        });
    }

    @Override
    public void sendSmsForPassword(String phone) {
        findPswView.showLoading(getString("shunbsdk_witgame_msg_processing"));
        Map<String, String> param = new HashMap<String, String>();
        param.put("mobile", phone);
        // type is 2 here and 1 in sendSmsForRegister. Both call getMobileCode, whereas sendSmsCode
        // uses getMobileCodeRetry with a type chosen by the caller.
        param.put("type", "2");
        api.getMobileCode(param, new ResultCallback<EmptyResult>() {
            @Override
            public void onResult(EmptyResult result) {
                findPswView.hideLoading();
                findPswView.onSendCodeResult(result);
            }
        });
    }

    @Override
    public void sendSmsForRegister(String phone) {
        registerView.showLoading(getString("shunbsdk_witgame_msg_processing"));
        Map<String, String> param = new HashMap<String, String>();
        param.put("mobile", phone);
        param.put("type", "1");
        api.getMobileCode(param, new ResultCallback<EmptyResult>() {
            @Override
            public void onResult(EmptyResult result) {
                registerView.hideLoading();
                registerView.onSendCodeResult(result);
            }
        });
    }

    @Override
    public void queryOrderStatus(String cpOrder) {
        orderView.showLoading(getString("shunbsdk_witgame_msg_processing"));
        Map<String, String> param = new HashMap<String, String>();
        // The order id passed in is sent as cp_order, and the result goes to the order view
        // whatever its outcome.
        param.put("cp_order", cpOrder);
        api.queryOrder(param, new ResultCallback<QueryOrderResult>() {
            @Override
            public void onResult(QueryOrderResult result) {
                orderView.hideLoading();
                orderView.onQueryOrderResult(result);
            }
        });
    }

    @Override
    public void queryOrderByNo(String orderno) {
        orderView.showLoading(getString("shunbsdk_witgame_msg_processing"));
        Map<String, String> param = new HashMap<String, String>();
        // Prefixing an empty string turns a null id into the text "null" instead of a null map
        // value. The same idiom appears in submitOrderPassword, verifyMobileCode and
        // setAccountPassword.
        param.put("order_no", "" + orderno);
        api.queryQibiOrder(param, new ResultCallback<EmptyResult>() {
            @Override
            public void onResult(EmptyResult result) {
                orderView.hideLoading();
                orderView.onQueryOrderByNoResult(result);
            }
        });
    }

    @Override
    public void verifyRealName(String userId, String realName, String idCard) {
        realNameView.showLoading(getString("shunbsdk_witgame_msg_processing"));
        Map<String, String> param = new HashMap<String, String>();
        param.put("userid", userId);
        param.put("real_name", realName);
        param.put("id_card", idCard);
        // gameid is added from the SDK init result alongside the caller's three fields.
        param.put("gameid", ShunbgnSdkImpl.getInstance().getInitResult().getGameId());
        api.updateCertification(param, new ResultCallback<EmptyResult>() {
            @Override
            public void onResult(EmptyResult result) {
                realNameView.hideLoading();
                realNameView.onVerifyResult(result);
            }
        });
    }

    @Override
    public void submitFee(float money) {
        // Asks canRecharge about the amount and reports through the real-name view rather than a
        // payment view.
        realNameView.showLoading(getString("shunbsdk_witgame_msg_processing"));
        Map<String, String> param = new HashMap<String, String>();
        // Float concatenation formats like Float.toString, so 6 becomes "6.0" and 0.1f becomes
        // "0.1".
        param.put("fee", money + "");
        api.canRecharge(param, new ResultCallback<EmptyResult>() {
            @Override
            public void onResult(EmptyResult result) {
                realNameView.hideLoading();
                realNameView.onCanRechargeResult(result);
            }
        });
    }

    @Override
    public void submitOrderPassword(String orderId, String psw) {
        orderView.showLoading(getString("shunbsdk_witgame_msg_processing"));
        Map<String, String> param = new HashMap<String, String>();
        param.put("order_id", orderId);
        // uid comes from the shared login result that handleLoginResult last stored.
        param.put("uid", ShunbgnSdkImpl.getInstance().getLoginResult().getUid());
        param.put("pwd", "" + psw);
        api.useQibi(param, new ResultCallback<EmptyResult>() {
            @Override
            public void onResult(EmptyResult result) {
                orderView.hideLoading();
                orderView.onUseQibiResult(result);
            }
        });
    }

    @Override
    public void submitPayment(PayParams params) {
        paymentView.showLoading(getString("shunbsdk_witgame_msg_processing"));
        // Starts from the map PayParams.toMap builds and adds both codes. Because put replaces
        // existing keys, these values win if toMap already had them.
        Map<String, String> param = params.toMap();
        param.put("cashcoupon_code", params.getCashcouponCode());
        param.put("cashdiscount_code", params.getCashDiscountCode());
        api.payWithQibi(param, new ResultCallback<PayOrderResult>() {
            @Override
            public void onResult(PayOrderResult result) {
                paymentView.hideLoading();
                paymentView.onPayResult(result);
            }
        });
    }

    @Override
    public void queryQibiBalance() {
        // Sends no parameters; the result goes to the same payment view that handles
        // submitPayment.
        paymentView.showLoading(getString("shunbsdk_witgame_msg_processing"));
        Map<String, String> param = new HashMap<String, String>();
        api.getQibiBalance(param, new ResultCallback<QibiBalanceResult>() {
            @Override
            public void onResult(QibiBalanceResult result) {
                paymentView.hideLoading();
                paymentView.onQibiBalanceResult(result);
            }
        });
    }

    @Override
    public void sendSmsCode(int type, String phone) {
        // Works like the fixed-type SMS methods, except that the type comes from the caller and
        // the call goes through getMobileCodeRetry.
        phoneView.showLoading(getString("shunbsdk_witgame_msg_processing"));
        Map<String, String> param = new HashMap<String, String>();
        param.put("mobile", phone);
        param.put("type", type + "");
        api.getMobileCodeRetry(param, new ResultCallback<EmptyResult>() {
            @Override
            public void onResult(EmptyResult result) {
                phoneView.hideLoading();
                phoneView.onSendCodeResult(result);
            }
        });
    }

    @Override
    public void verifyMobileCode(String sms, String phone) {
        phoneView.showLoading(getString("shunbsdk_witgame_msg_processing"));
        Map<String, String> param = new HashMap<String, String>();
        // The arguments arrive as code, then mobile, and are placed into the map by key, so their
        // order here does not matter.
        param.put("mobile", "" + phone);
        param.put("code", "" + sms);
        api.checkQibiCode(param, new ResultCallback<CheckCodeResult>() {
            @Override
            public void onResult(CheckCodeResult result) {
                phoneView.hideLoading();
                phoneView.onCheckCodeResult(result);
            }
        });
    }

    @Override
    public void setAccountPassword(String psw, String phone, String sms) {
        passwordView.showLoading(getString("shunbsdk_witgame_msg_processing"));
        Map<String, String> param = new HashMap<String, String>();
        // Sends password, mobile and code together to setQibiPassword and reports to the password
        // view.
        param.put("pwd", "" + psw);
        param.put("mobile", "" + phone);
        param.put("code", "" + sms);
        api.setQibiPassword(param, new ResultCallback<EmptyResult>() {
            @Override
            public void onResult(EmptyResult result) {
                passwordView.hideLoading();
                passwordView.onSetPasswordResult(result);
            }
        });
    }

    @Override
    public void queryCashCoupons(float money) {
        payView.showLoading(getString("shunbsdk_witgame_msg_processing"));
        Map<String, String> param = new HashMap<>();
        // order_amount is the float as text, so 30.5 becomes "30.5"; queryCashDiscount builds the
        // same map.
        param.put("order_amount", "" + money);
        api.getCashCouponList(param, new ResultCallback<CouponListResult>() {
            @Override
            public void onResult(CouponListResult result) {
                payView.hideLoading();
                payView.onCashCouponResult(result);
            }
        });
    }

    @Override
    public void bindLoginResult(final LoginResult loginResult) {
        // Fetches notice info with no parameters.
        wechatView.showLoading(getString("shunbsdk_witgame_msg_processing"));
        Map<String, String> param = new HashMap<String, String>();
        api.getNotice(param, new ResultCallback<ServiceInfo>() {
            @Override
            public void onResult(ServiceInfo result) {
                wechatView.hideLoading();
                // The caller's LoginResult is attached to the reply, so onNoticeResult receives
                // the notice and the login together.
                result.setLoginResult(loginResult);
                wechatView.onNoticeResult(result);
            }
        });
    }

    @Override
    public void payWithVoucher(PayParams params) {
        payView.showLoading(getString("shunbsdk_witgame_msg_processing"));
        // Like submitPayment, but it adds only the cash coupon code, calls payWithCashCoupon and
        // reports to payView rather than paymentView.
        Map<String, String> param = params.toMap();
        param.put("cashcoupon_code", params.getCashcouponCode());
        api.payWithCashCoupon(param, new ResultCallback<CouponPayResult>() {
            @Override
            public void onResult(CouponPayResult result) {
                payView.hideLoading();
                payView.onCouponPayResult(result);
            }
        });
    }


    @Override
    public void queryCashDiscount(float money) {
        payView.showLoading(getString("shunbsdk_witgame_msg_processing"));
        Map<String, String> param = new HashMap<>();
        // Same request shape as queryCashCoupons, sent to getCashDiscount.
        param.put("order_amount", "" + money);
        api.getCashDiscount(param, new ResultCallback<CashDiscountResult>() {
            @Override
            public void onResult(CashDiscountResult result) {
                payView.hideLoading();
                payView.onCashDiscountResult(result);
            }
        });
    }

    /**
     * Runs in every login callback, failures included. It has no early return, so it always ends
     * by hiding loading and calling onLoginResult.
     */
    private void handleLoginResult(UserLoginResult response, Platform platform, String password,
                                   boolean remindPsw, boolean autoLogin, String userData, String nickname) {
        // Only the three Box7724 platforms pass non-empty userData, and for them the caller's
        // nickname replaces the server's.
        boolean isBox7724 = Platform.BOX7724_QQ == platform
                || Platform.BOX7724_WX == platform
                || Platform.BOX7724_SINA == platform;
        LoginResult result = new LoginResult();
        // Status, code and message are copied on failure too, so the view can show the server's
        // error text.
        result.setStatus(response.isSuccess() ? LoginResult.Status.SECCUSS : LoginResult.Status.FAIL);
        result.setCode(response.getResultCode());
        result.setErrorMsg(response.getErrorMsg());
        result.setUid(response.getId());
        result.setUserName(response.getUsername());
        result.setNickName(isBox7724 ? nickname : response.getNickname());
        result.setAvatar(response.getAvatar());
        result.setToken(response.getToken());
        result.setPlatform(platform);
        result.setChannelUid(response.getChannelUid());
        result.setChannelId(response.getChannelId());
        // This replaces the shared state that was set to ING when the request started.
        ShunbgnSdkImpl.getInstance().updateLoginResult(result);
        // Each flag is true only when login succeeded and the reply has a cash coupon, or a gift
        // for the pay flag. A failed login clears both flags to false.
        ShunbgnSdkImpl.getInstance().setExitPending(response.isSuccess() && response.hasCashCoupon());
        ShunbgnSdkImpl.getInstance().setPayPending(response.isSuccess() && response.hasGift());
        if (result.isSeccuss()) {
            // Stays 0 for third-party logins and for password logins with no saved record; the
            // loop below only copies an existing value.
            int regType = 0;
            // Only password logins look through saved accounts; the loop stops at the first
            // TALVAVIA record with a matching uid.
            if (Platform.TALVAVIA == platform) {//如果是普通登录，从记录中寻找信息
                for (Account account : recordStore.getAccounts()) {
                    if (account.getPlatformId() == Platform.TALVAVIA.getId() && account.getUid().equals(response.getId())) {
                        regType = account.getRegType();
                        break;
                    }
                }
            }
            // A new Account is built on every success and handed to saveAccount. The password is
            // empty for non-password logins. The login time is in seconds, so 1700000000123 ms
            // becomes 1700000000.
            Account account = new Account();
            account.setUid(response.getId())
                    .setUsername(response.getUsername())
                    .setPassword(password)
                    .setBox7724LoginData(userData)
                    .setNickname(result.getNickName())
                    .setAvatar(response.getAvatar())
                    .setToken(response.getToken())
                    .setRemindPsw(remindPsw)
                    .setAutoLogin(autoLogin)
                    .setLastLoginTime(System.currentTimeMillis() / 1000)
                    .setPlatform(platform)
                    .setRegType(regType);
            recordStore.saveAccount(account);
            // Login tracking runs for every successful login, before the new-user branch.
            ShunbgnSdkImpl.getInstance().trackLogin(response.getId());
            // New users are tracked as a registration; a register report is sent only for WeChat
            // and QQ.
            if (response.isNewBird()) {
                ShunbgnSdkImpl.getInstance().trackRegister(response.getId());
                if (Platform.WX == platform) {
                    ShunbgnSdkImpl.getInstance().getGismPlugin().regEvent(Platform.WX.getName(), true);
                } else if (Platform.QQ == platform) {
                    ShunbgnSdkImpl.getInstance().getGismPlugin().regEvent(Platform.QQ.getName(), true);
                }
            }
            // The plugin login event is sent after any register event, on every successful login.
            ShunbgnSdkImpl.getInstance().getGismPlugin().loginEvent(response.getId());
        }else if(Platform.WX == platform){
            ShunbgnSdkImpl.getInstance().setChannel("");
        }
        // Reporting comes after the shared state and saved account are updated, so a view reading
        // ShunbgnSdkImpl inside onLoginResult sees the new result.
        loginView.hideLoading();
        loginView.onLoginResult(result);
    }
}
