package com.lemon.acctoutiao.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of the "notes-db" schema: knows every DAO class and creates or drops all their tables.
 * BaseApplication opens the database through DevOpenHelper and takes one DaoSession from here.
 */
public class DaoMaster extends AbstractDaoMaster {

    /**
     * Raising it makes DevOpenHelper drop and recreate every table on the next open.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates the tables of all DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        LogBeanDao.createTable(db, ifNotExists);
        CompanyBeanDao.createTable(db, ifNotExists);
        AdvertisementDao.createTable(db, ifNotExists);
        NewsIdDao.createTable(db, ifNotExists);
        V3NewsBeanDao.createTable(db, ifNotExists);
        PostBarBeanDao.createTable(db, ifNotExists);
        PublishPostSaveBeanDao.createTable(db, ifNotExists);
        TopicBeanDao.createTable(db, ifNotExists);
        VideoIdBeanDao.createTable(db, ifNotExists);
    }

    /** Drops the tables of all DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        LogBeanDao.dropTable(db, ifExists);
        CompanyBeanDao.dropTable(db, ifExists);
        AdvertisementDao.dropTable(db, ifExists);
        NewsIdDao.dropTable(db, ifExists);
        V3NewsBeanDao.dropTable(db, ifExists);
        PostBarBeanDao.dropTable(db, ifExists);
        PublishPostSaveBeanDao.dropTable(db, ifExists);
        TopicBeanDao.dropTable(db, ifExists);
        VideoIdBeanDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    /**
     * Every DAO that DaoSession asks for must be registered here, or its config is missing from
     * the map and the session cannot be built.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(LogBeanDao.class);
        registerDaoClass(CompanyBeanDao.class);
        registerDaoClass(AdvertisementDao.class);
        registerDaoClass(NewsIdDao.class);
        registerDaoClass(V3NewsBeanDao.class);
        registerDaoClass(PostBarBeanDao.class);
        registerDaoClass(PublishPostSaveBeanDao.class);
        registerDaoClass(TopicBeanDao.class);
        registerDaoClass(VideoIdBeanDao.class);
    }

    @Override
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Creates all tables when the database file is new.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }

    /**
     * On a schema upgrade this drops every table and creates them anew, so the cached rows are
     * lost (the feed caches fill again from the server and the first-run assets).
     */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion
                    + " by dropping all tables");
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
