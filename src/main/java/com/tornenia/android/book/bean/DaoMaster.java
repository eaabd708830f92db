/*
 * Entry point to the greenDAO schema at version 1, which covers two tables, search records and
 * cart books. It registers both DAO classes, creates or drops both tables together, and opens
 * sessions built on the registered configurations. DevOpenHelper handles a schema version change
 * by dropping both tables and recreating them, so all stored rows are lost on upgrade.
 */
package com.tornenia.android.book.bean;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.tornenia.android.cart.bean.CartBookPODao;

import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * 本地数据库版本管理
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the open helper; raising it sends an existing database through onUpgrade, which in
     * DevOpenHelper empties both tables.
     */
    public static final int SCHEMA_VERSION = 1;

    /**
     * With ifNotExists true, the CREATE statements tolerate existing tables; onCreate passes false
     * because it runs only on a new database.
     */
    public static void createAllTables(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        SearchRecordPODao.createTable(db, ifNotExists);
        CartBookPODao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        SearchRecordPODao.dropTable(db, ifExists);
        CartBookPODao.dropTable(db, ifExists);
    }

    /**
     * Opens a writable database with a new DevOpenHelper and returns a new session on every call.
     */
    public static DaoSession newDevSession(Context context, String name) {
        DevOpenHelper helper = new DevOpenHelper(context, name);
        org.greenrobot.greendao.database.Database db = helper.getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new org.greenrobot.greendao.database.StandardDatabase(db));
    }

    public DaoMaster(org.greenrobot.greendao.database.Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(SearchRecordPODao.class);
        registerDaoClass(CartBookPODao.class);
    }

    @Override
    public DaoSession newSession() {
        // With the Session identity scope, loading the same row twice within one session returns
        // the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    public static abstract class OpenHelper extends DatabaseOpenHelper {

        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(org.greenrobot.greendao.database.Database db) {
            createAllTables(db, false);
        }
    }

    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(org.greenrobot.greendao.database.Database db, int oldVersion, int newVersion) {
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
