/*
 * Reads and writes login accounts in the account table. Each call opens a connection from the
 * shared manager and releases it in finally, so the holder count is returned even when SQLite
 * throws. Errors are logged and reported as -1 or an empty list instead of being thrown. Reads
 * sort by last_login_time newest first, and getLastAccount relies on that order to pick the most
 * recent login.
 */
package com.talvavia.sdk.witgame.data.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.talvavia.sdk.witgame.common.crypto.CipherHelper;
import com.talvavia.sdk.witgame.common.crypto.RsaCipher;
import com.talvavia.sdk.witgame.common.utils.LogHelper;
import com.talvavia.sdk.witgame.data.database.DatabaseManager;
import com.talvavia.sdk.witgame.data.model.Account;

import java.util.ArrayList;
import java.util.List;

public class AccountDao extends BaseDao implements com.talvavia.sdk.witgame.data.contract.AccountDao {
    private final String TAG = AccountDao.class.getSimpleName();

    /**
     * 构造
     *
     * @param context   上下文
     * @param dbManager 数据库辅助操作
     */
    public AccountDao(Context context, DatabaseManager dbManager) {
        super(context, dbManager);
    }

    /**
     * 保存账号到数据库
     *
     * @param account 账号
     */
    @Override
    public long saveAccount(Account account) {
        long rd = -1;

        ContentValues cv = account == null ? null : account.toContentValues();
        // An account with a null or blank uid is rejected with -1 without touching the database.
        if (account == null || account.getUid() == null || account.getUid().trim().isEmpty() || cv == null) {
            return -1;
        }

        try {
            SQLiteDatabase db = openWritable();
            if (db != null) {
                // replace inserts the row, or deletes any row that conflicts on a unique
                // constraint and then inserts the new one; it returns the new row id, or -1 on
                // failure.
                rd = db.replace("account", null, cv);
            }
        } catch (Exception e) {
            LogHelper.w(TAG, e);
        } finally {
            closeWritable();
        }

        return rd;
    }

    @Override
    public int removeAccount(int platformId, String uid) {
        int rd = -1;

        if (uid == null || uid.trim().isEmpty()) {
            return -1;
        }

        try {
            SQLiteDatabase db = openWritable();
            if (db != null) {
                // Returns the number of rows deleted, so 0 means no account matched; platformId is
                // converted to text for the bind argument.
                rd = db.delete("account", "platform_id = ? and uid = ?", new String[]{platformId + "", uid});
            }
        } catch (Exception e) {
            LogHelper.w(TAG, e);
        } finally {
            closeWritable();
        }

        return rd;
    }

    /**
     * 从数据库获取账号信息
     *
     * @return 账号信息列表
     */
    @Override
    public List<Account> getAccounts() {
        final List<Account> ret = new ArrayList<>();
        Cursor cursor = null;
        try {
            SQLiteDatabase db = openReadable();
            if (db != null)
                cursor = db.query("account", null, null, null, null, null, "last_login_time DESC");
            if (cursor != null) {
                cursor.moveToFirst();
                // Rows that fillFromCursor rejects are skipped, so the list can be shorter than
                // the row count.
                while (!cursor.isAfterLast()) {
                    Account account = new Account();
                    if (account.fillFromCursor(cursor)) {
                        ret.add(account);
                    }
                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {
            LogHelper.w(TAG, e);
        } finally {
            // The cursor is closed before the connection is released.
            if (cursor != null) {
                cursor.close();
            }
            closeReadable();
        }

        return ret;
    }

    @Override
    public Account getLastAccount() {
        List<Account> accounts = getAccounts();
        // Loads every account and keeps the first. With rows at last_login_time 300 and 100, the
        // row at 300 is returned; an empty table gives null.
        return accounts.size() == 0 ? null : accounts.get(0);
    }

    @Override
    public int updateAccountPassword(int platformId, String uid, String password) {
        int rd = -1;

        if (uid == null || uid.trim().isEmpty()) {
            return -1;
        }

        try {
            ContentValues cv = new ContentValues();
            // A null or blank password clears the stored value to NULL. Any other password is
            // RSA-encrypted through CipherHelper before it is stored, and an encryption exception
            // is caught below, leaving -1.
            cv.put("password", password == null || password.trim().isEmpty() ? null : new CipherHelper(new RsaCipher()).encryptString(password));
            SQLiteDatabase db = openWritable();
            if (db != null) {
                rd = db.update("account", cv, "platform_id = ? and uid = ?", new String[]{platformId + "", uid});
            }
        } catch (Exception e) {
            LogHelper.w(TAG, e);
        } finally {
            closeWritable();
        }

        return rd;
    }
}
