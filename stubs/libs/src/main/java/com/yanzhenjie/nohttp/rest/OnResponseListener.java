// Replaces NoHttp 1.1 (com.yanzhenjie.nohttp), which no registry serves: own code, written from
// the callers in this project. Callbacks of a queued request, on the main thread, in the order
// onStart, onSucceed or onFailed, onFinish.
package com.yanzhenjie.nohttp.rest;

public interface OnResponseListener<T> {
    void onStart(int what);

    /** Any HTTP answer, whatever its code (see Response.responseCode()). */
    void onSucceed(int what, Response<T> response);

    /** No answer: the exception is in response.getException(). */
    void onFailed(int what, Response<T> response);

    void onFinish(int what);
}
