package com.lemon.acctoutiao.tools;

import android.content.Context;
import android.content.SharedPreferences;

import com.lemon.acctoutiao.base.BaseApplication;

/**
 * Static access to the app's one preference file, Config.SpName ("lemonNewsSpName"), the same file
 * the screens open with getSharedPreferences. Values are written with apply.
 */
public class SpUtils {

    /**
     * The file through the application context; BaseApplication.onCreate sets that context after
     * its first lines, which may already read preferences, so the application itself serves until
     * then.
     */
    private static SharedPreferences sp() {
        Context context = BaseApplication.getAppContext();
        if (context == null) {
            context = BaseApplication.getApplication();
        }
        return context.getSharedPreferences(Config.SpName, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public static void setBoolen(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public static String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public static void setString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public static long getLong(String key, long defValue) {
        return sp().getLong(key, defValue);
    }

    public static void setLong(String key, long value) {
        sp().edit().putLong(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return sp().getInt(key, defValue);
    }

    public static void setInteger(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public static void remove(String key) {
        sp().edit().remove(key).apply();
    }
}
