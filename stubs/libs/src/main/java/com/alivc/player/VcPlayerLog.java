// Stand-in for the Aliyun VOD player (com.alivc.player): its log, written to Android's log.
package com.alivc.player;

import android.util.Log;

public class VcPlayerLog {
    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
