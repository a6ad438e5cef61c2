/*
 * Base for the database DAOs: it checks and keeps the Context and the shared DatabaseManager, and
 * exposes open/close pairs that forward to the manager's acquire and release calls. Each subclass
 * method must call closeX once for every openX, normally in finally.
 */
package com.talvavia.sdk.witgame.data.database.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.talvavia.sdk.witgame.data.database.DatabaseManager;

/**
 * Dao基类
 */
public abstract class BaseDao {
    private Context         context;
    /**
     * 数据库操作对象
     */
    protected DatabaseManager dbManager;

    private BaseDao() {

    }

    /**
     * Both arguments are required, and a null one throws NullPointerException; only the
     * application context is kept.
     */
    public BaseDao(Context context, DatabaseManager dbManager) {
        if (context == null) {
            throw new NullPointerException("context is null");
        }
        if (dbManager == null) {
            throw new NullPointerException("dbManager is null");
        }

        this.context = context.getApplicationContext();
        this.dbManager = dbManager;
    }

    /**
     * 打开一个可读的数据库连接
     */
    protected SQLiteDatabase openReadable() {
        return dbManager.acquireReadable();
    }

    /**
     * 关闭可读的数据库连接
     */
    protected void closeReadable() {
        dbManager.releaseReadable();
    }

    /**
     * 打开一个可写的数据库连接
     */
    protected SQLiteDatabase openWritable() {
        return dbManager.acquireWritable();
    }

    /**
     * 关闭可写的数据库连接
     */
    protected void closeWritable() {
        dbManager.releaseWritable();
    }

}
