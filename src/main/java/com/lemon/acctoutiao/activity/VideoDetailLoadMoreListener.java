/*
 * Passes an adapter's load-more requests to the video detail activity: each time the adapter asks
 * for more items, the activity's _lambda$initSub$0 method runs. The private constructor makes
 * create the only way to build one.
 */
package com.lemon.acctoutiao.activity;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class VideoDetailLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
  private final VideoDetailActivity activity;

  private VideoDetailLoadMoreListener(VideoDetailActivity activity) {
    this.activity = activity;
  }

  public static BaseQuickAdapter.RequestLoadMoreListener create(VideoDetailActivity activity) {
    return new VideoDetailLoadMoreListener(activity);
  }

  @Override
  public void onLoadMoreRequested() {
    activity._lambda$initSub$0();
  }
}
