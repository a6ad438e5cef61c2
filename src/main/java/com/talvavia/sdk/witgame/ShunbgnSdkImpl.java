/*
 * Singleton front end of the SDK. initSdk shows a consent dialog, may route through a permission
 * activity and an OAID lookup, then fetches the game config, and the resulting init status gates
 * login, exit, the float window and role upload. Login results pass through doLogin, which may
 * first show a server notice, then notifyLoginResult, which reports the session, restarts a
 * repeating can-play poll on the main handler and calls the game's LoginListener. Logout and exit
 * handlers stop that poll and report the session end; a successful exit finishes the tracked
 * activities and kills the process once that report returns. Several entry points throw unless
 * called on the main thread.
 */
package com.talvavia.sdk.witgame;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.talvavia.sdk.witgame.ShunbgnSdkListener.ExitListener;
import com.talvavia.sdk.witgame.ShunbgnSdkListener.InitListener;
import com.talvavia.sdk.witgame.ShunbgnSdkListener.LoginListener;
import com.talvavia.sdk.witgame.ShunbgnSdkListener.LogoutListener;
import com.talvavia.sdk.witgame.ShunbgnSdkListener.NormalListener;
import com.talvavia.sdk.witgame.ShunbgnSdkListener.PayListener;
import com.talvavia.sdk.witgame.api.ApiService;
import com.talvavia.sdk.witgame.api.ApiServiceProxy;
import com.talvavia.sdk.witgame.api.ResultCallback;
import com.talvavia.sdk.witgame.common.CallbackRegistry;
import com.talvavia.sdk.witgame.common.IdCallback;
import com.talvavia.sdk.witgame.common.res.ResourceLookup;
import com.talvavia.sdk.witgame.common.utils.NetworkUtils;
import com.talvavia.sdk.witgame.model.BasePayModel;
import com.talvavia.sdk.witgame.model2.CanPlayResult;
import com.talvavia.sdk.witgame.model2.EmptyResult;
import com.talvavia.sdk.witgame.model2.GameConfigResult;
import com.talvavia.sdk.witgame.model2.ServiceInfo;
import com.talvavia.sdk.witgame.common.ui.dialog.ProcessDialog;
import com.talvavia.sdk.witgame.common.utils.LogHelper;
import com.talvavia.sdk.witgame.common.utils.PermissionUtils;
import com.talvavia.sdk.witgame.file.UserAgentProvider;
import com.talvavia.sdk.witgame.data.DataManager;
import com.talvavia.sdk.witgame.data.contract.DataSource;
import com.talvavia.sdk.witgame.entity.ExitResult;
import com.talvavia.sdk.witgame.entity.InitParams;
import com.talvavia.sdk.witgame.entity.InitResult;
import com.talvavia.sdk.witgame.entity.LoginResult;
import com.talvavia.sdk.witgame.entity.LogoutResult;
import com.talvavia.sdk.witgame.entity.NormalResult;
import com.talvavia.sdk.witgame.entity.PayParams;
import com.talvavia.sdk.witgame.entity.PayResult;
import com.talvavia.sdk.witgame.entity.RoleData;
import com.talvavia.sdk.witgame.plugins.gism.GismPlugin;
import com.talvavia.sdk.witgame.plugins.gism.IOaidCallBack;
import com.talvavia.sdk.witgame.plugins.qq.QqPlugin;
import com.talvavia.sdk.witgame.plugins.trackingio.TrackingioPlugin;
import com.talvavia.sdk.witgame.plugins.wechat.WechatPlugin;
import com.talvavia.sdk.witgame.ui.activity.FloatActivity;
import com.talvavia.sdk.witgame.ui.activity.InitBTSdkPermissionActivity;
import com.talvavia.sdk.witgame.ui.activity.LoginActivity;
import com.talvavia.sdk.witgame.ui.activity.TipsActivity;
import com.talvavia.sdk.witgame.ui.dialog.NoticeDialog;
import com.talvavia.sdk.witgame.ui.dialog.PayDialog;
import com.talvavia.sdk.witgame.ui.dialog.PermissionsTipsDialog;
import com.talvavia.sdk.witgame.ui.widget.FloatView;
import com.squareup.picasso.Picasso;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * SDK的实现类.
 */
public final class ShunbgnSdkImpl implements IShunbgnSdk {

	/**
	 * Log tag passed to LogHelper by log() and the lifecycle callbacks.
	 */
	private final String tag = ShunbgnSdkImpl.class.getSimpleName();

	/**
	 * Set from the activity in initSdk; until then showToast silently does nothing.
	 */
	private Application application;
	private InitParams initParams;
	private ApiService apiClient;
	private LoginResult loginResult;
	private LogoutListener logoutListener;
	private InitListener initListener;
	private ExitListener exitListener;
	/**
	 * Created as UNINIT in the constructor, set to ING by fetchInitInfo, then to SECCUSS or failed
	 * when the config response arrives; most entry points branch on this status.
	 */
	private InitResult initResult;
	private ProcessDialog loadingDialog;
	private TrackingioPlugin trackingioPlugin;
	private WechatPlugin wechatPlugin;
	private QqPlugin qqPlugin;
	private GismPlugin gismPlugin;
	private LoginListener loginListener;
	private final int sdkCode = 1000008;
    /**
     * Filled by lifecycleCallbacks as activities are created and pruned on destroy; handleExit
     * drains it to finish every remaining activity.
     */
    private List<Activity> activityStack;
    /**
     * Bound to the main looper, so canPlayChecker runs and reposts itself on the UI thread.
     */
    private Handler mainHandler;
	private CanPlayChecker canPlayChecker;
	private ResourceLookup resourceLookup;
    /**
     * Device identifiers start empty: androidId is read when the user agrees in the consent
     * dialog, imei in fetchInitInfo, and oaid in the plugin callback.
     */
    private String androidId = "";
    private String gameVersion = "";
    private String imei = "";
    private String oaid = "";
    private String channel = "";
    /**
     * boxUrl, boxVersion and updateNotice are copied from the init config response; their getters
     * turn null into "" and trim.
     */
    private String boxUrl;
    private int boxVersion = 0;
    private String updateNotice = "";
    private DataSource dataStore;
    /**
     * Once doLogin has built a notice dialog, later doLogin calls go straight to
     * notifyLoginResult; initSdk resets it to null.
     */
    private NoticeDialog noticeDialog;
	private Activity currentActivity;
	/**
	 * SharedPreferences file and key; the key holds 1 after the user has left the permission
	 * screen without granting storage, so that screen is not shown on later launches.
	 */
	private String spName = "ShunbgnSdkImp_sp_name";
	private String permissionCheckKey = "ShunbgnSdkImp_sp_key_check_permission";
	private PayListener payListener;
    private FloatView floatView;
    /**
     * 0 when the activity was requested in a portrait orientation, 1 otherwise; set in initSdk.
     */
    private int orientation = 0;
    /**
     * Set once the first notice request returns, so the notice is requested at most once between
     * initSdk resets.
     */
    private boolean noticeFetched = false;
    /**
     * Both pending flags are only stored and returned by their accessors; nothing in this class
     * acts on them.
     */
    private boolean exitPending = false;
    private boolean payPending = false;
    /**
     * Receives the results passed to notifyRecharge.
     */
    private BasePayModel.PayResultCallback rechargeCallback;

	/**
	 * Holder idiom: the JVM initialises this class, and so the single instance, on the first
	 * getInstance call.
	 */
	private static class SingletonHolder {
		public static ShunbgnSdkImpl instance = new ShunbgnSdkImpl();
	}

	public static ShunbgnSdkImpl getInstance() {
		return SingletonHolder.instance;
	}

	/**
	 * No Context exists yet, so only context-free state is built here; Android-dependent setup
	 * waits for initSdk.
	 */
	private ShunbgnSdkImpl() {

        activityStack = new ArrayList<>();
		canPlayChecker = new CanPlayChecker();
        initResult = new InitResult();
        initResult.setStatus(InitResult.Status.UNINIT);
        //仅仅做声明;具体的初始化为Init成功后才能调用
        trackingioPlugin = new TrackingioPlugin();
        wechatPlugin = new WechatPlugin();
        qqPlugin = new QqPlugin();
        gismPlugin = new GismPlugin();

        loginResult = new LoginResult();
        loginResult.setStatus(LoginResult.Status.NONE);
        loginResult.setErrorMsg("未登录");
        mainHandler = new Handler(Looper.getMainLooper());

        // Drops callbacks left in the shared registry so a stale permission callback cannot fire.
        CallbackRegistry.getInstance().clear();
	}

	@Override
	public boolean isLogin(){
		return loginResult.isSeccuss();
	}
	
	@Override
	public LoginResult getLoginResult() {
		return loginResult;
	}

	@Override
	public InitResult getInitResult() {
		return initResult;
	}

	@Override
	public void initSdk(final Activity activity, final InitListener initListener) {
		checkMainThread();
		InitParams initParams = new InitParams();
		initParams.setCpId(UserAgentProvider.getCpId(activity));
		initParams.setGameId(UserAgentProvider.getGameId(activity));
        initParams.setGameVersion(UserAgentProvider.getGameVersion(activity));
		initSdk(activity, initParams, initListener);
	}

    @Override
	public void initSdk(final Activity activity, final InitParams params, final InitListener listener) {
        checkMainThread();
        if (activity == null)
            throw new RuntimeException("the activity is null ");

        application = activity.getApplication();
        if (params == null)
            throw new RuntimeException("the initParams is null ");
        if (listener == null)
			throw new RuntimeException("the initListener is null");

        // Only the four portrait constants count as portrait; UNSPECIFIED, SENSOR and every
        // landscape value give orientation 1.
        final boolean isPortrait = activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                || activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
                || activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                || activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT;
        orientation = isPortrait ? 0 : 1;

        log(params.toString());
        log("inside_sdk_version v1.0.4_20231221");


        // checkValidity returns the names of invalid fields; an empty string means the params are
        // valid.
        String invalidParams = params.checkValidity();

        log("apk noteinfo = " + UserAgentProvider.getCpId(activity.getApplication()));

        //参数错误直接抛异常
        if (!invalidParams.isEmpty()) {
			// Marks init as failed before throwing, so the stored error message matches the
			// exception.
			initResult.setFail().setErrorMsg("initParams参数非法  " + invalidParams);
			throw new RuntimeException(initResult.getErrorMsg());
		}

		// Setup runs only while init has not succeeded; after success a repeat call logs and
		// returns without calling the listener.
		if(!initResult.isSeccuss()){
			// Clearing again here discards a permission callback registered by an earlier,
			// unfinished init attempt.
			CallbackRegistry.getInstance().clear();
            noticeDialog = null;
			noticeFetched = false;
			// Runs first among the setup steps because it throws when the content root is not a
			// FrameLayout, aborting init before any other setup.
			addFloatView(activity);

            NetworkUtils.init(activity);

			loginResult.setStatus(LoginResult.Status.NONE);
			loginResult.setErrorMsg("未登录");
			gameVersion = params.getGameVersion();

			apiClient = ApiServiceProxy.getInstance(application);
			dataStore = DataManager.getInstance(application);
			resourceLookup = new ResourceLookup(application);

			Picasso.with(application);

			//异常捕获
			installExceptionHandler();
			// Unregistering first keeps a single registration when init is retried after a
			// failure.
			application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
            application.registerActivityLifecycleCallbacks(lifecycleCallbacks);

			wechatPlugin.init(activity);
			qqPlugin.init(activity);
			//初始化用户信息的CP,gameid
			initResult
					.setCpId(params.getCpId())
					.setGameId(params.getGameId());

		}else{
			log("已初始化成功");

			return;
		}

		// The permission callback in checkPermissionsThenInit reads these fields rather than its
		// own arguments, so they must be set before the consent dialog.
		currentActivity = activity;
		initParams = params;
		initListener = listener;


		// Disagreeing kills the process; agreeing reads the Android id and continues into the
		// permission check with request code 10008.
		final PermissionsTipsDialog permissionsTipsDialog = new PermissionsTipsDialog(activity);
		permissionsTipsDialog.setCallback(new PermissionsTipsDialog.PermissionsCallback() {
			@Override
			public void onDisagree() {
				android.os.Process.killProcess(android.os.Process.myPid());
			}

			@Override
			public void onAgree() {
				androidId = Settings.System.getString(activity.getContentResolver(), Settings.System.ANDROID_ID) ;
				checkPermissionsThenInit(activity, params, listener, 10008);
			}
		});
		permissionsTipsDialog.show();
	}

	@Override
	public void showLoginDialog(Activity activity, boolean cancelable) {
		checkMainThread();

		if (activity == null) {
			throw new RuntimeException("activity is null");
		}

		//正在初始化,不进行登录操作
		if (initResult.getStatus() == InitResult.Status.ING) {
			showToast(initResult.getStatus().desc());
			return;
		} 

		//没有初始化或成功;直接返回
		if (!initResult.isSeccuss()) {
			// Because the login result is now failed, doLogin skips the notice request and
			// notifyLoginResult hands the failure to the LoginListener; the poll it starts stops
			// at once since the status is not SECCUSS.
			loginResult.setFail().setErrorMsg(initResult.getStatus().desc());
			doLogin(activity, false);
			return;
		}

		// 处于登录中;直接返回。
		if (loginResult.getStatus() == LoginResult.Status.ING) {
			showToast(activity.getResources()
					.getString(resourceLookup.getResourceId("shunbsdk_witgame_msg_logining")));
			return;
		} else {
			Intent intent = new Intent(activity, LoginActivity.class);
			intent.putExtra(SdkConstants.ViewActions.LOGIN, cancelable);
			activity.startActivity(intent);
		}
	}

	@Override
	public void showExitDialog(Activity activity) {
		checkMainThread();
		if (activity == null) {
			throw new RuntimeException("activity is null");
		}
		//正在初始化,不进行退出操作
		if (initResult.getStatus() == InitResult.Status.ING) {
			showToast(initResult.getStatus().desc());
			return;
		}

		//没有初始化或成功;直接返回
		if (!initResult.isSeccuss()) {
			ExitResult exitResult = new ExitResult()
					.setFail().setErrorMsg(initResult.getStatus().desc());
			handleExit(activity, exitResult, false);
			return;
		}
		
		// 未登录成功;直接返回。
		if (!loginResult.isSeccuss()) {
			ExitResult exitResult = new ExitResult()
					.setFail().setErrorMsg(loginResult.getStatus().desc());
			handleExit(activity, exitResult, false);
			return;

		} else {
			// A logged-in user gets LoginActivity with the EXIT_LOGIN extra instead of an
			// immediate exit.
			Intent intent = new Intent(activity, LoginActivity.class);
			intent.putExtra(SdkConstants.ViewActions.EXIT_LOGIN, true);
			activity.startActivity(intent);
		}
	}

	@Override
	public void pay(Activity activity, PayParams params, PayListener listener) {
		checkMainThread();
		if (activity == null) {
			throw new RuntimeException("activity is null");
		}

		if(params == null){
			throw new RuntimeException("params is null");
		}

		if(!loginResult.isSeccuss()){
			showToast(loginResult.getErrorMsg());
			return;
		}

		payListener = listener;
        PayDialog payDialog = new PayDialog(activity, params);
        payDialog.show();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	public void uploadRole(final RoleData roleData, final NormalListener callback) {
		if (!initResult.isSeccuss()) {
			showToast("请在初始化成功后调此api");
			return;
		}

		if (roleData == null) {
			showToast("RoleData is null");
			return;
		}

		trackingioPlugin.createRole(); // 推送角色信息到第三方平台
		gismPlugin.createRoleEvent(roleData.toParamsMap());
		// Fallback level when the role's level string does not parse, for example "abc" gives 1.
		int intLevel = 1;

		try {
			intLevel = Integer.parseInt(roleData.getLevel());
		} catch (Exception e) {
			e.printStackTrace();
		}
		gismPlugin.roleUpgradeEvent(roleData.toParamsMap(), intLevel);

		apiClient.loginRole(roleData.toParamsMap(), new ResultCallback<EmptyResult>() {
			@Override
			public void onResult(EmptyResult data) {
				if (callback != null) {
					NormalResult normalResult = new NormalResult(data.isSuccess(), data.getResultCode(),
							data.getErrorMsg(), roleData.getExt());
					callback.onCallBack(normalResult);
				}
			}

		});
	}

	@Override
	public void onPause(Activity activity) {
		checkMainThread();
	}

	@Override
	public void onResume(Activity activity) {
		checkMainThread();
	}

	@Override
	public void setLoginListener(LoginListener loginListener) {
		this.loginListener = loginListener;
	}

	@Override
	public void setLogoutListener(LogoutListener callback) {
		this.logoutListener = callback;
	}
	
	@Override
	public void setExitListener(ExitListener callback) {
		this.exitListener = callback;

	}
	
	@Override
	public void initAliBaichuan(Application application) {
		gismPlugin.debug();
		gismPlugin.init(application);
	}



	/**
	 * UNINIT or ING shows a toast; a failed init passes on to the login check, which only logs
	 * because no login can have succeeded.
	 */
	public  void  openFloatWindow(final Activity activity) {
        checkMainThread();
	    if (activity == null) {
			throw new RuntimeException("activity is null");
		}

        if (initResult.getStatus() == InitResult.Status.ING || initResult.getStatus() == InitResult.Status.UNINIT) {
        	showToast(initResult.getStatus().desc());
			return;
        }

        if (loginResult.getStatus() != LoginResult.Status.SECCUSS) {
            String msg = initResult.isSeccuss() ? "未登录" : initResult.getErrorMsg();
            LogHelper.e(tag, msg);
            return;
        }
        Intent intent = new Intent(activity, FloatActivity.class);
        activity.startActivity(intent);
	}

    /**
     * A null argument keeps the current result; otherwise the field is replaced by result.clone().
     * Returns the stored result either way.
     */
    public LoginResult updateLoginResult(LoginResult result) {
	    if (result == null) {
            loginResult = getLoginResult();
        } else {
            loginResult = result.clone();
        }
        return loginResult;
    }


	/**
	 * The contains check keeps each activity in the list once even if it is created again while
	 * tracked.
	 */
	private Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
		@Override
		public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
			if (!activityStack.contains(activity)) {
				activityStack.add(activity);
			}

			LogHelper.e(tag, "onActivityCreated======" + activity.getComponentName().getShortClassName());
		}

		@Override
		public void onActivityStarted(Activity activity) {
			LogHelper.e(tag, "onActivityStarted======" + activity.getComponentName().getShortClassName());
		}

		@Override
		public void onActivityResumed(Activity activity) {
			LogHelper.e(tag, "onActivityResumed======" + activity.getComponentName().getShortClassName());
		}

		@Override
		public void onActivityPaused(Activity activity) {
			LogHelper.e(tag, "onActivityPaused======" + activity.getComponentName().getShortClassName());
		}

		@Override
		public void onActivityStopped(Activity activity) {
			LogHelper.e(tag, "onActivityStopped======" + activity.getComponentName().getShortClassName());
		}

		@Override
		public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
			LogHelper.e(tag, "onActivitySaveInstanceState======" + activity.getComponentName().getShortClassName());
		}

		@Override
		public void onActivityDestroyed(Activity activity) {
			LogHelper.e(tag, "onActivityDestroyed======" + activity.getComponentName().getShortClassName());
			if (activityStack.contains(activity)) {
				activityStack.remove(activity);
			}
		}
	};



	/**
	 * Repeating can-play poll. Each run requests the status and, on request failure, code 1 or an
	 * unknown code, reposts itself 5 s later. Codes 0 and 2 open TipsActivity with a different
	 * OPT_KEY if the logged-in uid still matches the one the poll started with, which ends the
	 * chain; a changed uid is adopted and polling continues.
	 */
	private class CanPlayChecker implements Runnable {
		private String uid;
		/**
		 * 5 * 1000 = 5000 ms between the end of one response and the next request.
		 */
		private final long checkIntervalMs = 5 * 1000;

		public void setUid(String uid) {
			this.uid = uid;
		}

		private void scheduleNextCheck() {
			// The next run is posted only from inside the response callback, so one chain never
			// has two requests in flight.
			mainHandler.postDelayed(this, checkIntervalMs);
		}

		@Override
		public void run() {
			// Stops the chain when there is no uid or no successful login, for example after
			// reportLogout.
			if ("".equals(getLoginResult().getUid()) || loginResult.getStatus() != LoginResult.Status.SECCUSS) {
				log("QueryCanPlayRun uid is null or status != ok");
				return;
			}

			HashMap<String, String> params = new HashMap<>();
			apiClient.canPlayGame(params,
					new ResultCallback<CanPlayResult>() {
						@Override
						public void onResult(CanPlayResult result) {

							// Checked again because the user may have logged out while the request
							// was pending.
							if ("".equals(getLoginResult().getUid()) || loginResult.getStatus() != LoginResult.Status.SECCUSS) {
								log("QueryCanPlayRun uid is null");
								return;
							}

							if (!result.isSuccess()) {
								scheduleNextCheck();
								return;
							}

							if (result.getCanPlayCode() == 1) {
								scheduleNextCheck();
								return;
							}

							if (result.getCanPlayCode() == 0) {
								if (isLogin()) {
									if (getLoginResult().getUid().equals(uid)) {
										// TipsActivity is started from the application context,
										// which needs FLAG_ACTIVITY_NEW_TASK outside an activity.
										Intent intent = new Intent(application, TipsActivity.class);
										intent.putExtra(TipsActivity.MSG_KEY, result.getErrorMsg());
										intent.putExtra(TipsActivity.OPT_KEY, 10000);
										intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
										application.startActivity(intent);
									} else {
										// Another account logged in meanwhile: track its uid and
										// keep polling instead of showing tips for the old one.
										uid = getLoginResult().getUid();
										scheduleNextCheck();
									}
								} else {
									return;
								}
							} else if (result.getCanPlayCode() == 2) {
								if (isLogin()) {
									if (getLoginResult().getUid().equals(uid)) {
										Intent intent = new Intent(application, TipsActivity.class);
										intent.putExtra(TipsActivity.MSG_KEY, result.getErrorMsg());
										intent.putExtra(TipsActivity.OPT_KEY, 10001);
										intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
										application.startActivity(intent);
									} else {
										uid = getLoginResult().getUid();
										scheduleNextCheck();
									}
								} else {
									return;
								}
							} else
								scheduleNextCheck();
						}
					});
		}



	}

	
	/**
	 * Exit path used after the exit screen; the calling activity is finished.
	 */
	public void exitGame(Activity activity, ExitResult exitResult) {
		handleExit(activity, exitResult, true);
	}


	/**
	 * finishActivity decides whether the calling activity is finished. On success every tracked
	 * activity is finished, polling stops and the process is killed once the logout-state report
	 * returns. With no exit listener set, the method returns before any of this, so the process
	 * keeps running.
	 */
	public void handleExit(Activity activity, ExitResult exitResult, boolean finishActivity) {

		// The float view is hidden only on a successful exit; a failed result leaves it as it was.
		if (floatView != null && exitResult.isSeccuss()) {
			floatView.setVisibility(View.GONE);
		}

        if (finishActivity) {
            activity.finish();
        }

		if (exitListener == null) {
            return;
        }
		exitListener.onExitCallBack(exitResult);

		if (!exitResult.isSeccuss()) {
			return;
		}
		
		LogHelper.i(tag, "exitApp");
		// Drains the list from the front; activities already finishing are only removed, null
		// entries are dropped.
		while (activityStack.size() > 0) {
			Activity a = activityStack.remove(0);
			if (a != null) {
				if (a.isFinishing()) {
					continue;
				}
                LogHelper.e("exitApp", a.getComponentName().getShortClassName());
				a.finish();
				continue;
			}
		}
		
		if (initResult.isSeccuss() && application!= null) {
			application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
		}

        try {
            // Stops the can-play chain so it cannot repost after teardown.
            mainHandler.removeCallbacks(canPlayChecker);
        } catch (Exception e){
            e.printStackTrace();
        }

        // Exit reports with type "2", like reportLogout; the process is killed only inside this
        // callback, after the plugins' exit hooks.
        Map<String, String> map = new HashMap<>();
        map.put("type","2" );
        apiClient.reportDuration(map, new ResultCallback<EmptyResult>() {
            @Override
            public void onResult(EmptyResult data) {
                gismPlugin.exitApp();
                trackingioPlugin.exit();

                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            }
        });


	}
	
	
	/**
	 * Login completion path that also finishes the calling activity.
	 */
	public void loginAndFinish(Activity activity) {
		doLogin(activity, true);
	}

	/**
	 * With a notice dialog already built, or a failed login, or the notice already fetched, the
	 * result is delivered at once. Otherwise the first successful login fetches the notice behind
	 * a loading dialog; an error or an empty title and content delivers directly, else delivery
	 * waits for the user to confirm the notice.
	 */
	public void doLogin(final Activity activity, final boolean finish) {
        if (noticeDialog == null) {
            if (!loginResult.isSeccuss() || noticeFetched) {
                notifyLoginResult(activity, finish);
            }else {
                final ProcessDialog loadingDialog = new ProcessDialog(activity);
                loadingDialog.setCancelable(false);
                loadingDialog.setCanceledOnTouchOutside(false);
                loadingDialog.show();
                Map<String, String> param = new HashMap<>();
                // Uses a service obtained from the activity, not the apiClient field, so it does
                // not depend on initSdk having set that field.
                ApiService service = ApiServiceProxy.getInstance(activity);
                service.getNotice(param, new ResultCallback<ServiceInfo>(){
                    @Override
                    public void onResult(ServiceInfo msgInfo) {
                        // Set before any branch, so an error response also stops later logins from
                        // requesting the notice.
                        noticeFetched = true;
                        loadingDialog.dismiss();
                        if (!msgInfo.isSuccess()) {
                            notifyLoginResult(activity, finish);
                            return;
                        }
                        if ("".equals(msgInfo.getTitle()) && "".equals(msgInfo.getContent())) {
                            notifyLoginResult(activity, finish);
                            return;
                        }

                        noticeDialog = new NoticeDialog(activity);
                        noticeDialog.configure(msgInfo.getTitle(), msgInfo.getContent(), msgInfo.getQq());
                        noticeDialog.setCallback(new NoticeDialog.NoticeCallback() {
                            @Override
                            public void onConfirm() {
                                notifyLoginResult(activity, finish);
                            }
                        });
                        noticeDialog.show();

                    }
                });
            }
        } else {
            notifyLoginResult(activity, finish);
        }
	}


	/**
	 * Shows the float view only on success, finishes the activity when asked, reports type "1" on
	 * success, restarts the can-play poll and hands the listener a clone of the login result.
	 */
	private void notifyLoginResult(Activity activity, boolean finish) {
		if (floatView != null) {
			floatView.setVisibility(loginResult.isSeccuss() ? View.VISIBLE : View.GONE);
			floatView.updateGiftIcon();
		}
		log("floatView is null? " + (floatView == null) + " " + loginResult.isSeccuss());
		if (finish) {
			activity.finish();
		}
		if (getLoginResult().isSeccuss()) {

			Map<String, String> map = new HashMap<>();
			map.put("type","1" );
			apiClient.reportDuration(map, new ResultCallback<EmptyResult>() {
				@Override
				public void onResult(EmptyResult data) {
				}
			});

		}

		// Removing first keeps a single poll chain; the uid captured here is what the checker
		// compares against later responses.
		mainHandler.removeCallbacks(canPlayChecker);
		canPlayChecker.setUid(loginResult.getUid());
		mainHandler.post(canPlayChecker);



		if (loginListener == null) {
            return;
        }
		loginListener.onLoginCallBack(loginResult.clone());
	}

	/**
	 * Logout without finishing an activity; a successful logout sets status LOGOUT, which stops
	 * the poll at its next run, and reportLogout also removes the pending run.
	 */
	public void handleLogoutResult(LogoutResult logoutResult) {

        if (floatView != null && logoutResult.isSeccuss()) {
            floatView.setVisibility(View.GONE);
        }


		if (logoutResult.isSeccuss()) {
			loginResult.setStatus(LoginResult.Status.LOGOUT);
			reportLogout();
		}
		
		if (logoutListener == null) {
            return;
        }
		logoutListener.onLogoutCallBack(logoutResult);
	}

	/**
	 * Same as handleLogoutResult but always finishes the given activity first, whatever the
	 * result.
	 */
	public void handleLogout(Activity activity, LogoutResult logoutResult) {


		if (floatView != null && logoutResult.isSeccuss()) {
			floatView.setVisibility(View.GONE);
		}

		activity.finish();

		if (logoutResult.isSeccuss()) {
            loginResult.setStatus(LoginResult.Status.LOGOUT);
			reportLogout();
		}
		if (logoutListener == null) return;
		logoutListener.onLogoutCallBack(logoutResult);
	}

	/**
	 * Delivers one result to the listener set by pay and then drops it, so a second result is
	 * ignored.
	 */
	public void handlePayResult(PayResult result) {
		if (payListener == null) {
            return;
        }
		payListener.onPayCallBack(result);
		payListener = null;
	}
	
	/**
	 * finishPay also finishes the activity when asked, before the same one-shot delivery as
	 * handlePayResult.
	 */
	public void finishPay(Activity activity, PayResult payResult, boolean finish) {
		if (finish) {
			activity.finish();
		}

		if (payListener == null) {
            return;
        }
		payListener.onPayCallBack(payResult);
		payListener = null;

	}
	
	/**
	 * The track methods forward login, register, order and payment events to the trackingio
	 * plugin.
	 */
	public void trackLogin(String uid) {
        trackingioPlugin.notifyLoginSuccess(uid);
    }
	
	public void trackRegister(String uid) {
        trackingioPlugin.register(uid);
	}
	

	public void trackOrder(String cpOrder, float amount) {
        trackingioPlugin.setOrder(cpOrder, amount);
    }

	public void trackPayment(String cpOrder, String payWay, float amount) {
        trackingioPlugin.pay(cpOrder, payWay, amount);
    }

    public String getAndroidId() {
		return androidId;
	}

    public String getGameVersion() {
        return gameVersion;
    }

	public WechatPlugin getWechatPlugin() {
		return wechatPlugin;
	}

	public QqPlugin getQqPlugin() {
		return qqPlugin;
	}

    public String getImei() {
        // These getters turn null into "" and trim.
        return imei == null ? "" : imei.trim();
    }

    public String getOaid() {
        return oaid == null ? "" : oaid.trim();
    }

    public String getChannel() {
        // Normalises the stored field itself, not just the returned value.
        if (channel == null) {
            channel = "";
        }

        channel = channel.trim();
        return channel;
    }

    public void setChannel(String channel) {
        if (channel == null) {
            channel = "";
        }

        this.channel = channel.trim();
    }

    /**
     * Cancels the pending poll run and reports type "2" without waiting for the response.
     */
    public void reportLogout() {
		mainHandler.removeCallbacks(canPlayChecker);
		Map<String, String> map = new HashMap<>();
		map.put("type","2" );
		apiClient.reportDuration(map, new ResultCallback<EmptyResult>() {
			@Override
			public void onResult(EmptyResult data) {
			}
		});

	}

    /**
     * Returns the live list that the lifecycle callbacks modify.
     */
    public List<Activity> getActivityStack() {
		return activityStack;
	}

	public GismPlugin getGismPlugin() {
		return gismPlugin;
	}

	/**
	 * 显示提示信息
	 *
	 * @param msg
	 */
	private void showToast(String msg) {
        // application is null until initSdk runs, so early calls show nothing.
        if (application == null) return;
		Toast.makeText(application, msg, Toast.LENGTH_SHORT).show();
		
	}

	/**
	 * Guards entry points that touch views and the main handler.
	 */
	private static void checkMainThread() {
		if (!isMainThread()) {
			throw new RuntimeException("该方法只能在主线程调用");
		}
	}

	/**
	 * Compares the main looper's thread with the current thread.
	 */
	private static boolean isMainThread() {
		return Looper.getMainLooper().getThread() == Thread.currentThread();
	}

    /**
     * 设置RechargeCallback
     * @param rechargeCallback
     */
    public void setRechargeCallback(BasePayModel.PayResultCallback rechargeCallback) {
        this.rechargeCallback = rechargeCallback;
    }

    /**
     * 回调充值结果
     * @param payResult
     */
    public void notifyRecharge(PayResult payResult) {
    	if (rechargeCallback != null) {
            rechargeCallback.onResult(payResult);
        } else {
            log("rechargeCallback is null");
        }
    }

    public String getBoxUrl() {
        return boxUrl == null ? "" : boxUrl.trim();
    }

    public int getBoxVersion() {
        return boxVersion;
    }

    public String getUpdateNotice() {
        return updateNotice == null ? "" : updateNotice.trim();
    }

    public int getOrientation() {
        return orientation;
    }

    public Application getApplication() {
        return application;
    }

    /**
     * Removes FloatView children left on the content root by an earlier init, then adds a fresh
     * hidden one that notifyLoginResult shows after a successful login.
     */
    private void addFloatView(Activity activity) {
        if (activity == null) {
            throw new RuntimeException("activity is null");
        }

        Window window = activity.getWindow();
        View decorView = window.getDecorView();

        ViewGroup rootView = (ViewGroup) decorView.findViewById(android.R.id.content);
        if (!(rootView instanceof FrameLayout)) {
            throw new RuntimeException("rootView is not FrameLayout");
        }

        ViewGroup parent = rootView;

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i ++) {
            View view = parent.getChildAt(i);
            if (view instanceof FloatView) {
                parent.removeView(view);
            }
        }
        floatView = new FloatView(activity);
        floatView.setVisibility(View.GONE);
        parent.addView(floatView);
    }

    /**
     * Handler for dynamic proxies that returns null from every invoked method.
     */
    class NullInvocationHandler implements InvocationHandler {

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) {
            return null;
        }
    }


    /**
     * 捕获异常日志
     */
    private void installExceptionHandler() {
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                @Override
                public void uncaughtException(Thread t, Throwable ex) {
                    if (null != ex) {
                        ex.printStackTrace();
                    }
					LogHelper.i(tag, null == ex ? "ex is null " : ex.toString());
                }
            });
        } else {
            final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                @Override
                public void uncaughtException(Thread t, Throwable ex) {
                    if (null != ex) {
                        ex.printStackTrace();
                    }
                    LogHelper.i(tag, null == ex ? "ex is null " : ex.toString());
                    previous.uncaughtException(t, ex);
                }

            });
        }
    }

    private void log(String text) {
        LogHelper.e(tag,text);
    }

	/**
	 * Reads the IMEI, shows a non-cancelable loading dialog, sets status ING and requests the
	 * config with cpid and cpgameid. The response copies the box fields, sets SECCUSS or failed,
	 * initialises the trackingio plugin only on success and gives the listener a clone of
	 * initResult.
	 */
	private void fetchInitInfo(final Activity activity, final InitParams params, final InitListener listener) {
		imei = readImei(activity);
		log("android imei " + imei + " (" + Build.VERSION.SDK_INT + ")");
		log("androidId " + androidId);
		//初始化用户信息的CP,gameid
		initResult
				.setCpId(params.getCpId())
				.setGameId(params.getGameId());
		loadingDialog = new ProcessDialog(activity);
		loadingDialog.setMessage(activity.getResources().getString(
				resourceLookup.getResourceId("shunbsdk_witgame_tips_initing")));
		loadingDialog.setCancelable(false);
		loadingDialog.show();

		//修改为正在初始化
		initResult.setStatus(InitResult.Status.ING);

		Map<String, String> map = new HashMap<>();
		map.put("cpid", params.getCpId());
		map.put("cpgameid", params.getGameId());
		apiClient.getInitConfig(map, new ResultCallback<GameConfigResult>() {
            @Override
            public void onResult(GameConfigResult data) {
				if(loadingDialog != null && loadingDialog.isShowing()){
					loadingDialog.dismiss();
				}
				log(data.toString());
				log(data.getReyunAppKey() + " " + UserAgentProvider.getChannel(activity));
				boxUrl = data.getBoxUrl();
				boxVersion = data.getBoxVersion();
				updateNotice = data.getBoxUpdateContent();
				initResult.setErrorMsg(data.getErrorMsg());

				if (data.isSuccess()) {
					initResult.setStatus(InitResult.Status.SECCUSS);
					trackingioPlugin.init(activity, data.getReyunAppKey(), UserAgentProvider.getChannel(activity));
				} else {
					initResult.setFail();
				}

				if (listener != null) {
					listener.onInitCallBack(initResult.clone());
				}
			}
		});
	}

	/**
	 * Only request code 10008 checks the storage permission. If it is missing and not marked in
	 * preferences, a callback under 10008 is registered and the permission activity starts;
	 * otherwise init continues at once. Example: first launch, user denies, so the key is set to 1
	 * and the next launch skips the screen.
	 */
	private void checkPermissionsThenInit(final Activity activity, final InitParams params, final InitListener listener, int requestCode){
		if(requestCode == 10008){
			String[] permissionArray = new String[]{
					Manifest.permission.WRITE_EXTERNAL_STORAGE };
			List<String> permissions = new ArrayList<>();
			for(String per:permissionArray){
				if(!PermissionUtils.isGranted(activity, per)){
					permissions.add(per);
				}
			}

			// application was set in initSdk before the consent dialog, so it is non-null here.
			SharedPreferences sp = application.getApplicationContext().getSharedPreferences(spName, Activity.MODE_PRIVATE);
			int permissionCheckValue = sp.getInt(permissionCheckKey, 0);

			//如果有未授予的权限且未标记过，转到权限界面
			if(permissions.size() != 0 && permissionCheckValue != 1){
				CallbackRegistry.getInstance().register(10008, new IdCallback() {
					@Override
					public void onId(int id) {
						if(10008 == id){
							CallbackRegistry.getInstance().unregister(id);
							if(!PermissionUtils.isGranted(currentActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) && application != null){
								SharedPreferences sp = application.getApplicationContext().getSharedPreferences(spName, Activity.MODE_PRIVATE);
								SharedPreferences.Editor editor = sp.edit();
								editor.putInt(permissionCheckKey, 1).commit();
							}
							// Continues with the fields stored by initSdk, since this callback
							// outlives the arguments of the call that registered it.
							initWithDeviceId(currentActivity, initParams, initListener);
						}
					}
				});

				String[] permissionArr = new String[permissions.size()];
				for(int i = 0; i < permissions.size(); i++){
					permissionArr[i] = permissions.get(i);
				}
				Intent intent = new Intent(activity, InitBTSdkPermissionActivity.class);
				intent.putExtra(InitBTSdkPermissionActivity.EXTRA_REQUEST_CODE, 10008);
				intent.putExtra(InitBTSdkPermissionActivity.EXTRA_PERMISSIONS, permissionArr);
				activity.startActivity(intent);
			}
			else{
				initWithDeviceId(activity, params, listener);
			}
		}else{
			initWithDeviceId(activity, params, listener);
		}
	}

	/**
	 * A ready gism plugin goes straight to fetchInitInfo. Below Android Q the phone-state
	 * permission is required and the OAID is fetched first; from Q on, init proceeds without it.
	 */
	private void initWithDeviceId(final Activity activity, final InitParams params, final InitListener listener) {
        if (gismPlugin.isReady()) {
            fetchInitInfo(activity, params, listener);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (!PermissionUtils.isGranted(activity, Manifest.permission.READ_PHONE_STATE)) {
                // The failure goes only to the listener; initResult is left as it was, so a later
                // initSdk call runs the setup again.
                InitResult result = new InitResult().setFail().setErrorMsg("授权失败");
                if (null != listener) {
                    listener.onInitCallBack(result);
                } else {
                    log("初始化失败 授权失败");
                }
            } else {
                gismPlugin.launchApp();
                gismPlugin.getOaid(new IOaidCallBack() {
                    @Override
                    public void onOaidGet(String oaid) {
                        ShunbgnSdkImpl.this.oaid = oaid;
                        fetchInitInfo(activity, params, listener);
                    }
                });
            }
        } else {
            fetchInitInfo(activity, params, listener);
        }
	}



	

    public void setExitPending(boolean pending) {
        this.exitPending = pending;
	}

	public boolean isExitPending() {
        return exitPending;
	}

	public void setPayPending(boolean pending) {
        this.payPending = pending;
    }

	public boolean isPayPending() {
        return payPending;
    }

    /**
     * Logs each column name of the query result for the parsed uri, or notes a null cursor.
     */
    private void logPhotoUriColumns(Context context) {
        final Uri photoUri = Uri.parse("photo_uri");
        Cursor cursor = context.getApplicationContext().getContentResolver().query(photoUri, null, null, null, null);
        if (null != cursor) {
            int columnCount = cursor.getColumnCount();
            for (int i = 0; i < columnCount; i++) {
                log(cursor.getColumnName(i));
            }
            log("getColumnCount " + cursor.getColumnCount());
        } else {
            log("cursor is null");
        }
    }

    /**
     * Returns "" without READ_PHONE_STATE and on Android Q and above. Dual slots are joined with
     * an underscore: slots "A" and "B" give "A_B", and only slot 1 present gives "B".
     */
    private String readImei(Activity activity) {
	    if (!PermissionUtils.isGranted(activity, Manifest.permission.READ_PHONE_STATE)) {
	        return "";
        }
        TelephonyManager telephonyManager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);

        String deviceId = "";
        String deviceId1 = "";
        String deviceId2 = "";

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // Below API 21 there is a single getDeviceId(); 21 to 25 reads both slots through
            // getDeviceId(int); 26 and above uses getImei(int).
            if (Build.VERSION.SDK_INT < 21) {
                deviceId = telephonyManager.getDeviceId();
            } else if (Build.VERSION.SDK_INT < 26) {
                deviceId1 = telephonyManager.getDeviceId(0);
                deviceId2 = telephonyManager.getDeviceId(1);
                if (null == deviceId1 && null == deviceId2) {
                    deviceId = "";
                } else if (null != deviceId1) {
                    if (null != deviceId2) {
                        deviceId = deviceId1 + '_' + deviceId2;
                    } else {
                        deviceId = deviceId1;
                    }
                } else {
                    deviceId = deviceId2;
                }
            } else {
                deviceId1 = telephonyManager.getImei(0);
                deviceId2 = telephonyManager.getImei(1);

                if (null == deviceId1 && null == deviceId2) {
                    deviceId = "";
                } else if (null != deviceId1) {
                    if (null != deviceId2) {
                        deviceId = deviceId1 + '_' + deviceId2;
                    } else {
                        deviceId = deviceId1;
                    }
                } else {
                    deviceId = deviceId2;
                }
            }

            // Normalises the single-slot path, whose getDeviceId() result may be null.
            if (null != deviceId) {
                deviceId = deviceId.trim();
            } else {
                deviceId = "";
            }
        }
        return deviceId;
    }

    /**
     * Same as initWithDeviceId without the version and permission checks: either init at once or
     * fetch the OAID first.
     */
    private void initWithOaid(final Activity activity, final InitParams params, final InitListener listener) {
		if (gismPlugin.isReady()){
		    fetchInitInfo(activity, params, listener);
		} else {
		    gismPlugin.launchApp();
			gismPlugin.getOaid(new IOaidCallBack() {
                @Override
                public void onOaidGet(String oaid) {
                    ShunbgnSdkImpl.this.oaid = oaid;
                    fetchInitInfo(activity, params, listener);
                }
            });
		}
	}
}
