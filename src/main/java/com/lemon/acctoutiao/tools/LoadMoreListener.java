/*
 * Adapts BaseQuickAdapter's load-more callback to one carrying an int tag fixed at construction,
 * so one OnLoadMoreListener can serve several lists and tell them apart.
 */
package com.lemon.acctoutiao.tools;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class LoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {

    private int tag;
    private OnLoadMoreListener loadMoreListener;

    public LoadMoreListener(int tag, OnLoadMoreListener loadMoreListener) {
        this.tag = tag;
        this.loadMoreListener = loadMoreListener;
    }

    @Override
    public void onLoadMoreRequested() {
        // With a null listener, load-more requests are simply ignored.
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMoreRequestedByTag(tag);
        }
    }

    public interface OnLoadMoreListener {
        void onLoadMoreRequestedByTag(int tag);
    }


}
