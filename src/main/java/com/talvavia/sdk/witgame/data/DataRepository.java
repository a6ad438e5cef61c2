/*
 * Routes DataSource calls to two backends: accounts and cookies go to DatabaseStore, while byte
 * arrays go to PrefsDataSource and its preferences file. Each method returns the backend's result
 * unchanged, so return codes and empty-result behaviour come from those stores. Both backends are
 * created once in the constructor and held for the repository's whole lifetime.
 */
package com.talvavia.sdk.witgame.data;

import android.content.Context;

import com.talvavia.sdk.witgame.data.contract.DataSource;
import com.talvavia.sdk.witgame.data.database.DatabaseStore;
import com.talvavia.sdk.witgame.data.model.Account;
import com.talvavia.sdk.witgame.data.model.Cookie;
import com.talvavia.sdk.witgame.data.prefs.PrefsDataSource;

import java.util.HashSet;
import java.util.List;

public class DataRepository implements DataSource {
    private DatabaseStore database;
    private PrefsDataSource preferences;
    private Context appContext;

    private DataRepository(){
    }

    public DataRepository(Context context) {
        // Fails fast on null before either backend is created, so a repository never exists with
        // only one backend.
        if(context == null) {
            throw new NullPointerException("context is null");
        }
        database = new DatabaseStore(context);
        preferences = new PrefsDataSource(context);
        appContext = context.getApplicationContext();
    }

    /**
     * Account persistence goes to the database, not to the AccountPrefs store that PrefsDataSource
     * also holds.
     */
    @Override
    public long saveAccount(Account account) {
        return database.saveAccount(account);
    }

    @Override
    public int removeAccount(int platformId, String uid) {
        return database.removeAccount(platformId, uid);
    }

    @Override
    public List<Account> getAccounts() {
        return database.getAccounts();
    }

    @Override
    public Account getLastAccount() {
        return database.getLastAccount();
    }

    @Override
    public int updateAccountPassword(int platformId, String uid, String password) {
        return database.updateAccountPassword(platformId, uid, password);
    }

    @Override
    public boolean saveCookie(Cookie cookie) {
        return database.saveCookie(cookie);
    }

    @Override
    public boolean removeCookies(String url) {
        return database.removeCookies(url);
    }

    @Override
    public HashSet<String> getCookies(String url) {
        return database.getCookies(url);
    }

    @Override
    public List<Cookie> getAllCookies() {
        return database.getAllCookies();
    }

    /**
     * Bytes never touch the database: they become Base64 text in preferences, under the key that
     * BytePrefs derives through its keyHasher.
     */
    @Override
    public boolean saveBytes(String key, byte[] bytes) {
        return preferences.saveBytes(key, bytes);
    }

    @Override
    public boolean removeBytes(String key) {
        return preferences.removeBytes(key);
    }

    @Override
    public byte[] loadBytes(String key) {
        return preferences.loadBytes(key);
    }
}
