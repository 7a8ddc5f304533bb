/*
 * Binds an activity's view fields and click handling to views in its inflated layout. bind looks
 * up each id as a required view, casts it when the field has a specific widget type, and sends
 * clicks from eight views to the target's single onClick through debouncing listeners. unbind sets
 * the ten bound fields back to null.
 */
package com.lemon.acctoutiao.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lemon.acctoutiao.R;

/**
 * T is bounded by the activity type, so the binder can assign the activity's package-visible
 * fields directly on any subclass.
 */
public class PostAskAnswerDetailActivity$$ViewBinder<T extends PostAskAnswerDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The one local is reused for every lookup. Each string argument names the field or method
        // the id is for, and findRequiredView uses it in its failure message when the id is
        // missing from the layout.
        View view;
        // rootview, loadingLL, noDataLL and back are declared as plain View, so they are assigned
        // directly with no castView step.
        view = (View) finder.findRequiredView(source, R.id.article_detail_rootrl, "field 'rootview'");
        target.rootview = view;
        view = (View) finder.findRequiredView(source, R.id.article_comment_list, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.article_comment_list, "field 'recyclerView'");
        view = (View) finder.findRequiredView(source, R.id.tv_video_comment_write, "field 'writeComment' and method 'onClick'");
        target.writeComment = finder.castView(view, R.id.tv_video_comment_write, "field 'writeComment'");
        // ButterKnife's debouncing listener drops a click that arrives before the previous click's
        // reset has run, so a fast double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.img_video_good, "field 'bottomGoodImg'");
        target.bottomGoodImg = finder.castView(view, R.id.img_video_good, "field 'bottomGoodImg'");
        view = (View) finder.findRequiredView(source, R.id.img_video_collect, "field 'bottomColImg'");
        target.bottomColImg = finder.castView(view, R.id.img_video_collect, "field 'bottomColImg'");
        view = (View) finder.findRequiredView(source, R.id.tv_video_comment_num, "field 'bottomCommentNum'");
        target.bottomCommentNum = finder.castView(view, R.id.tv_video_comment_num, "field 'bottomCommentNum'");
        view = (View) finder.findRequiredView(source, R.id.pbulic_loading_ll, "field 'loadingLL'");
        target.loadingLL = view;
        view = (View) finder.findRequiredView(source, R.id.public_empty_img, "field 'loadingImg'");
        target.loadingImg = finder.castView(view, R.id.public_empty_img, "field 'loadingImg'");
        view = (View) finder.findRequiredView(source, R.id.public_no_data_ll, "field 'noDataLL'");
        target.noDataLL = view;
        view = (View) finder.findRequiredView(source, R.id.public_back, "field 'back' and method 'onClick'");
        target.back = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These ids are bound only for the click method, so no field keeps a reference to the
        // view; only the listener is attached.
        view = (View) finder.findRequiredView(source, R.id.lyt_video_share, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.lyt_video_good_bottom, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.lyt_video_collect, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.lyt_video_comment, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.post_detail_more, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.loading_back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only the fields are cleared; the click listeners stay on the views and still hold the
     * target.
     */
    @Override
    public void unbind(T target) {
        target.rootview = null;
        target.recyclerView = null;
        target.writeComment = null;
        target.bottomGoodImg = null;
        target.bottomColImg = null;
        target.bottomCommentNum = null;
        target.loadingLL = null;
        target.loadingImg = null;
        target.noDataLL = null;
        target.back = null;
    }
}
