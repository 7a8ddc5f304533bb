// Replaces NoHttp 1.1 (com.yanzhenjie.nohttp), which no registry serves: own code, written from
// the callers in this project. Entry point: global settings, queues and request factories; the
// HTTP work is done by the served OkHttp (OkHttpNetworkExecutor).
package com.yanzhenjie.nohttp;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.yanzhenjie.nohttp.download.DownloadQueue;
import com.yanzhenjie.nohttp.rest.ImageRequest;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;

public final class NoHttp {
    private static volatile InitializationConfig config;

    private NoHttp() {
    }

    public static void initialize(InitializationConfig initializationConfig) {
        config = initializationConfig;
    }

    /** The settings given to initialize; defaults (no cache, no cookies) until it is called. */
    public static InitializationConfig getInitializeConfig() {
        InitializationConfig current = config;
        if (current == null) {
            synchronized (NoHttp.class) {
                if (config == null) {
                    Logger.d("NoHttp.initialize was not called; using defaults");
                    config = InitializationConfig.newBuilder(null).build();
                }
                current = config;
            }
        }
        return current;
    }

    /** A started queue running up to threadPoolSize requests at once. */
    public static RequestQueue newRequestQueue(int threadPoolSize) {
        return new RequestQueue(threadPoolSize);
    }

    /** A started queue running up to threadPoolSize downloads at once. */
    public static DownloadQueue newDownloadQueue(int threadPoolSize) {
        return new DownloadQueue(threadPoolSize);
    }

    /** A GET for an image, decoded into at most 1000 x 1000 pixels. */
    public static Request<Bitmap> createImageRequest(String url) {
        return new ImageRequest(url, RequestMethod.GET, 1000, 1000, Bitmap.Config.ARGB_8888, ImageView.ScaleType.CENTER_INSIDE);
    }
}
