// Replaces NoHttp 1.1 (com.yanzhenjie.nohttp), which no registry serves: own code, written from
// the callers in this project. The outcome of one request: the parsed result and headers, or the exception.
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.Headers;

public class Response<T> {
    private final Headers headers;
    private final T result;
    private final Exception exception;

    Response(Headers headers, T result, Exception exception) {
        this.headers = headers != null ? headers : new Headers(0, null);
        this.result = result;
        this.exception = exception;
    }

    /** The parsed body; null when the request failed or the body could not be parsed. */
    public T get() {
        return result;
    }

    public Headers getHeaders() {
        return headers;
    }

    public Exception getException() {
        return exception;
    }

    public int responseCode() {
        return headers.getResponseCode();
    }
}
