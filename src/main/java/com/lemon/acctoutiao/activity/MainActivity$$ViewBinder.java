/*
 * Connects MainActivity's three view fields to views found by resource id in source, and clears
 * them again in unbind. Each id is looked up with findRequiredView; the container and tab group
 * are then cast to their field types, while the shadow is stored as a plain View.
 */
package com.lemon.acctoutiao.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lemon.acctoutiao.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_container, "field 'fragment_container'");
    target.fragment_container = finder.castView(view, R.id.fragment_container, "field 'fragment_container'");
    view = finder.findRequiredView(source, R.id.main_tab_group, "field 'group'");
    target.group = finder.castView(view, R.id.main_tab_group, "field 'group'");
    view = finder.findRequiredView(source, R.id.main_tab_shadow, "field 'shadow'");
    target.shadow = view;
  }

  @Override public void unbind(T target) {
    target.fragment_container = null;
    target.group = null;
    target.shadow = null;
  }
}
