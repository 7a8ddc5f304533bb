/*
 * Footer shown at the bottom of a pull-to-refresh list while more items load. The constructor
 * inflates the footer layout into this view and caches its text and progress bar. pullToRefresh
 * then shows the load_more string with the spinner hidden, and refreshing shows the spinner with
 * "加载中". The other callbacks and every label setter only log, so labels are fixed at construction
 * and text passed in by the library is ignored.
 */
package com.lemon.acctoutiao.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.LoadingLayoutBase;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.tools.Logger;

public class BookListFooterLayout extends LoadingLayoutBase {

    private String TAG = "BookListFooterLayout";

    private FrameLayout mInnerLayout;

    private TextView mSubFootText;
    private ProgressBar mProgressBar;
    private CharSequence mPullLabel,mRefreshingLabel;



    public BookListFooterLayout(Context context) {
        super(context);

        LayoutInflater.from(context).inflate(R.layout.footer_loading_up_layout,this);

        mInnerLayout= (FrameLayout) findViewById(R.id.footer_content);


        mSubFootText= (TextView) mInnerLayout.findViewById(R.id.tv_footer);
        mProgressBar= (ProgressBar) mInnerLayout.findViewById(R.id.footer_progressbar);

        // mPullLabel is the text shown while refreshing, and mRefreshingLabel is the one shown
        // while pulling.
        mPullLabel="加载中";
        mRefreshingLabel=context.getString(R.string.load_more);



    }

    @Override
    public int getContentSize() {
        // Height of the inner frame, which is 0 until the view has been laid out.
        return mInnerLayout.getHeight();
    }

    @Override
    public void pullToRefresh() {
        Logger.i(TAG,"pullToRefresh");
        mProgressBar.setVisibility(INVISIBLE);
        mSubFootText.setText(mRefreshingLabel);
    }

    @Override
    public void releaseToRefresh() {
        Logger.i(TAG,"releaseToRefresh");
    }

    @Override
    public void onPull(float scaleOfLayout) {
        Logger.i(TAG,"onPull");
    }

    @Override
    public void refreshing() {
        mProgressBar.setVisibility(VISIBLE);
        mSubFootText.setText(mPullLabel);
        Logger.i(TAG,"refreshing");
    }




    @Override
    public void reset() {
        Logger.i(TAG,"reset");
    }

    @Override
    public void setPullLabel(CharSequence pullLabel) {
        Logger.i(TAG,"releaseLabel:"+pullLabel);
    }

    @Override
    public void setRefreshingLabel(CharSequence refreshingLabel) {
        Logger.i(TAG,"releaseLabel:"+refreshingLabel);
    }

    @Override
    public void setReleaseLabel(CharSequence releaseLabel) {
        Logger.i(TAG,"releaseLabel:"+releaseLabel);
    }
}
