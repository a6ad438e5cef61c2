/*
 * Before each test a new ApiServer starts, and witgame.api.host points at its URL. The SDK
 * singletons are replaced by reflection, and QuickSDK notifiers are set that write short strings
 * such as "pay:fail:cp1:msg" into events. After each test the server stops. Helpers drive the UI:
 * next() starts the activities the SDK asks for and tracks them in started, and await() pumps the
 * main looper and destroys finished activities until a condition holds.
 */
package com.quicksdk.apiadapter.youxi7724;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.webkit.WebView;
import android.widget.TextView;

import com.quicksdk.QuickSDK;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.talvavia.sdk.witgame.ShunbgnSdk;
import com.talvavia.sdk.witgame.ShunbgnSdkImpl;
import com.talvavia.sdk.witgame.api.ApiServiceProxy;
import com.talvavia.sdk.witgame.data.DataManager;
import com.talvavia.sdk.witgame.ui.activity.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the stand-in server, points the SDK at it, gives every test a fresh SDK state and a game
 * activity, and records what the game's notifiers receive.
 */
@RunWith(SdkTestBase.Runner.class)
public abstract class SdkTestBase {
    /**
     * Leaves Manifest.permission uninstrumented: Robolectric adds an instance field to it, which
     * PermissionUtils' scan of the static permission names cannot read.
     */
    public static class Runner extends RobolectricTestRunner {
        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
        }

        @Override
        protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
            // doNotAcquireClass leaves these two classes to the normal class loader, so
            // Robolectric neither instruments them nor adds fields to them.
            return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                    .doNotAcquireClass("android.Manifest$permission")
                    .doNotAcquireClass("android.Manifest$permission_group").build();
        }
    }

    /** Keeps what the SDK asks of WebView remote debugging, which Robolectric's shadow drops. */
    @Implements(WebView.class)
    public static class DebugFlagWebView extends ShadowWebView {
        /**
         * Static, so it holds the last call from any WebView; startSdk resets it so a test sees
         * only its own calls.
         */
        static Boolean debugging;

        @Implementation
        public static void setWebContentsDebuggingEnabled(boolean enabled) {
            debugging = enabled;
        }
    }

    protected ApiServer server;
    protected Activity game;
    /**
     * Notifier callbacks write here while await's conditions read it. Copy-on-write lets a reader
     * iterate while an entry is added.
     */
    protected final List<String> events = new CopyOnWriteArrayList<>();
    protected UserInfo loggedIn;
    protected final AdapterFactory factory = new AdapterFactory();
    /**
     * Controllers of the activities started by next(). The game activity is not among them, so
     * controllerOf returns null for it.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void startSdk() throws Exception {
        server = new ApiServer();
        DebugFlagWebView.debugging = null;
        // Set before the SDK singletons are replaced and the cached API service is cleared.
        System.setProperty("witgame.api.host", server.baseUrl());
        // A new ShunbgnSdkImpl through its private constructor. It goes both into
        // SingletonHolder.instance and into ShunbgnSdk's delegate, so both routes reach the same
        // fresh object.
        Object sdk = newInstance(ShunbgnSdkImpl.class);
        reset(Class.forName("com.talvavia.sdk.witgame.ShunbgnSdkImpl$SingletonHolder"), "instance", sdk);
        Field delegate = ShunbgnSdk.class.getDeclaredField("delegate");
        delegate.setAccessible(true);
        delegate.set(ShunbgnSdk.getInstance(), sdk);
        // Clearing these static fields keeps the previous test's API service and data from
        // carrying over.
        reset(ApiServiceProxy.class, "service", null);
        reset(DataManager.class, "instance", null);
        // FileProvider keeps the storage roots of the first test that used it.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        // Storage permissions are granted up front, so no permission request is needed.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
            public void onSuccess() { events.add("init:ok"); }
            public void onFailed(String m, String t) { events.add("init:fail:" + m); }
        }).setLoginNotifier(new LoginNotifier() {
            public void onSuccess(UserInfo u) { loggedIn = u; events.add("login:ok:" + u.getUID() + ":" + u.getUserName()); }
            public void onFailed(String m, String t) { events.add("login:fail:" + m); }
            public void onCancel() { events.add("login:cancel"); }
        }).setLogoutNotifier(new LogoutNotifier() {
            public void onSuccess() { events.add("logout:ok"); }
            public void onFailed(String m, String t) { events.add("logout:fail:" + m); }
        }).setExitNotifier(new ExitNotifier() {
            public void onSuccess() { events.add("exit:ok"); }
            public void onFailed(String m, String t) { events.add("exit:fail:" + m); }
        }).setPayNotifier(new PayNotifier() {
            // Only the cp order id is recorded on success; the other two arguments are dropped.
            public void onSuccess(String s, String c, String e) { events.add("pay:ok:" + c); }
            public void onFailed(String c, String m, String t) { events.add("pay:fail:" + c + ":" + m); }
            public void onCancel(String c) { events.add("pay:cancel:" + c); }
        });
        // A plain Activity plays the game; setup() takes it through resume.
        game = Robolectric.buildActivity(Activity.class).setup().get();
        factory.adtActivity().onApplicationInit(game.getApplication());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static Object newInstance(Class<?> c) throws Exception {
        Constructor<?> con = c.getDeclaredConstructor();
        con.setAccessible(true);
        return con.newInstance();
    }

    /**
     * Works only on static fields, since the field is set on null.
     */
    private static void reset(Class<?> c, String name, Object value) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    /** Runs the main looper until the condition holds; the SDK answers from OkHttp's threads. */
    protected void await(Callable<Boolean> condition) throws Exception {
        // The deadline is 10 seconds. Each pass runs posted main-thread work, destroys finished
        // activities and checks the condition, then sleeps 20 ms so background threads can answer.
        // On timeout the failure message lists events and server.requests.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            destroyFinished();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out; events " + events + ", requests " + server.requests);
    }

    /** Destroys the activities that finished, as the system would. */
    protected void destroyFinished() {
        for (ActivityController<?> c : started) {
            // The isDestroyed check keeps an activity from being destroyed twice.
            if (c.get().isFinishing() && !c.get().isDestroyed()) {
                c.pause().stop().destroy();
            }
        }
    }

    protected void awaitEvent(final String prefix) throws Exception {
        await(() -> events.stream().anyMatch(e -> e.startsWith(prefix)));
    }

    /**
     * getIdentifier returns 0 for an unknown name.
     */
    protected int id(String name) {
        return game.getResources().getIdentifier(name, "id", game.getPackageName());
    }

    protected void click(Activity activity, String name) {
        activity.findViewById(id(name)).performClick();
        // Running the main looper here lets work posted by the click finish before the caller goes
        // on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void type(Activity activity, String name, String text) {
        ((TextView) activity.findViewById(id(name))).setText(text);
    }

    /** Clicks an SMS-code button and waits until the page has the answer (its label counts down). */
    protected String sendCode(Activity activity, String button, String mobile) throws Exception {
        // The label is read before the click, and the await ends once it differs. The code is the
        // last one the server recorded for this mobile number.
        final String label = ((TextView) activity.findViewById(id(button))).getText().toString();
        click(activity, button);
        await(() -> !label.equals(((TextView) activity.findViewById(id(button))).getText().toString()));
        return server.lastSmsCode(mobile);
    }

    /** Inits the SDK as the game does and agrees to the permission tips. */
    protected void initSdk() throws Exception {
        factory.adtSdk().init(game);
        // The permission tips dialog must be the latest dialog for this click to reach its agree
        // button.
        latestDialog().findViewById(id("shunbsdk_witgame_dialog_permissions_tips_btn_agree")).performClick();
        awaitEvent("init:");
        // Removes the init event, so each test starts with an empty list.
        assertEquals("init:ok", events.remove(0));
    }

    /** Starts the activity that the given one asked for, as the system would. */
    protected Activity next(Intent intent) throws Exception {
        // For intents a test builds itself; the class is loaded from the intent's component name.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        started.add(controller);
        return controller.get();
    }

    protected <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity takes the intent off the queue, so each request can be started
        // only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    protected ActivityController<?> controllerOf(Activity activity) {
        for (ActivityController<?> c : started) {
            if (c.get() == activity) {
                return c;
            }
        }
        return null;
    }

    /** Opens the login screen from the game, as UserAdapter.login does. */
    protected LoginActivity openLogin() {
        factory.adtUser().login(game);
        return next(game, LoginActivity.class);
    }

    /** Fills in the account page and presses login. */
    protected void submitLogin(LoginActivity login, String user, String password) {
        click(login, "shunbsdk_witgame_layout_user_login0_btn_account_login");
        type(login, "shunbsdk_witgame_user_login_edit_username", user);
        type(login, "shunbsdk_witgame_user_login_edit_password", password);
        // events is cleared before the login click, so it holds only this attempt's results.
        events.clear();
        click(login, "shunbsdk_witgame_user_login_btn_login");
    }

    /** Logs in on the account page and waits for the game's notifier. */
    protected void accountLogin(LoginActivity login, String user, String password) throws Exception {
        submitLogin(login, user, password);
        awaitEvent("login:");
    }

    protected Dialog latestDialog() {
        // Returns the latest dialog shown anywhere in the test, not only on one activity.
        return ShadowDialog.getLatestDialog();
    }
}
