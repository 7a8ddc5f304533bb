/*
 * Connects ArticleDetailActivity to its layout. bind looks up each view by id and stores it in the
 * matching field, casting to RecyclerView, LinearLayout, ImageView or TextView where the field
 * needs it. Clickable views get a debounced listener that forwards to onClick. Some views get only
 * a field, some only a listener, and six get both; unbind reverses only the field half.
 */
package com.lemon.acctoutiao.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lemon.acctoutiao.R;

/**
 * Binds the annotated views of ArticleDetailActivity (all in activity_article_detail_new) and routes
 * the annotated clicks to onClick, which tells them apart by id. Every lookup is required, so a
 * layout without one of these ids fails during bind.
 */
public class ArticleDetailActivity$$ViewBinder<T extends ArticleDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for every lookup. Each listener is attached to the view held at that moment
    // and calls target, so reassigning view later does not move it.
    View view;
    view = finder.findRequiredView(source, R.id.article_detail_recyclerview, "field 'recyclerView'");
    // Fields typed as plain View are assigned directly, while typed fields go through castView. If
    // article_detail_recyclerview became another widget class in the layout, bind would fail here
    // rather than later.
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.article_detail_recyclerview, "field 'recyclerView'");
    // The description names both the field and the handler, so the exception for a missing id
    // reports both uses.
    view = finder.findRequiredView(source, R.id.article_write_comment, "field 'writeComment' and method 'onClick'");
    target.writeComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // loadingImg, loadingLL and noDataLL come from the shared public_ and pbulic_ ids, so they are
    // found only if the detail layout includes those views.
    view = finder.findRequiredView(source, R.id.public_empty_img, "field 'loadingImg'");
    target.loadingImg = view;
    // loading_back is the one loading-state view with a listener; its clicks reach the same
    // onClick as the toolbar buttons.
    view = finder.findRequiredView(source, R.id.loading_back, "field 'loadingBack' and method 'onClick'");
    target.loadingBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pbulic_loading_ll, "field 'loadingLL'");
    target.loadingLL = view;
    view = finder.findRequiredView(source, R.id.public_no_data_ll, "field 'noDataLL'");
    target.noDataLL = view;
    // Mind the pairing: article_bottom_rl1 goes to bottomLL2 and article_bottom_rl goes to
    // bottomLL, so the 1-suffixed ids feed the 2-suffixed fields. Keep this pairing when renaming.
    view = finder.findRequiredView(source, R.id.article_bottom_rl1, "field 'bottomLL2'");
    target.bottomLL2 = (LinearLayout) finder.castView(view, R.id.article_bottom_rl1, "field 'bottomLL2'");
    view = finder.findRequiredView(source, R.id.article_bottom_rl, "field 'bottomLL'");
    target.bottomLL = view;
    view = finder.findRequiredView(source, R.id.article_bottom_fl, "field 'bottomFL'");
    target.bottomFL = view;
    // collectImg and goodImg are both stored and clicked. goodImg2 and collectImg2 below are
    // field-only, and on that side the clickable id is collectLL2.
    view = finder.findRequiredView(source, R.id.article_collect_img, "field 'collectImg' and method 'onClick'");
    target.collectImg = (ImageView) finder.castView(view, R.id.article_collect_img, "field 'collectImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.article_good_img, "field 'goodImg' and method 'onClick'");
    target.goodImg = (ImageView) finder.castView(view, R.id.article_good_img, "field 'goodImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // img_video_good1 gets no listener; the article_bottom_good_ll1 id bound near the end is the
    // one whose clicks reach onClick.
    view = finder.findRequiredView(source, R.id.img_video_good1, "field 'goodImg2'");
    target.goodImg2 = (ImageView) finder.castView(view, R.id.img_video_good1, "field 'goodImg2'");
    view = finder.findRequiredView(source, R.id.article_collect_ll1, "field 'collectLL2' and method 'onClick'");
    target.collectLL2 = (LinearLayout) finder.castView(view, R.id.article_collect_ll1, "field 'collectLL2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_video_collect1, "field 'collectImg2'");
    target.collectImg2 = (ImageView) finder.castView(view, R.id.img_video_collect1, "field 'collectImg2'");
    // attention_root_view is cast to TextView, so it must be a TextView or a subclass in the
    // layout for bind to succeed.
    view = finder.findRequiredView(source, R.id.attention_root_view, "field 'attentionBtn' and method 'onClick'");
    target.attentionBtn = (TextView) finder.castView(view, R.id.attention_root_view, "field 'attentionBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rootView and hideView are stored without a cast or a listener.
    view = finder.findRequiredView(source, R.id.article_detail_root, "field 'rootView'");
    target.rootView = view;
    view = finder.findRequiredView(source, R.id.hideView, "field 'hideView'");
    target.hideView = view;
    view = finder.findRequiredView(source, R.id.article_detail_author_img, "field 'authorHeadImg'");
    target.authorHeadImg = (ImageView) finder.castView(view, R.id.article_detail_author_img, "field 'authorHeadImg'");
    view = finder.findRequiredView(source, R.id.article_comment_num, "field 'commentNumView'");
    target.commentNumView = (TextView) finder.castView(view, R.id.article_comment_num, "field 'commentNumView'");
    // These ids have the click handler only and no field.
    view = finder.findRequiredView(source, R.id.public_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // img_detail_more, both share ids and article_comment_rl all land in the same onClick, which
    // has to tell them apart by getId.
    view = finder.findRequiredView(source, R.id.img_detail_more, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.article_bottom_share, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.article_bottom_share1, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.article_comment_rl, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.article_bottom_good_ll1, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners stay on the views.
   */
  @Override
  public void unbind(T target) {
    // After unbind these fields are null while the listeners still call target.onClick, so a click
    // arriving late must not rely on them.
    target.recyclerView = null;
    target.writeComment = null;
    target.loadingImg = null;
    target.loadingBack = null;
    target.loadingLL = null;
    target.noDataLL = null;
    target.bottomLL2 = null;
    target.bottomLL = null;
    target.bottomFL = null;
    target.collectImg = null;
    target.goodImg = null;
    target.goodImg2 = null;
    target.collectLL2 = null;
    target.collectImg2 = null;
    target.attentionBtn = null;
    target.rootView = null;
    target.hideView = null;
    target.authorHeadImg = null;
    target.commentNumView = null;
  }
}
