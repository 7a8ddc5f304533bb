// Replaces SmartRefreshLayout 1.1 (com.scwang.smartrefresh): own code, written from its callers in the app.
package com.scwang.smartrefresh.layout.api;

import android.support.annotation.NonNull;

/** The layout as its header and footer may drive it. */
public interface RefreshKernel {

    @NonNull
    RefreshLayout getRefreshLayout();
}
