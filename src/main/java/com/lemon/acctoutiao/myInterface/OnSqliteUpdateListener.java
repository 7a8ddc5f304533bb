/*
 * Callback given an open SQLiteDatabase along with its old and new version numbers.
 */
package com.lemon.acctoutiao.myInterface;

import android.database.sqlite.SQLiteDatabase;

public interface OnSqliteUpdateListener {
    void onSqliteUpdateListener(SQLiteDatabase db, int oldVersion, int newVersion);
}
