/*
 * Opens lemon.db through one shared SQLiteOpenHelper obtained from getInstance. A fresh install
 * runs onCreate, building lemon_articleid, lemon_newsdetail, lemon_ads and lemon_product; an older
 * stored version runs onUpgrade.
 */
package com.lemon.acctoutiao.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper{

    private static DBHelper dbHelperInstance;
    /**
     * Raising VERSION makes SQLiteOpenHelper call onUpgrade on the next open, passing the stored
     * version as oldVersion.
     */
    private static final int VERSION = 2;

    /**
     * 数据库Helper类的构造方法
     */
    private DBHelper(Context context) {
        super(context, "lemon.db", null, VERSION);
    }

    /**
     * 获取数据库Helper类的单例
     */
    public static DBHelper getInstance(Context context) {
        // The outer check skips the lock once the instance exists; the inner check stops a thread
        // that waited on the lock from building a second helper.
        if (dbHelperInstance == null) {
            synchronized (DBHelper.class) {
                if (dbHelperInstance == null) {
                    // Only the first caller's context reaches the constructor; later calls ignore
                    // their argument.
                    dbHelperInstance = new DBHelper(context);
                }
            }
        }
        return dbHelperInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table lemon_articleid(_id integer primary key,articleID int,editDate long,type int,showTime long)");
        db.execSQL("create table lemon_newsdetail(_id integer primary key,articleID int,type text," +
                "dispType int,title text,editDate text,picOne text,picTwo text,picThree text,startReadTimes int," +
                "realReadTimes int,body text,authorName text,authorFace text,authorOrCode text)");
        db.execSQL("create table lemon_ads(_id integer primary key,weight int,typeID int,adid int,dispType int," +
                "title text,modifyedDate text,picOne text,picTwo text,picThree text," + "clickTimes int,link text)");
        db.execSQL("create table lemon_product(_id integer primary key,dispType int,prodId int,prodName text,price text,smallPic text,isSignUp boolen,showNum2 int)");

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        switch (oldVersion) {
            case 1:
                // Moving up from version 1 drops lemon_product with its rows and recreates it with
                // the onCreate schema; the other tables are kept.
                db.execSQL("DROP TABLE IF EXISTS 'lemon_product'");
                db.execSQL("create table lemon_product(_id integer primary key,dispType int,prodId int,prodName text,price text,smallPic text,isSignUp boolen,showNum2 int)");
                break;
            case 2:
                break;
        }
    }
}
