// Replaces NoHttp 1.1 (com.yanzhenjie.nohttp), which no registry serves: own code, written from
// the callers in this project. A request answered with an image, decoded into a Bitmap no larger
// than maxWidth x maxHeight (0 means no limit), keeping its aspect ratio except for FIT_XY.
package com.yanzhenjie.nohttp.rest;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.RequestMethod;

public class ImageRequest extends Request<Bitmap> {
    private final int maxWidth;
    private final int maxHeight;
    private final Bitmap.Config decodeConfig;
    private final ImageView.ScaleType scaleType;

    public ImageRequest(String url, RequestMethod requestMethod, int maxWidth, int maxHeight,
                        Bitmap.Config decodeConfig, ImageView.ScaleType scaleType) {
        super(url, requestMethod);
        this.maxWidth = Math.max(0, maxWidth);
        this.maxHeight = Math.max(0, maxHeight);
        this.decodeConfig = decodeConfig;
        this.scaleType = scaleType;
        setHeader("Accept", "image/*");
    }

    @Override
    public Bitmap parseResponse(Headers responseHeaders, byte[] body) {
        if (body == null || body.length == 0) return null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = decodeConfig;
        if (maxWidth == 0 && maxHeight == 0) return BitmapFactory.decodeByteArray(body, 0, body.length, options);

        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(body, 0, body.length, options);
        int width = options.outWidth;
        int height = options.outHeight;
        if (width <= 0 || height <= 0) return null;

        int targetWidth;
        int targetHeight;
        if (scaleType == ImageView.ScaleType.FIT_XY) {
            targetWidth = maxWidth == 0 ? width : Math.min(width, maxWidth);
            targetHeight = maxHeight == 0 ? height : Math.min(height, maxHeight);
        } else {
            double ratio = 1.0;
            if (maxWidth > 0) ratio = Math.min(ratio, (double) maxWidth / width);
            if (maxHeight > 0) ratio = Math.min(ratio, (double) maxHeight / height);
            targetWidth = Math.max(1, (int) Math.round(width * ratio));
            targetHeight = Math.max(1, (int) Math.round(height * ratio));
        }

        int sample = 1;
        while (width / (sample * 2) >= targetWidth && height / (sample * 2) >= targetHeight) sample *= 2;
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap decoded = BitmapFactory.decodeByteArray(body, 0, body.length, options);
        if (decoded == null) return null;
        if (decoded.getWidth() > targetWidth || decoded.getHeight() > targetHeight) {
            Bitmap scaled = Bitmap.createScaledBitmap(decoded, targetWidth, targetHeight, true);
            if (scaled != decoded) decoded.recycle();
            return scaled;
        }
        return decoded;
    }
}
