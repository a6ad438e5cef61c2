/*
 * Connects a channel login SDK to the QuickSDK user interface. login registers login and logout
 * listeners on the channel SDK, then opens its login dialog; channel results are routed to
 * loginSuccessed, loginCanceled, loginFailed, logoutSuccessed or logoutFailed. On success a
 * UserInfo is built and passed to Connect for server verification, and the verified real-name flag
 * and age are pushed into ExtendAdapter before the game's login notifier fires. The userInfo and
 * userToken fields are shared state: a successful login sets them, logoutSuccessed clears
 * userInfo, and setGameRoleInfo reads userToken for role uploads. A lazy holder class keeps one
 * instance.
 */
package com.quicksdk.apiadapter.youxi7724;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.IUserAdapter;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;
import com.quicksdk.net.Connect;
import com.quicksdk.notifier.LoginNotifier;
import com.talvavia.sdk.witgame.ShunbgnSdk;
import com.talvavia.sdk.witgame.ShunbgnSdkListener;
import com.talvavia.sdk.witgame.entity.LoginResult;
import com.talvavia.sdk.witgame.entity.LogoutResult;
import com.talvavia.sdk.witgame.entity.NormalResult;
import com.talvavia.sdk.witgame.entity.RoleData;

public class UserAdapter implements IUserAdapter {

	/**
	 * Null until a channel login succeeds and null again after logoutSuccessed; getUserInfo
	 * returns it unchanged, and Connect's success callback later writes age and real name into
	 * this same object.
	 */
	private UserInfo userInfo = null;
	private String tag = ActivityAdapter.TAG;
	/**
	 * Token from the latest successful channel login, sent with every role upload; a role set
	 * before any login carries the empty string.
	 */
	public String userToken = "";

	@Override
	public void login(final Activity activity) {
		Log.d(tag, "login");

		try {

			// Both listeners are registered before showLoginDialog so that results from the dialog
			// reach this adapter.
			ShunbgnSdk.getInstance().setLoginListener(new ShunbgnSdkListener.LoginListener() {

				@Override
				public void onLoginCallBack(LoginResult res) {
					if (res.isSeccuss()) { // login success
						String uid = res.getUid();
						String userName = res.getUserName();
						// Stored in the field before loginSuccessed runs, so later setGameRoleInfo
						// calls can send it.
						userToken = res.getToken();
						loginSuccessed(activity, uid, userName, userToken);
					} else { // login fail
						// A failed result is split: CANCEL status goes to the cancel notifier, any
						// other status to onFailed with the channel's error message.
						if (res.getStatus() == LoginResult.Status.CANCEL) { // cancel login
							loginCanceled();
						} else {
							loginFailed(res.getErrorMsg());
						}
					}
				}
			});

			ShunbgnSdk.getInstance().setLogoutListener(new ShunbgnSdkListener.LogoutListener() {
				@Override
				public void onLogoutCallBack(LogoutResult res) {
					if (res.isSeccuss()) {
						logoutSuccessed();
					} else {
						logoutFailed(res.getErrorMsg());
					}
				}
			});
			ShunbgnSdk.getInstance().showLoginDialog(activity, false);

		} catch (Exception ex) {
			// Any exception while registering listeners or opening the dialog is reported and
			// turned into a login failure, so the caller still gets a callback.
			ExCollector.reportError(ex, ExNode.LOGIN);
			loginFailed(ex);
		}
	}

	@Override
	public void logout(Activity activity) {
		Log.d(tag, "logout");
		try {
			// Logout does not call the channel SDK; it only clears local state and notifies the
			// game.
			logoutSuccessed();
		} catch (Exception ex) {
			ExCollector.reportError(ex, ExNode.LOGOUT);
			logoutFailed(ex);
		}
	}

	@Override
	public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean createRole) {
		Log.d(tag, "setGameRoleInfo");
		CheckGameRoleInfo.setGameRoleInfo(roleInfo);
		RoleData roleData = new RoleData();
		try {
			ApplicationInfo appInfo = activity.getPackageManager().getApplicationInfo(
					activity.getPackageName(), PackageManager.GET_META_DATA);
			// Bundle.getInt yields 0 for a missing key, so the upload would then carry "0";
			// concatenation with "" turns an ID such as 1234 into "1234".
			int cpId = appInfo.metaData.getInt("SHUNBGN_SDK_CP_ID");
			int gameId = appInfo.metaData.getInt("SHUNBGN_SDK_GAME_ID");
			// The timestamp is Unix time in seconds cast to int; ext and sign are sent as empty
			// strings.
			roleData.setCpId(cpId + "").setGameId(gameId + "").setToken(userToken)
					.setRoleId(roleInfo.getGameRoleID()).setRoleName(roleInfo.getGameRoleName())
					.setLevel(roleInfo.getGameRoleLevel()).setVip(roleInfo.getVipLevel())
					.setServerId(roleInfo.getServerID()).setServerName(roleInfo.getServerName())
					.setExt("").setTimesTamp((int) (System.currentTimeMillis() / 1000)).setSign("");

			// The callback body is empty, so the upload outcome is never passed on.
			ShunbgnSdk.getInstance().uploadRole(roleData, new ShunbgnSdkListener.NormalListener() {
				@Override
				public void onCallBack(NormalResult res) { // upload result is ignored
				}
			});
		} catch (PackageManager.NameNotFoundException e) {
			// If the package is not found, nothing is uploaded and no notifier is called; only the
			// stack trace is printed.
			e.printStackTrace();
		}
	}

	@Override
	public UserInfo getUserInfo(Activity activity) {
		return userInfo;
	}

	public void loginSuccessed(Activity activity, String uid, String userName, String token) {
		Log.d(tag, "login successed");
		// A fresh UserInfo replaces any earlier one before verification, so getUserInfo returns
		// the unverified channel data while Connect runs.
		userInfo = new UserInfo();
		userInfo.setUID(uid);
		userInfo.setUserName(userName);
		userInfo.setToken(token);

		Connect.getInstance().login(activity, userInfo, new LoginNotifier() {
			@Override
			public void onSuccess(UserInfo user) {

				Log.d(tag, "user.getUID()=======" + user.getUID());
				Log.d(tag, "user.getUserName()=======" + user.getUserName());
				Log.d(tag, "user.getToken()=======" + (TextUtils.isEmpty(user.getToken()) ? user.getToken() : "***"));
				Log.d(tag, "user.getChannelToken()=======" + (TextUtils.isEmpty(user.getChannelToken()) ? user.getChannelToken() : "***"));
				Log.d(tag, "user.getRealName()=======" + user.getRealName());
				Log.d(tag, "user.getAge()=======" + user.getAge());
				Log.d(tag, "user.getExtra()=======" + user.getExtra());

				boolean isAdult = false;   // 是否成年 false
				int age = 0;               // 年龄
				// 判断实名认证情况

				if (!TextUtils.isEmpty(user.getRealName()) && user.getRealName().equals("1")) {
					isAdult = true;
				}

				// Age is parsed unless empty or the literal "null"; "17" gives 17, while "abc"
				// fails parsing and leaves 0.
				if (!TextUtils.isEmpty(user.getAge()) && !user.getAge().equals("null")) {
					try {
						age = Integer.parseInt(user.getAge());
					} catch (Exception exx) {
					}
				}
				// These go into the adapter's own userInfo, while the game's notifier receives the
				// user object returned by Connect.
				userInfo.setAge("" + age);
				userInfo.setRealName(user.getRealName());

				// Set before the login notifier fires, so both values are already in place when
				// the game's callback runs.
				ExtendAdapter.getInstance().setAdultChannel(isAdult);
				ExtendAdapter.getInstance().setAgeChannel(age);

				if (QuickSDK.getInstance().getLoginNotifier() != null) {
					QuickSDK.getInstance().getLoginNotifier().onSuccess(user);
				}
			}

			@Override
			public void onFailed(String message, String trace) {
				if (QuickSDK.getInstance().getLoginNotifier() != null) {
					// A null trace becomes the text "null" through the "" + trace concatenation.
					QuickSDK.getInstance().getLoginNotifier().onFailed("登录失败:" + message, "" + trace);
				}
			}

			@Override
			public void onCancel() {
				if (QuickSDK.getInstance().getLoginNotifier() != null) {
					QuickSDK.getInstance().getLoginNotifier().onCancel();
				}
			}
		});

	}

	public void loginFailed(Throwable ex) {
		Log.e(tag, "login failed");
		SdkAdapter.printThrowableInfo(ex);
		if (QuickSDK.getInstance().getLoginNotifier() != null) {
			// getMessage may be null, and that null is passed on as is.
			QuickSDK.getInstance().getLoginNotifier().onFailed(ex.getMessage(), "");
		}
	}

	public void loginFailed(String content) {
		Log.e(tag, "login failed " + "content：" + content);

		if (QuickSDK.getInstance().getLoginNotifier() != null) {
			// A null content is replaced with "" so the notifier never gets a null message.
			QuickSDK.getInstance().getLoginNotifier().onFailed(content == null ? "" : content, "");
		}
	}

	public void loginCanceled() {
		Log.d(tag, "login canceled");
		if (QuickSDK.getInstance().getLoginNotifier() != null) {
			QuickSDK.getInstance().getLoginNotifier().onCancel();
		}
	}

	public void switchAccountSuccessed(Activity activity, String uid, String userName, String token) {
		Log.d(tag, "switchAccount successed");
		userInfo = new UserInfo();
		userInfo.setUID(uid);
		userInfo.setUserName(userName);
		userInfo.setToken(token);

		// The framework's switch-account notifier goes straight to Connect, so none of the age or
		// real-name handling of loginSuccessed applies here.
		Connect.getInstance().login(activity, userInfo, QuickSDK.getInstance().getSwitchAccountNotifier());

	}

	public void switchAccountFailed(String content) {
		Log.e(tag, "switchAccount failed " + "content：" + content);

		if (QuickSDK.getInstance().getSwitchAccountNotifier() != null) {
			QuickSDK.getInstance().getSwitchAccountNotifier().onFailed(content == null ? "" : content, "");
		}
	}

	public void switchAccountCanceled() {
		Log.d(tag, "switchAccount canceled");
		if (QuickSDK.getInstance().getSwitchAccountNotifier() != null) {
			QuickSDK.getInstance().getSwitchAccountNotifier().onCancel();
		}
	}

	public void logoutSuccessed() {
		Log.d(tag, "logout successed");
		// Only userInfo is cleared; userToken keeps its last value.
		userInfo = null;
		if (QuickSDK.getInstance().getLogoutNotifier() != null) {
			QuickSDK.getInstance().getLogoutNotifier().onSuccess();
		}
	}

	public void logoutFailed(Throwable ex) {
		Log.e(tag, "logout failed");
		SdkAdapter.printThrowableInfo(ex);
		if (QuickSDK.getInstance().getLogoutNotifier() != null) {
			QuickSDK.getInstance().getLogoutNotifier().onFailed(ex.getMessage(), "");
		}
	}

	public void logoutFailed(String content) {
		Log.e(tag, "logout failed " + "content：" + content);

		if (QuickSDK.getInstance().getLogoutNotifier() != null) {
			QuickSDK.getInstance().getLogoutNotifier().onFailed(content == null ? "" : content, "");
		}
	}

	/**
	 * Class initialization runs once, on the first getInstance call, so every call returns the
	 * same adapter.
	 */
	private static class AdapterHolder {
		private static UserAdapter adapter = new UserAdapter();
	}

	/**
	 * GetInstance
	 * 
	 * @return UserAdapter
	 */
	public static UserAdapter getInstance() {
		return AdapterHolder.adapter;
	}
	
}
