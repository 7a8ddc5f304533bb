// Replaces NoHttp 1.1 (com.yanzhenjie.nohttp), which no registry serves: own code, written from
// the callers in this project. The cookie store: cookies the server sets are kept in the app's
// SQLite database "nohttp_cookie.db" and sent back to matching URLs; session cookies last for
// the process only. A disabled store neither keeps nor sends cookies.
package com.yanzhenjie.nohttp.cookie;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * This stub implements OkHttp's CookieJar, so OkHttp calls saveFromResponse and loadForRequest
 * itself, unlike NoHttp's DBCookieStore, which implements java.net.CookieStore and is used through
 * a java.net.CookieManager.
 */
public class DBCookieStore implements CookieJar {
    private static final String TABLE = "cookie_table";

    private final Helper helper;
    private volatile boolean enable = true;
    private boolean sessionCleared;

    public DBCookieStore(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        helper = new Helper(app);
    }

    public DBCookieStore setEnable(boolean enable) {
        this.enable = enable;
        return this;
    }

    private synchronized SQLiteDatabase db() {
        SQLiteDatabase db = helper.getWritableDatabase();
        if (!sessionCleared) {
            // Session cookies of an earlier process have ended.
            db.delete(TABLE, "persistent = ?", new String[]{"0"});
            sessionCleared = true;
        }
        return db;
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        if (!enable) return;
        try {
            SQLiteDatabase db = db();
            for (Cookie cookie : cookies) {
                String[] key = {cookie.name(), cookie.domain(), cookie.path()};
                db.delete(TABLE, "name = ? AND domain = ? AND path = ?", key);
                if (cookie.expiresAt() < System.currentTimeMillis()) continue; // an expired cookie deletes the stored one
                ContentValues values = new ContentValues();
                values.put("name", cookie.name());
                values.put("value", cookie.value());
                values.put("domain", cookie.domain());
                values.put("path", cookie.path());
                values.put("expires", cookie.expiresAt());
                values.put("secure", cookie.secure() ? 1 : 0);
                values.put("http_only", cookie.httpOnly() ? 1 : 0);
                values.put("host_only", cookie.hostOnly() ? 1 : 0);
                values.put("persistent", cookie.persistent() ? 1 : 0);
                db.insert(TABLE, null, values);
            }
        } catch (RuntimeException ignored) {
        }
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        if (!enable) return Collections.emptyList();
        List<Cookie> result = new ArrayList<>();
        Cursor cursor = null;
        try {
            SQLiteDatabase db = db();
            long now = System.currentTimeMillis();
            db.delete(TABLE, "expires < ?", new String[]{Long.toString(now)});
            cursor = db.query(TABLE, new String[]{"name", "value", "domain", "path", "expires", "secure", "http_only", "host_only"},
                    null, null, null, null, null);
            while (cursor.moveToNext()) {
                Cookie.Builder builder = new Cookie.Builder()
                        .name(cursor.getString(0))
                        .value(cursor.getString(1))
                        .path(cursor.getString(3))
                        .expiresAt(cursor.getLong(4));
                if (cursor.getInt(7) == 1) builder.hostOnlyDomain(cursor.getString(2));
                else builder.domain(cursor.getString(2));
                if (cursor.getInt(5) == 1) builder.secure();
                if (cursor.getInt(6) == 1) builder.httpOnly();
                Cookie cookie = builder.build();
                if (cookie.matches(url)) result.add(cookie);
            }
        } catch (RuntimeException ignored) {
        } finally {
            if (cursor != null) cursor.close();
        }
        return result;
    }

    private static final class Helper extends SQLiteOpenHelper {
        Helper(Context context) {
            super(context, "nohttp_cookie.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, value TEXT, domain TEXT,"
                    + " path TEXT, expires INTEGER, secure INTEGER, http_only INTEGER, host_only INTEGER, persistent INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
