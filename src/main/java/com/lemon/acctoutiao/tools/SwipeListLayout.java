/*
 * Lays out a row over its action view and lets a ViewDragHelper move the row sideways between 0
 * and minus the action width. Touches go through onInterceptTouchEvent and onTouchEvent into the
 * helper, and the DragCallback limits and captures the drag. On release the callback picks Open or
 * Close and calls setStatus, which either slides the row, with computeScroll carrying the slide
 * frame by frame, or moves it at once. The status field is shared with onLayout, so a relayout
 * puts the row back where the status says.
 */
package com.lemon.acctoutiao.tools;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A list row that slides left to uncover its actions (e.g. delete). In the layout the first child
 * is the action view, laid out at the right edge, and the second child is the row itself on top of
 * it. Dragging the row more than half the action width to the left opens it; anything less closes
 * it again. The listener hears every change between Open and Close.
 */
public class SwipeListLayout extends FrameLayout {

    public enum Status {
        Open, Close
    }

    public interface OnSwipeStatusListener {
        void onStatusChanged(Status status);

        void onStartCloseAnimation();

        void onStartOpenAnimation();
    }

    /**
     * Created in the constructor with this layout as parent; it keeps the drag and settle state
     * between touch events and computeScroll.
     */
    private final ViewDragHelper dragHelper;
    private View hiddenView;
    private View itemView;
    /**
     * Measured width of the action view, refreshed on every layout; it is zero until the first
     * layout, which leaves the row no room to move.
     */
    private int hiddenWidth;
    private Status status = Status.Close;
    private OnSwipeStatusListener listener;

    public SwipeListLayout(Context context) {
        this(context, null);
    }

    public SwipeListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
    }

    public void setOnSwipeStatusListener(OnSwipeStatusListener listener) {
        this.listener = listener;
    }

    public Status getStatus() {
        return status;
    }

    /**
     * Opens or closes the row, sliding when smooth is true and the row is laid out.
     */
    public void setStatus(Status status, boolean smooth) {
        // Before inflation has found two children there is nothing to move, so only the status is
        // recorded; onLayout later places the row to match it.
        if (itemView == null) {
            changeStatus(status);
            return;
        }
        // The open position pushes the row's left edge left by the full action width, e.g. -200
        // for a 200 px action view.
        int left = status == Status.Open ? -hiddenWidth : 0;
        if (status == Status.Open) {
            // These start callbacks fire on each call once a row exists, even when the status does
            // not change.
            if (listener != null) {
                listener.onStartOpenAnimation();
            }
        } else if (listener != null) {
            listener.onStartCloseAnimation();
        }
        // smoothSlideViewTo returns false when the row already sits at the target, so the jump
        // branch then moves it by zero; a true result needs the invalidate so computeScroll keeps
        // the slide going.
        if (smooth && dragHelper.smoothSlideViewTo(itemView, left, itemView.getTop())) {
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            itemView.offsetLeftAndRight(left - itemView.getLeft());
        }
        // The status and its callback change at once, before any slide has finished.
        changeStatus(status);
    }

    private void changeStatus(Status newStatus) {
        if (status != newStatus) {
            status = newStatus;
            if (listener != null) {
                listener.onStatusChanged(newStatus);
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // With fewer than two children both views stay null, and every method then falls back to
        // plain FrameLayout behaviour.
        if (getChildCount() >= 2) {
            hiddenView = getChildAt(0);
            itemView = getChildAt(1);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // FrameLayout places both children first; the lines below then move them to their swipe
        // positions.
        super.onLayout(changed, left, top, right, bottom);
        if (hiddenView == null || itemView == null) {
            return;
        }
        hiddenWidth = hiddenView.getMeasuredWidth();
        int width = right - left;
        // In this view's own coordinates, so the action view's right edge meets this view's right
        // edge.
        hiddenView.layout(width - hiddenWidth, hiddenView.getTop(), width, hiddenView.getBottom());
        int offset = status == Status.Open ? -hiddenWidth : 0;
        // Keeps an open row open across relayouts instead of letting FrameLayout put it back at 0.
        itemView.layout(offset, itemView.getTop(), offset + itemView.getMeasuredWidth(), itemView.getBottom());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (itemView == null) {
            return super.onInterceptTouchEvent(ev);
        }
        // The helper decides when a horizontal drag has begun; until then the row's own children
        // receive taps.
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (itemView == null) {
            return super.onTouchEvent(event);
        }
        // Returning true keeps the rest of the gesture coming to this view, which the helper needs
        // in order to track the drag.
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        // Runs on each frame after a smooth slide starts, until the helper reports that the row
        // has settled.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Only the row can be dragged; the action view stays fixed beneath it.
            return child == itemView;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // A non-zero range lets the helper treat sideways moves as drags.
            return hiddenWidth;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // For a 200 px action view, a proposed left of -250 becomes -200 and one of 30 becomes
            // 0.
            return Math.max(-hiddenWidth, Math.min(0, left));
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // With a 200 px action view the threshold is 100: a left of -120 opens and -80 closes,
            // unless a leftward fling faster than 1000 px/s opens it anyway.
            boolean open = -releasedChild.getLeft() > hiddenWidth / 2 || xvel < -1000;
            // A fast rightward fling closes the row whatever its position, overriding the checks
            // above.
            if (xvel > 1000) {
                open = false;
            }
            setStatus(open ? Status.Open : Status.Close, true);
        }
    }
}
