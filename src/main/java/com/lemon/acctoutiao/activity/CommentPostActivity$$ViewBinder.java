/*
 * Connects the views of CommentPostActivity's layout to its fields. bind looks up each id as a
 * required view, casts it to the field's type and stores it, and gives the back button a
 * debouncing listener that forwards to the activity's onClick. unbind sets the same nine fields
 * back to null.
 */
package com.lemon.acctoutiao.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.flyco.tablayout.SlidingTabLayout;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.views.NoScrollViewPager;

public class CommentPostActivity$$ViewBinder<T extends CommentPostActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description strings only appear in the error ButterKnife raises when a required id is
    // absent from the layout, so a missing view fails here instead of leaving a null field for
    // later.
    view = finder.findRequiredView(source, R.id.public_back, "field 'publicBack' and method 'onClick'");
    target.publicBack = finder.castView(view, R.id.public_back, "field 'publicBack'");
    // The debouncing listener ignores clicks that come in quick succession, so rapid taps on back
    // reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.history_tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.history_tabLayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.public_title, "field 'publicTitle'");
    target.publicTitle = finder.castView(view, R.id.public_title, "field 'publicTitle'");
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    // line is declared as a plain View, so the found view is stored without a cast.
    target.line = view;
    view = finder.findRequiredView(source, R.id.history_viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.history_viewpager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.backGround, "field 'backGround'");
    target.backGround = finder.castView(view, R.id.backGround, "field 'backGround'");
    view = finder.findRequiredView(source, R.id.llll, "field 'llll'");
    target.llll = finder.castView(view, R.id.llll, "field 'llll'");
    view = finder.findRequiredView(source, R.id.abcEdit, "field 'abcEdit'");
    target.abcEdit = finder.castView(view, R.id.abcEdit, "field 'abcEdit'");
    view = finder.findRequiredView(source, R.id.send, "field 'send'");
    target.send = finder.castView(view, R.id.send, "field 'send'");
  }

  @Override
  public void unbind(T target) {
    target.publicBack = null;
    target.tabLayout = null;
    target.publicTitle = null;
    target.line = null;
    target.viewPager = null;
    target.backGround = null;
    target.llll = null;
    target.abcEdit = null;
    target.send = null;
  }
}
