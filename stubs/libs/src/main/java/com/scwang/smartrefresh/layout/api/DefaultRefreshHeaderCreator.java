// Replaces SmartRefreshLayout 1.1 (com.scwang.smartrefresh): own code, written from its callers in the app.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;
import android.support.annotation.NonNull;

/** Makes the header of every SmartRefreshLayout that gets none of its own. */
public interface DefaultRefreshHeaderCreator {
    @NonNull
    RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout);
}
