/*
 * Callback interfaces through which the SDK reports results: init, login, logout, pay, a general
 * listener and exit. Each has one method that receives a result entity.
 */
package com.talvavia.sdk.witgame;

import com.talvavia.sdk.witgame.entity.ExitResult;
import com.talvavia.sdk.witgame.entity.InitResult;
import com.talvavia.sdk.witgame.entity.LoginResult;
import com.talvavia.sdk.witgame.entity.LogoutResult;
import com.talvavia.sdk.witgame.entity.NormalResult;
import com.talvavia.sdk.witgame.entity.PayResult;

/**
 * <li>SDK接口回调监听器
 */
public interface ShunbgnSdkListener {

    /**
     * 初始化回调监听器
     */
    interface InitListener {
        /**
         * @param initResult 初始化结果信息
         */
        void onInitCallBack(InitResult initResult);
    }

    /**
     * 登录回调监听器
     */
    interface LoginListener {
        /**
         * @param info 登录返回数据
         */
        void onLoginCallBack(LoginResult info);
    }

    /**
     * 登出回调监听器
     */
    interface LogoutListener {
        /**
         * @param info 登出返回数据
         */
        void onLogoutCallBack(LogoutResult info);
    }

    /**
     * 支付回调监听器
     */
    interface PayListener {
        /**
         * With only one abstract method, each of these interfaces can be implemented by a lambda
         * or an anonymous class.
         */
        void onPayCallBack(PayResult mPayResult);
    }

    /**
     * 通用回调监听器
     */
    interface NormalListener {
        /**
         * Used by uploadRole in IShunbgnSdk to report the upload outcome.
         */
        void onCallBack(NormalResult mNormalResult);
    }

    /**
     * 退出回调监听器
     */
    interface ExitListener {
        void onExitCallBack(ExitResult result);
    }
}
