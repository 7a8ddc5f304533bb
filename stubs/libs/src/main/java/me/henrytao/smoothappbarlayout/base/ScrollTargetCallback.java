// Replaces SmoothAppBarLayout (me.henrytao.smoothappbarlayout): own code, written from its callers in the app,
// on the design AppBarLayout.
package me.henrytao.smoothappbarlayout.base;

import android.view.View;

/** Names the view the app bar scrolls with: the visible page's list, or the view passed in. */
public interface ScrollTargetCallback {
    View callback(View target);
}
