/*
 * Binds the search box, the cancel text and the result list of MyCollectSearchActivity by their
 * ids and casts each to its field's type. unbind sets the same three fields back to null.
 */
package com.lemon.acctoutiao.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lemon.acctoutiao.R;

public class MyCollectSearchActivity$$ViewBinder<T extends MyCollectSearchActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The search box is found by the id et_collect_search but stored in the field et_search.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_collect_search, "field 'et_search'");
    target.et_search = finder.castView(view, R.id.et_collect_search, "field 'et_search'");
    view = finder.findRequiredView(source, R.id.cancle, "field 'cancle'");
    target.cancle = finder.castView(view, R.id.cancle, "field 'cancle'");
    view = finder.findRequiredView(source, R.id.lv_mycollect, "field 'lv_mycollect'");
    target.lv_mycollect = finder.castView(view, R.id.lv_mycollect, "field 'lv_mycollect'");
  }

  @Override
  public void unbind(T target) {
    target.et_search = null;
    target.cancle = null;
    target.lv_mycollect = null;
  }
}
