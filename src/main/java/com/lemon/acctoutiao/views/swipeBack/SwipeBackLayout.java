/*
 * Edge-swipe-to-close layout built on ViewDragHelper. DragCallback captures the content only when
 * a touch starts at an enabled edge and records it in trackingEdge. Clamping, progress and release
 * all branch on that field. Each move updates scrollPercent, which drawChild turns into a fading
 * scrim over the uncovered strip. On release the helper settles the content in place or off
 * screen, and computeScroll drives that settle frame by frame, finishing the activity when an
 * off-screen settle ends. attachToActivity must run first: while contentView is null, touches pass
 * through untouched.
 */
package com.lemon.acctoutiao.views.swipeBack;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Wraps an activity's content so that dragging it away from a screen edge closes the activity.
 * attachToActivity moves the window's content into this layout; a drag that is let go past a
 * third of the way (or flung onwards) slides the content out and finishes the activity, otherwise it
 * slides back. Edges are ViewDragHelper's flags: EDGE_LEFT 1, EDGE_RIGHT 2, EDGE_BOTTOM 8.
 */
public class SwipeBackLayout extends FrameLayout {

    /**
     * These alias ViewDragHelper's flags, so they can be ORed and handed straight to the helper.
     */
    public static final int EDGE_LEFT = ViewDragHelper.EDGE_LEFT;
    public static final int EDGE_RIGHT = ViewDragHelper.EDGE_RIGHT;
    public static final int EDGE_BOTTOM = ViewDragHelper.EDGE_BOTTOM;
    public static final int EDGE_ALL = EDGE_LEFT | EDGE_RIGHT | EDGE_BOTTOM;

    /**
     * A slow release finishes only past this share of the size; on a 1080 px wide screen that is
     * 360 px.
     */
    private static final float FINISH_FRACTION = 1f / 3;
    /**
     * The scrim is 0x99 of 255 alpha at rest and fades linearly with progress: at scrollPercent
     * 0.5 it is 76.
     */
    private static final int SCRIM_ALPHA = 0x99;
    /** Release speed (px/s) that counts as a fling. */
    private static final float FLING_VELOCITY = 1000f;

    private final ViewDragHelper dragHelper;
    private Activity activity;
    private View contentView;
    private boolean enable = true;
    /**
     * The edge the current drag started from; scrollToFinishActivity also sets it to EDGE_LEFT.
     */
    private int trackingEdge;
    private int edgeFlags = EDGE_LEFT;
    /** 0 while the content is in place, 1 when it has left the screen. */
    private float scrollPercent;
    /**
     * Set while the content settles toward off screen; it lets computeScroll, rather than
     * onViewPositionChanged, finish the activity once the slide ends.
     */
    private boolean finishing;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
        setEdgeTrackingEnabled(EDGE_LEFT);
    }

    /**
     * Which edges a drag may start from: any combination of EDGE_LEFT, EDGE_RIGHT and EDGE_BOTTOM.
     */
    public void setEdgeTrackingEnabled(int edgeFlags) {
        this.edgeFlags = edgeFlags;
        // The stored copy is what tryCaptureView and the drag-range callbacks test.
        dragHelper.setEdgeTrackingEnabled(edgeFlags);
    }

    /**
     * When off, both touch methods return false, so the content handles touches as usual.
     */
    public void setEnableGesture(boolean enable) {
        this.enable = enable;
    }

    /**
     * Puts the activity's content inside this layout, which then fills the window. The window
     * background is cleared so the screen below shows while the content is dragged.
     */
    public void attachToActivity(Activity activity) {
        this.activity = activity;
        activity.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The decor's first child, the window's content, is moved into this layout, and this
        // layout takes its place in the decor. The white background keeps the content opaque once
        // the window background is cleared.
        View decorChild = decor.getChildAt(0);
        if (decorChild == null) {
            return;
        }
        decorChild.setBackgroundColor(Color.WHITE);
        decor.removeView(decorChild);
        addView(decorChild);
        contentView = decorChild;
        decor.addView(this);
    }

    /**
     * Slides the content out to the right and finishes the activity.
     */
    public void scrollToFinishActivity() {
        if (contentView == null) {
            finishActivity();
            return;
        }
        trackingEdge = EDGE_LEFT;
        // smoothSlideViewTo returns false when no slide is needed, and then the activity finishes
        // at once.
        if (dragHelper.smoothSlideViewTo(contentView, getWidth(), 0)) {
            finishing = true;
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            finishActivity();
        }
    }

    private void finishActivity() {
        // Both onViewPositionChanged and computeScroll can reach this, so an already finishing
        // activity is left alone. The content has already slid away, so the system transition is
        // turned off.
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
            activity.overridePendingTransition(0, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!enable || contentView == null) {
            return false;
        }
        try {
            return dragHelper.shouldInterceptTouchEvent(ev);
        } catch (ArrayIndexOutOfBoundsException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enable || contentView == null) {
            return false;
        }
        // Returning true keeps the rest of the gesture coming to this layout.
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        // Each call advances the settle by one frame. Once it stops, an off-screen settle ends by
        // finishing the activity.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        } else if (finishing) {
            finishing = false;
            finishActivity();
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean result = super.drawChild(canvas, child, drawingTime);
        if (child == contentView && scrollPercent > 0 && dragHelper.getViewDragState() != ViewDragHelper.STATE_IDLE) {
            int alpha = (int) (SCRIM_ALPHA * (1 - scrollPercent));
            int save = canvas.save();
            // The content moved right leaves a strip on the left, and moved left a strip on the
            // right. Otherwise a bottom-edge drag lifted it, leaving a strip below. At left 540 on
            // a 1080 px screen the strip is 0 to 540 with alpha 76.
            if (child.getLeft() > 0) {
                canvas.clipRect(0, 0, child.getLeft(), getHeight());
            } else if (child.getLeft() < 0) {
                canvas.clipRect(child.getRight(), 0, getWidth(), getHeight());
            } else {
                canvas.clipRect(0, child.getBottom(), getWidth(), getHeight());
            }
            // Shifting the alpha into the top byte with zero RGB gives translucent black.
            canvas.drawColor(alpha << 24);
            canvas.restoreToCount(save);
        }
        return result;
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            if (child != contentView) {
                return false;
            }
            // Edges are tried left, right, then bottom; the first enabled edge the pointer touched
            // wins.
            for (int edge : new int[]{EDGE_LEFT, EDGE_RIGHT, EDGE_BOTTOM}) {
                if ((edgeFlags & edge) != 0 && dragHelper.isEdgeTouched(edge, pointerId)) {
                    trackingEdge = edge;
                    return true;
                }
            }
            return false;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // Any positive range lets the helper drag on that axis; the real limits come from the
            // clamp methods.
            return (edgeFlags & (EDGE_LEFT | EDGE_RIGHT)) != 0 ? 1 : 0;
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            return (edgeFlags & EDGE_BOTTOM) != 0 ? 1 : 0;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            if (trackingEdge == EDGE_LEFT) {
                // A left-edge drag moves the content right, from 0 to its width; a right-edge drag
                // moves it left, from minus its width to 0.
                return Math.min(child.getWidth(), Math.max(left, 0));
            } else if (trackingEdge == EDGE_RIGHT) {
                return Math.min(0, Math.max(left, -child.getWidth()));
            }
            return 0;
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            if (trackingEdge == EDGE_BOTTOM) {
                // A bottom-edge drag lifts the content, from 0 to minus its height; other edges
                // keep it level.
                return Math.min(0, Math.max(top, -child.getHeight()));
            }
            return 0;
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            if (trackingEdge == EDGE_BOTTOM) {
                // The clamps keep this between 0 and 1.
                scrollPercent = Math.abs((float) top / contentView.getHeight());
            } else {
                scrollPercent = Math.abs((float) left / contentView.getWidth());
            }
            invalidate();
            // Content dragged fully off by hand finishes at once; during an off-screen settle
            // computeScroll does it.
            if (scrollPercent >= 1 && !finishing) {
                finishActivity();
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int width = releasedChild.getWidth();
            int height = releasedChild.getHeight();
            int left = 0;
            int top = 0;
            if (trackingEdge == EDGE_LEFT) {
                // On a 1080 px width, releasing at 400 px with no speed gives 0.37 > 1/3, so it
                // slides out. A 1500 px/s fling goes out from anywhere. Moving back at release
                // returns it to 0 unless that speed passes the fling limit.
                left = xvel > FLING_VELOCITY || (xvel >= 0 && scrollPercent > FINISH_FRACTION) ? width : 0;
            } else if (trackingEdge == EDGE_RIGHT) {
                left = xvel < -FLING_VELOCITY || (xvel <= 0 && scrollPercent > FINISH_FRACTION) ? -width : 0;
            } else if (trackingEdge == EDGE_BOTTOM) {
                top = yvel < -FLING_VELOCITY || (yvel <= 0 && scrollPercent > FINISH_FRACTION) ? -height : 0;
            }
            // Any off-screen target marks the settle as finishing.
            finishing = left != 0 || top != 0;
            dragHelper.settleCapturedViewAt(left, top);
            invalidate();
        }
    }
}
