/*
 * Generated ButterKnife binder for the privacy-consent activity: bind looks up five views by id in
 * source and stores them in the target's fields, and unbind sets the same five fields back to
 * null.
 */
package com.lemon.acctoutiao.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lemon.acctoutiao.R;

public class PersonalPrivacyActivity$$ViewBinder<T extends com.lemon.acctoutiao.activity.PersonalPrivacyActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is missing, and the quoted field name labels that failure.
    // Only text is cast, since it is the one TextView field; the others stay plain View.
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = finder.castView(view, R.id.text, "field 'text'");
    view = finder.findRequiredView(source, R.id.know, "field 'know'");
    target.know = view;
    view = finder.findRequiredView(source, R.id.noknow, "field 'noknow'");
    target.noknow = view;
    view = finder.findRequiredView(source, R.id.one, "field 'one'");
    target.one = view;
    view = finder.findRequiredView(source, R.id.two, "field 'two'");
    target.two = view;
  }

  @Override public void unbind(T target) {
    target.text = null;
    target.know = null;
    target.noknow = null;
    target.one = null;
    target.two = null;
  }
}
