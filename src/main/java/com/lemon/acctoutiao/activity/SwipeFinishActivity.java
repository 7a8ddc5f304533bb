package com.lemon.acctoutiao.activity;

import android.content.Context;

import com.lemon.acctoutiao.views.swipeBack.SwipeBackLayout;

/**
 * A SwipeBackActivity whose swipe layout is the field layout, set through flags: the screen tells
 * in setSlideFinishFlags which drags close it, and passes the flags on to layout.setFlags.
 */
public abstract class SwipeFinishActivity extends SwipeBackActivity {

    protected SlideFinishLayout layout;

    @Override
    protected SwipeBackLayout newSwipeBackLayout() {
        layout = new SlideFinishLayout(this);
        return layout;
    }

    /**
     * Called by the screen with a combination of the SlideFinishLayout FLAG_ values.
     */
    public abstract void setSlideFinishFlags(int flags);

    /**
     * The swipe layout driven by flags: FLAG_SLIDE_RIGHT closes the screen on a drag from the left
     * edge to the right, FLAG_SLIDE_LEFT on a drag from the right edge to the left, FLAG_SLIDE_UP on
     * a drag up from the bottom edge. For example 0x30000000 allows both sideways drags.
     */
    public static class SlideFinishLayout extends SwipeBackLayout {

        public static final int FLAG_SLIDE_RIGHT = 0x10000000;
        public static final int FLAG_SLIDE_LEFT = 0x20000000;
        public static final int FLAG_SLIDE_UP = 0x40000000;

        public SlideFinishLayout(Context context) {
            super(context);
        }

        public void setFlags(int flags) {
            int edges = 0;
            if ((flags & FLAG_SLIDE_RIGHT) != 0) {
                edges |= EDGE_LEFT;
            }
            if ((flags & FLAG_SLIDE_LEFT) != 0) {
                edges |= EDGE_RIGHT;
            }
            if ((flags & FLAG_SLIDE_UP) != 0) {
                edges |= EDGE_BOTTOM;
            }
            setEdgeTrackingEnabled(edges);
            setEnableGesture(edges != 0);
        }
    }
}
