/*
 * Copies non-empty text to the system clipboard as an unlabeled plain-text clip and, when a
 * message is given, confirms with a short toast; empty data or a missing clipboard service does
 * nothing.
 */
package com.lemon.acctoutiao.tools;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

public class ClipboardUtil {
    public static void setData(Context context, String data, String message) {
        if (!TextUtils.isEmpty(data)) {
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            if (cmb != null) {
                cmb.setPrimaryClip(ClipData.newPlainText(null, data));
                if (!TextUtils.isEmpty(message)) {
                    ToastUtil.showShortToast(message);
                }
            }
        }
    }
}
