/*
 * Finds six views by id in the given source and assigns them to the matching fields of the target;
 * unbind sets the same six fields back to null.
 */
package com.lemon.acctoutiao.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lemon.acctoutiao.R;

public class StudyEveryDayActivity$$ViewBinder<T extends StudyEveryDayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.study_recyclerview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.study_recyclerview, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.study_state_bar, "field 'stateBar'");
    // The status bar strip and the title background are stored as plain Views, so they are
    // assigned without a cast.
    target.stateBar = view;
    view = finder.findRequiredView(source, R.id.study_title_bg, "field 'titleBg'");
    target.titleBg = view;
    view = finder.findRequiredView(source, R.id.public_back, "field 'publicBack'");
    target.publicBack = finder.castView(view, R.id.public_back, "field 'publicBack'");
    view = finder.findRequiredView(source, R.id.public_title, "field 'publicTitle'");
    // Every lookup is required, so a layout without one of these ids makes binding fail instead of
    // leaving the field null.
    target.publicTitle = finder.castView(view, R.id.public_title, "field 'publicTitle'");
    view = finder.findRequiredView(source, R.id.study_title_ll, "field 'titleLL'");
    target.titleLL = finder.castView(view, R.id.study_title_ll, "field 'titleLL'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.stateBar = null;
    target.titleBg = null;
    target.publicBack = null;
    target.publicTitle = null;
    target.titleLL = null;
  }
}
