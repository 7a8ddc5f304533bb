// Replaces SmartRefreshLayout 1.1 (com.scwang.smartrefresh): own code, written from its callers in the app.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ScrollingView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayDeque;

/**
 * Wraps one content view. Pulled down while the content is at its top, it shows the header and,
 * let go past the header's height, refreshes (OnRefreshListener) until finishRefresh. Pulled up while
 * the content is at its end and load-more is on, it shows the footer and loads (OnLoadMoreListener)
 * until finishLoadMore. autoRefresh refreshes without a pull. The header is one of the layout's
 * children, the one set by setRefreshHeader, or the one the default creator makes (else a
 * ClassicsHeader). Pulls move the content and header directly, without animation.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static DefaultRefreshHeaderCreator sHeaderCreator;

    private static final float DRAG_RATE = 0.5f;
    private static final int DEFAULT_HEIGHT_DP = 60;

    private View mRefreshContent;
    private RefreshHeader mRefreshHeader;
    private RefreshFooter mRefreshFooter;
    private boolean mHeaderInitialized;
    private boolean mFooterInitialized;

    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = false;
    private boolean mManualLoadMore = false;
    private int mHeaderInsetStart;
    private int[] mPrimaryColors;

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;

    private RefreshState mState = RefreshState.None;
    private int mSpinner;
    private long mLastOpenTime;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final int mTouchSlop;
    private float mTouchY;
    private boolean mDragging;
    private int mDragDirection;

    /**
     * The kernel given to header and footer in onInitialized only returns this layout. In the
     * library the kernel also lets them change the state and move or animate the spinner; in this
     * stub only the layout itself does that.
     */
    private final RefreshKernel mKernel = new RefreshKernel() {
        @NonNull
        @Override
        public RefreshLayout getRefreshLayout() {
            return SmartRefreshLayout.this;
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Sets the maker of the header for every layout created afterwards that has none of its own. */
    public static void setDefaultRefreshHeaderCreator(@NonNull DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    // ------------------------------------------------------------------ children

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Any number of children is accepted here: the first header, the first footer and the
        // first other view are taken, and the rest are kept as plain children. The library throws
        // when more than three children are declared.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && mRefreshHeader == null) {
                mRefreshHeader = (RefreshHeader) child;
            } else if (child instanceof RefreshFooter && mRefreshFooter == null) {
                mRefreshFooter = (RefreshFooter) child;
                mEnableLoadMore = mEnableLoadMore || !mManualLoadMore;
            } else if (mRefreshContent == null) {
                mRefreshContent = child;
            }
        }
        ensureHeader();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ensureHeader();
    }

    private void ensureHeader() {
        if (mRefreshHeader == null) {
            RefreshHeader header = sHeaderCreator != null
                    ? sHeaderCreator.createRefreshHeader(getContext(), this)
                    : new ClassicsHeader(getContext());
            setRefreshHeader(header);
        }
    }

    private View content() {
        if (mRefreshContent == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (!isHeaderOrFooter(child)) {
                    mRefreshContent = child;
                    break;
                }
            }
        }
        return mRefreshContent;
    }

    private boolean isHeaderOrFooter(View child) {
        return (mRefreshHeader != null && child == mRefreshHeader.getView())
                || (mRefreshFooter != null && child == mRefreshFooter.getView());
    }

    @Override
    public RefreshLayout setRefreshHeader(@NonNull RefreshHeader header) {
        if (mRefreshHeader != null) {
            removeView(mRefreshHeader.getView());
        }
        mRefreshHeader = header;
        mHeaderInitialized = false;
        addView(header.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        if (mPrimaryColors != null) {
            header.setPrimaryColors(mPrimaryColors);
        }
        return this;
    }

    @Override
    public RefreshLayout setRefreshFooter(@NonNull RefreshFooter footer) {
        if (mRefreshFooter != null) {
            removeView(mRefreshFooter.getView());
        }
        mRefreshFooter = footer;
        mFooterInitialized = false;
        mEnableLoadMore = mEnableLoadMore || !mManualLoadMore;
        addView(footer.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        if (mPrimaryColors != null) {
            footer.setPrimaryColors(mPrimaryColors);
        }
        return this;
    }

    @Override
    public RefreshHeader getRefreshHeader() {
        ensureHeader();
        return mRefreshHeader;
    }

    @NonNull
    @Override
    public ViewGroup getLayout() {
        return this;
    }

    // ------------------------------------------------------------------ switches and listeners

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setPrimaryColorsId(int... primaryColorId) {
        int[] colors = new int[primaryColorId.length];
        for (int i = 0; i < primaryColorId.length; i++) {
            colors[i] = ContextCompat.getColor(getContext(), primaryColorId[i]);
        }
        mPrimaryColors = colors;
        if (mRefreshHeader != null) {
            mRefreshHeader.setPrimaryColors(colors);
        }
        if (mRefreshFooter != null) {
            mRefreshFooter.setPrimaryColors(colors);
        }
        return this;
    }

    @Override
    public RefreshLayout setHeaderInsetStart(float insetStart) {
        // The argument is taken as pixels and truncated. The library's setter takes dp and
        // converts it to pixels.
        mHeaderInsetStart = (int) insetStart;
        requestLayout();
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        mEnableLoadMore = mEnableLoadMore || (!mManualLoadMore && listener != null);
        return this;
    }

    // ------------------------------------------------------------------ refresh and load

    @Override
    public boolean autoRefresh() {
        return autoRefresh(0);
    }

    /** Refreshes after this many milliseconds, as if pulled down and let go. */
    @Override
    public boolean autoRefresh(int delayed) {
        if (mState != RefreshState.None || !mEnableRefresh) {
            return false;
        }
        Runnable start = new Runnable() {
            @Override
            public void run() {
                if (mState == RefreshState.None && mEnableRefresh) {
                    ensureHeader();
                    setState(RefreshState.PullDownToRefresh);
                    startRefresh();
                }
            }
        };
        if (delayed > 0) {
            mHandler.postDelayed(start, delayed);
        } else {
            start.run();
        }
        return true;
    }

    private void startRefresh() {
        int height = headerHeight();
        setState(RefreshState.RefreshReleased);
        if (mRefreshHeader != null) {
            mRefreshHeader.onReleased(this, height, maxDrag(height));
        }
        moveSpinner(height, false);
        setState(RefreshState.Refreshing);
        mLastOpenTime = SystemClock.uptimeMillis();
        if (mRefreshHeader != null) {
            mRefreshHeader.onStartAnimator(this, height, maxDrag(height));
        }
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        } else {
            finishRefresh(3000);
        }
    }

    private void startLoadMore() {
        int height = footerHeight();
        setState(RefreshState.LoadReleased);
        if (mRefreshFooter != null) {
            mRefreshFooter.onReleased(this, height, maxDrag(height));
        }
        moveSpinner(-height, false);
        setState(RefreshState.Loading);
        mLastOpenTime = SystemClock.uptimeMillis();
        if (mRefreshFooter != null) {
            mRefreshFooter.onStartAnimator(this, height, maxDrag(height));
        }
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        } else {
            finishLoadMore(2000, true);
        }
    }

    /** Ends the refresh, keeping it shown at least 300 ms after it began. */
    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(remainingOpenTime());
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        return finishRefresh(delayed, true);
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        return finishRefresh(success ? remainingOpenTime() : 0, success);
    }

    private RefreshLayout finishRefresh(int delayed, final boolean success) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mState != RefreshState.Refreshing) {
                    return;
                }
                int hold = mRefreshHeader != null ? mRefreshHeader.onFinish(SmartRefreshLayout.this, success) : 0;
                setState(RefreshState.RefreshFinish);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mState == RefreshState.RefreshFinish) {
                            moveSpinner(0, false);
                            setState(RefreshState.None);
                        }
                    }
                }, Math.max(hold, 0));
            }
        }, Math.max(delayed, 0));
        return this;
    }

    /** Ends the load, keeping it shown at least 300 ms after it began. */
    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(remainingOpenTime(), true);
    }

    private RefreshLayout finishLoadMore(int delayed, final boolean success) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mState != RefreshState.Loading) {
                    return;
                }
                int hold = mRefreshFooter != null ? mRefreshFooter.onFinish(SmartRefreshLayout.this, success) : 0;
                setState(RefreshState.LoadFinish);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mState == RefreshState.LoadFinish) {
                            int shown = -mSpinner;
                            moveSpinner(0, false);
                            setState(RefreshState.None);
                            // Rows loaded below the old end come up into the place the footer held.
                            View target = scrollTarget();
                            if (shown > 0 && target != null && target.canScrollVertically(1)) {
                                if (target instanceof AbsListView) {
                                    ((AbsListView) target).scrollListBy(shown);
                                } else {
                                    target.scrollBy(0, shown);
                                }
                            }
                        }
                    }
                }, Math.max(hold, 0));
            }
        }, Math.max(delayed, 0));
        return this;
    }

    private int remainingOpenTime() {
        return (int) Math.min(Math.max(0, 300 - (SystemClock.uptimeMillis() - mLastOpenTime)), 300);
    }

    private void setState(RefreshState state) {
        RefreshState old = mState;
        if (old == state) {
            return;
        }
        mState = state;
        if (mRefreshHeader != null) {
            mRefreshHeader.onStateChanged(this, old, state);
        }
        if (mRefreshFooter != null) {
            mRefreshFooter.onStateChanged(this, old, state);
        }
    }

    // ------------------------------------------------------------------ spinner

    private int dp(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    private int headerHeight() {
        int h = mRefreshHeader != null ? mRefreshHeader.getView().getMeasuredHeight() : 0;
        return h > 0 ? h : dp(DEFAULT_HEIGHT_DP);
    }

    private int footerHeight() {
        int h = mRefreshFooter != null ? mRefreshFooter.getView().getMeasuredHeight() : 0;
        return h > 0 ? h : dp(DEFAULT_HEIGHT_DP);
    }

    private static int maxDrag(int height) {
        return (int) (height * 2.5f);
    }

    /** Moves content, header and footer so the header (spinner &gt; 0) or footer (&lt; 0) shows by that much. */
    private void moveSpinner(int spinner, boolean dragging) {
        int delta = spinner - mSpinner;
        if (delta == 0) {
            return;
        }
        mSpinner = spinner;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).offsetTopAndBottom(delta);
        }
        invalidate();
        if (spinner >= 0 && mRefreshHeader != null) {
            int h = headerHeight();
            mRefreshHeader.onMoving(dragging, spinner / (float) h, spinner, h, maxDrag(h));
        }
        if (spinner <= 0 && mRefreshFooter != null) {
            int h = footerHeight();
            mRefreshFooter.onMoving(dragging, -spinner / (float) h, -spinner, h, maxDrag(h));
        }
    }

    // ------------------------------------------------------------------ touch

    /** The scrolling view the pull checks: the content, or the first list, scroll or web view inside it. */
    private View scrollTarget() {
        View content = content();
        if (content == null) {
            return null;
        }
        ArrayDeque<View> queue = new ArrayDeque<>();
        queue.add(content);
        while (!queue.isEmpty()) {
            View view = queue.poll();
            if (view instanceof AbsListView || view instanceof ScrollView || view instanceof ScrollingView
                    || view instanceof WebView) {
                return view;
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    queue.add(group.getChildAt(i));
                }
            }
        }
        return content;
    }

    private boolean loadMoreOn() {
        return mEnableLoadMore;
    }

    /** Starts a pull when the move goes down at the top (refresh) or up at the end (load more). */
    private boolean startDragIfPulled(MotionEvent ev) {
        float dy = ev.getY() - mTouchY;
        if (mState != RefreshState.None || Math.abs(dy) <= mTouchSlop) {
            return false;
        }
        View target = scrollTarget();
        if (dy > 0 && mEnableRefresh && (target == null || !target.canScrollVertically(-1))) {
            mDragDirection = 1;
        } else if (dy < 0 && loadMoreOn() && (target == null || !target.canScrollVertically(1))) {
            mDragDirection = -1;
        } else {
            return false;
        }
        mDragging = true;
        mTouchY = ev.getY();
        setState(mDragDirection > 0 ? RefreshState.PullDownToRefresh : RefreshState.PullUpToLoad);
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    startDragIfPulled(ev);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!mDragging) {
                    break;
                }
                return true;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = ev.getY();
                mDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && !startDragIfPulled(ev)) {
                    return true;
                }
                int offset = (int) ((ev.getY() - mTouchY) * DRAG_RATE);
                if (mDragDirection > 0) {
                    int spinner = Math.max(0, offset);
                    moveSpinner(spinner, true);
                    setState(spinner >= headerHeight() ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                } else {
                    int spinner = Math.min(0, offset);
                    moveSpinner(spinner, true);
                    setState(-spinner >= footerHeight() ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    if (mState == RefreshState.ReleaseToRefresh) {
                        startRefresh();
                    } else if (mState == RefreshState.ReleaseToLoad) {
                        startLoadMore();
                    } else {
                        setState(mDragDirection > 0 ? RefreshState.PullDownCanceled : RefreshState.PullUpCanceled);
                        moveSpinner(0, false);
                        setState(RefreshState.None);
                    }
                }
                return true;
            default:
                return true;
        }
    }

    // ------------------------------------------------------------------ measure, layout, draw

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        View content = content();
        if (content != null && content.getVisibility() != GONE) {
            measureChildWithMargins(content, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            width = content.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            height = content.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));

        int innerWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int innerHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        if (mRefreshHeader != null) {
            measureEdge(mRefreshHeader.getView(), innerWidth, innerHeight);
            if (!mHeaderInitialized) {
                mHeaderInitialized = true;
                int h = headerHeight();
                mRefreshHeader.onInitialized(mKernel, h, maxDrag(h));
            }
        }
        if (mRefreshFooter != null) {
            measureEdge(mRefreshFooter.getView(), innerWidth, innerHeight);
            if (!mFooterInitialized) {
                mFooterInitialized = true;
                int h = footerHeight();
                mRefreshFooter.onInitialized(mKernel, h, maxDrag(h));
            }
        }
    }

    private void measureEdge(View view, int width, int height) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        int heightSpec = lp != null && lp.height > 0
                ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(Math.max(height, 0), MeasureSpec.AT_MOST);
        view.measure(MeasureSpec.makeMeasureSpec(Math.max(width, 0), MeasureSpec.EXACTLY), heightSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        View content = content();
        if (content != null && content.getVisibility() != GONE) {
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            int cl = left + lp.leftMargin;
            int ct = top + lp.topMargin + mSpinner;
            content.layout(cl, ct, cl + content.getMeasuredWidth(), ct + content.getMeasuredHeight());
        }
        if (mRefreshHeader != null) {
            View header = mRefreshHeader.getView();
            int ht = top + mHeaderInsetStart + mSpinner - header.getMeasuredHeight();
            header.layout(left, ht, left + header.getMeasuredWidth(), ht + header.getMeasuredHeight());
        }
        if (mRefreshFooter != null) {
            View footer = mRefreshFooter.getView();
            int ft = getMeasuredHeight() - getPaddingBottom() + mSpinner;
            footer.layout(left, ft, left + footer.getMeasuredWidth(), ft + footer.getMeasuredHeight());
        }
    }

    /** The header shows only in the gap the pull opens below its inset, the footer only in the gap above the bottom. */
    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        RefreshInternal edge = null;
        int clipTop = 0;
        int clipBottom = 0;
        if (mRefreshHeader != null && child == mRefreshHeader.getView()) {
            edge = mRefreshHeader;
            clipTop = getPaddingTop() + mHeaderInsetStart;
            clipBottom = clipTop + mSpinner;
        } else if (mRefreshFooter != null && child == mRefreshFooter.getView()) {
            edge = mRefreshFooter;
            clipBottom = getHeight() - getPaddingBottom();
            clipTop = clipBottom + mSpinner;
        }
        if (edge == null) {
            return super.drawChild(canvas, child, drawingTime);
        }
        if (clipBottom <= clipTop) {
            return false;
        }
        int save = canvas.save();
        canvas.clipRect(child.getLeft(), clipTop, child.getRight(), clipBottom);
        boolean result = super.drawChild(canvas, child, drawingTime);
        canvas.restoreToCount(save);
        return result;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mHandler.removeCallbacksAndMessages(null);
        mDragging = false;
        if (mState != RefreshState.None) {
            moveSpinner(0, false);
            setState(RefreshState.None);
        }
    }

    // ------------------------------------------------------------------ layout params

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
    }

    /** Children's layout params: sizes and margins. */
    public static class LayoutParams extends MarginLayoutParams {

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}
