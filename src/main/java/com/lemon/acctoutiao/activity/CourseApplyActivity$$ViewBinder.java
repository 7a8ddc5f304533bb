/*
 * Connects a CourseApplyActivity to its layout: bind looks up each required view by id and casts
 * it into the matching activity field, and it routes clicks on the apply button and the header
 * image to one shared onViewClicked handler; unbind later clears the fields.
 */
package com.lemon.acctoutiao.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lemon.acctoutiao.R;

public class CourseApplyActivity$$ViewBinder<T extends CourseApplyActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.course_img, "field 'courseImg'");
        target.courseImg = finder.castView(view, R.id.course_img, "field 'courseImg'");
        view = finder.findRequiredView(source, R.id.course_title, "field 'courseTitle'");
        target.courseTitle = finder.castView(view, R.id.course_title, "field 'courseTitle'");
        view = finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = finder.castView(view, R.id.name, "field 'name'");
        view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
        target.phone = finder.castView(view, R.id.phone, "field 'phone'");
        // The apply view is stored in a field and given a click listener from a single lookup, and
        // the description string names what needed the view if the lookup fails.
        view = finder.findRequiredView(source, R.id.apply, "field 'apply' and method 'onViewClicked'");
        target.apply = finder.castView(view, R.id.apply, "field 'apply'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The header image is looked up only to attach the listener and is never stored, so unbind
        // has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.public_sub_btn_img, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override public void unbind(T target) {
        target.courseImg = null;
        target.courseTitle = null;
        target.name = null;
        target.phone = null;
        target.apply = null;
    }
}
