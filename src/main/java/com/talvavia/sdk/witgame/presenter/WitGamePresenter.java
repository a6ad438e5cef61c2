/*
 * Declares the requests the SDK screens can make: logins by password, WeChat, QQ and the Box7724
 * platforms, registration, password reset, SMS codes, order queries, real-name checks, payments
 * and balance queries. Every method returns nothing, and results arrive later.
 */
package com.talvavia.sdk.witgame.presenter;

import com.talvavia.sdk.witgame.entity.LoginResult;
import com.talvavia.sdk.witgame.entity.PayParams;

public interface WitGamePresenter {
    void loginWithWxCode(String code);

    void loginWithWxToken(String token);

    void refreshWxLogin(String token);

    void loginQq(String qqAppId, String openId, String accessToken);

    void loginBox7724Wechat(String userData, String nickname);

    void loginBox7724Qq(String userData, String nickname);

    void loginBox7724Sina(String userData, String nickname);

    void loginByPassword(String username, String password, boolean remindPsw, boolean autoLogin);

    void register(String username, String password, String code);

    void quickRegister();

    void resetPassword(String mobile, String code, String password);

    void queryKefuList();

    void sendSmsForPassword(String phone);

    void sendSmsForRegister(String phone);

    void queryOrderStatus(String payOrder);

    void queryOrderByNo(String orderNumber);

    void verifyRealName(String userId, String realName, String idCard);

    void submitFee(float fee);

    void submitOrderPassword(String orderno, String psw);

    void payWithVoucher(PayParams params);

    void submitPayment(PayParams params);

    void queryQibiBalance();

    /**
     * The implementation sends type as the request's type field. sendSmsForRegister fills the same
     * field with 1 and sendSmsForPassword with 2.
     */
    void sendSmsCode(int type, String mobile);

    void verifyMobileCode(String sms, String mobile);

    void setAccountPassword(String psw, String mobile, String sms);

    void queryCashCoupons(float money);

    void bindLoginResult(LoginResult result);

    void queryCashDiscount(float money);
}
