/*
 * Inflates the shared footer layout and drives its text and spinner from SmartRefreshLayout's
 * callbacks. onStateChanged follows the pull, onStartAnimator and onFinish bracket the load, and
 * setNoMoreData switches a flag that the other callbacks check, so once set the end line stays
 * until the flag is cleared. The remaining callbacks are left empty, as the footer shows nothing
 * for drag progress.
 */
package com.lemon.acctoutiao.views;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lemon.acctoutiao.R;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * The app's load-more footer for SmartRefreshLayout lists (layout footer_loading_up_layout): the
 * text follows the pull ("上拉加载更多", "释放立即加载"), a spinner shows while loading, and
 * "没有更多数据了" shows once the list reports no more data.
 */
public class MyRefreshFooter extends FrameLayout implements RefreshFooter {

    private final TextView mText;
    private final ProgressBar mProgressBar;
    /**
     * Set only through setNoMoreData; while true, state changes and finished loads leave the text
     * alone.
     */
    private boolean mNoMoreData = false;

    public MyRefreshFooter(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.footer_loading_up_layout, this);
        FrameLayout inner = (FrameLayout) findViewById(R.id.footer_content);
        mText = (TextView) inner.findViewById(R.id.tv_footer);
        mProgressBar = (ProgressBar) inner.findViewById(R.id.footer_progressbar);
        // The same starting look as the None state in onStateChanged.
        mProgressBar.setVisibility(INVISIBLE);
        mText.setText("上拉加载更多");
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate moves the footer up with the content rather than holding it in place.
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        // The first colour becomes the background and the second the text colour; an empty call
        // changes nothing.
        if (colors.length > 0) {
            setBackgroundColor(colors[0]);
        }
        if (colors.length > 1) {
            mText.setTextColor(colors[1]);
        }
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        // With no more data the spinner stays hidden, so the end line shows on its own.
        if (!mNoMoreData) {
            mProgressBar.setVisibility(VISIBLE);
        }
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        mProgressBar.setVisibility(INVISIBLE);
        if (!mNoMoreData) {
            // The result line replaces the loading text; with no more data the end line is kept
            // instead.
            mText.setText(success ? "加载完成" : "加载失败");
        }
        // The layout waits this many milliseconds, showing the result, before closing the footer.
        return 300;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // Cleared with false, the text returns to the pull line and later state changes are
        // followed again.
        mNoMoreData = noMoreData;
        if (noMoreData) {
            mProgressBar.setVisibility(INVISIBLE);
            mText.setText("没有更多数据了");
        } else {
            mText.setText("上拉加载更多");
        }
        // True tells the layout that the footer shows this state itself.
        return true;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // Keeps the end line from being overwritten while the user keeps pulling.
        if (mNoMoreData) {
            return;
        }
        switch (newState) {
            case None:
            case PullUpToLoad:
                mProgressBar.setVisibility(INVISIBLE);
                mText.setText("上拉加载更多");
                break;
            // The spinner is left as it was here; it turns on only once loading starts.
            case ReleaseToLoad:
                mText.setText("释放立即加载");
                break;
            case LoadReleased:
            case Loading:
                mProgressBar.setVisibility(VISIBLE);
                mText.setText("正在加载...");
                break;
            // Other states, such as finishing, are handled by onFinish or need no change.
            default:
                break;
        }
    }
}
