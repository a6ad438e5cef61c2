/*
 * Shares one readable and one writable SQLite connection to the local database among the DAOs,
 * counting the holders of each with an atomic counter. Each acquire call must be paired with the
 * matching release call, usually in a finally block. A release that brings the count to zero or
 * below closes the connection and clears the field, so a later acquire opens a fresh one through
 * the helper. The inner helper names the file and creates the account and cookie tables when the
 * database is first created.
 */
package com.talvavia.sdk.witgame.data.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.talvavia.sdk.witgame.data.model.Account;
import com.talvavia.sdk.witgame.data.model.Cookie;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 数据库存储辅助类
 */
public final class DatabaseManager {

    /**
     * File name passed to the helper; changing it points the SDK at a new, empty database.
     */
    private final String dbName = "bt_database.db";

    private       SQLiteDatabase readableDb;
    private       SQLiteDatabase writableDb;
    private       DatabaseHelper helper;
    // 连接引用计数, 计数归零时关闭连接
    private       AtomicInteger  readCount  = new AtomicInteger();
    private       AtomicInteger  writeCount = new AtomicInteger();

    /**
     * Blocks construction without a Context, since the helper cannot be built without one.
     */
    private DatabaseManager() {
        throw new RuntimeException("不允许被构造");
    }

    public DatabaseManager(Context context) {
        if (context == null) {
            throw new NullPointerException("context is null");
        }
        // The application context is used so the helper does not keep an activity alive.
        helper = new DatabaseHelper(context.getApplicationContext());
    }

    private String getDbName() {
        return dbName;
    }

    public SQLiteDatabase acquireReadable() {
        if (readableDb == null) {
            readableDb = helper.getReadableDatabase();
            readCount.incrementAndGet();
        }

        if (readCount.incrementAndGet() == 1) {
            if (readableDb != null) {
                if (readableDb.isOpen()) {
                    readableDb.close();
                }
            }

            readableDb = helper.getReadableDatabase();
        }

        return readableDb;
    }

    public void releaseReadable() {
        if (readCount.decrementAndGet() <= 0) {
            // Resets to zero so an extra release cannot push the count negative and unbalance
            // later acquires.
            readCount.set(0);

            if (readableDb != null) {
                if (readableDb.isOpen()) {
                    readableDb.close();
                }
            }
            // Cleared so the next acquireReadable opens a new connection instead of returning the
            // closed one.
            readableDb = null;
        }
    }

    public SQLiteDatabase acquireWritable() {
        if (writableDb == null) {
            writableDb = helper.getWritableDatabase();
            writeCount.incrementAndGet();
        }

        if (writeCount.incrementAndGet() == 1) {
            if (writableDb != null) {
                if (writableDb.isOpen()) {
                    writableDb.close();
                }
            }

            writableDb = helper.getWritableDatabase();
        }

        return writableDb;
    }

    public void releaseWritable() {
        if (writeCount.decrementAndGet() <= 0) {
            writeCount.set(0);
            if (writableDb != null) {
                if (writableDb.isOpen()) {
                    writableDb.close();
                }
            }
            writableDb = null;
        }
    }

    private class DatabaseHelper extends SQLiteOpenHelper {
        private static final int DB_VERSION = 1;

        public DatabaseHelper(Context context) {
            super(context.getApplicationContext(), getDbName(), null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Runs only when the database file does not exist yet; the table SQL comes from the
            // model classes.
            db.execSQL(new Account().buildCreateTableSql());

            db.execSQL(new Cookie().buildCreateTableSql());
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        }
    }
}
