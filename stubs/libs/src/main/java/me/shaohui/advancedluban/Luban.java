// Replaces Luban of AdvancedLuban (me.shaohui.advancedluban), which is not served. Own code, written
// from the caller (CompressImgTool): compresses the given image files on a worker thread. Each is
// decoded with a power-of-two inSampleSize, scaled down to fit the max width/height, turned upright
// by its EXIF orientation, and written as JPEG into <cache dir>/luban_disk_cache at the highest
// quality (90, 80 ... 10, then smaller) that keeps it within the max size in KB. The result goes to
// the listener on the main thread. CUSTOM_GEAR (4, the one the callers use) takes the bounds set
// here; THIRD_GEAR (the default) keeps within 1280 x 1280 px and 200 KB.
package me.shaohui.advancedluban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * compress fixes the files, and putGear and the setters fill in the bounds. launch hands the work
 * to one shared daemon worker thread, where compressOne handles each file in turn; the listener is
 * then called back through a Handler on the main looper. Only onStart runs at once, on the
 * caller's thread. The single-file launch compresses only the first file of the list.
 */
public class Luban {

    public static final int THIRD_GEAR = 3;
    public static final int CUSTOM_GEAR = 4;

    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "luban");
        t.setDaemon(true);
        return t;
    });
    private static final AtomicInteger COUNTER = new AtomicInteger();

    private final Context context;
    private final List<File> files;
    private int gear = THIRD_GEAR;
    private int maxWidth;
    private int maxHeight;
    private int maxSize;

    private Luban(Context context, List<File> files) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.files = files;
    }

    public static Luban compress(Context context, File file) {
        return new Luban(context, Collections.singletonList(file));
    }

    public static Luban compress(Context context, List<File> files) {
        return new Luban(context, new ArrayList<>(files));
    }

    public Luban putGear(int gear) {
        this.gear = gear;
        return this;
    }

    /** Max height in pixels (CUSTOM_GEAR); 0 means no bound. */
    public Luban setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        return this;
    }

    /** Max width in pixels (CUSTOM_GEAR); 0 means no bound. */
    public Luban setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
        return this;
    }

    /** Max file size in KB (CUSTOM_GEAR); 0 means no bound. */
    public Luban setMaxSize(int maxSize) {
        this.maxSize = maxSize;
        return this;
    }

    public void launch(final OnCompressListener listener) {
        listener.onStart();
        final Handler main = new Handler(Looper.getMainLooper());
        WORKER.execute(() -> {
            try {
                final File out = compressOne(files.get(0));
                main.post(() -> listener.onSuccess(out));
            } catch (final Throwable e) {
                main.post(() -> listener.onError(e));
            }
        });
    }

    public void launch(final OnMultiCompressListener listener) {
        listener.onStart();
        final Handler main = new Handler(Looper.getMainLooper());
        WORKER.execute(() -> {
            try {
                final List<File> out = new ArrayList<>();
                for (File f : files) out.add(compressOne(f));
                main.post(() -> listener.onSuccess(out));
            } catch (final Throwable e) {
                main.post(() -> listener.onError(e));
            }
        });
    }

    private File compressOne(File in) throws IOException {
        if (in == null || !in.isFile()) throw new IOException("no such image file: " + in);
        int boundW = gear == CUSTOM_GEAR ? maxWidth : 1280;
        int boundH = gear == CUSTOM_GEAR ? maxHeight : 1280;
        // Here THIRD_GEAR is a flat bound of 1280 px and 200 KB, unlike the library's THIRD_GEAR,
        // which works out its bounds from the image's own size and aspect ratio.
        int limitKb = gear == CUSTOM_GEAR ? maxSize : 200;

        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        decode(in, o);
        if (o.outWidth <= 0 || o.outHeight <= 0) throw new IOException("not an image: " + in);

        int degrees = rotation(in);
        boolean turned = degrees == 90 || degrees == 270;
        int w = turned ? o.outHeight : o.outWidth;
        int h = turned ? o.outWidth : o.outHeight;
        float scale = 1f;
        if (boundW > 0) scale = Math.min(scale, boundW / (float) w);
        if (boundH > 0) scale = Math.min(scale, boundH / (float) h);
        int targetW = Math.max(1, Math.round(w * scale));
        int targetH = Math.max(1, Math.round(h * scale));

        int sample = 1;
        while (w / (sample * 2) >= targetW && h / (sample * 2) >= targetH) sample *= 2;
        o = new BitmapFactory.Options();
        o.inSampleSize = sample;
        Bitmap bitmap = decode(in, o);
        if (bitmap == null) throw new IOException("cannot decode: " + in);

        Matrix m = new Matrix();
        if (degrees != 0) m.postRotate(degrees);
        int bw = turned ? bitmap.getHeight() : bitmap.getWidth();
        int bh = turned ? bitmap.getWidth() : bitmap.getHeight();
        if (bw > targetW || bh > targetH) m.postScale(targetW / (float) bw, targetH / (float) bh);
        if (!m.isIdentity()) bitmap = replace(bitmap,
                Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true));

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int quality = 90;
        while (true) {
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
            if (limitKb <= 0 || bytes.size() <= limitKb * 1024L) break;
            if (quality > 10) {
                quality -= 10;
            } else if (bitmap.getWidth() > 16 && bitmap.getHeight() > 16) {
                bitmap = replace(bitmap, Bitmap.createScaledBitmap(bitmap,
                        bitmap.getWidth() * 4 / 5, bitmap.getHeight() * 4 / 5, true));
            } else {
                break;
            }
        }
        bitmap.recycle();

        File dir = new File(context.getCacheDir(), "luban_disk_cache");
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot make " + dir);
        File out = new File(dir, System.currentTimeMillis() + "_" + COUNTER.incrementAndGet() + ".jpg");
        try (OutputStream os = new FileOutputStream(out)) {
            bytes.writeTo(os);
        }
        return out;
    }

    private static Bitmap decode(File f, BitmapFactory.Options o) throws IOException {
        try (InputStream is = new FileInputStream(f)) {
            return BitmapFactory.decodeStream(is, null, o);
        }
    }

    private static Bitmap replace(Bitmap old, Bitmap now) {
        if (now != old) old.recycle();
        return now;
    }

    private static int rotation(File f) {
        try {
            int o = new ExifInterface(f.getAbsolutePath()).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            if (o == ExifInterface.ORIENTATION_ROTATE_90) return 90;
            if (o == ExifInterface.ORIENTATION_ROTATE_180) return 180;
            if (o == ExifInterface.ORIENTATION_ROTATE_270) return 270;
        } catch (IOException | RuntimeException e) {
            // no EXIF: keep as it is
        }
        return 0;
    }
}
