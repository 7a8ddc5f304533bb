package com.lemon.acctoutiao.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * Keeps a bitmap (the user's head portrait) in the preference file Config.SpName, as a Base64 PNG
 * string under the given key.
 */
public class SPUtil {

    public static void putBitmap(Context context, String key, Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        String data = Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
        context.getSharedPreferences(Config.SpName, Context.MODE_PRIVATE).edit().putString(key, data).apply();
    }

    /**
     * Returns defValue when nothing is stored under key or the stored text does not decode.
     */
    public static Bitmap getBitmap(Context context, String key, Bitmap defValue) {
        String data = context.getSharedPreferences(Config.SpName, Context.MODE_PRIVATE).getString(key, null);
        if (data == null) {
            return defValue;
        }
        try {
            byte[] bytes = Base64.decode(data, Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            return bitmap == null ? defValue : bitmap;
        } catch (IllegalArgumentException e) {
            return defValue;
        }
    }
}
