/*
 * Binds FeekBackActivity's view fields and click handling to its inflated layout. bind looks up
 * each required id in source, casts it to the field's type and assigns it on target. It attaches
 * one DebouncingOnClickListener per clickable id (the four add slots, the four delete slots, the
 * submit button and public_back), and each listener forwards to target.onClick. unbind nulls the
 * same seventeen fields again. bind has to run after the layout exists, because every lookup is
 * required and fails when its id is absent.
 */
package com.lemon.acctoutiao.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.tools.ZCButton;

/**
 * ButterKnife's ViewBinder contract for this activity: bind fills the fields when the activity
 * binds, and unbind releases them.
 */
public class FeekBackActivity$$ViewBinder<T extends FeekBackActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the quoted description, when the id is not in source. A
    // layout change that drops any of these ids fails here instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    // castView casts to the declared field type, here ScrollView. If the layout's view has another
    // class, binding fails with the same description.
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.public_title_rl, "field 'titleRL'");
    // titleRL is declared as a plain View, so no cast is needed.
    target.titleRL = view;
    view = finder.findRequiredView(source, R.id.iv_feekback_addimg1, "field 'iv_add1' and method 'onClick'");
    target.iv_add1 = finder.castView(view, R.id.iv_feekback_addimg1, "field 'iv_add1'");
    // DebouncingOnClickListener suppresses further clicks on any of these debounced views until
    // the current click has been dispatched. A quick double tap therefore reaches onClick only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is final, so the anonymous listener can capture it. Every handler funnels into
        // the same onClick, which tells the views apart by id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_feekback_addimg2, "field 'iv_add2' and method 'onClick'");
    target.iv_add2 = finder.castView(view, R.id.iv_feekback_addimg2, "field 'iv_add2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_feekback_addimg3, "field 'iv_add3' and method 'onClick'");
    target.iv_add3 = finder.castView(view, R.id.iv_feekback_addimg3, "field 'iv_add3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_feekback_addimg4, "field 'iv_add4' and method 'onClick'");
    target.iv_add4 = finder.castView(view, R.id.iv_feekback_addimg4, "field 'iv_add4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_feekback_delimg1, "field 'iv_del1' and method 'onClick'");
    target.iv_del1 = finder.castView(view, R.id.iv_feekback_delimg1, "field 'iv_del1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_feekback_delimg2, "field 'iv_del2' and method 'onClick'");
    target.iv_del2 = finder.castView(view, R.id.iv_feekback_delimg2, "field 'iv_del2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_feekback_delimg3, "field 'iv_del3' and method 'onClick'");
    target.iv_del3 = finder.castView(view, R.id.iv_feekback_delimg3, "field 'iv_del3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_feekback_delimg4, "field 'iv_del4' and method 'onClick'");
    target.iv_del4 = finder.castView(view, R.id.iv_feekback_delimg4, "field 'iv_del4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The submit button gets both a field and a listener, so the activity can restyle it and also
    // receive its clicks.
    view = finder.findRequiredView(source, R.id.btn_feekback_submit, "field 'btn_submit' and method 'onClick'");
    target.btn_submit = finder.castView(view, R.id.btn_feekback_submit, "field 'btn_submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.et_feekback_contact, "field 'et_contact'");
    target.et_contact = finder.castView(view, R.id.et_feekback_contact, "field 'et_contact'");
    view = finder.findRequiredView(source, R.id.onePic, "field 'onePic'");
    target.onePic = finder.castView(view, R.id.onePic, "field 'onePic'");
    view = finder.findRequiredView(source, R.id.twoPic, "field 'twoPic'");
    target.twoPic = finder.castView(view, R.id.twoPic, "field 'twoPic'");
    view = finder.findRequiredView(source, R.id.threePic, "field 'threePic'");
    target.threePic = finder.castView(view, R.id.threePic, "field 'threePic'");
    view = finder.findRequiredView(source, R.id.fourPic, "field 'fourPic'");
    target.fourPic = finder.castView(view, R.id.fourPic, "field 'fourPic'");
    // public_back has no field on the activity. It only gets a listener, which is why unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.public_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears exactly the fields assigned in bind. The click listeners stay attached to their views,
   * and those views are not touched here.
   */
  @Override
  public void unbind(T target) {
    target.scrollView = null;
    target.titleRL = null;
    target.iv_add1 = null;
    target.iv_add2 = null;
    target.iv_add3 = null;
    target.iv_add4 = null;
    target.iv_del1 = null;
    target.iv_del2 = null;
    target.iv_del3 = null;
    target.iv_del4 = null;
    target.btn_submit = null;
    target.etContent = null;
    target.et_contact = null;
    target.onePic = null;
    target.twoPic = null;
    target.threePic = null;
    target.fourPic = null;
  }
}
