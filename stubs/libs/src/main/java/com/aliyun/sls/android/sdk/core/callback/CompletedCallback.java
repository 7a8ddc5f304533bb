// Replaces the Aliyun log service client (com.aliyun.sls.android.sdk), which no registry serves:
// own code, written from the callers in this project. The outcome of an asynchronous post, called on a background thread.
package com.aliyun.sls.android.sdk.core.callback;

import com.aliyun.sls.android.sdk.LogException;

public interface CompletedCallback<T1, T2> {
    void onSuccess(T1 request, T2 result);

    void onFailure(T1 request, LogException exception);
}
