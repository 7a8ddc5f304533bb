/*
 * Inflates the shared footer layout into a LoadingLayoutBase and maps the library's pull states
 * onto one text line and one spinner. The library calls pullToRefresh, releaseToRefresh,
 * refreshing and reset as the gesture moves on, and each call sets the spinner's visibility and
 * one of three stored labels.
 */
package com.lemon.acctoutiao.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.LoadingLayoutBase;
import com.lemon.acctoutiao.R;

/**
 * The app's header and footer for pull-to-refresh lists (layout footer_loading_up_layout, like
 * BookListFooterLayout): it tells the user to pull, then to let go, and shows a spinner while the
 * list loads.
 */
public class LemonHeaderLayout extends LoadingLayoutBase {

    private final FrameLayout mInnerLayout;
    private final TextView mText;
    private final ProgressBar mProgressBar;
    private CharSequence mPullLabel;
    private CharSequence mReleaseLabel;
    private CharSequence mRefreshingLabel;

    public LemonHeaderLayout(Context context) {
        super(context);
        // Inflated into this view itself, so the inner frame is looked up beneath it.
        LayoutInflater.from(context).inflate(R.layout.footer_loading_up_layout, this);
        mInnerLayout = (FrameLayout) findViewById(R.id.footer_content);
        mText = (TextView) mInnerLayout.findViewById(R.id.tv_footer);
        mProgressBar = (ProgressBar) mInnerLayout.findViewById(R.id.footer_progressbar);
        mPullLabel = context.getString(R.string.header_pull_2_loading);
        mReleaseLabel = context.getString(R.string.header_release_2_loading);
        mRefreshingLabel = context.getString(R.string.header_loading);
        // Starts in the pull state with the spinner hidden, before the library calls anything.
        reset();
    }

    @Override
    public int getContentSize() {
        // The library reads this as the header's size; it is 0 until the inner frame has been laid
        // out.
        return mInnerLayout.getHeight();
    }

    @Override
    public void pullToRefresh() {
        mProgressBar.setVisibility(INVISIBLE);
        mText.setText(mPullLabel);
    }

    @Override
    public void releaseToRefresh() {
        mProgressBar.setVisibility(INVISIBLE);
        mText.setText(mReleaseLabel);
    }

    @Override
    public void onPull(float scaleOfLayout) {
    }

    @Override
    public void refreshing() {
        mProgressBar.setVisibility(VISIBLE);
        mText.setText(mRefreshingLabel);
    }

    @Override
    public void reset() {
        mProgressBar.setVisibility(INVISIBLE);
        mText.setText(mPullLabel);
    }

    @Override
    public void setPullLabel(CharSequence pullLabel) {
        // The setters only store the label; it appears on the next state call, not at once.
        mPullLabel = pullLabel;
    }

    @Override
    public void setRefreshingLabel(CharSequence refreshingLabel) {
        mRefreshingLabel = refreshingLabel;
    }

    @Override
    public void setReleaseLabel(CharSequence releaseLabel) {
        mReleaseLabel = releaseLabel;
    }
}
