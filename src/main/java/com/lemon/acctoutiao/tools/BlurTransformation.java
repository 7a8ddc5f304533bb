/*
 * Blurs a picture as a Glide BitmapTransformation. transform draws it shrunk by the sampling
 * factor into a pooled ARGB_8888 bitmap and copies the pixels into an array. It then runs three
 * rounds of horizontal then vertical boxBlur, passing the data back and forth between two arrays,
 * before writing the pixels back. The result stays at the shrunk size. equals, hashCode and
 * updateDiskCacheKey all depend on radius and sampling, so Glide keeps separate cache entries for
 * different settings.
 */
package com.lemon.acctoutiao.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Glide transformation that blurs a picture for use as a background: the picture is shrunk by
 * sampling, then box-blurred three times (close to a Gaussian) with the given radius in pixels of
 * the shrunk picture.
 */
public class BlurTransformation extends BitmapTransformation {

    private static final String ID = "com.lemon.acctoutiao.tools.BlurTransformation";
    private final int radius;
    private final int sampling;

    public BlurTransformation(Context context, int radius, int sampling) {
        // Both values are raised to at least 1, so sampling never divides by zero and the blur
        // window is at least 3 pixels wide.
        this.radius = Math.max(1, radius);
        this.sampling = Math.max(1, sampling);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // For example, a 1080x720 picture with sampling 4 gives a 270x180 bitmap; Math.max keeps a
        // side at 1 when the picture is smaller than the sampling factor.
        int width = Math.max(1, toTransform.getWidth() / sampling);
        int height = Math.max(1, toTransform.getHeight() / sampling);
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Scaling the canvas draws the full picture into the small bitmap, and the bitmap filter
        // flag smooths the shrink.
        canvas.scale(1f / sampling, 1f / sampling);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(toTransform, 0, 0, paint);

        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] temp = new int[pixels.length];
        for (int pass = 0; pass < 3; pass++) {
            // Each round blurs rows from pixels into temp, then columns from temp back into
            // pixels, so after the loop the result is in pixels.
            boxBlur(pixels, temp, width, height, radius, true);
            boxBlur(temp, pixels, width, height, radius, false);
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * One pass of a moving-average blur along rows (horizontal) or columns, from src into dst.
     */
    private static void boxBlur(int[] src, int[] dst, int width, int height, int r, boolean horizontal) {
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        // Each line keeps a running sum over the window of 2r + 1 pixels around i, so each pixel
        // costs the same fixed amount of work whatever the radius.
        for (int line = 0; line < lines; line++) {
            long a = 0, red = 0, green = 0, blue = 0;
            int count = 0;
            for (int i = -r; i <= r; i++) {
                // Positions outside the line are clamped to the edge pixel; with r = 1 the first
                // window is pixels 0, 0 and 1.
                int p = src[index(line, clamp(i, length), width, horizontal)];
                // The unsigned shift keeps alpha in the range 0 to 255 rather than sign-extending
                // it.
                a += p >>> 24;
                red += (p >> 16) & 0xFF;
                green += (p >> 8) & 0xFF;
                blue += p & 0xFF;
                count++;
            }
            for (int i = 0; i < length; i++) {
                dst[index(line, i, width, horizontal)] = (int) ((a / count) << 24 | (red / count) << 16 | (green / count) << 8 | (blue / count));
                // After pixel i is written the window slides: pixel i - r leaves and pixel i + r +
                // 1 enters, both clamped, so the sums always cover exactly count = 2r + 1 entries.
                int out = src[index(line, clamp(i - r, length), width, horizontal)];
                int in = src[index(line, clamp(i + r + 1, length), width, horizontal)];
                a += (in >>> 24) - (out >>> 24);
                red += ((in >> 16) & 0xFF) - ((out >> 16) & 0xFF);
                green += ((in >> 8) & 0xFF) - ((out >> 8) & 0xFF);
                blue += (in & 0xFF) - (out & 0xFF);
            }
        }
    }

    private static int clamp(int i, int length) {
        return i < 0 ? 0 : (i >= length ? length - 1 : i);
    }

    private static int index(int line, int i, int width, boolean horizontal) {
        return horizontal ? line * width + i : i * width + line;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlurTransformation && ((BlurTransformation) o).radius == radius
                && ((BlurTransformation) o).sampling == sampling;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + radius * 1000 + sampling * 10;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(CHARSET));
        // These eight bytes hold radius and then sampling as two ints.
        messageDigest.update(ByteBuffer.allocate(8).putInt(radius).putInt(sampling).array());
    }
}
