// Replaces the Aliyun log service client (com.aliyun.sls.android.sdk), which no registry serves:
// own code, written from the callers in this project. Switch for the client's own log lines.
package com.aliyun.sls.android.sdk;

import android.util.Log;

public final class SLSLog {
    private static final String TAG = "SLSLog";
    private static volatile boolean enabled;

    private SLSLog() {
    }

    public static void enableLog() {
        enabled = true;
    }

    public static void disableLog() {
        enabled = false;
    }

    static void logDebug(String message) {
        if (enabled) Log.d(TAG, message);
    }

    static void logError(String message, Throwable e) {
        if (enabled) Log.e(TAG, message, e);
    }
}
