/*
 * Provides SQLite databases shipped under the app's assets "db" folder through a process-wide
 * singleton. initManager must run first; after that, getManager hands out the single instance. Its
 * getDatabase copies the asset into the app's database path once and opens it read-write. Open
 * databases are kept in a map by file name and returned again while still open, so callers share
 * one connection per file.
 */
package com.lemon.acctoutiao.tools;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Opens the SQLite databases the app ships in src/main/assets/db/. On first use a database is
 * copied to the app's databases folder and opened from there; later calls reuse the open copy.
 */
public class AssetsDatabaseManager {

    private static final String TAG = "AssetsDatabaseManager";
    private static final String ASSET_DIR = "db";
    /**
     * Set once by initManager and never cleared.
     */
    private static AssetsDatabaseManager manager;

    private final Context context;
    private final Map<String, SQLiteDatabase> databases = new HashMap<>();

    private AssetsDatabaseManager(Context context) {
        // Keeps the application context, so holding the singleton does not keep an activity alive.
        this.context = context.getApplicationContext();
    }

    public static void initManager(Context context) {
        if (manager == null) {
            manager = new AssetsDatabaseManager(context);
        }
    }

    /**
     * Null until initManager has run.
     */
    public static AssetsDatabaseManager getManager() {
        return manager;
    }

    /**
     * The database assets/db/dbfile, or null when the asset is missing or cannot be copied.
     */
    public synchronized SQLiteDatabase getDatabase(String dbfile) {
        SQLiteDatabase db = databases.get(dbfile);
        // A closed database is not returned; it is reopened from the file below and replaces the
        // map entry.
        if (db != null && db.isOpen()) {
            return db;
        }
        File target = context.getDatabasePath(dbfile);
        // An existing file is opened as it is, so a changed asset is only copied when no file is
        // there yet.
        if (!target.exists() && !copyAsset(ASSET_DIR + "/" + dbfile, target)) {
            return null;
        }
        db = SQLiteDatabase.openDatabase(target.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        databases.put(dbfile, db);
        return db;
    }

    private boolean copyAsset(String assetPath, File target) {
        File dir = target.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            return false;
        }
        // Copies into a .tmp file and renames it at the end, so an interrupted copy never leaves a
        // partial database under the real name.
        File temp = new File(target.getPath() + ".tmp");
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getAssets().open(assetPath);
            out = new FileOutputStream(temp);
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            // Closing before the rename makes write errors surface here as IOException; setting
            // out to null stops the finally block from closing it a second time.
            out.close();
            out = null;
            return temp.renameTo(target);
        } catch (IOException e) {
            Logger.e(TAG, "复制数据库失败:" + assetPath, e);
            temp.delete();
            return false;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException ignored) {
            }
        }
    }
}
