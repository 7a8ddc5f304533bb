/*
 * Looks up eight required views in the given source through the finder, casts the typed ones and
 * stores them on the PublishPostActivity target, and wires the publish button's click to the
 * target's onClick. unbind clears the same eight fields, so bind must run first, and a view added
 * to one method needs a matching line in the other.
 */
package com.lemon.acctoutiao.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lemon.acctoutiao.R;

public class PublishPostActivity$$ViewBinder<T extends PublishPostActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails the binding when the id is missing from the layout; the quoted text
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.publish_post_input, "field 'input'");
    target.input = finder.castView(view, R.id.publish_post_input, "field 'input'");
    view = finder.findRequiredView(source, R.id.publish_post_recyclerview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.publish_post_recyclerview, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.public_sub_title, "field 'subView' and method 'onClick'");
    target.subView = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still being
    // debounced, then forwards the view to the activity's onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_publish_post_tab, "field 'llPublishPostTab'");
    target.llPublishPostTab = finder.castView(view, R.id.ll_publish_post_tab, "field 'llPublishPostTab'");
    view = finder.findRequiredView(source, R.id.wordwrap, "field 'wordwrap'");
    target.wordwrap = finder.castView(view, R.id.wordwrap, "field 'wordwrap'");
    view = finder.findRequiredView(source, R.id.publish_topic_title_ll, "field 'topicTitleLL'");
    target.topicTitleLL = view;
    view = finder.findRequiredView(source, R.id.publish_topic_title, "field 'topicTitle'");
    target.topicTitle = finder.castView(view, R.id.publish_topic_title, "field 'topicTitle'");
    view = finder.findRequiredView(source, R.id.publish_post_title_length, "field 'titleLengthTv'");
    target.titleLengthTv = finder.castView(view, R.id.publish_post_title_length, "field 'titleLengthTv'");
  }

  /**
   * Nulls every field set in bind so the activity no longer holds the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.input = null;
    target.recyclerView = null;
    target.subView = null;
    target.llPublishPostTab = null;
    target.wordwrap = null;
    target.topicTitleLL = null;
    target.topicTitle = null;
    target.titleLengthTv = null;
  }
}
