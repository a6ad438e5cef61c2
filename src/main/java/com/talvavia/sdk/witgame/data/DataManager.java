/*
 * Process-wide entry point to stored data. It is a lazily created singleton that forwards every
 * DataSource call unchanged to one DataRepository, which splits the work between a database and
 * preferences. The instance is published through a volatile field with double-checked locking, so
 * the repository is built only once even when the first calls arrive at the same time on several
 * threads.
 */
package com.talvavia.sdk.witgame.data;

import android.content.Context;

import com.talvavia.sdk.witgame.data.contract.DataSource;
import com.talvavia.sdk.witgame.data.model.Account;
import com.talvavia.sdk.witgame.data.model.Cookie;

import java.util.HashSet;
import java.util.List;

public class DataManager implements DataSource {
    /**
     * Volatile so that a thread reading it outside the lock sees a fully constructed manager,
     * never a partly built one.
     */
    private static volatile DataSource instance;
    private DataRepository store;

    private DataManager() {
    }

    private DataManager(Context context) {
        store = new DataRepository(context);
    }

    /**
     * Only the first call needs a context. Once the instance exists, later calls return it even
     * when passed null, and any different context they pass is ignored.
     */
    public static DataSource getInstance(Context context) {
        if(instance != null) {
            return instance;
        }
        // Checked before locking so that a null context never reaches getApplicationContext inside
        // the synchronized block.
        if(context == null) {
            throw new NullPointerException("context is null");
        }
        synchronized (DataManager.class) {
            // The second check inside the lock stops two threads that both saw null from each
            // creating a manager.
            if(instance == null) {
                // Built from the application context so the singleton does not keep an activity
                // alive.
                instance = new DataManager(context.getApplicationContext());
            }
        }
        return instance;
    }

    @Override
    public long saveAccount(Account account) {
        return store.saveAccount(account);
    }

    @Override
    public int removeAccount(int platformId, String uid) {
        return store.removeAccount(platformId, uid);
    }

    @Override
    public List<Account> getAccounts() {
        return store.getAccounts();
    }

    @Override
    public Account getLastAccount() {
        return store.getLastAccount();
    }

    @Override
    public int updateAccountPassword(int platformId, String uid, String password) {
        return store.updateAccountPassword(platformId, uid, password);
    }

    @Override
    public boolean saveCookie(Cookie cookie) {
        return store.saveCookie(cookie);
    }

    @Override
    public boolean removeCookies(String url) {
        return store.removeCookies(url);
    }

    @Override
    public HashSet<String> getCookies(String url) {
        return store.getCookies(url);
    }

    @Override
    public List<Cookie> getAllCookies() {
        return store.getAllCookies();
    }

    @Override
    public boolean saveBytes(String key, byte[] bytes) {
        return store.saveBytes(key, bytes);
    }

    @Override
    public boolean removeBytes(String key) {
        return store.removeBytes(key);
    }

    @Override
    public byte[] loadBytes(String key) {
        return store.loadBytes(key);
    }
}
