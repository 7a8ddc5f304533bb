// Replaces SmoothAppBarLayout (me.henrytao.smoothappbarlayout): own code, written from its callers in the app,
// on the design AppBarLayout.
package me.henrytao.smoothappbarlayout.base;

import android.view.View;

import me.henrytao.smoothappbarlayout.SmoothAppBarLayout;

/** A page under a SmoothAppBarLayout that follows how far the bar has collapsed. */
public interface ObservableFragment {

    /** The page's scrolling view (its list). */
    View getScrollTarget();

    /**
     * The bar moved: verticalOffset is how far (px, &gt;= 0) it is collapsed. Returns whether the
     * page consumed the change.
     */
    boolean onOffsetChanged(SmoothAppBarLayout smoothAppBarLayout, View target, int verticalOffset);

    /** The page became the visible one; a page that reacts to that overrides it. */
    default void onPageSelected() {
    }
}
