/*
 * Binds the activity's two required views, the author list and the empty-state text, by their
 * layout ids, and clears both references on unbind.
 */
package com.lemon.acctoutiao.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lemon.acctoutiao.R;

public class OriginalAuthorMyAttentionActivity$$ViewBinder<T extends OriginalAuthorMyAttentionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is missing from the
    // layout, and castView converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.rv_allauthor, "field 'rv_allauthor'");
    target.rv_allauthor = finder.castView(view, R.id.rv_allauthor, "field 'rv_allauthor'");
    view = finder.findRequiredView(source, R.id.tv_noMessage, "field 'tv_noMessage'");
    target.tv_noMessage = finder.castView(view, R.id.tv_noMessage, "field 'tv_noMessage'");
  }

  @Override
  public void unbind(T target) {
    target.rv_allauthor = null;
    target.tv_noMessage = null;
  }
}
