/*
 * Keeps per-url cookie sets in the cookie table through the shared manager, with each write or
 * read opening a connection and releasing it in finally. A lookup by url loads the whole table and
 * searches it in memory rather than querying with a where clause. Errors are logged and turned
 * into false or an empty result.
 */
package com.talvavia.sdk.witgame.data.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.talvavia.sdk.witgame.common.utils.LogHelper;
import com.talvavia.sdk.witgame.data.database.DatabaseManager;
import com.talvavia.sdk.witgame.data.model.Cookie;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class CookieDao extends BaseDao implements com.talvavia.sdk.witgame.data.contract.CookieDao {
    private final String TAG = CookieDao.class.getSimpleName();

    /**
     * 构造
     *
     * @param context   上下文
     * @param dbManager 数据库辅助操作
     */
    public CookieDao(Context context, DatabaseManager dbManager) {
        super(context, dbManager);
    }

    /**
     * 保存cookie到数据库
     *
     * @param cookie Cookie数据
     * @return 保存成功 返回true 失败 返回false
     */
    @Override
    public boolean saveCookie(Cookie cookie) {
        long rd = -1;

        ContentValues cv = cookie == null ? null : cookie.toContentValues();
        // A null cookie, or one with a null or blank url, is rejected with false before any
        // connection is opened.
        if (cookie == null || cookie.getUrl() == null || cookie.getUrl().trim().isEmpty() || cv == null) {
            return false;
        }

        try {
            SQLiteDatabase db = openWritable();
            if (db != null) {
                rd = db.replace("cookie", null, cv);
            }
        } catch (Exception e) {
            LogHelper.w(TAG, e);
        } finally {
            closeWritable();
        }

        // replace returns the new row id or -1, so any id of 0 or more counts as saved.
        return rd > -1;
    }

    /**
     * 根据url删除cookie条目
     *
     * @param url cookie对应的网站
     * @return 删除成功 返回true 失败 返回false
     */
    @Override
    public boolean removeCookies(String url) {
        int rd = -1;

        if (url == null || url.trim().isEmpty()) {
            return false;
        }

        try {
            SQLiteDatabase db = openWritable();
            if (db != null) {
                rd = db.delete("cookie", "url = ? ", new String[]{url});
            }
        } catch (Exception e) {
            LogHelper.w(TAG, e);
        } finally {
            closeWritable();
        }

        // delete returns the number of affected rows, so this is true even when 0 rows matched;
        // false means a blank url or an exception.
        return rd > -1;
    }

    /**
     * 根据url获取cookie set
     *
     * @param url cookie对应的网站
     * @return cookie set
     */
    @Override
    public HashSet<String> getCookies(String url) {
        // Reads every stored cookie row, then returns the set of the first row whose url equals
        // the argument.
        List<Cookie> cookies = getAllCookies();
        HashSet<String> ret = new HashSet<>();
        for (Cookie cookie : cookies) {
            if (cookie.getUrl().equals(url)) {
                ret = cookie.getCookieSet();
                break;
            }
        }
        // With no match, including a null url, an empty set is returned.
        return ret;
    }

    /**
     * 获取数据库中所有的url-cookie set
     *
     * @return url-cookie set list
     */
    @Override
    public List<Cookie> getAllCookies() {
        final List<Cookie> ret = new ArrayList<>();
        Cursor cursor = null;
        try {
            SQLiteDatabase db = openReadable();
            if (db != null)
                cursor = db.query("cookie", null, null, null, null, null, "url DESC");
            if (cursor != null) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    Cookie cookie = new Cookie();
                    if (cookie.fillFromCursor(cursor)) {
                        ret.add(cookie);
                    }
                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {
            LogHelper.w(TAG, e);
        } finally {
            if (cursor != null) {
                // The cursor is closed before the readable connection is released, even after an
                // exception.
                cursor.close();
            }
            closeReadable();
        }

        return ret;
    }
}
