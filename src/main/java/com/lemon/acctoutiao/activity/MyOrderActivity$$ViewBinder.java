/*
 * Copies the order screen's views into the activity's fields and clears them again. bind looks up
 * each of twelve ids in the given source, checks the view's type and stores it on the target, and
 * unbind sets the same twelve fields back to null. bind has to run before the activity reads any
 * of these fields, and after unbind they stay null until bound again.
 */
package com.lemon.acctoutiao.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.tools.ZCButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Typed to MyOrderActivity or a subclass so it can write the package-visible fields declared there
 * from the same package.
 */
public class MyOrderActivity$$ViewBinder <T extends MyOrderActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable is reused for each lookup. findRequiredView fails instead of
        // returning null when an id is absent, and the quoted field name goes into that error
        // message.
        View view;
        view = (View) finder.findRequiredView(source, R.id.top, "field 'top'");
        // castView turns the found View into the field's type and reports the same id and field
        // name if the view is of another class.
        target.top = (RelativeLayout) finder.castView(view, R.id.top, "field 'top'");
        view = (View) finder.findRequiredView(source, R.id.line, "field 'line'");
        target.line = (TextView) finder.castView(view, R.id.line, "field 'line'");
        view = (View) finder.findRequiredView(source, R.id.lv_myorders, "field 'lvMyorders'");
        target.lvMyorders = (ListView) finder.castView(view, R.id.lv_myorders, "field 'lvMyorders'");
        view = (View) finder.findRequiredView(source, R.id.noMessage, "field 'noMessage'");
        target.noMessage = (RelativeLayout) finder.castView(view, R.id.noMessage, "field 'noMessage'");
        view = (View) finder.findRequiredView(source, R.id.progressBar2, "field 'progressBar2'");
        target.progressBar2 = (AVLoadingIndicatorView) finder.castView(view, R.id.progressBar2, "field 'progressBar2'");
        view = (View) finder.findRequiredView(source, R.id.loadCurrent, "field 'loadCurrent'");
        target.loadCurrent = (TextView) finder.castView(view, R.id.loadCurrent, "field 'loadCurrent'");
        view = (View) finder.findRequiredView(source, R.id.proBarLine, "field 'proBarLine'");
        target.proBarLine = (RelativeLayout) finder.castView(view, R.id.proBarLine, "field 'proBarLine'");
        view = (View) finder.findRequiredView(source, R.id.load_image, "field 'load_image'");
        target.load_image = (ImageView) finder.castView(view, R.id.load_image, "field 'load_image'");
        view = (View) finder.findRequiredView(source, R.id.noMessageImage, "field 'noMessageImage'");
        target.noMessageImage = (ImageView) finder.castView(view, R.id.noMessageImage, "field 'noMessageImage'");
        view = (View) finder.findRequiredView(source, R.id.noMessageText, "field 'noMessageText'");
        target.noMessageText = (TextView) finder.castView(view, R.id.noMessageText, "field 'noMessageText'");
        view = (View) finder.findRequiredView(source, R.id.goToSee, "field 'goToSee'");
        target.goToSee = (ZCButton) finder.castView(view, R.id.goToSee, "field 'goToSee'");
        view = (View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        // Each lookup stands alone, so the order of these pairs does not matter to the result.
        target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    }
    @Override
    public void unbind(T target) {
        target.top = null;
        target.line = null;
        target.lvMyorders = null;
        target.noMessage = null;
        target.progressBar2 = null;
        target.loadCurrent = null;
        target.proBarLine = null;
        target.load_image = null;
        target.noMessageImage = null;
        target.noMessageText = null;
        target.goToSee = null;
        target.refreshLayout = null;
    }
}
