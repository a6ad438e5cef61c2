/*
 * Presents the three preference stores as one DataSource: account calls go to AccountPrefs, cookie
 * calls to CookiePrefs and byte calls to BytePrefs, and each method returns the delegate's result
 * unchanged. All three stores are built from the application context and share the default
 * preferences file, so their distinct key schemes keep the data apart. A null context fails before
 * any store is created.
 */
package com.talvavia.sdk.witgame.data.prefs;

import android.content.Context;

import com.talvavia.sdk.witgame.data.contract.AccountDao;
import com.talvavia.sdk.witgame.data.contract.ByteDao;
import com.talvavia.sdk.witgame.data.contract.CookieDao;
import com.talvavia.sdk.witgame.data.contract.DataSource;
import com.talvavia.sdk.witgame.data.model.Account;
import com.talvavia.sdk.witgame.data.model.Cookie;

import java.util.HashSet;
import java.util.List;

public final class PrefsDataSource implements DataSource {
    /**
     * Typed by contract, so the methods below see only the interface each store implements.
     */
    private AccountDao accountDao;
    private CookieDao cookieDao;
    private ByteDao byteDao;

    public PrefsDataSource(Context context) {
        if(context == null) {
            throw new NullPointerException("context is null");
        }
        // Each store opens its own SharedPreferences handle onto the same file.
        accountDao = new AccountPrefs(context.getApplicationContext());
        cookieDao = new CookiePrefs(context.getApplicationContext());
        byteDao = new BytePrefs(context.getApplicationContext());
    }

    @Override
    public long saveAccount(Account account) {
        // Passes through the 0 or -1 that AccountPrefs returns, not a row id.
        return accountDao.saveAccount(account);
    }

    @Override
    public int removeAccount(int platformId, String uid) {
        return accountDao.removeAccount(platformId, uid);
    }

    @Override
    public List<Account> getAccounts() {
        return accountDao.getAccounts();
    }

    @Override
    public Account getLastAccount() {
        return accountDao.getLastAccount();
    }

    @Override
    public int updateAccountPassword(int platformId, String uid, String password) {
        return accountDao.updateAccountPassword(platformId, uid, password);
    }

    @Override
    public boolean saveCookie(Cookie cookie) {
        return cookieDao.saveCookie(cookie);
    }

    @Override
    public boolean removeCookies(String url) {
        return cookieDao.removeCookies(url);
    }

    @Override
    public HashSet<String> getCookies(String url) {
        // Yields an empty set, never null, when no stored URL matches exactly.
        return cookieDao.getCookies(url);
    }

    @Override
    public List<Cookie> getAllCookies() {
        return cookieDao.getAllCookies();
    }

    @Override
    public boolean saveBytes(String k, byte[] v) {
        return byteDao.saveBytes(k, v);
    }

    @Override
    public boolean removeBytes(String k) {
        return byteDao.removeBytes(k);
    }

    @Override
    public byte[] loadBytes(String k) {
        // Yields an empty array, never null, for a blank or unknown key, just as BytePrefs returns
        // it.
        return byteDao.loadBytes(k);
    }
}
