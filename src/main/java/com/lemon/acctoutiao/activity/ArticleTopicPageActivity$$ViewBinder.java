/*
 * Binds the topic page activity's fields to views in its inflated layout and makes five of those
 * views call the activity's onClick. bind looks up each view by id and assigns it to its field,
 * casting where the field has a narrower type. unbind clears the same eleven fields. publicBack is
 * bound but gets no click listener, so only publicBack2 reaches the back case in onClick.
 */
package com.lemon.acctoutiao.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lemon.acctoutiao.R;

public class ArticleTopicPageActivity$$ViewBinder<T extends ArticleTopicPageActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener is attached to the view found just
    // before it.
    View view;
    // findRequiredView throws rather than returning null when the id is absent, and the quoted
    // text names the field in that error.
    view = (View) finder.findRequiredView(source, R.id.article_topic_state_bar, "field 'stateBar'");
    target.stateBar = view;
    view = (View) finder.findRequiredView(source, R.id.article_topic_page_recyclerview, "field 'recyclerView'");
    // castView converts the found view to the field's declared type, here RecyclerView, and fails
    // with the same description if the type does not match.
    target.recyclerView = finder.castView(view, R.id.article_topic_page_recyclerview, "field 'recyclerView'");
    view = (View) finder.findRequiredView(source, R.id.article_topic_title_bg, "field 'titleBg'");
    target.titleBg = view;
    view = (View) finder.findRequiredView(source, R.id.public_back, "field 'publicBack'");
    target.publicBack = finder.castView(view, R.id.public_back, "field 'publicBack'");
    view = (View) finder.findRequiredView(source, R.id.public_back2, "field 'publicBack2' and method 'onClick'");
    target.publicBack2 = finder.castView(view, R.id.public_back2, "field 'publicBack2'");
    // ButterKnife's debouncing listener drops a click that arrives while an earlier one is still
    // being handled, so a double tap cannot finish the page or toggle the favorite twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.article_topic_title_share, "field 'shareImg' and method 'onClick'");
    target.shareImg = finder.castView(view, R.id.article_topic_title_share, "field 'shareImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.article_topic_title_share2, "field 'shareImg2' and method 'onClick'");
    target.shareImg2 = finder.castView(view, R.id.article_topic_title_share2, "field 'shareImg2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.article_topic_title_collect, "field 'collectImg' and method 'onClick'");
    target.collectImg = finder.castView(view, R.id.article_topic_title_collect, "field 'collectImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.article_topic_title_collect2, "field 'collectImg2' and method 'onClick'");
    target.collectImg2 = finder.castView(view, R.id.article_topic_title_collect2, "field 'collectImg2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.public_title, "field 'publicTitle'");
    target.publicTitle = finder.castView(view, R.id.public_title, "field 'publicTitle'");
    view = (View) finder.findRequiredView(source, R.id.article_topic_title_ll, "field 'titleLL'");
    target.titleLL = view;
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound field stops the activity from holding views after unbinding; the click
    // listeners stay on the views themselves.
    target.stateBar = null;
    target.recyclerView = null;
    target.titleBg = null;
    target.publicBack = null;
    target.publicBack2 = null;
    target.shareImg = null;
    target.shareImg2 = null;
    target.collectImg = null;
    target.collectImg2 = null;
    target.publicTitle = null;
    target.titleLL = null;
  }
}
