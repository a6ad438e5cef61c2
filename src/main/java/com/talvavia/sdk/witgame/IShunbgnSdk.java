package com.talvavia.sdk.witgame;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.talvavia.sdk.witgame.entity.InitParams;
import com.talvavia.sdk.witgame.entity.InitResult;
import com.talvavia.sdk.witgame.entity.LoginResult;
import com.talvavia.sdk.witgame.entity.PayParams;
import com.talvavia.sdk.witgame.entity.RoleData;

/**
 * <li>SDK接口
 */
public interface IShunbgnSdk {

    /**
     * 查询当前登录状态
     * @return true已登录, false未登录
     */
    boolean isLogin();

    /**
     * 获取登录信息
     */
    LoginResult getLoginResult();

    /**
     * 获取初始化信息
     */
    InitResult getInitResult();

    /**
     * 初始化接口
     *
     * @param activity       the activity
     * @param initListener   初始化回调接口, 比如初始化成功或失败
     */
    void initSdk(Activity activity, ShunbgnSdkListener.InitListener initListener);

    /**
     * 初始化接口
     *
     * @param activity       the activity
     * @param initParams     初始化参数
     * @param initListener   初始化回调接口, 比如初始化成功或失败
     */
    void initSdk(Activity activity, InitParams initParams,
                 ShunbgnSdkListener.InitListener initListener);

    /**
     * 显示登录界面
     */
    void showLoginDialog(Activity activity, boolean fc);


    /**
     * 显示退出界面
     * @param activity activity
     */
    void showExitDialog(Activity activity);

    /**
     * 支付接口
     * @param activity       Activity
     * @param payParams      支付参数
     * @param payListener    支付回调结果
     */
    void pay(Activity activity, PayParams payParams,
                    ShunbgnSdkListener.PayListener payListener);

    /**
     * 上报角色信息接口
     * @param mRoleData         角色信息
     * @param normalListener    上报结果回调
     */
    void uploadRole(RoleData mRoleData,
                           ShunbgnSdkListener.NormalListener normalListener);

    /**
     * Lifecycle hook meant to be forwarded from the host activity's onPause.
     */
    void onPause(Activity activity);

    /**
     * Lifecycle hook meant to be forwarded from the host activity's onResume.
     */
    void onResume(Activity activity);

    /**
     * 设置退出监听器
     * @param onExitListener    退出监听
     */
    void setExitListener(ShunbgnSdkListener.ExitListener onExitListener);

    /**
     * 设置登录监听器
     * @param onLoginListener 监听器
     */
    void setLoginListener(ShunbgnSdkListener.LoginListener onLoginListener);

    /**
     * 设置注销监听器
     * @param onLogoutListener 监听器
     */
    void setLogoutListener(ShunbgnSdkListener.LogoutListener onLogoutListener);

    /**
     * Takes the Application rather than an Activity, so it can run before any activity exists.
     */
    void initAliBaichuan(Application app);

    /**
     * Forwards activity results from the host activity into the SDK.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
