/*
 * Generated ButterKnife binder for AddedTaxCalActivity. It binds seven views from source into the
 * target's fields and attaches no listeners; the activity adds those itself in initView, so that
 * method only works on fields this binder has already filled. unbind() sets all seven fields back
 * to null.
 */
package com.lemon.acctoutiao.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lemon.acctoutiao.R;

public class AddedTaxCalActivity$$ViewBinder<T extends AddedTaxCalActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView throw, with the quoted field name in the message;
    // castView casts the view to each field's declared type.
    view = finder.findRequiredView(source, R.id.et_sait_value, "field 'etSaitValue'");
    target.etSaitValue = finder.castView(view, R.id.et_sait_value, "field 'etSaitValue'");
    view = finder.findRequiredView(source, R.id.tv_added_tax_rate, "field 'tvAddedTaxRate'");
    target.tvAddedTaxRate = finder.castView(view, R.id.tv_added_tax_rate, "field 'tvAddedTaxRate'");
    view = finder.findRequiredView(source, R.id.tv_exc_sait_value, "field 'tvExcSaitValue'");
    target.tvExcSaitValue = finder.castView(view, R.id.tv_exc_sait_value, "field 'tvExcSaitValue'");
    view = finder.findRequiredView(source, R.id.tv_added_tax_value, "field 'tvAddedTaxValue'");
    target.tvAddedTaxValue = finder.castView(view, R.id.tv_added_tax_value, "field 'tvAddedTaxValue'");
    view = finder.findRequiredView(source, R.id.iv_added_tax, "field 'ivAddedTax'");
    target.ivAddedTax = finder.castView(view, R.id.iv_added_tax, "field 'ivAddedTax'");
    view = finder.findRequiredView(source, R.id.ibtn_back, "field 'ibtnBack'");
    target.ibtnBack = finder.castView(view, R.id.ibtn_back, "field 'ibtnBack'");
    view = finder.findRequiredView(source, R.id.ibtn_share, "field 'ibtnShare'");
    target.ibtnShare = finder.castView(view, R.id.ibtn_share, "field 'ibtnShare'");
  }

  /**
   * Clears every field that bind() set, so the target no longer keeps a reference to any view.
   */
  @Override public void unbind(T target) {
    target.etSaitValue = null;
    target.tvAddedTaxRate = null;
    target.tvExcSaitValue = null;
    target.tvAddedTaxValue = null;
    target.ivAddedTax = null;
    target.ibtnBack = null;
    target.ibtnShare = null;
  }
}
