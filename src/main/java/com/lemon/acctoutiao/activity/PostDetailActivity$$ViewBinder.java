/*
 * Connects PostDetailActivity's layout to the activity. bind looks up every view by resource id in
 * source, casts it where the field has a narrower type, and stores it in the matching field of
 * target. It gives the write-comment button, the back button and six other buttons a listener that
 * forwards clicks to target.onClick. unbind clears the same ten fields, so it must run after bind
 * and pairs with it.
 */
package com.lemon.acctoutiao.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lemon.acctoutiao.R;

public class PostDetailActivity$$ViewBinder<T extends PostDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws when the id is absent from source, and the quoted text names the
        // field or method in that error; every lookup in bind is required, so the layout must
        // contain all of these ids.
        View view1 = (View) finder.findRequiredView(source, R.id.article_detail_rootrl, "field 'Rootview'");
        target.Rootview = view1;
        // castView converts the found view to the field's declared type; fields typed as plain
        // View, such as Rootview, loadingLL, noDataLL and back, are assigned directly instead.
        View view2 = (View) finder.findRequiredView(source, R.id.article_comment_list, "field 'recyclerView'");
        target.recyclerView = finder.castView(view2, R.id.article_comment_list, "field 'recyclerView'");
        // This view is both stored in a field and wired to onClick, so the description text names
        // both uses.
        view2 = (View) finder.findRequiredView(source, R.id.tv_video_comment_write, "field 'writeComment' and method 'onClick'");
        target.writeComment = finder.castView(view2, R.id.tv_video_comment_write, "field 'writeComment'");
        // DebouncingOnClickListener filters rapid repeated taps, so a double tap does not open a
        // dialog or send a request twice.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view2 = (View) finder.findRequiredView(source, R.id.img_video_good, "field 'bottomGoodImg'");
        target.bottomGoodImg = finder.castView(view2, R.id.img_video_good, "field 'bottomGoodImg'");
        view2 = (View) finder.findRequiredView(source, R.id.img_video_collect, "field 'bottomColImg'");
        target.bottomColImg = finder.castView(view2, R.id.img_video_collect, "field 'bottomColImg'");
        view2 = (View) finder.findRequiredView(source, R.id.tv_video_comment_num, "field 'bottomCommentNum'");
        target.bottomCommentNum = finder.castView(view2, R.id.tv_video_comment_num, "field 'bottomCommentNum'");
        view2 = (View) finder.findRequiredView(source, R.id.pbulic_loading_ll, "field 'loadingLL'");
        target.loadingLL = view2;
        view2 = (View) finder.findRequiredView(source, R.id.public_empty_img, "field 'loadingImg'");
        target.loadingImg = finder.castView(view2, R.id.public_empty_img, "field 'loadingImg'");
        view2 = (View) finder.findRequiredView(source, R.id.public_no_data_ll, "field 'noDataLL'");
        target.noDataLL = view2;
        view2 = (View) finder.findRequiredView(source, R.id.public_back, "field 'back' and method 'onClick'");
        target.back = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The share, like, collect, comment, more and loading-back views are not kept in fields;
        // they are only looked up to attach the click forwarder.
        view2 = (View) finder.findRequiredView(source, R.id.lyt_video_share, "method 'onClick'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view2 = (View) finder.findRequiredView(source, R.id.lyt_video_good_bottom, "method 'onClick'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view2 = (View) finder.findRequiredView(source, R.id.lyt_video_collect, "method 'onClick'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view2 = (View) finder.findRequiredView(source, R.id.lyt_video_comment, "method 'onClick'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view2 = (View) finder.findRequiredView(source, R.id.post_detail_more, "method 'onClick'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view2 = (View) finder.findRequiredView(source, R.id.loading_back, "method 'onClick'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared here; the click listeners set in bind remain on
        // their views.
        target.Rootview = null;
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
