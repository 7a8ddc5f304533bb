// Replaces the PullToRefresh fork (com.handmark.pulltorefresh.library): own code, written from its callers in the app.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A header or footer of a PullToRefreshBase. The list calls pullToRefresh while it is pulled less
 * than getContentSize, releaseToRefresh once pulled past it, onPull with the pulled fraction,
 * refreshing while the refresh or load runs, and reset when it is over. The label setters are
 * for layouts that show labels; this base shows none.
 */
public abstract class LoadingLayoutBase extends FrameLayout {

    public LoadingLayoutBase(Context context) {
        super(context);
    }

    /** Height (px) to pull before a release refreshes; 0 before layout, when the layout's own height counts. */
    public abstract int getContentSize();

    public abstract void pullToRefresh();

    public abstract void releaseToRefresh();

    /** scaleOfLayout: pulled distance / getContentSize(). */
    public abstract void onPull(float scaleOfLayout);

    public abstract void refreshing();

    public abstract void reset();

    public void setPullLabel(CharSequence pullLabel) {
    }

    public void setRefreshingLabel(CharSequence refreshingLabel) {
    }

    public void setReleaseLabel(CharSequence releaseLabel) {
    }
}
