// Replaces NoHttp 1.1 (com.yanzhenjie.nohttp), which no registry serves: own code, written from
// the callers in this project. The response cache: one SQLite row per cache key (response code,
// headers, body, local expiry time) in the app's database "nohttp_cache.db"; the cache modes of
// the request queue read and write it.
package com.yanzhenjie.nohttp.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.yanzhenjie.nohttp.Headers;

import okhttp3.CacheControl;

public class DBCacheStore {
    private static final String TABLE = "cache_table";

    private final Helper helper;
    private volatile boolean enable = true;

    public DBCacheStore(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        helper = new Helper(app);
    }

    public DBCacheStore setEnable(boolean enable) {
        this.enable = enable;
        return this;
    }

    public boolean isEnable() {
        return enable;
    }

    /** The cached entry under key, or null. */
    public Entry get(String key) {
        if (!enable || key == null) return null;
        Cursor cursor = null;
        try {
            cursor = helper.getReadableDatabase().query(TABLE, new String[]{"code", "head", "data", "local_expires"},
                    "cache_key = ?", new String[]{key}, null, null, null);
            if (!cursor.moveToFirst()) return null;
            okhttp3.Headers.Builder headers = new okhttp3.Headers.Builder();
            String head = cursor.getString(1);
            if (head != null) {
                for (String line : head.split("\n")) {
                    int colon = line.indexOf(':');
                    if (colon > 0) headers.addUnsafeNonAscii(line.substring(0, colon).trim(), line.substring(colon + 1).trim());
                }
            }
            byte[] data = cursor.getBlob(2);
            return new Entry(new Headers(cursor.getInt(0), headers.build()), data == null ? new byte[0] : data, cursor.getLong(3));
        } catch (RuntimeException e) {
            return null;
        } finally {
            if (cursor != null) cursor.close();
        }
    }

    /** Stores or replaces the entry under key. */
    public void replace(String key, Entry entry) {
        if (!enable || key == null || entry == null) return;
        StringBuilder head = new StringBuilder();
        okhttp3.Headers headers = entry.getHeaders().toOkHttp();
        for (int i = 0; i < headers.size(); i++) {
            head.append(headers.name(i)).append(": ").append(headers.value(i)).append('\n');
        }
        ContentValues values = new ContentValues();
        values.put("cache_key", key);
        values.put("code", entry.getHeaders().getResponseCode());
        values.put("head", head.toString());
        values.put("data", entry.getData());
        values.put("local_expires", entry.getLocalExpires());
        try {
            helper.getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        } catch (RuntimeException ignored) {
            // A full disk or a closed database leaves the cache as it was.
        }
    }

    public void remove(String key) {
        if (key == null) return;
        try {
            helper.getWritableDatabase().delete(TABLE, "cache_key = ?", new String[]{key});
        } catch (RuntimeException ignored) {
        }
    }

    /** Until when the response may be used without asking the server (0: ask every time). */
    public static long localExpires(Headers headers, long now) {
        CacheControl control = CacheControl.parse(headers.toOkHttp());
        if (control.noStore() || control.noCache()) return 0;
        if (control.maxAgeSeconds() >= 0) return now + control.maxAgeSeconds() * 1000L;
        long expires = Headers.parseDate(headers.get("Expires"));
        return expires > now ? expires : 0;
    }

    /** Whether the HTTP rules let the response be kept: it can be revalidated or is fresh for a while. */
    public static boolean isCacheable(Headers headers, long now) {
        if (CacheControl.parse(headers.toOkHttp()).noStore()) return false;
        return headers.get("ETag") != null || headers.get("Last-Modified") != null || localExpires(headers, now) > now;
    }

    public static final class Entry {
        private final Headers headers;
        private final byte[] data;
        private final long localExpires;

        public Entry(Headers headers, byte[] data, long localExpires) {
            this.headers = headers;
            this.data = data;
            this.localExpires = localExpires;
        }

        public Headers getHeaders() {
            return headers;
        }

        public byte[] getData() {
            return data;
        }

        public long getLocalExpires() {
            return localExpires;
        }
    }

    private static final class Helper extends SQLiteOpenHelper {
        Helper(Context context) {
            super(context, "nohttp_cache.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " (cache_key TEXT PRIMARY KEY, code INTEGER, head TEXT, data BLOB, local_expires INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
