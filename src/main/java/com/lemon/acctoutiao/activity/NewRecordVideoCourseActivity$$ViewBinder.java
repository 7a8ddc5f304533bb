/*
 * Copies view references for the video course screen from a layout into fields of
 * NewRecordVideoCourseActivity, using ButterKnife's ViewBinder contract. bind looks up each
 * required view by id, casts it to its field's type and stores it on the target. It gives twelve
 * of those views a debouncing click listener, and each listener forwards to the single
 * onViewClicked method. unbind later clears every field that bind set. bind must therefore run
 * before the activity reads any of these fields, and after unbind they are all null again.
 */
package com.lemon.acctoutiao.activity;

import android.support.v7.widget.RecyclerView;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lemon.acctoutiao.R;

/**
 * The bound on T lets a subclass of the activity reuse this binder. Every field is written
 * directly on the target, so each one must be visible from this package, not private.
 */
public class NewRecordVideoCourseActivity$$ViewBinder<T extends NewRecordVideoCourseActivity>
  implements ButterKnife.ViewBinder<T>
{
  /**
   * Runs the lookups in a fixed sequence and reuses one local view variable for each. The finder
   * decides how the views are found in source. The first id that cannot be found or cast throws,
   * and the fields after it stay unassigned.
   */
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    // findRequiredView throws instead of returning null when the id is absent. The description
    // string only names the field in that error message.
    View view = (View)finder.findRequiredView(source, R.id.surfaceView, "field 'surfaceView'");
    // castView throws if the found view is not a SurfaceView, so a changed layout type fails at
    // bind time rather than at first use.
    target.surfaceView = ((SurfaceView)finder.castView(view, R.id.surfaceView, "field 'surfaceView'"));
    // The description names both the field and onViewClicked because this view is stored and also
    // wired for clicks. The same holds for every lookup whose message mentions the method.
    view = (View)finder.findRequiredView(source, R.id.iv_pause, "field 'ivPause' and method 'onViewClicked'");
    target.ivPause = ((ImageView)finder.castView(view, R.id.iv_pause, "field 'ivPause'"));
    // ButterKnife's debouncing listener drops repeat clicks that arrive before it re-enables
    // itself. A fast double tap therefore reaches doClick only once.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clicked)
      {
        // target is final so the anonymous listener can capture it. All listeners call the same
        // method, so onViewClicked has to branch on the clicked view's id.
        target.onViewClicked(clicked);
      }
    });
    view = (View)finder.findRequiredView(source, R.id.iv_pause_close, "field 'ivPauseClose' and method 'onViewClicked'");
    target.ivPauseClose = ((ImageView)finder.castView(view, R.id.iv_pause_close, "field 'ivPauseClose'"));
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clicked)
      {
        target.onViewClicked(clicked);
      }
    });
    // This and the other lookups without a listener only fill the field. Any behaviour for these
    // views must be attached by the activity itself.
    view = (View)finder.findRequiredView(source, R.id.rl_pause_img, "field 'rlPauseImg'");
    target.rlPauseImg = ((RelativeLayout)finder.castView(view, R.id.rl_pause_img, "field 'rlPauseImg'"));
    view = (View)finder.findRequiredView(source, R.id.rl_pause, "field 'rlPause'");
    target.rlPause = ((RelativeLayout)finder.castView(view, R.id.rl_pause, "field 'rlPause'"));
    // The whole progress bar container is clickable here, not just the bar inside it.
    view = (View)finder.findRequiredView(source, R.id.rl_progressBar, "field 'rlProgressBar' and method 'onViewClicked'");
    target.rlProgressBar = ((RelativeLayout)finder.castView(view, R.id.rl_progressBar, "field 'rlProgressBar'"));
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clicked)
      {
        target.onViewClicked(clicked);
      }
    });
    view = (View)finder.findRequiredView(source, R.id.iv_action, "field 'ivAction'");
    target.ivAction = ((ImageView)finder.castView(view, R.id.iv_action, "field 'ivAction'"));
    // progress1 is a SeekBar, but no change listener is set on it here. Seek handling, if any, is
    // set up outside this binder.
    view = (View)finder.findRequiredView(source, R.id.progress1, "field 'progress1'");
    target.progress1 = ((SeekBar)finder.castView(view, R.id.progress1, "field 'progress1'"));
    view = (View)finder.findRequiredView(source, R.id.ll_action, "field 'llAction'");
    target.llAction = ((LinearLayout)finder.castView(view, R.id.ll_action, "field 'llAction'"));
    view = (View)finder.findRequiredView(source, R.id.ibtn_back, "field 'ibtnBack' and method 'onViewClicked'");
    target.ibtnBack = ((ImageButton)finder.castView(view, R.id.ibtn_back, "field 'ibtnBack'"));
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clicked)
      {
        target.onViewClicked(clicked);
      }
    });
    view = (View)finder.findRequiredView(source, R.id.tv_alivc_title_land, "field 'tvAlivcTitleLand'");
    target.tvAlivcTitleLand = ((TextView)finder.castView(view, R.id.tv_alivc_title_land, "field 'tvAlivcTitleLand'"));
    view = (View)finder.findRequiredView(source, R.id.ibtn_more, "field 'ibtnMore' and method 'onViewClicked'");
    target.ibtnMore = ((ImageButton)finder.castView(view, R.id.ibtn_more, "field 'ibtnMore'"));
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clicked)
      {
        target.onViewClicked(clicked);
      }
    });
    view = (View)finder.findRequiredView(source, R.id.ll_alivc_top, "field 'llAlivcTop'");
    target.llAlivcTop = ((LinearLayout)finder.castView(view, R.id.ll_alivc_top, "field 'llAlivcTop'"));
    // pause is an ImageButton and goes to onViewClicked like the other clickable views. It is told
    // apart there only by its id.
    view = (View)finder.findRequiredView(source, R.id.pause, "field 'pause' and method 'onViewClicked'");
    target.pause = ((ImageButton)finder.castView(view, R.id.pause, "field 'pause'"));
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clicked)
      {
        target.onViewClicked(clicked);
      }
    });
    view = (View)finder.findRequiredView(source, R.id.progress_time, "field 'progressTime'");
    target.progressTime = ((TextView)finder.castView(view, R.id.progress_time, "field 'progressTime'"));
    // progress is a second SeekBar, separate from progress1 and progressSeek, and each of the
    // three is bound by its own id.
    view = (View)finder.findRequiredView(source, R.id.progress, "field 'progress'");
    target.progress = ((SeekBar)finder.castView(view, R.id.progress, "field 'progress'"));
    view = (View)finder.findRequiredView(source, R.id.tv_change_speed, "field 'tvChangeSpeed' and method 'onViewClicked'");
    target.tvChangeSpeed = ((TextView)finder.castView(view, R.id.tv_change_speed, "field 'tvChangeSpeed'"));
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clicked)
      {
        target.onViewClicked(clicked);
      }
    });
    view = (View)finder.findRequiredView(source, R.id.tv_change_quality, "field 'tvChangeQuality' and method 'onViewClicked'");
    target.tvChangeQuality = ((TextView)finder.castView(view, R.id.tv_change_quality, "field 'tvChangeQuality'"));
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clicked)
      {
        target.onViewClicked(clicked);
      }
    });
    view = (View)finder.findRequiredView(source, R.id.fullscreen, "field 'fullscreen' and method 'onViewClicked'");
    target.fullscreen = ((ImageButton)finder.castView(view, R.id.fullscreen, "field 'fullscreen'"));
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clicked)
      {
        target.onViewClicked(clicked);
      }
    });
    view = (View)finder.findRequiredView(source, R.id.ll_alivc_bottom, "field 'llAlivcBottom'");
    target.llAlivcBottom = ((LinearLayout)finder.castView(view, R.id.ll_alivc_bottom, "field 'llAlivcBottom'"));
    // Stored as a plain View with no castView call, so whatever widget the layout puts at this id
    // is accepted.
    view = (View)finder.findRequiredView(source, R.id.tab_video_coursecatalog, "field 'tabVideoCoursecatalog'");
    target.tabVideoCoursecatalog = view;
    view = (View)finder.findRequiredView(source, R.id.ll_video_type, "field 'llVideoType'");
    target.llVideoType = ((LinearLayout)finder.castView(view, R.id.ll_video_type, "field 'llVideoType'"));
    view = (View)finder.findRequiredView(source, R.id.ll_video_coursecatalog, "field 'llVideoCoursecatalog' and method 'onViewClicked'");
    target.llVideoCoursecatalog = ((LinearLayout)finder.castView(view, R.id.ll_video_coursecatalog, "field 'llVideoCoursecatalog'"));
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clicked)
      {
        target.onViewClicked(clicked);
      }
    });
    // Bound the same way as tabVideoCoursecatalog, with no cast, so the layout may use any View
    // type here.
    view = (View)finder.findRequiredView(source, R.id.tab_video_courseware, "field 'tabVideoCourseware'");
    target.tabVideoCourseware = view;
    view = (View)finder.findRequiredView(source, R.id.ll_video_courseware, "field 'llVideoCourseware' and method 'onViewClicked'");
    target.llVideoCourseware = ((LinearLayout)finder.castView(view, R.id.ll_video_courseware, "field 'llVideoCourseware'"));
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clicked)
      {
        target.onViewClicked(clicked);
      }
    });
    // Only the RecyclerView reference is stored. Its adapter and layout manager are not set in
    // this binder.
    view = (View)finder.findRequiredView(source, R.id.rv_video_coursecatalog, "field 'rvVideoCoursecatalog'");
    target.rvVideoCoursecatalog = ((RecyclerView)finder.castView(view, R.id.rv_video_coursecatalog, "field 'rvVideoCoursecatalog'"));
    view = (View)finder.findRequiredView(source, R.id.rv_video_courseware, "field 'rvVideoCourseware'");
    target.rvVideoCourseware = ((RecyclerView)finder.castView(view, R.id.rv_video_courseware, "field 'rvVideoCourseware'"));
    view = (View)finder.findRequiredView(source, R.id.tv_alivc_title, "field 'tvAlivcTitle'");
    target.tvAlivcTitle = ((TextView)finder.castView(view, R.id.tv_alivc_title, "field 'tvAlivcTitle'"));
    view = (View)finder.findRequiredView(source, R.id.rl_onlive1, "field 'rlOnlive1'");
    target.rlOnlive1 = ((RelativeLayout)finder.castView(view, R.id.rl_onlive1, "field 'rlOnlive1'"));
    view = (View)finder.findRequiredView(source, R.id.tv_onlive_time, "field 'tvOnliveTime'");
    target.tvOnliveTime = ((TextView)finder.castView(view, R.id.tv_onlive_time, "field 'tvOnliveTime'"));
    view = (View)finder.findRequiredView(source, R.id.tv_onlive_title, "field 'tvOnliveTitle'");
    target.tvOnliveTitle = ((TextView)finder.castView(view, R.id.tv_onlive_title, "field 'tvOnliveTitle'"));
    view = (View)finder.findRequiredView(source, R.id.rl_onlive2, "field 'rlOnlive2'");
    target.rlOnlive2 = ((RelativeLayout)finder.castView(view, R.id.rl_onlive2, "field 'rlOnlive2'"));
    view = (View)finder.findRequiredView(source, R.id.rl_onlive3, "field 'rlOnlive3'");
    target.rlOnlive3 = ((RelativeLayout)finder.castView(view, R.id.rl_onlive3, "field 'rlOnlive3'"));
    // The outer rlOnlive container gets the click listener, while rlOnlive1 to rlOnlive3 and
    // ivOnlive are bound without one.
    view = (View)finder.findRequiredView(source, R.id.rl_onlive, "field 'rlOnlive' and method 'onViewClicked'");
    target.rlOnlive = ((RelativeLayout)finder.castView(view, R.id.rl_onlive, "field 'rlOnlive'"));
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clicked)
      {
        target.onViewClicked(clicked);
      }
    });
    view = (View)finder.findRequiredView(source, R.id.iv_onlive, "field 'ivOnlive'");
    target.ivOnlive = ((ImageView)finder.castView(view, R.id.iv_onlive, "field 'ivOnlive'"));
    view = (View)finder.findRequiredView(source, R.id.seekText, "field 'seekText'");
    target.seekText = ((TextView)finder.castView(view, R.id.seekText, "field 'seekText'"));
    // progressSeek and llActionSeek are the last lookups, so a missing id among them still leaves
    // every earlier field assigned.
    view = (View)finder.findRequiredView(source, R.id.progressSeek, "field 'progressSeek'");
    target.progressSeek = ((SeekBar)finder.castView(view, R.id.progressSeek, "field 'progressSeek'"));
    view = (View)finder.findRequiredView(source, R.id.ll_action_seek, "field 'llActionSeek'");
    target.llActionSeek = ((LinearLayout)finder.castView(view, R.id.ll_action_seek, "field 'llActionSeek'"));
  }
  
  /**
   * Sets each field that bind assigned back to null, one assignment per field. The click listeners
   * set in bind are not removed and still reference target.
   */
  public void unbind(T target)
  {
    // This list has to stay in step with bind. A field added there but not here keeps its view
    // reference after unbind.
    target.surfaceView = null;
    target.ivPause = null;
    target.ivPauseClose = null;
    target.rlPauseImg = null;
    target.rlPause = null;
    target.rlProgressBar = null;
    target.ivAction = null;
    target.progress1 = null;
    target.llAction = null;
    target.ibtnBack = null;
    target.tvAlivcTitleLand = null;
    target.ibtnMore = null;
    target.llAlivcTop = null;
    target.pause = null;
    target.progressTime = null;
    target.progress = null;
    target.tvChangeSpeed = null;
    target.tvChangeQuality = null;
    target.fullscreen = null;
    target.llAlivcBottom = null;
    target.tabVideoCoursecatalog = null;
    target.llVideoType = null;
    target.llVideoCoursecatalog = null;
    target.tabVideoCourseware = null;
    target.llVideoCourseware = null;
    target.rvVideoCoursecatalog = null;
    target.rvVideoCourseware = null;
    target.tvAlivcTitle = null;
    target.rlOnlive1 = null;
    target.tvOnliveTime = null;
    target.tvOnliveTitle = null;
    target.rlOnlive2 = null;
    target.rlOnlive3 = null;
    target.rlOnlive = null;
    target.ivOnlive = null;
    target.seekText = null;
    target.progressSeek = null;
    target.llActionSeek = null;
  }
}
