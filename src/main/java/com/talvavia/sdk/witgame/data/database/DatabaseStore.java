package com.talvavia.sdk.witgame.data.database;

import android.content.Context;

import com.talvavia.sdk.witgame.data.contract.AccountDao;
import com.talvavia.sdk.witgame.data.contract.CookieDao;
import com.talvavia.sdk.witgame.data.contract.DataSource;
import com.talvavia.sdk.witgame.data.model.Account;
import com.talvavia.sdk.witgame.data.model.Cookie;

import java.util.HashSet;
import java.util.List;

/**
 * 数据库数据源
 */
public final class DatabaseStore implements DataSource {
    private AccountDao accountStore;
    private CookieDao  cookieStore;

    /**
     * Construction always goes through the Context constructor, so both DAOs are set before any
     * method runs.
     */
    private DatabaseStore() {
        throw new RuntimeException("不允许被构造");
    }

    public DatabaseStore(Context context) {
        // A null context fails at once rather than later inside the database helper.
        if (context == null) {
            throw new NullPointerException("context is null");
        }

        // Both DAOs share one DatabaseManager, so account and cookie calls count against the same
        // readable and writable connections.
        DatabaseManager dbManager = new DatabaseManager(context.getApplicationContext());
        accountStore = new com.talvavia.sdk.witgame.data.database.dao.AccountDao(context, dbManager);
        cookieStore = new com.talvavia.sdk.witgame.data.database.dao.CookieDao(context, dbManager);
    }

    /**
     * 保存账号到数据库
     *
     * @param account 账号
     */
    @Override
    public long saveAccount(Account account) {
        // Returns the row id from the account DAO, or -1 when the account, its uid or its content
        // values are missing, or the write fails.
        return accountStore.saveAccount(account);
    }

    @Override
    public int removeAccount(int platformId, String uid) {
        // Returns the number of deleted rows, or -1 for a blank uid or a failed delete.
        return accountStore.removeAccount(platformId, uid);
    }

    /**
     * 从数据库获取账号信息
     *
     * @return 账号信息列表
     */
    @Override
    public List<Account> getAccounts() {
        return accountStore.getAccounts();
    }

    @Override
    public Account getLastAccount() {
        // The account with the newest last_login_time, or null when the table is empty.
        return accountStore.getLastAccount();
    }

    @Override
    public int updateAccountPassword(int platformId, String uid, String password) {
        // A blank or null password is stored as null. Any other password is stored encrypted, not
        // in plain text.
        return accountStore.updateAccountPassword(platformId, uid, password);
    }

    /**
     * 保存cookie到数据库
     *
     * @param cookie Cookie数据
     * @return 保存成功 返回true 失败 返回false
     */
    @Override
    public boolean saveCookie(Cookie cookie) {
        return cookieStore.saveCookie(cookie);
    }

    /**
     * 根据url删除cookie条目
     *
     * @param url cookie对应的网站
     * @return 删除成功 返回true 失败 返回false
     */
    @Override
    public boolean removeCookies(String url) {
        // Returns true whenever the delete ran, even if no row matched the url.
        return cookieStore.removeCookies(url);
    }

    /**
     * 根据url获取cookie set
     *
     * @param url cookie对应的网站
     * @return cookie set
     */
    @Override
    public HashSet<String> getCookies(String url) {
        // Never null. The set is empty when no stored cookie has exactly this url.
        return cookieStore.getCookies(url);
    }

    /**
     * 获取数据库中所有的url-cookie set
     *
     * @return url-cookie set list
     */
    @Override
    public List<Cookie> getAllCookies() {
        return cookieStore.getAllCookies();
    }

    /**
     * 保存数据流到数据源
     *
     * @param key   key值
     * @param bytes data
     * @return 保存成功 则返回true 失败 则返回false
     */
    @Override
    public boolean saveBytes(String key, byte[] bytes) {
        return false;
    }

    /**
     * 根据key值删除数据流
     *
     * @param key key
     */
    @Override
    public boolean removeBytes(String key) {
        return false;
    }

    /**
     * 根据key 从数据源获取数据流
     *
     * @param key key 值
     * @return data
     */
    @Override
    public byte[] loadBytes(String key) {
        return new byte[0];
    }
}
