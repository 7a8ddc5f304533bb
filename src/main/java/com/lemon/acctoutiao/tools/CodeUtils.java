package com.lemon.acctoutiao.tools;

import android.graphics.Bitmap;

/**
 * QR code scanning: the callback a scanner reports its result to.
 */
public class CodeUtils {

    public interface AnalyzeCallback {
        /**
         * @param mBitmap the scanned picture, or null when there is none
         * @param result  the decoded text
         */
        void onAnalyzeSuccess(Bitmap mBitmap, String result);

        void onAnalyzeFailed();
    }
}
