/*
 * Binds the fragment's four view fields from a view hierarchy by resource id, and clears them
 * again. bind looks up each id as a required view and casts it to the field's type. The field
 * description passed with each call is used when reporting a missing or wrongly typed view. unbind
 * sets the same four fields back to null, which is why the fragment checks these views for null in
 * callbacks that can arrive later.
 */
package com.lemon.acctoutiao.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lemon.acctoutiao.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import pl.droidsonroids.gif.GifImageView;

public class InfoNewsFragment2$$ViewBinder<T extends InfoNewsFragment2> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is looked up first and then cast, so the field only ever receives a view already
    // checked against this id.
    view = (View) finder.findRequiredView(source, R.id.info_news2_refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.info_news2_refreshLayout, "field 'refreshLayout'");
    view = (View) finder.findRequiredView(source, R.id.info_news2_recyclerview, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.info_news2_recyclerview, "field 'recyclerView'");
    view = (View) finder.findRequiredView(source, R.id.info_news2_load_fail, "field 'reloadTV'");
    target.reloadTV = (TextView) finder.castView(view, R.id.info_news2_load_fail, "field 'reloadTV'");
    view = (View) finder.findRequiredView(source, R.id.load_image2, "field 'loadingImg'");
    target.loadingImg = (GifImageView) finder.castView(view, R.id.load_image2, "field 'loadingImg'");
  }

  @Override
  public void unbind(T target) {
    target.refreshLayout = null;
    target.recyclerView = null;
    target.reloadTV = null;
    target.loadingImg = null;
  }
}
