// Replaces NoHttp 1.1 (com.yanzhenjie.nohttp), which no registry serves: own code, written from
// the callers in this project. Debug switch for the library's own log lines.
package com.yanzhenjie.nohttp;

import android.util.Log;

public final class Logger {
    private static final String TAG = "NoHttp";
    private static volatile boolean debug;

    private Logger() {
    }

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    static void d(String msg) {
        if (debug) Log.d(TAG, msg);
    }

    static void w(String msg, Throwable e) {
        if (debug) Log.w(TAG, msg, e);
    }
}
