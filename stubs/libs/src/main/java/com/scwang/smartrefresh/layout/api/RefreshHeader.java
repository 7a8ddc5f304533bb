// Replaces SmartRefreshLayout 1.1 (com.scwang.smartrefresh): own code, written from its callers in the app.
package com.scwang.smartrefresh.layout.api;

/** The view shown above the content while pulled down and refreshing. */
public interface RefreshHeader extends RefreshInternal {
}
