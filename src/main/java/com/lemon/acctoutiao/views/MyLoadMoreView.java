package com.lemon.acctoutiao.views;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.lemon.acctoutiao.R;

/**
 * The app's load-more row under news and video lists (layout my_load_more_layout): a spinner while
 * the next page loads, a retry line when it failed, and an end line when there is no more.
 */
public class MyLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.my_load_more_layout;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
