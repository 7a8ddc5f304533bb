/*
 * Connects the share window's layout to its fields and sends taps on the seven share, collect,
 * like and cancel views to the window's single onClick. collectImg and goodImg are bound only as
 * fields, and the cancel view only as a click target, so unbind has eight fields to clear.
 */
package com.lemon.acctoutiao.views.popview;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lemon.acctoutiao.R;

public class VideoShareWindow$$ViewBinder<T extends VideoShareWindow> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup goes through findRequiredView, so the layout must contain all nine ids or binding
   * fails with the quoted description in the message.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.video_share_friend, "field 'videoShareFriend' and method 'onClick'");
    target.videoShareFriend = finder.castView(view, R.id.video_share_friend, "field 'videoShareFriend'");
    // Each listener forwards to target.onClick, which tells the seven views apart by id. The
    // debouncing listener drops rapid repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.video_share_wx, "field 'videoShareWx' and method 'onClick'");
    target.videoShareWx = finder.castView(view, R.id.video_share_wx, "field 'videoShareWx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.video_share_qq, "field 'videoShareQq' and method 'onClick'");
    target.videoShareQq = finder.castView(view, R.id.video_share_qq, "field 'videoShareQq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.video_share_copy, "field 'videoShareCopy' and method 'onClick'");
    target.videoShareCopy = finder.castView(view, R.id.video_share_copy, "field 'videoShareCopy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.video_share_collect, "field 'videoShareCollect' and method 'onClick'");
    target.videoShareCollect = finder.castView(view, R.id.video_share_collect, "field 'videoShareCollect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as a field only so that setIsCollect can swap its drawable. It has no listener of its
    // own, and the same holds for goodImg below.
    view = finder.findRequiredView(source, R.id.collectImg, "field 'collectImg'");
    target.collectImg = finder.castView(view, R.id.collectImg, "field 'collectImg'");
    view = finder.findRequiredView(source, R.id.video_share_good, "field 'videoShareGood' and method 'onClick'");
    target.videoShareGood = finder.castView(view, R.id.video_share_good, "field 'videoShareGood'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.goodImg, "field 'goodImg'");
    target.goodImg = finder.castView(view, R.id.goodImg, "field 'goodImg'");
    // The cancel view has no field, so it is looked up only to attach the listener and does not
    // appear in unbind.
    view = finder.findRequiredView(source, R.id.video_share_cancel, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.videoShareFriend = null;
    target.videoShareWx = null;
    target.videoShareQq = null;
    target.videoShareCopy = null;
    target.videoShareCollect = null;
    target.collectImg = null;
    target.videoShareGood = null;
    target.goodImg = null;
  }
}
