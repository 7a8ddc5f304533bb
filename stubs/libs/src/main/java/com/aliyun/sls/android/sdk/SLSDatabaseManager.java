// Replaces the Aliyun log service client (com.aliyun.sls.android.sdk), which no registry serves:
// own code, written from the callers in this project. The local store of log groups that could not be posted
// (SQLite database "sls_log.db"), which LOGClient posts again when it is built.
package com.aliyun.sls.android.sdk;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Until setupDB has been given a Context, insertRecord, queryRecords and deleteRecord quietly do
 * nothing. Any setupDB call after the first is ignored, and onUpgrade is empty because the schema
 * exists only at version 1.
 */
public class SLSDatabaseManager {
    private static final String TABLE = "sls_record";
    private static final SLSDatabaseManager INSTANCE = new SLSDatabaseManager();

    private SQLiteOpenHelper helper;

    private SLSDatabaseManager() {
    }

    public static SLSDatabaseManager getInstance() {
        return INSTANCE;
    }

    public synchronized void setupDB(Context context) {
        if (helper != null) return;
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        helper = new SQLiteOpenHelper(app, "sls_log.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, endpoint TEXT, project TEXT,"
                        + " logstore TEXT, content TEXT, time INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    synchronized void insertRecord(String endpoint, String project, String logStore, String content) {
        if (helper == null) return;
        ContentValues values = new ContentValues();
        values.put("endpoint", endpoint);
        values.put("project", project);
        values.put("logstore", logStore);
        values.put("content", content);
        values.put("time", System.currentTimeMillis());
        try {
            helper.getWritableDatabase().insert(TABLE, null, values);
        } catch (RuntimeException e) {
            SLSLog.logError("cannot keep the log group", e);
        }
    }

    /** Kept records of this endpoint, oldest first: {id, project, logstore, content}. */
    synchronized List<String[]> queryRecords(String endpoint, int limit) {
        List<String[]> records = new ArrayList<>();
        if (helper == null) return records;
        Cursor cursor = null;
        try {
            cursor = helper.getReadableDatabase().query(TABLE, new String[]{"id", "project", "logstore", "content"},
                    "endpoint = ?", new String[]{endpoint}, null, null, "id", Integer.toString(limit));
            while (cursor.moveToNext()) {
                records.add(new String[]{cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3)});
            }
        } catch (RuntimeException e) {
            SLSLog.logError("cannot read kept log groups", e);
        } finally {
            if (cursor != null) cursor.close();
        }
        return records;
    }

    synchronized void deleteRecord(String id) {
        if (helper == null) return;
        try {
            helper.getWritableDatabase().delete(TABLE, "id = ?", new String[]{id});
        } catch (RuntimeException e) {
            SLSLog.logError("cannot delete a kept log group", e);
        }
    }
}
