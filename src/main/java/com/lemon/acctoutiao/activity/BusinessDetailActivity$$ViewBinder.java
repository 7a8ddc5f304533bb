/*
 * Wires up the detail screen of BusinessDetailActivity. bind finds nineteen views by id and stores
 * them in the activity's fields, then attaches click listeners to four rows. All four taps go to
 * the single onViewClicked method, which tells them apart by view id. unbind nulls the same
 * nineteen fields but leaves the listeners on the views. Every lookup uses findRequiredView, so a
 * missing id fails at bind time; the quoted string only names the field or method for that error.
 */
package com.lemon.acctoutiao.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lemon.acctoutiao.R;

public class BusinessDetailActivity$$ViewBinder<T extends BusinessDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // memberLL and changeContentLL are the containers that setMainMember and setChangeRecords fill
    // with inflated rows.
    view = finder.findRequiredView(source, R.id.ll_member_content, "field 'memberLL'");
    target.memberLL = finder.castView(view, R.id.ll_member_content, "field 'memberLL'");
    view = finder.findRequiredView(source, R.id.ll_change_content, "field 'changeContentLL'");
    target.changeContentLL = finder.castView(view, R.id.ll_change_content, "field 'changeContentLL'");
    view = finder.findRequiredView(source, R.id.company_detail_name, "field 'companyName'");
    target.companyName = finder.castView(view, R.id.company_detail_name, "field 'companyName'");
    // companyContentPan is declared as a plain View, so the found view is assigned directly
    // without castView; abnormalRL below is handled the same way.
    view = finder.findRequiredView(source, R.id.rl_license_content, "field 'companyContentPan'");
    target.companyContentPan = view;
    view = finder.findRequiredView(source, R.id.tv_legalperson_name, "field 'legalPersonName'");
    target.legalPersonName = finder.castView(view, R.id.tv_legalperson_name, "field 'legalPersonName'");
    view = finder.findRequiredView(source, R.id.tv_regCapital, "field 'registeMoney'");
    target.registeMoney = finder.castView(view, R.id.tv_regCapital, "field 'registeMoney'");
    view = finder.findRequiredView(source, R.id.tv_estiblishtime, "field 'createTime'");
    target.createTime = finder.castView(view, R.id.tv_estiblishtime, "field 'createTime'");
    view = finder.findRequiredView(source, R.id.tv_taxnumber, "field 'companyCode'");
    target.companyCode = finder.castView(view, R.id.tv_taxnumber, "field 'companyCode'");
    view = finder.findRequiredView(source, R.id.tv_orgnumber, "field 'orgCode'");
    target.orgCode = finder.castView(view, R.id.tv_orgnumber, "field 'orgCode'");
    view = finder.findRequiredView(source, R.id.tv_creditcode, "field 'taxCode'");
    target.taxCode = finder.castView(view, R.id.tv_creditcode, "field 'taxCode'");
    view = finder.findRequiredView(source, R.id.tv_regstatus, "field 'openState'");
    target.openState = finder.castView(view, R.id.tv_regstatus, "field 'openState'");
    view = finder.findRequiredView(source, R.id.company_industry, "field 'industry'");
    target.industry = finder.castView(view, R.id.company_industry, "field 'industry'");
    view = finder.findRequiredView(source, R.id.tv_companyorgtype, "field 'companyType'");
    target.companyType = finder.castView(view, R.id.tv_companyorgtype, "field 'companyType'");
    view = finder.findRequiredView(source, R.id.tv_totime, "field 'openTime'");
    target.openTime = finder.castView(view, R.id.tv_totime, "field 'openTime'");
    view = finder.findRequiredView(source, R.id.tv_reglocation, "field 'companyAddress'");
    target.companyAddress = finder.castView(view, R.id.tv_reglocation, "field 'companyAddress'");
    // business_exception_rl is both stored in abnormalRL and made clickable. This lets
    // setCompanyDetail show or hide it, and lets a tap on it reach onViewClicked.
    view = finder.findRequiredView(source, R.id.business_exception_rl, "field 'abnormalRL' and method 'onViewClicked'");
    target.abnormalRL = view;
    // Each listener is a DebouncingOnClickListener, which ignores a tap that comes too soon after
    // another. A quick double tap therefore does not toggle a section twice or open the exception
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // The three arrow icons switch between down and up as their sections close and open.
    view = finder.findRequiredView(source, R.id.iv_license, "field 'ivLicense'");
    target.ivLicense = finder.castView(view, R.id.iv_license, "field 'ivLicense'");
    view = finder.findRequiredView(source, R.id.iv_member, "field 'ivMember'");
    target.ivMember = finder.castView(view, R.id.iv_member, "field 'ivMember'");
    view = finder.findRequiredView(source, R.id.iv_change, "field 'ivChange'");
    target.ivChange = finder.castView(view, R.id.iv_change, "field 'ivChange'");
    // The three section header rows, rl_license, rl_member and rl_change, are never stored in a
    // field; they are looked up here only to get click listeners that toggle their sections.
    view = finder.findRequiredView(source, R.id.rl_license, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_member, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_change, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears each field set in bind so the activity no longer holds its views; the four click
   * listeners stay attached to those views.
   */
  @Override
  public void unbind(T target) {
    target.memberLL = null;
    target.changeContentLL = null;
    target.companyName = null;
    target.companyContentPan = null;
    target.legalPersonName = null;
    target.registeMoney = null;
    target.createTime = null;
    target.companyCode = null;
    target.orgCode = null;
    target.taxCode = null;
    target.openState = null;
    target.industry = null;
    target.companyType = null;
    target.openTime = null;
    target.companyAddress = null;
    target.abnormalRL = null;
    target.ivLicense = null;
    target.ivMember = null;
    target.ivChange = null;
  }
}
