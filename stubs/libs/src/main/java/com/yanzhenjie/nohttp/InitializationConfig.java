// Replaces NoHttp 1.1 (com.yanzhenjie.nohttp), which no registry serves: own code, written from
// the callers in this project. The global settings NoHttp.initialize takes.
package com.yanzhenjie.nohttp;

import android.content.Context;

import com.yanzhenjie.nohttp.cache.DBCacheStore;
import com.yanzhenjie.nohttp.cookie.DBCookieStore;

public final class InitializationConfig {
    private final Context context;
    private final int connectTimeout;
    private final int readTimeout;
    private final DBCacheStore cacheStore;
    private final DBCookieStore cookieStore;
    private final OkHttpNetworkExecutor networkExecutor;
    private final int retry;

    private InitializationConfig(Builder builder) {
        context = builder.context;
        connectTimeout = builder.connectTimeout;
        readTimeout = builder.readTimeout;
        cacheStore = builder.cacheStore;
        cookieStore = builder.cookieStore;
        // A builder without an executor gets OkHttpNetworkExecutor in this stub, whereas NoHttp
        // itself falls back to its URLConnection-based executor.
        networkExecutor = builder.networkExecutor != null ? builder.networkExecutor : new OkHttpNetworkExecutor();
        retry = builder.retry;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public Context getContext() {
        return context;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    /** The cache store, or null when none is set or it is disabled. */
    public DBCacheStore getCacheStore() {
        return cacheStore != null && cacheStore.isEnable() ? cacheStore : null;
    }

    public DBCookieStore getCookieStore() {
        return cookieStore;
    }

    public OkHttpNetworkExecutor getNetworkExecutor() {
        return networkExecutor;
    }

    public int getRetry() {
        return retry;
    }

    public static final class Builder {
        private final Context context;
        private int connectTimeout = 10 * 1000;
        private int readTimeout = 10 * 1000;
        private DBCacheStore cacheStore;
        private DBCookieStore cookieStore;
        private OkHttpNetworkExecutor networkExecutor;
        private int retry;

        private Builder(Context context) {
            this.context = context == null ? null : context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        /** Milliseconds. */
        public Builder connectionTimeout(int timeout) {
            connectTimeout = timeout;
            return this;
        }

        /** Milliseconds. */
        public Builder readTimeout(int timeout) {
            readTimeout = timeout;
            return this;
        }

        public Builder cacheStore(DBCacheStore cacheStore) {
            this.cacheStore = cacheStore;
            return this;
        }

        public Builder cookieStore(DBCookieStore cookieStore) {
            this.cookieStore = cookieStore;
            return this;
        }

        public Builder networkExecutor(OkHttpNetworkExecutor executor) {
            networkExecutor = executor;
            return this;
        }

        /** Extra attempts after a request fails on the network. */
        public Builder retry(int count) {
            retry = Math.max(0, count);
            return this;
        }

        public InitializationConfig build() {
            return new InitializationConfig(this);
        }
    }
}
