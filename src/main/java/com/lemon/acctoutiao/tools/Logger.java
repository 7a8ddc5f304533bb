/*
 * Sends log calls into AliLogUtil's log database, using level 0 for d and level 1 for both e
 * variants. The exception variant appends the stack trace, and i discards its message.
 */
package com.lemon.acctoutiao.tools;

import android.util.Log;

import com.lemon.acctoutiao.ali_log.AliLogUtil;

public class Logger {
    private static final boolean LOG_ENABLE = false;

    public static void i(String tag, String msg) {
    }

    public static void d(String tag, String msg) {
        AliLogUtil.getInstance().insertLogDB(0, tag, msg);
    }

    public static void e(String tag, String msg) {
        AliLogUtil.getInstance().insertLogDB(1, tag, msg);
    }

    public static void e(String tag, String msg, Exception exception) {
        AliLogUtil.getInstance().insertLogDB(1, tag, msg + "\nexception:" + Log.getStackTraceString(exception));
    }
}
