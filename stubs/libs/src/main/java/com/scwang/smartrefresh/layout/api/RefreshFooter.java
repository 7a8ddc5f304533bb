// Replaces SmartRefreshLayout 1.1 (com.scwang.smartrefresh): own code, written from its callers in the app.
package com.scwang.smartrefresh.layout.api;

/** The view shown below the content while pulled up and loading. */
public interface RefreshFooter extends RefreshInternal {

    /** Whether it shows that nothing more is to load; returns whether it supports that. */
    default boolean setNoMoreData(boolean noMoreData) {
        return false;
    }
}
