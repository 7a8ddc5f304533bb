// Replaces NoHttp 1.1 (com.yanzhenjie.nohttp), which no registry serves: own code, written from
// the callers in this project. Runs queued requests on its own background threads (the cache
// mode decides whether the cache store is read or written) and calls the listener on the main
// thread: onStart, then onSucceed or onFailed, then onFinish, each with the caller's what. A
// request cancelled before it starts gets no callback; one cancelled later gets only onFinish.
package com.yanzhenjie.nohttp.rest;

import android.os.Handler;
import android.os.Looper;

import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.InitializationConfig;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.OkHttpNetworkExecutor;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.cache.DBCacheStore;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class RequestQueue {
    private final ExecutorService executor;

    /**
     * The threads run from construction and add() works at once; there is no start, stop or
     * cancelAll here, unlike NoHttp's RequestQueue, which has them.
     */
    public RequestQueue(int threadPoolSize) {
        executor = Executors.newFixedThreadPool(Math.max(1, threadPoolSize), daemonThreads("NoHttp-Request-"));
    }

    public <T> void add(final int what, final Request<T> request, final OnResponseListener<T> listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (request.isCanceled()) return;
                final boolean[] started = {false};
                postMain(new Runnable() {
                    @Override
                    public void run() {
                        if (request.isCanceled()) return;
                        started[0] = true;
                        if (listener != null) listener.onStart(what);
                    }
                });
                final Response<T> response = execute(request);
                postMain(new Runnable() {
                    @Override
                    public void run() {
                        if (!started[0] || listener == null) return;
                        if (!request.isCanceled()) {
                            if (response.getException() == null) listener.onSucceed(what, response);
                            else listener.onFailed(what, response);
                        }
                        listener.onFinish(what);
                    }
                });
            }
        });
    }

    /** Runs the request on the calling thread, using and filling the cache as its mode says. */
    static <T> Response<T> execute(Request<T> request) {
        InitializationConfig config = NoHttp.getInitializeConfig();
        DBCacheStore store = config.getCacheStore();
        CacheMode mode = request.getCacheMode();
        String key = request.getCacheKey();
        long now = System.currentTimeMillis();
        // Only DEFAULT (for GET) and REQUEST_NETWORK_FAILED_READ_CACHE touch the cache store here.
        // Any other mode goes to the network and stores nothing, unlike NoHttp, where modes such
        // as ONLY_READ_CACHE and IF_NONE_CACHE_REQUEST_NETWORK answer from the cache.
        boolean httpCache = store != null && mode == CacheMode.DEFAULT && request.getRequestMethod() == RequestMethod.GET;

        DBCacheStore.Entry cached = null;
        okhttp3.Headers.Builder conditional = new okhttp3.Headers.Builder();
        if (httpCache) {
            cached = store.get(key);
            if (cached != null) {
                if (cached.getLocalExpires() > now) return parse(request, cached.getHeaders(), cached.getData());
                String eTag = cached.getHeaders().get("ETag");
                if (eTag != null) conditional.addUnsafeNonAscii("If-None-Match", eTag);
                String lastModified = cached.getHeaders().get("Last-Modified");
                if (lastModified != null) conditional.addUnsafeNonAscii("If-Modified-Since", lastModified);
            }
        }

        Headers headers;
        byte[] body;
        try {
            okhttp3.Response raw = config.getNetworkExecutor().execute(request, conditional.build());
            try {
                body = raw.body() != null ? raw.body().bytes() : new byte[0];
            } finally {
                raw.close();
            }
            headers = new Headers(raw.code(), raw.headers());
        } catch (Exception e) {
            if (store != null && mode == CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE) {
                DBCacheStore.Entry fallback = store.get(key);
                if (fallback != null) return parse(request, fallback.getHeaders(), fallback.getData());
            }
            return new Response<>(null, null, OkHttpNetworkExecutor.mapException(e));
        }

        int code = headers.getResponseCode();
        if (cached != null && code == 304) {
            DBCacheStore.Entry refreshed = new DBCacheStore.Entry(cached.getHeaders(), cached.getData(), DBCacheStore.localExpires(headers, now));
            store.replace(key, refreshed);
            return parse(request, refreshed.getHeaders(), refreshed.getData());
        }
        if (store != null && code >= 200 && code < 300 && request.getRequestMethod() != RequestMethod.HEAD) {
            if (mode == CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE || (httpCache && DBCacheStore.isCacheable(headers, now)))
                store.replace(key, new DBCacheStore.Entry(headers, body, DBCacheStore.localExpires(headers, now)));
            else if (httpCache)
                store.remove(key);
        }
        return parse(request, headers, body);
    }

    private static <T> Response<T> parse(Request<T> request, Headers headers, byte[] body) {
        try {
            return new Response<>(headers, request.parseResponse(headers, body), null);
        } catch (Exception e) {
            return new Response<>(headers, null, e);
        }
    }

    /** Runs the runnable on the main thread, after those posted before it. */
    public static void postMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** Threads that do not keep the process alive. */
    public static ThreadFactory daemonThreads(final String prefix) {
        final AtomicInteger count = new AtomicInteger();
        return new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable, prefix + count.incrementAndGet());
                thread.setDaemon(true);
                return thread;
            }
        };
    }
}
