/*
 * Wires TouTiaoFragment's views through ButterKnife: bind looks up each required view in the
 * source, casts it into the matching target field and attaches debounced click listeners that
 * forward to target.onClick, while unbind clears the view fields.
 */
package com.lemon.acctoutiao.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lemon.acctoutiao.R;

public class TouTiaoFragment$$ViewBinder<T extends TouTiaoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails rather than returning null when the id is absent, and the string
    // names the field in that failure.
    view = finder.findRequiredView(source, R.id.tab, "field 'tab'");
    target.tab = finder.castView(view, R.id.tab, "field 'tab'");
    view = finder.findRequiredView(source, R.id.vp_info, "field 'vp'");
    target.vp = finder.castView(view, R.id.vp_info, "field 'vp'");
    view = finder.findRequiredView(source, R.id.ll_net_unconnect, "field 'unConnectLL'");
    target.unConnectLL = finder.castView(view, R.id.ll_net_unconnect, "field 'unConnectLL'");
    view = finder.findRequiredView(source, R.id.toutiao_loading_img, "field 'loadingImg'");
    // No cast is needed because loadingImg is declared as a plain View.
    target.loadingImg = view;
    view = finder.findRequiredView(source, R.id.toutiao_title_ll, "field 'toutiaoTitleLL'");
    target.toutiaoTitleLL = finder.castView(view, R.id.toutiao_title_ll, "field 'toutiaoTitleLL'");
    view = finder.findRequiredView(source, R.id.ll_tab, "field 'llTab'");
    target.llTab = finder.castView(view, R.id.ll_tab, "field 'llTab'");
    // Both buttons share one onClick, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.ibtn_info_search, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_column_edit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the view fields are cleared; the click listeners stay on their views.
    target.tab = null;
    target.vp = null;
    target.unConnectLL = null;
    target.loadingImg = null;
    target.toutiaoTitleLL = null;
    target.llTab = null;
  }
}
