/*
 * Binds six views of the favourites screen to fields of a MyCollectActivity. bind looks each one
 * up by id in source and casts it to the type of the matching field, and unbind sets those same
 * fields back to null. The string passed with each lookup names the field, so an error for a
 * missing view or a view of the wrong type says which field it was.
 */
package com.lemon.acctoutiao.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.tools.ZCButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wang.avi.AVLoadingIndicatorView;

public class MyCollectActivity$$ViewBinder<T extends MyCollectActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.noMessageImage, "field 'noMessageImage'");
    target.noMessageImage = finder.castView(view, R.id.noMessageImage, "field 'noMessageImage'");
    view = finder.findRequiredView(source, R.id.noMessageText, "field 'noMessageText'");
    target.noMessageText = finder.castView(view, R.id.noMessageText, "field 'noMessageText'");
    view = finder.findRequiredView(source, R.id.goToSee, "field 'goToSee'");
    target.goToSee = finder.castView(view, R.id.goToSee, "field 'goToSee'");
    view = finder.findRequiredView(source, R.id.load_image, "field 'loadImage'");
    target.loadImage = finder.castView(view, R.id.load_image, "field 'loadImage'");
    view = finder.findRequiredView(source, R.id.progressBar2, "field 'progressBar2'");
    target.progressBar2 = finder.castView(view, R.id.progressBar2, "field 'progressBar2'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.noMessageImage = null;
    target.noMessageText = null;
    target.goToSee = null;
    target.loadImage = null;
    target.progressBar2 = null;
    target.refreshLayout = null;
  }
}
