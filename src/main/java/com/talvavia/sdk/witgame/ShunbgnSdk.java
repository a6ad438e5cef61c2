/*
 * A public facade over the SDK: each interface method forwards to a delegate taken from
 * ShunbgnSdkImpl.getInstance() when the facade is built. Only getLoginResult and getInitResult add
 * behavior, returning clones of the delegate's results. One facade exists, created by an enum
 * constant the first time it is used. getInstance is typed as IShunbgnSdk, so callers see only the
 * interface.
 */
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
 * <li>SDK接口外观委托类
 */
public final class ShunbgnSdk implements IShunbgnSdk {

    /**
     * Fixed at construction; because the facade is built once, every call goes to this one object.
     */
    private IShunbgnSdk delegate = ShunbgnSdkImpl.getInstance();

    /**
     * Private, so only the enum constant can create the facade.
     */
    private ShunbgnSdk() {
    }

    /**
     * Callers get the interface type, not ShunbgnSdk itself.
     */
    public static IShunbgnSdk getInstance() {
        return Singleton.INSTANCE.getInstance();
    }

    /**
     * The JVM creates the enum constant once, on first access to Singleton, so getInstance returns
     * the same facade on every call.
     */
    private enum Singleton {
        INSTANCE;

        private IShunbgnSdk singleton;

        Singleton() {
            singleton = new ShunbgnSdk();
        }

        public IShunbgnSdk getInstance() {
            return singleton;
        }
    }

    @Override
    public boolean isLogin() {
        return delegate.isLogin();
    }

    @Override
    public LoginResult getLoginResult() {
        // Returns a clone so callers cannot change the delegate's stored result. The delegate
        // builds it, not logged in, when it is created, so there is always one.
        return delegate.getLoginResult().clone();
    }

    @Override
    public InitResult getInitResult() {
        // Same as above: a clone is returned; before init it is the UNINIT result.
        return delegate.getInitResult().clone();
    }

    @Override
    public void initSdk(Activity activity, ShunbgnSdkListener.InitListener initListener) {
        delegate.initSdk(activity, initListener);
    }

    @Override
    public void initSdk(Activity activity, InitParams initParams,
                        ShunbgnSdkListener.InitListener initListener) {
        delegate.initSdk(activity, initParams, initListener);
    }

    @Override
    public void showLoginDialog(Activity activity, boolean fc) {
        // Both arguments pass through unchanged; the facade keeps no state of its own.
        delegate.showLoginDialog(activity, fc);
    }

    @Override
    public void showExitDialog(Activity activity) {
        delegate.showExitDialog(activity);
    }

    @Override
    public void pay(Activity activity, PayParams payParams,
                    ShunbgnSdkListener.PayListener payListener) {
        delegate.pay(activity, payParams, payListener);
    }

    @Override
    public void uploadRole(RoleData mRoleData,
                           ShunbgnSdkListener.NormalListener normalListener) {
        delegate.uploadRole(mRoleData, normalListener);
    }

    @Override
    public void onPause(Activity activity) {
        delegate.onPause(activity);
    }

    @Override
    public void onResume(Activity activity) {
        delegate.onResume(activity);
    }

    @Override
    public void setLoginListener(ShunbgnSdkListener.LoginListener onLoginListener) {
        // Listeners are handed straight to the delegate; the facade keeps no reference to them.
        delegate.setLoginListener(onLoginListener);
    }

    @Override
    public void setLogoutListener(ShunbgnSdkListener.LogoutListener onLogoutListener) {
        delegate.setLogoutListener(onLogoutListener);
    }

    @Override
    public void setExitListener(ShunbgnSdkListener.ExitListener onExitListener) {
        delegate.setExitListener(onExitListener);
    }

    @Override
    public void initAliBaichuan(Application app) {
        delegate.initAliBaichuan(app);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        delegate.onActivityResult(requestCode, resultCode, data);
    }
}
