// Replaces NoHttp 1.1 (com.yanzhenjie.nohttp), which no registry serves: own code, written from
// the callers in this project. How a request uses the cache store.
package com.yanzhenjie.nohttp.rest;

public enum CacheMode {
    /** HTTP rules: a fresh cached GET answers at once, a stale one is revalidated (304 reads it). */
    DEFAULT,
    /** Network only; the cache is neither read nor written. */
    ONLY_REQUEST_NETWORK,
    /** Network first, saving successful answers; the cached answer is read if the network fails. */
    REQUEST_NETWORK_FAILED_READ_CACHE
}
