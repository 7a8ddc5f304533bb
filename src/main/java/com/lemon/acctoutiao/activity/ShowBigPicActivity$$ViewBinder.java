/*
 * Connects the full-size picture viewer to its layout. bind looks up seven views by id, casts most
 * of them to their widget types and stores them on the target. It then attaches click listeners to
 * three more views that have no fields; all three call the same onClick, which tells them apart by
 * id. unbind clears the seven fields and leaves the listeners on the views.
 */
package com.lemon.acctoutiao.activity;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lemon.acctoutiao.R;

public class ShowBigPicActivity$$ViewBinder<T extends ShowBigPicActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted description if the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.show_big_pic_viewpager, "field 'viewPager'");
    target.viewPager = finder.<ViewPager>castView(view, R.id.show_big_pic_viewpager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.show_big_recyclerview, "field 'recyclerView'");
    target.recyclerView = finder.<RecyclerView>castView(view, R.id.show_big_recyclerview, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.select_photo_check_box, "field 'checkBox'");
    target.checkBox = finder.<CheckBox>castView(view, R.id.select_photo_check_box, "field 'checkBox'");
    view = finder.findRequiredView(source, R.id.show_big_pic_bottom_rl, "field 'bottomRL'");
    target.bottomRL = finder.<RelativeLayout>castView(view, R.id.show_big_pic_bottom_rl, "field 'bottomRL'");
    // titleRl and bottomRoot are stored as plain View with no cast, since the activity only
    // animates and hides them.
    view = finder.findRequiredView(source, R.id.show_big_pic_top_rl, "field 'titleRl'");
    target.titleRl = view;
    view = finder.findRequiredView(source, R.id.show_big_pic_bottom_root, "field 'bottomRoot'");
    target.bottomRoot = view;
    view = finder.findRequiredView(source, R.id.public_sub_title, "field 'subTitle'");
    target.subTitle = finder.<TextView>castView(view, R.id.public_sub_title, "field 'subTitle'");
    // These views are looked up only to attach a listener, so no field receives them.
    view = finder.findRequiredView(source, R.id.show_big_pic_over, "method 'onClick'");
    // The debouncing listener drops quick repeat taps, so a burst of taps on one view counts once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.show_big_pic_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.public_sub_title_frame, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  /**
   * Clearing the fields lets the views be released; the click listeners set in bind stay on the
   * views.
   */
  @Override public void unbind(T target) {
    target.viewPager = null;
    target.recyclerView = null;
    target.checkBox = null;
    target.bottomRL = null;
    target.titleRl = null;
    target.bottomRoot = null;
    target.subTitle = null;
  }
}
