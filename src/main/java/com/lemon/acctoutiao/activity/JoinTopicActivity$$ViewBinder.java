/*
 * Connects JoinTopicActivity's view fields to the views in its layout, and wires six of those
 * views to the activity's single onClick handler. bind looks up each id in source through the
 * finder, casts the view to the field's declared type and stores it on the target. unbind later
 * sets all nineteen fields back to null. bind must run once the layout exists. After unbind, the
 * activity holds no reference to any bound view.
 */
package com.lemon.acctoutiao.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lemon.acctoutiao.R;

public class JoinTopicActivity$$ViewBinder<T extends com.lemon.acctoutiao.activity.JoinTopicActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so an id that is absent from source makes binding fail
   * instead of leaving a null field. The quoted description names the field, and for clickable
   * views also the onClick method, so the error shows which binding broke.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup. A click listener must therefore be attached to the view
    // just found before the next findRequiredView call replaces it.
    View view;
    // castView converts the found View to the target field's type, for example ImageButton for
    // publicBack. A view of another type fails here rather than later in the activity.
    view = finder.findRequiredView(source, R.id.public_back, "field 'publicBack'");
    target.publicBack = finder.castView(view, R.id.public_back, "field 'publicBack'");
    view = finder.findRequiredView(source, R.id.topic_cancel, "field 'topicCancel' and method 'onClick'");
    target.topicCancel = finder.castView(view, R.id.topic_cancel, "field 'topicCancel'");
    // DebouncingOnClickListener passes a click on to doClick only when its debounce allows it, so
    // a quick double tap on one of these buttons reaches onClick once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same target.onClick with the clicked view, and that method
        // chooses the action by the view's id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.public_title, "field 'publicTitle'");
    target.publicTitle = finder.castView(view, R.id.public_title, "field 'publicTitle'");
    view = finder.findRequiredView(source, R.id.topic_edit, "field 'topicEdit' and method 'onClick'");
    target.topicEdit = finder.castView(view, R.id.topic_edit, "field 'topicEdit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.topic_select, "field 'topicSelect' and method 'onClick'");
    target.topicSelect = finder.castView(view, R.id.topic_select, "field 'topicSelect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.topic_listview, "field 'topicListview'");
    target.topicListview = finder.castView(view, R.id.topic_listview, "field 'topicListview'");
    view = finder.findRequiredView(source, R.id.topic_clear, "field 'topicClear' and method 'onClick'");
    target.topicClear = finder.castView(view, R.id.topic_clear, "field 'topicClear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.topic_delete, "field 'topicDelete' and method 'onClick'");
    target.topicDelete = finder.castView(view, R.id.topic_delete, "field 'topicDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.topic_bottom_rl, "field 'topicBottomRl'");
    target.topicBottomRl = finder.castView(view, R.id.topic_bottom_rl, "field 'topicBottomRl'");
    view = finder.findRequiredView(source, R.id.pub_refresh_error, "field 'pub_refresh_error'");
    target.pub_refresh_error = finder.castView(view, R.id.pub_refresh_error, "field 'pub_refresh_error'");
    view = finder.findRequiredView(source, R.id.top, "field 'top'");
    target.top = finder.castView(view, R.id.top, "field 'top'");
    view = finder.findRequiredView(source, R.id.noMessage, "field 'noMessage'");
    target.noMessage = finder.castView(view, R.id.noMessage, "field 'noMessage'");
    view = finder.findRequiredView(source, R.id.noMessageImage, "field 'noMessageImage'");
    target.noMessageImage = finder.castView(view, R.id.noMessageImage, "field 'noMessageImage'");
    view = finder.findRequiredView(source, R.id.noMessageText, "field 'noMessageText'");
    target.noMessageText = finder.castView(view, R.id.noMessageText, "field 'noMessageText'");
    view = finder.findRequiredView(source, R.id.goToSee, "field 'goToSee' and method 'onClick'");
    target.goToSee = finder.castView(view, R.id.goToSee, "field 'goToSee'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.progressBar2, "field 'progressBar2'");
    target.progressBar2 = finder.castView(view, R.id.progressBar2, "field 'progressBar2'");
    view = finder.findRequiredView(source, R.id.loadCurrent, "field 'loadCurrent'");
    target.loadCurrent = finder.castView(view, R.id.loadCurrent, "field 'loadCurrent'");
    view = finder.findRequiredView(source, R.id.proBarLine, "field 'proBarLine'");
    target.proBarLine = finder.castView(view, R.id.proBarLine, "field 'proBarLine'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
  }

  /**
   * Clears the fields in the same order bind set them. Once this has run, the activity must not
   * touch any bound view, or it will hit null.
   */
  @Override
  public void unbind(T target) {
    target.publicBack = null;
    target.topicCancel = null;
    target.publicTitle = null;
    target.topicEdit = null;
    target.topicSelect = null;
    target.topicListview = null;
    target.topicClear = null;
    target.topicDelete = null;
    target.topicBottomRl = null;
    target.pub_refresh_error = null;
    target.top = null;
    target.noMessage = null;
    target.noMessageImage = null;
    target.noMessageText = null;
    target.goToSee = null;
    target.progressBar2 = null;
    target.loadCurrent = null;
    target.proBarLine = null;
    target.refreshLayout = null;
  }
}
