/*
 * Binds the video detail screen's views to fields of the activity and sends their clicks to the
 * activity's single onClick method. bind looks up each view by resource id through the Finder,
 * casts it when the field has a narrower type than View, and then attaches click listeners. unbind
 * sets the same fields back to null, so bind must run before any of these fields are read. The
 * quoted descriptions passed with each lookup name the field or method in the error raised when a
 * required view is missing or has the wrong type.
 */
package com.lemon.acctoutiao.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.views.VideoCommentLinearLayout;

// ButterKnife finds this binder by the "$$ViewBinder" class name suffix
public class VideoDetailActivity$$ViewBinder<T extends VideoDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the finder searches for the ids. Lookups run in field order, so a missing
   * required view stops binding at that point and leaves every later field unset.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; only its assignment to the target field matters.
    View view;
    view = finder.findRequiredView(source, R.id.video_detail_root_layout, "field 'rootView'");
    target.rootView = view;
    view = finder.findRequiredView(source, R.id.video_detail_state_bar, "field 'stateBar'");
    target.stateBar = view;
    view = finder.findRequiredView(source, R.id.video_detail_root_player_container, "field 'playerContainerRootView'");
    target.playerContainerRootView = view;
    // The field name and the id differ here (bannerContainerView comes from lyt_operate), so the
    // id in this line is the one to change if the layout changes.
    view = finder.findRequiredView(source, R.id.lyt_operate, "field 'bannerContainerView'");
    target.bannerContainerView = view;
    view = finder.findRequiredView(source, R.id.video_detail_play_banner, "field 'bannerView'");
    // castView checks the view's type before the cast. Fields declared as plain View skip this
    // step and take the found view directly.
    target.bannerView = (ImageView) finder.castView(view, R.id.video_detail_play_banner, "field 'bannerView'");
    view = finder.findRequiredView(source, R.id.video_detail_play_banner_bg, "field 'bannerBgView'");
    target.bannerBgView = (ImageView) finder.castView(view, R.id.video_detail_play_banner_bg, "field 'bannerBgView'");
    view = finder.findRequiredView(source, R.id.video_detail_player_container, "field 'playerContainer'");
    target.playerContainer = (FrameLayout) finder.castView(view, R.id.video_detail_player_container, "field 'playerContainer'");
    view = finder.findRequiredView(source, R.id.video_detail_bottom_comment_rl, "field 'bottomCommentView'");
    target.bottomCommentView = (RelativeLayout) finder.castView(view, R.id.video_detail_bottom_comment_rl, "field 'bottomCommentView'");
    view = finder.findRequiredView(source, R.id.ryc_comment_list, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.ryc_comment_list, "field 'recyclerView'");
    // The id is spelled pbulic_loading_ll in the resources and must stay that way for the lookup
    // to match.
    view = finder.findRequiredView(source, R.id.pbulic_loading_ll, "field 'loadingLL'");
    target.loadingLL = view;
    view = finder.findRequiredView(source, R.id.img_video_good, "field 'goodImg'");
    target.goodImg = (ImageView) finder.castView(view, R.id.img_video_good, "field 'goodImg'");
    view = finder.findRequiredView(source, R.id.img_video_collect, "field 'img_video_collect'");
    target.img_video_collect = (ImageView) finder.castView(view, R.id.img_video_collect, "field 'img_video_collect'");
    view = finder.findRequiredView(source, R.id.tv_video_comment_num, "field 'commentNumTV'");
    target.commentNumTV = (TextView) finder.castView(view, R.id.tv_video_comment_num, "field 'commentNumTV'");
    view = finder.findRequiredView(source, R.id.public_back, "field 'backView'");
    target.backView = view;
    view = finder.findRequiredView(source, R.id.video_comment_detail_ll, "field 'commentDetailLL'");
    target.commentDetailLL = (VideoCommentLinearLayout) finder.castView(view, R.id.video_comment_detail_ll, "field 'commentDetailLL'");
    view = finder.findRequiredView(source, R.id.video_comment_recyclerview, "field 'subCommentRecyclerView'");
    target.subCommentRecyclerView = (RecyclerView) finder.castView(view, R.id.video_comment_recyclerview, "field 'subCommentRecyclerView'");
    view = finder.findRequiredView(source, R.id.video_detail_comment_control_view, "field 'commentDetailControlView'");
    target.commentDetailControlView = view;
    view = finder.findRequiredView(source, R.id.video_comment_sub_title, "field 'replyTitle'");
    target.replyTitle = (TextView) finder.castView(view, R.id.video_comment_sub_title, "field 'replyTitle'");
    // This view is both kept in a field and given a listener, which is why its description names
    // both the field and the method.
    view = finder.findRequiredView(source, R.id.video_detail_write_comment, "field 'writeComment' and method 'onClick'");
    target.writeComment = view;
    // The debouncing listener drops a rapid repeat tap, so onClick is not run twice for one quick
    // double press.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through unchanged. One method on the activity serves all
        // eight click targets and can tell them apart only by the view it receives.
        target.onClick(p0);
      }
    });
    // Views bound only for clicks are not stored in fields, so unbind never touches them.
    view = finder.findRequiredView(source, R.id.lyt_video_share, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lyt_video_good_bottom, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lyt_video_collect, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lyt_video_comment, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.video_comment_sub_weite, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.video_comment_sub_publish, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.video_comment_close, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * unbind clears only the 19 stored fields. The click listeners stay attached to their views,
   * which still point back at the target.
   */
  @Override
  public void unbind(T target) {
    target.rootView = null;
    target.stateBar = null;
    target.playerContainerRootView = null;
    target.bannerContainerView = null;
    target.bannerView = null;
    target.bannerBgView = null;
    target.playerContainer = null;
    target.bottomCommentView = null;
    target.recyclerView = null;
    target.loadingLL = null;
    target.goodImg = null;
    target.img_video_collect = null;
    target.commentNumTV = null;
    target.backView = null;
    target.commentDetailLL = null;
    target.subCommentRecyclerView = null;
    target.commentDetailControlView = null;
    target.replyTitle = null;
    target.writeComment = null;
  }
}
