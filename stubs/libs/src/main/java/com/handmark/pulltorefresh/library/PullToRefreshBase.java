// Replaces the PullToRefresh fork (com.handmark.pulltorefresh.library): own code, written from its callers in the app.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * A vertical layout of a header, a refreshable view and a footer. Pulled down while the view is at
 * its top (modes PULL_FROM_START, BOTH) the header opens; pulled up while it is at its end
 * (PULL_FROM_END, BOTH) the footer opens. Let go past the header's or footer's content size, it
 * refreshes: OnRefreshListener2.onPullDownToRefresh or onPullUpToRefresh, until onRefreshComplete.
 * Pulls resize the header and footer directly, without animation.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH, MANUAL_REFRESH_ONLY;

        boolean permitsPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsPullFromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private static final float FRICTION = 2.0f;

    private final T mRefreshableView;
    private final EdgeFrame mHeaderFrame;
    private final EdgeFrame mFooterFrame;
    private LoadingLayoutBase mHeaderLayout;
    private LoadingLayoutBase mFooterLayout;
    /**
     * The mode starts as PULL_FROM_START and changes only through setMode, since the constructor
     * does not read a ptrMode attribute; the handmark PullToRefreshBase takes its starting mode
     * from that attribute in the layout.
     */
    private Mode mMode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> mOnRefreshListener2;

    private final int mTouchSlop;
    private float mInitialY;
    private boolean mBeingDragged;
    private boolean mPullingFromStart;
    private boolean mRefreshing;
    private boolean mPastRelease;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // No loading layouts are made here, so the header and footer frames stay empty until
        // setHeaderLayout or setFooterLayout; the handmark library builds its default header and
        // footer loading layouts in its constructor.
        mHeaderFrame = new EdgeFrame(context, true);
        mFooterFrame = new EdgeFrame(context, false);
        mRefreshableView = createRefreshableView(context, attrs);
        super.addView(mHeaderFrame, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        super.addView(mRefreshableView, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        super.addView(mFooterFrame, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
    }

    /** Makes the view that scrolls and refreshes. */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Whether the view shows its first row at the top (a pull down may start). */
    protected boolean isReadyForPullStart() {
        return !mRefreshableView.canScrollVertically(-1);
    }

    /** Whether the view shows its last row at the bottom (a pull up may start). */
    protected boolean isReadyForPullEnd() {
        return !mRefreshableView.canScrollVertically(1);
    }

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public final void setMode(Mode mode) {
        mMode = mode;
    }

    public final Mode getMode() {
        return mMode;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener2 = listener;
    }

    public final boolean isRefreshing() {
        return mRefreshing;
    }

    public void setHeaderLayout(LoadingLayoutBase headerLayout) {
        mHeaderLayout = headerLayout;
        mHeaderFrame.setChild(headerLayout);
    }

    public void setFooterLayout(LoadingLayoutBase footerLayout) {
        mFooterLayout = footerLayout;
        mFooterFrame.setChild(footerLayout);
    }

    /** Ends the refresh or load: the header and footer close and reset. */
    public final void onRefreshComplete() {
        if (mRefreshing) {
            mRefreshing = false;
            resetEdges();
        }
    }

    private void resetEdges() {
        mHeaderFrame.setOpening(0);
        mFooterFrame.setOpening(0);
        if (mHeaderLayout != null) {
            mHeaderLayout.reset();
        }
        if (mFooterLayout != null) {
            mFooterLayout.reset();
        }
    }

    private LoadingLayoutBase pulledLayout() {
        return mPullingFromStart ? mHeaderLayout : mFooterLayout;
    }

    private EdgeFrame pulledFrame() {
        return mPullingFromStart ? mHeaderFrame : mFooterFrame;
    }

    private int contentSize() {
        LoadingLayoutBase layout = pulledLayout();
        int size = layout != null ? layout.getContentSize() : 0;
        if (size <= 0 && layout != null) {
            size = layout.getMeasuredHeight();
        }
        if (size <= 0) {
            size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
        }
        return size;
    }

    private boolean startDragIfPulled(MotionEvent ev) {
        if (mRefreshing || mMode == Mode.DISABLED || mMode == Mode.MANUAL_REFRESH_ONLY) {
            return false;
        }
        float dy = ev.getY() - mInitialY;
        if (Math.abs(dy) <= mTouchSlop) {
            return false;
        }
        if (dy > 0 && mMode.permitsPullFromStart() && isReadyForPullStart()) {
            mPullingFromStart = true;
        } else if (dy < 0 && mMode.permitsPullFromEnd() && isReadyForPullEnd()) {
            mPullingFromStart = false;
        } else {
            return false;
        }
        mBeingDragged = true;
        mPastRelease = false;
        mInitialY = ev.getY();
        if (pulledLayout() != null) {
            pulledLayout().pullToRefresh();
        }
        return true;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialY = ev.getY();
                mBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mBeingDragged) {
                    startDragIfPulled(ev);
                }
                break;
            default:
                break;
        }
        return mBeingDragged;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialY = ev.getY();
                mBeingDragged = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mBeingDragged && !startDragIfPulled(ev)) {
                    return true;
                }
                float dy = ev.getY() - mInitialY;
                int distance = Math.max(0, Math.round((mPullingFromStart ? dy : -dy) / FRICTION));
                pulledFrame().setOpening(distance);
                int size = contentSize();
                LoadingLayoutBase layout = pulledLayout();
                if (layout != null) {
                    layout.onPull(distance / (float) size);
                    boolean past = distance >= size;
                    if (past != mPastRelease) {
                        if (past) {
                            layout.releaseToRefresh();
                        } else {
                            layout.pullToRefresh();
                        }
                    }
                }
                mPastRelease = distance >= size;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mBeingDragged) {
                    mBeingDragged = false;
                    if (mPastRelease && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        startRefreshing();
                    } else {
                        resetEdges();
                    }
                }
                return true;
            default:
                return true;
        }
    }

    private void startRefreshing() {
        mRefreshing = true;
        pulledFrame().setOpening(contentSize());
        if (pulledLayout() != null) {
            pulledLayout().refreshing();
        }
        if (mOnRefreshListener2 != null) {
            if (mPullingFromStart) {
                mOnRefreshListener2.onPullDownToRefresh(this);
            } else {
                mOnRefreshListener2.onPullUpToRefresh(this);
            }
        }
    }

    /**
     * Holds the header or footer at its natural height and shows as much of it as the pull opens:
     * the header's bottom part, the footer's top part.
     */
    private static final class EdgeFrame extends ViewGroup {

        private final boolean mHeader;
        private int mOpening;

        EdgeFrame(Context context, boolean header) {
            super(context);
            mHeader = header;
        }

        void setChild(View child) {
            removeAllViews();
            if (child != null) {
                if (child.getParent() instanceof ViewGroup) {
                    ((ViewGroup) child.getParent()).removeView(child);
                }
                addView(child, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
        }

        void setOpening(int opening) {
            if (opening == mOpening) {
                return;
            }
            mOpening = opening;
            ViewGroup.LayoutParams lp = getLayoutParams();
            if (lp != null) {
                lp.height = opening;
                setLayoutParams(lp);
            }
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                ViewGroup.LayoutParams lp = child.getLayoutParams();
                int childHeightSpec = lp != null && lp.height > 0
                        ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                        : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), childHeightSpec);
            }
            setMeasuredDimension(width, mOpening);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            int height = b - t;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                int childHeight = child.getMeasuredHeight();
                int top = mHeader ? height - childHeight : 0;
                child.layout(0, top, r - l, top + childHeight);
            }
        }
    }
}
