// Replaces NoHttp 1.1 (com.yanzhenjie.nohttp), which no registry serves: own code, written from
// the callers in this project. A request whose body is parsed into T, with its cache mode.
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.BasicRequest;
import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.RequestMethod;

public abstract class Request<T> extends BasicRequest {
    private CacheMode cacheMode = CacheMode.DEFAULT;

    public Request(String url, RequestMethod requestMethod) {
        super(url, requestMethod);
    }

    public void setCacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode == null ? CacheMode.DEFAULT : cacheMode;
    }

    public CacheMode getCacheMode() {
        return cacheMode;
    }

    /** The cache key: the method and the URL as sent. */
    public String getCacheKey() {
        return getRequestMethod().getValue() + " " + url();
    }

    /** Turns the raw body into the result; body is empty for HEAD. */
    public abstract T parseResponse(Headers responseHeaders, byte[] responseBody) throws Exception;
}
