/*
 * Binds the four annotated view fields of TopicQASearchFragment from an inflated layout and clears
 * them again. bind must run after the layout exists, and unbind pairs with it when the view is
 * torn down.
 */
package com.lemon.acctoutiao.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lemon.acctoutiao.R;

/**
 * The type parameter lets one binder write into the fields of TopicQASearchFragment or of any
 * subclass.
 */
public class TopicQASearchFragment$$ViewBinder<T extends TopicQASearchFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when an ID is missing from the
        // layout, and castView checks the widget type; noData stays a plain View, so it needs no
        // cast.
        view = (View) finder.findRequiredView(source, R.id.all_search_recyclerview, "field 'allSearchRecyclerview'");
        target.allSearchRecyclerview = (RecyclerView) finder.castView(view, R.id.all_search_recyclerview, "field 'allSearchRecyclerview'");
        view = (View) finder.findRequiredView(source, R.id.noData, "field 'noData'");
        target.noData = view;
        view = (View) finder.findRequiredView(source, R.id.noFindingContent, "field 'noFindingContent'");
        target.noFindingContent = (TextView) finder.castView(view, R.id.noFindingContent, "field 'noFindingContent'");
        view = (View) finder.findRequiredView(source, R.id.proBarLine, "field 'proBarLine'");
        target.proBarLine = (RelativeLayout) finder.castView(view, R.id.proBarLine, "field 'proBarLine'");
    }

    @Override
    public void unbind(T target) {
        target.allSearchRecyclerview = null;
        // 释放View的引用,防止内存泄漏
        target.noData = null;
        // 释放View的引用,防止内存泄漏
        target.noFindingContent = null;
        // 释放View的引用,防止内存泄漏
        target.proBarLine = null;
    }
}
