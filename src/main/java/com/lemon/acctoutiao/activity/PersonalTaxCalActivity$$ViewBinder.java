/*
 * Looks up every widget that PersonalTaxCalActivity needs from the layout it has inflated, stores
 * each one in a field of the activity, and sends taps on selected widgets to the activity's single
 * onViewClicked(View) handler. ButterKnife calls bind with a Finder and a source (for an activity,
 * the activity itself), and every lookup resolves against that source. unbind is the counterpart:
 * it clears the same fields, so after it runs the activity no longer points at those views.
 * Between the two calls the fields hold live views, and code in the activity that reads them
 * relies on bind having run.
 */
package com.lemon.acctoutiao.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lemon.acctoutiao.R;

/**
 * Binder for PersonalTaxCalActivity and any subclass of it. The type bound lets bind write the
 * activity's fields directly, so each of those fields must be reachable from this package, not
 * private. It keeps no state of its own; everything it produces is stored on the target.
 */
public class PersonalTaxCalActivity$$ViewBinder<T extends com.lemon.acctoutiao.activity.PersonalTaxCalActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each binding does the same two steps: findRequiredView fetches the view by id, and castView or
   * a plain assignment stores it in the field. The string passed with each id appears only in
   * ButterKnife's error message. For example, if the layout has no R.id.tv_res4, this method
   * throws IllegalStateException naming field 'tvRes4', and every field bound after that point
   * stays null. The steps run in the order written, so any missing or wrongly typed view stops the
   * whole bind.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup. Each listener is attached right after its lookup,
    // while view still holds that widget, so moving a setOnClickListener call below a later lookup
    // would attach it to the wrong view.
    View view;
    // findRequiredView throws rather than returning null. A field bound here is therefore never
    // null after a successful bind, and the activity does not need to null-check it before unbind.
    view = finder.findRequiredView(source, R.id.ibtn_back, "field 'ibtnBack' and method 'onViewClicked'");
    // castView's result type comes from the field it is assigned to. If the widget in the layout
    // is not an ImageButton, this line throws IllegalStateException instead of leaving a
    // wrong-typed value in the field.
    target.ibtnBack = finder.castView(view, R.id.ibtn_back, "field 'ibtnBack'");
    // DebouncingOnClickListener shares one enabled flag across all its instances. After any click
    // it ignores further clicks on every such listener until the main thread's next queued task
    // turns the flag back on. Two of these controls tapped in the same frame therefore produce one
    // onViewClicked call, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this method calls the same handler with the clicked view. Any
        // branching on which control was pressed happens inside onViewClicked, so adding a new
        // clickable id here also needs a matching case there.
        target.onViewClicked(p0);
      }
    });
    // tvTypeTitle and tvType get no listener. Only ivType and rlType in this group pass their taps
    // on.
    view = finder.findRequiredView(source, R.id.tv_type_title, "field 'tvTypeTitle'");
    target.tvTypeTitle = finder.castView(view, R.id.tv_type_title, "field 'tvTypeTitle'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    // The icon and its row (rlType below) both forward to onViewClicked, so a tap on either
    // reaches the handler with a different View. The handler has to treat both ids the same if
    // they are meant to act alike.
    view = finder.findRequiredView(source, R.id.iv_type, "field 'ivType' and method 'onViewClicked'");
    target.ivType = finder.castView(view, R.id.iv_type, "field 'ivType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The RelativeLayout row is clickable through its own listener, apart from the listener on the
    // icon inside it.
    view = finder.findRequiredView(source, R.id.rl_type, "field 'rlType' and method 'onViewClicked'");
    target.rlType = finder.castView(view, R.id.rl_type, "field 'rlType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Three label, input and hint triples follow, numbered 1 to 3. Each one binds a TextView, an
    // EditText and a hint TextView, and none of them is clickable from here. The activity reads
    // input from et1, et2 and et3 on its own terms.
    view = finder.findRequiredView(source, R.id.tv1, "field 'tv1'");
    target.tv1 = finder.castView(view, R.id.tv1, "field 'tv1'");
    // castView requires an EditText at this id. A plain TextView in the layout fails the cast even
    // though it would pass findRequiredView.
    view = finder.findRequiredView(source, R.id.et1, "field 'et1'");
    target.et1 = finder.castView(view, R.id.et1, "field 'et1'");
    view = finder.findRequiredView(source, R.id.tv1_hint, "field 'tv1Hint'");
    target.tv1Hint = finder.castView(view, R.id.tv1_hint, "field 'tv1Hint'");
    view = finder.findRequiredView(source, R.id.tv2, "field 'tv2'");
    target.tv2 = finder.castView(view, R.id.tv2, "field 'tv2'");
    view = finder.findRequiredView(source, R.id.et2, "field 'et2'");
    target.et2 = finder.castView(view, R.id.et2, "field 'et2'");
    view = finder.findRequiredView(source, R.id.tv2_hint, "field 'tv2Hint'");
    target.tv2Hint = finder.castView(view, R.id.tv2_hint, "field 'tv2Hint'");
    view = finder.findRequiredView(source, R.id.tv3, "field 'tv3'");
    target.tv3 = finder.castView(view, R.id.tv3, "field 'tv3'");
    view = finder.findRequiredView(source, R.id.et3, "field 'et3'");
    target.et3 = finder.castView(view, R.id.et3, "field 'et3'");
    view = finder.findRequiredView(source, R.id.tv3_hint, "field 'tv3Hint'");
    target.tv3Hint = finder.castView(view, R.id.tv3_hint, "field 'tv3Hint'");
    // The option group matches the type group: a title and a value label with no listener, plus an
    // icon and a row that both forward taps.
    view = finder.findRequiredView(source, R.id.tv_option_title, "field 'tvOptionTitle'");
    target.tvOptionTitle = finder.castView(view, R.id.tv_option_title, "field 'tvOptionTitle'");
    view = finder.findRequiredView(source, R.id.iv_option, "field 'ivOption' and method 'onViewClicked'");
    target.ivOption = finder.castView(view, R.id.iv_option, "field 'ivOption'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_option, "field 'tvOption'");
    target.tvOption = finder.castView(view, R.id.tv_option, "field 'tvOption'");
    view = finder.findRequiredView(source, R.id.rl_option, "field 'rlOption' and method 'onViewClicked'");
    target.rlOption = finder.castView(view, R.id.rl_option, "field 'rlOption'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain View fields such as rl_option_line are assigned without castView, so any widget type
    // at this id is accepted. findRequiredView still throws if the id is absent.
    view = finder.findRequiredView(source, R.id.rl_option_line, "field 'rl_option_line'");
    target.rl_option_line = view;
    // llPay, tvResult and the rlResult container further down are bound only for the activity to
    // read or change; no listener is attached.
    view = finder.findRequiredView(source, R.id.ll_pay, "field 'llPay'");
    target.llPay = finder.castView(view, R.id.ll_pay, "field 'llPay'");
    view = finder.findRequiredView(source, R.id.tv_result, "field 'tvResult'");
    target.tvResult = finder.castView(view, R.id.tv_result, "field 'tvResult'");
    // Result titles and values are bound in pairs numbered 1 to 6. The fetch order below mixes the
    // numbers (5 and 6 values come before titles 5 and 6, and value 4 last). Order changes nothing
    // except which missing view is reported first when several are absent.
    view = finder.findRequiredView(source, R.id.tv_res_title1, "field 'tvResTitle1'");
    target.tvResTitle1 = finder.castView(view, R.id.tv_res_title1, "field 'tvResTitle1'");
    view = finder.findRequiredView(source, R.id.tv_res1, "field 'tvRes1'");
    target.tvRes1 = finder.castView(view, R.id.tv_res1, "field 'tvRes1'");
    view = finder.findRequiredView(source, R.id.tv_res_title2, "field 'tvResTitle2'");
    target.tvResTitle2 = finder.castView(view, R.id.tv_res_title2, "field 'tvResTitle2'");
    view = finder.findRequiredView(source, R.id.tv_res2, "field 'tvRes2'");
    target.tvRes2 = finder.castView(view, R.id.tv_res2, "field 'tvRes2'");
    view = finder.findRequiredView(source, R.id.tv_res_title3, "field 'tvResTitle3'");
    target.tvResTitle3 = finder.castView(view, R.id.tv_res_title3, "field 'tvResTitle3'");
    view = finder.findRequiredView(source, R.id.tv_res3, "field 'tvRes3'");
    target.tvRes3 = finder.castView(view, R.id.tv_res3, "field 'tvRes3'");
    view = finder.findRequiredView(source, R.id.tv_res_title4, "field 'tvResTitle4'");
    target.tvResTitle4 = finder.castView(view, R.id.tv_res_title4, "field 'tvResTitle4'");
    // tvRes5 and tvRes6 are bound ahead of their titles. Each lookup stands alone, so this
    // ordering has no effect on the resulting fields.
    view = finder.findRequiredView(source, R.id.tv_res5, "field 'tvRes5'");
    target.tvRes5 = finder.castView(view, R.id.tv_res5, "field 'tvRes5'");
    view = finder.findRequiredView(source, R.id.tv_res6, "field 'tvRes6'");
    target.tvRes6 = finder.castView(view, R.id.tv_res6, "field 'tvRes6'");
    view = finder.findRequiredView(source, R.id.tv_res_title5, "field 'tvResTitle5'");
    target.tvResTitle5 = finder.castView(view, R.id.tv_res_title5, "field 'tvResTitle5'");
    view = finder.findRequiredView(source, R.id.tv_res_title6, "field 'tvResTitle6'");
    target.tvResTitle6 = finder.castView(view, R.id.tv_res_title6, "field 'tvResTitle6'");
    // tvRes4 is bound last among the result views. It is still set before bind returns, like all
    // the others.
    view = finder.findRequiredView(source, R.id.tv_res4, "field 'tvRes4'");
    target.tvRes4 = finder.castView(view, R.id.tv_res4, "field 'tvRes4'");
    view = finder.findRequiredView(source, R.id.rl_result, "field 'rlResult'");
    target.rlResult = finder.castView(view, R.id.rl_result, "field 'rlResult'");
    // sclAll is cast to ScrollView. The activity can use it to scroll the page programmatically,
    // for example to bring rlResult into view after filling it.
    view = finder.findRequiredView(source, R.id.scl_all, "field 'sclAll'");
    target.sclAll = finder.castView(view, R.id.scl_all, "field 'sclAll'");
    // rl2_line, r13_line, the v_line fields and onlychildnum_line are all untyped View references.
    // Casting is skipped for them, so any view type in the layout is accepted.
    view = finder.findRequiredView(source, R.id.rl2_line, "field 'rl2_line'");
    target.rl2_line = view;
    view = finder.findRequiredView(source, R.id.rl2, "field 'rl2'");
    target.rl2 = finder.castView(view, R.id.rl2, "field 'rl2'");
    view = finder.findRequiredView(source, R.id.rl3, "field 'rl3'");
    target.rl3 = finder.castView(view, R.id.rl3, "field 'rl3'");
    // The field and the id are both spelled r13_line, with a digit, unlike rl2_line above. Binding
    // works as long as the field and R.id name match exactly.
    view = finder.findRequiredView(source, R.id.r13_line, "field 'r13_line'");
    target.r13_line = view;
    view = finder.findRequiredView(source, R.id.v_line1, "field 'v_line1'");
    target.v_line1 = view;
    view = finder.findRequiredView(source, R.id.v_line2, "field 'v_line2'");
    target.v_line2 = view;
    view = finder.findRequiredView(source, R.id.v_line3, "field 'v_line3'");
    target.v_line3 = view;
    view = finder.findRequiredView(source, R.id.v_line4, "field 'v_line4'");
    target.v_line4 = view;
    view = finder.findRequiredView(source, R.id.v_line5, "field 'v_line5'");
    target.v_line5 = view;
    view = finder.findRequiredView(source, R.id.onlychildnum_line, "field 'onlychildnum_line'");
    target.onlychildnum_line = view;
    // Each tv_tip TextView gets its own listener. Together with tv_tip1 at the end of this method
    // there are five tappable tip labels, and all of them go to the same handler.
    view = finder.findRequiredView(source, R.id.tv_tip2, "field 'tv_tip2' and method 'onViewClicked'");
    target.tv_tip2 = finder.castView(view, R.id.tv_tip2, "field 'tv_tip2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tip3, "field 'tv_tip3' and method 'onViewClicked'");
    target.tv_tip3 = finder.castView(view, R.id.tv_tip3, "field 'tv_tip3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tip4, "field 'tv_tip4' and method 'onViewClicked'");
    target.tv_tip4 = finder.castView(view, R.id.tv_tip4, "field 'tv_tip4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tip5, "field 'tv_tip5' and method 'onViewClicked'");
    target.tv_tip5 = finder.castView(view, R.id.tv_tip5, "field 'tv_tip5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The deduction sections below follow one pattern. A clickable rl_ row, a CheckBox, a
    // rl_...children container, and value rows or labels. The CheckBox itself gets no listener
    // here, so tapping the row goes to onViewClicked, and any change of the box's state that the
    // activity makes there does not come through this binder.
    view = finder.findRequiredView(source, R.id.rl_childteach, "field 'rl_childteach' and method 'onViewClicked'");
    target.rl_childteach = finder.castView(view, R.id.rl_childteach, "field 'rl_childteach'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // checkBox_childteach is bound with no listener. Only taps on its row rl_childteach reach
    // onViewClicked from this binding.
    view = finder.findRequiredView(source, R.id.checkBox_childteach, "field 'checkBox_childteach'");
    target.checkBox_childteach = finder.castView(view, R.id.checkBox_childteach, "field 'checkBox_childteach'");
    // rl_childteachchildren has no listener; it is a container the activity can show or hide for
    // the options nested under this section.
    view = finder.findRequiredView(source, R.id.rl_childteachchildren, "field 'rl_childteachchildren'");
    target.rl_childteachchildren = finder.castView(view, R.id.rl_childteachchildren, "field 'rl_childteachchildren'");
    // lyt_childrennum and its icon iv_childrennum both forward taps, so a tap on either one
    // reaches the handler with a different view and id.
    view = finder.findRequiredView(source, R.id.lyt_childrennum, "field 'lyt_childrennum' and method 'onViewClicked'");
    target.lyt_childrennum = finder.castView(view, R.id.lyt_childrennum, "field 'lyt_childrennum'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_childrennum, "field 'tv_childrennum'");
    target.tv_childrennum = finder.castView(view, R.id.tv_childrennum, "field 'tv_childrennum'");
    view = finder.findRequiredView(source, R.id.iv_childrennum, "field 'iv_childrennum' and method 'onViewClicked'");
    target.iv_childrennum = finder.castView(view, R.id.iv_childrennum, "field 'iv_childrennum'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The lyt_couple row and iv_couple icon repeat the row-plus-icon pattern. tv_couple between
    // them holds the text and is not clickable here.
    view = finder.findRequiredView(source, R.id.lyt_couple, "field 'lyt_couple' and method 'onViewClicked'");
    target.lyt_couple = finder.castView(view, R.id.lyt_couple, "field 'lyt_couple'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_couple, "field 'tv_couple'");
    target.tv_couple = finder.castView(view, R.id.tv_couple, "field 'tv_couple'");
    view = finder.findRequiredView(source, R.id.iv_couple, "field 'iv_couple' and method 'onViewClicked'");
    target.iv_couple = finder.castView(view, R.id.iv_couple, "field 'iv_couple'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_childteachdeductnum closes the first section. It is a plain label, and the activity
    // writes its value through this field.
    view = finder.findRequiredView(source, R.id.tv_childteachdeductnum, "field 'tv_childteachdeductnum'");
    target.tv_childteachdeductnum = finder.castView(view, R.id.tv_childteachdeductnum, "field 'tv_childteachdeductnum'");
    // The section with rl_goonteach keeps the same order: row with a listener, CheckBox, children
    // container, a tappable lyt_educationtech row with its icon, and a value label.
    view = finder.findRequiredView(source, R.id.rl_goonteach, "field 'rl_goonteach' and method 'onViewClicked'");
    target.rl_goonteach = finder.castView(view, R.id.rl_goonteach, "field 'rl_goonteach'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // As with the other CheckBoxes, no listener is set on checkBox_goonteach here.
    view = finder.findRequiredView(source, R.id.checkBox_goonteach, "field 'checkBox_goonteach'");
    target.checkBox_goonteach = finder.castView(view, R.id.checkBox_goonteach, "field 'checkBox_goonteach'");
    view = finder.findRequiredView(source, R.id.rl_goonteachchildren, "field 'rl_goonteachchildren'");
    target.rl_goonteachchildren = finder.castView(view, R.id.rl_goonteachchildren, "field 'rl_goonteachchildren'");
    view = finder.findRequiredView(source, R.id.lyt_educationtech, "field 'lyt_educationtech' and method 'onViewClicked'");
    target.lyt_educationtech = finder.castView(view, R.id.lyt_educationtech, "field 'lyt_educationtech'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_education, "field 'tv_education'");
    target.tv_education = finder.castView(view, R.id.tv_education, "field 'tv_education'");
    view = finder.findRequiredView(source, R.id.iv_education, "field 'iv_education' and method 'onViewClicked'");
    target.iv_education = finder.castView(view, R.id.iv_education, "field 'iv_education'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_goonteachdeductnum, "field 'tv_goonteachdeductnum'");
    target.tv_goonteachdeductnum = finder.castView(view, R.id.tv_goonteachdeductnum, "field 'tv_goonteachdeductnum'");
    // The rl_illness section has no nested selector rows. After the CheckBox and container there
    // are only two labels, tv_illnessdeductnum and tv_illness_hint.
    view = finder.findRequiredView(source, R.id.rl_illness, "field 'rl_illness' and method 'onViewClicked'");
    target.rl_illness = finder.castView(view, R.id.rl_illness, "field 'rl_illness'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // checkBox_illness gets no listener. The row rl_illness is the only tap entry point for this
    // section.
    view = finder.findRequiredView(source, R.id.checkBox_illness, "field 'checkBox_illness'");
    target.checkBox_illness = finder.castView(view, R.id.checkBox_illness, "field 'checkBox_illness'");
    view = finder.findRequiredView(source, R.id.rl_illnesschildren, "field 'rl_illnesschildren'");
    target.rl_illnesschildren = finder.castView(view, R.id.rl_illnesschildren, "field 'rl_illnesschildren'");
    view = finder.findRequiredView(source, R.id.tv_illnessdeductnum, "field 'tv_illnessdeductnum'");
    target.tv_illnessdeductnum = finder.castView(view, R.id.tv_illnessdeductnum, "field 'tv_illnessdeductnum'");
    // tv_illness_hint is the last view in its section, and nothing in this method makes it
    // clickable.
    view = finder.findRequiredView(source, R.id.tv_illness_hint, "field 'tv_illness_hint'");
    target.tv_illness_hint = finder.castView(view, R.id.tv_illness_hint, "field 'tv_illness_hint'");
    // The rl_livedudect section has two tappable rows, lyt_houseloan and lyt_houseloandeductnum.
    // Each row and its icon is a separate click target, giving four listeners in this section on
    // top of the one for the row.
    view = finder.findRequiredView(source, R.id.rl_livedudect, "field 'rl_livedudect' and method 'onViewClicked'");
    target.rl_livedudect = finder.castView(view, R.id.rl_livedudect, "field 'rl_livedudect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.checkBox_livedudect, "field 'checkBox_livedudect'");
    target.checkBox_livedudect = finder.castView(view, R.id.checkBox_livedudect, "field 'checkBox_livedudect'");
    view = finder.findRequiredView(source, R.id.rl_livedudectchildren, "field 'rl_livedudectchildren'");
    target.rl_livedudectchildren = finder.castView(view, R.id.rl_livedudectchildren, "field 'rl_livedudectchildren'");
    // lyt_houseloan is bound before tv_houseloan, and iv_houseloan comes after
    // lyt_houseloandeductnum. The interleaving has no effect on behaviour, only on which missing
    // id is reported first.
    view = finder.findRequiredView(source, R.id.lyt_houseloan, "field 'lyt_houseloan' and method 'onViewClicked'");
    target.lyt_houseloan = finder.castView(view, R.id.lyt_houseloan, "field 'lyt_houseloan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_houseloan, "field 'tv_houseloan'");
    target.tv_houseloan = finder.castView(view, R.id.tv_houseloan, "field 'tv_houseloan'");
    // This row's icon, iv_houseloandeductnum, is bound further down with its own listener. Both
    // reach onViewClicked.
    view = finder.findRequiredView(source, R.id.lyt_houseloandeductnum, "field 'lyt_houseloandeductnum' and method 'onViewClicked'");
    target.lyt_houseloandeductnum = finder.castView(view, R.id.lyt_houseloandeductnum, "field 'lyt_houseloandeductnum'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_houseloan, "field 'iv_houseloan' and method 'onViewClicked'");
    target.iv_houseloan = finder.castView(view, R.id.iv_houseloan, "field 'iv_houseloan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_houseloandeductnum, "field 'tv_houseloandeductnum'");
    target.tv_houseloandeductnum = finder.castView(view, R.id.tv_houseloandeductnum, "field 'tv_houseloandeductnum'");
    view = finder.findRequiredView(source, R.id.iv_houseloandeductnum, "field 'iv_houseloandeductnum' and method 'onViewClicked'");
    target.iv_houseloandeductnum = finder.castView(view, R.id.iv_houseloandeductnum, "field 'iv_houseloandeductnum'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The rl_oldmen section mirrors the others, with two selector rows, lyt_onlychild and
    // lyt_onlychildnum. They are separated by the tv_oldmendeductnum label, which is bound between
    // them.
    view = finder.findRequiredView(source, R.id.rl_oldmen, "field 'rl_oldmen' and method 'onViewClicked'");
    target.rl_oldmen = finder.castView(view, R.id.rl_oldmen, "field 'rl_oldmen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.checkBox_oldmen, "field 'checkBox_oldmen'");
    target.checkBox_oldmen = finder.castView(view, R.id.checkBox_oldmen, "field 'checkBox_oldmen'");
    view = finder.findRequiredView(source, R.id.rl_oldmenchildren, "field 'rl_oldmenchildren'");
    target.rl_oldmenchildren = finder.castView(view, R.id.rl_oldmenchildren, "field 'rl_oldmenchildren'");
    // lyt_onlychild and iv_onlychild forward taps, while tv_onlychild between them only shows
    // text.
    view = finder.findRequiredView(source, R.id.lyt_onlychild, "field 'lyt_onlychild' and method 'onViewClicked'");
    target.lyt_onlychild = finder.castView(view, R.id.lyt_onlychild, "field 'lyt_onlychild'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_onlychild, "field 'tv_onlychild'");
    target.tv_onlychild = finder.castView(view, R.id.tv_onlychild, "field 'tv_onlychild'");
    view = finder.findRequiredView(source, R.id.iv_onlychild, "field 'iv_onlychild' and method 'onViewClicked'");
    target.iv_onlychild = finder.castView(view, R.id.iv_onlychild, "field 'iv_onlychild'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_oldmendeductnum, "field 'tv_oldmendeductnum'");
    target.tv_oldmendeductnum = finder.castView(view, R.id.tv_oldmendeductnum, "field 'tv_oldmendeductnum'");
    // lyt_onlychildnum and iv_onlychildnum forward taps. Its text view tv_childnum is bound after
    // both, and its divider onlychildnum_line was bound earlier with the other line views.
    view = finder.findRequiredView(source, R.id.lyt_onlychildnum, "field 'lyt_onlychildnum' and method 'onViewClicked'");
    target.lyt_onlychildnum = finder.castView(view, R.id.lyt_onlychildnum, "field 'lyt_onlychildnum'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_onlychildnum, "field 'iv_onlychildnum' and method 'onViewClicked'");
    target.iv_onlychildnum = finder.castView(view, R.id.iv_onlychildnum, "field 'iv_onlychildnum'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_childnum is a plain label with no listener, the one the lyt_onlychildnum row presents.
    view = finder.findRequiredView(source, R.id.tv_childnum, "field 'tv_childnum'");
    target.tv_childnum = finder.castView(view, R.id.tv_childnum, "field 'tv_childnum'");
    // monthcal_line is another untyped View, bound just before the lyt_monthcal row it sits next
    // to.
    view = finder.findRequiredView(source, R.id.monthcal_line, "field 'monthcal_line'");
    target.monthcal_line = view;
    // The lyt_monthcal row and its icon iv_monthcal both forward taps, and tv_monthcal shows the
    // current value.
    view = finder.findRequiredView(source, R.id.lyt_monthcal, "field 'lyt_monthcal' and method 'onViewClicked'");
    target.lyt_monthcal = finder.castView(view, R.id.lyt_monthcal, "field 'lyt_monthcal'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_monthcal, "field 'tv_monthcal'");
    target.tv_monthcal = finder.castView(view, R.id.tv_monthcal, "field 'tv_monthcal'");
    view = finder.findRequiredView(source, R.id.iv_monthcal, "field 'iv_monthcal' and method 'onViewClicked'");
    target.iv_monthcal = finder.castView(view, R.id.iv_monthcal, "field 'iv_monthcal'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_tip1 is bound last, after the other tip labels, and forwards taps like them. Because it
    // is last, it is the only field left unset when any earlier lookup throws, apart from those
    // after the failure point.
    view = finder.findRequiredView(source, R.id.tv_tip1, "field 'tv_tip1' and method 'onViewClicked'");
    target.tv_tip1 = finder.castView(view, R.id.tv_tip1, "field 'tv_tip1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears every field that bind set, so the activity stops pointing at the view tree. The
   * listeners attached in bind are not removed and still hold the target, so a view that lives
   * past this call can still call onViewClicked. Reading any of these fields after unbind gives
   * null.
   */
  @Override
  public void unbind(T target) {
    // The fields are cleared in the same order bind set them, and each field bind assigns has a
    // matching line here. A field added to bind without a matching line would keep its view after
    // unbind.
    target.ibtnBack = null;
    target.tvTypeTitle = null;
    target.tvType = null;
    target.ivType = null;
    target.rlType = null;
    target.tv1 = null;
    target.et1 = null;
    target.tv1Hint = null;
    target.tv2 = null;
    target.et2 = null;
    target.tv2Hint = null;
    target.tv3 = null;
    target.et3 = null;
    target.tv3Hint = null;
    target.tvOptionTitle = null;
    target.ivOption = null;
    target.tvOption = null;
    target.rlOption = null;
    // The untyped View fields are cleared the same way as the cast ones. There is no separate
    // handling for them.
    target.rl_option_line = null;
    target.llPay = null;
    target.tvResult = null;
    target.tvResTitle1 = null;
    target.tvRes1 = null;
    target.tvResTitle2 = null;
    target.tvRes2 = null;
    target.tvResTitle3 = null;
    target.tvRes3 = null;
    target.tvResTitle4 = null;
    target.tvRes5 = null;
    target.tvRes6 = null;
    target.tvResTitle5 = null;
    target.tvResTitle6 = null;
    target.tvRes4 = null;
    target.rlResult = null;
    target.sclAll = null;
    target.rl2_line = null;
    target.rl2 = null;
    target.rl3 = null;
    target.r13_line = null;
    target.v_line1 = null;
    target.v_line2 = null;
    target.v_line3 = null;
    target.v_line4 = null;
    target.v_line5 = null;
    // onlychildnum_line is cleared here along with the other dividers, although in bind it sits
    // among the line views and not next to lyt_onlychildnum.
    target.onlychildnum_line = null;
    target.tv_tip2 = null;
    target.tv_tip3 = null;
    target.tv_tip4 = null;
    target.tv_tip5 = null;
    target.rl_childteach = null;
    target.checkBox_childteach = null;
    target.rl_childteachchildren = null;
    target.lyt_childrennum = null;
    target.tv_childrennum = null;
    target.iv_childrennum = null;
    target.lyt_couple = null;
    target.tv_couple = null;
    target.iv_couple = null;
    target.tv_childteachdeductnum = null;
    target.rl_goonteach = null;
    target.checkBox_goonteach = null;
    target.rl_goonteachchildren = null;
    target.lyt_educationtech = null;
    target.tv_education = null;
    target.iv_education = null;
    target.tv_goonteachdeductnum = null;
    target.rl_illness = null;
    target.checkBox_illness = null;
    target.rl_illnesschildren = null;
    target.tv_illnessdeductnum = null;
    target.tv_illness_hint = null;
    target.rl_livedudect = null;
    target.checkBox_livedudect = null;
    target.rl_livedudectchildren = null;
    target.lyt_houseloan = null;
    target.tv_houseloan = null;
    target.lyt_houseloandeductnum = null;
    target.iv_houseloan = null;
    target.tv_houseloandeductnum = null;
    target.iv_houseloandeductnum = null;
    target.rl_oldmen = null;
    target.checkBox_oldmen = null;
    target.rl_oldmenchildren = null;
    target.lyt_onlychild = null;
    target.tv_onlychild = null;
    target.iv_onlychild = null;
    target.tv_oldmendeductnum = null;
    target.lyt_onlychildnum = null;
    target.iv_onlychildnum = null;
    target.tv_childnum = null;
    target.monthcal_line = null;
    target.lyt_monthcal = null;
    target.tv_monthcal = null;
    target.iv_monthcal = null;
    // tv_tip1 is the last field cleared, matching its place as the last field bound.
    target.tv_tip1 = null;
  }
}
