/*
 * Connects a BuyCourseSuccessActivity to its layout. bind finds each required view by id and
 * stores it in the matching field: the two row blocks as plain View, the rest cast to their
 * declared types. It also sends clicks from four views to the activity's onClick through
 * debouncing listeners. unbind sets every stored field back to null, so the activity holds no view
 * references afterwards.
 */
package com.lemon.acctoutiao.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lemon.acctoutiao.R;

public class BuyCourseSuccessActivity$$ViewBinder<T extends BuyCourseSuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // classBuyOver, classStartStudy and classOk each get both a field and a click handler from the
    // same lookup. The description string names both, so a missing id reports which field and
    // method needed it.
    view = finder.findRequiredView(source, R.id.class_buy_over, "field 'classBuyOver' and method 'onClick'");
    target.classBuyOver = finder.castView(view, R.id.class_buy_over, "field 'classBuyOver'");
    // Each listener is a DebouncingOnClickListener, which suppresses a second click that follows
    // right after the first. A quick double tap therefore does not run onClick twice, for example
    // opening MyOrderActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.class_start_study, "field 'classStartStudy' and method 'onClick'");
    target.classStartStudy = finder.castView(view, R.id.class_start_study, "field 'classStartStudy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.class_study_style, "field 'classStudyStyle'");
    target.classStudyStyle = finder.castView(view, R.id.class_study_style, "field 'classStudyStyle'");
    view = finder.findRequiredView(source, R.id.class_study_message, "field 'classStudyMessage'");
    target.classStudyMessage = finder.castView(view, R.id.class_study_message, "field 'classStudyMessage'");
    view = finder.findRequiredView(source, R.id.class_scrollview, "field 'classScrollview'");
    target.classScrollview = finder.castView(view, R.id.class_scrollview, "field 'classScrollview'");
    view = finder.findRequiredView(source, R.id.class_help_message, "field 'classHelpMessage'");
    target.classHelpMessage = finder.castView(view, R.id.class_help_message, "field 'classHelpMessage'");
    view = finder.findRequiredView(source, R.id.class_ok, "field 'classOk' and method 'onClick'");
    target.classOk = finder.castView(view, R.id.class_ok, "field 'classOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // successLL1 and successLL2 are declared as View, so the found view is assigned directly
    // without castView.
    view = finder.findRequiredView(source, R.id.buy_success_ll1, "field 'successLL1'");
    target.successLL1 = view;
    view = finder.findRequiredView(source, R.id.buy_success_ll2, "field 'successLL2'");
    target.successLL2 = view;
    // bug_success_btn has no field. It is found only so its clicks reach onClick, and unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.bug_success_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.classBuyOver = null;
    target.classStartStudy = null;
    target.classStudyStyle = null;
    target.classStudyMessage = null;
    target.classScrollview = null;
    target.classHelpMessage = null;
    target.classOk = null;
    target.successLL1 = null;
    target.successLL2 = null;
  }
}
