// Replaces SmartRefreshLayout 1.1 (com.scwang.smartrefresh): own code, written from its callers in the app.
package com.scwang.smartrefresh.layout.api;

import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/** A layout around one content view: pulled down it refreshes, pulled up it loads more. */
public interface RefreshLayout {

    RefreshLayout setRefreshHeader(@NonNull RefreshHeader header);

    RefreshLayout setRefreshFooter(@NonNull RefreshFooter footer);

    RefreshLayout setEnableRefresh(boolean enabled);

    RefreshLayout setEnableLoadMore(boolean enabled);

    /** Colours (resource ids) handed to the header and footer: background first, then text. */
    RefreshLayout setPrimaryColorsId(int... primaryColorId);

    /** Where the header starts, in pixels below the layout's top (for content under a bar). */
    RefreshLayout setHeaderInsetStart(float insetStart);

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    RefreshLayout finishRefresh();

    RefreshLayout finishRefresh(int delayed);

    RefreshLayout finishRefresh(boolean success);

    RefreshLayout finishLoadMore();

    /** Opens the header and refreshes as if pulled; false when refresh is off or busy. */
    boolean autoRefresh();

    boolean autoRefresh(int delayed);

    RefreshHeader getRefreshHeader();

    @NonNull
    ViewGroup getLayout();
}
