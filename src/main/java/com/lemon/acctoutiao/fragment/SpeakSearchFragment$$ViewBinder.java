/*
 * Finds four views of the fragment's layout by resource id and stores them in the fragment's
 * package-visible fields, casting each to the field's type; unbind clears the same fields.
 */
package com.lemon.acctoutiao.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lemon.acctoutiao.R;

public class SpeakSearchFragment$$ViewBinder<T extends com.lemon.acctoutiao.fragment.SpeakSearchFragment>
        implements ButterKnife.ViewBinder<T>
{
    /**
     * findRequiredView throws when the id is missing from source, using the quoted field
     * description in the message, so a layout without one of these views fails at bind time rather
     * than later.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.all_search_recyclerview, "field 'allSearchRecyclerview'");
        target.allSearchRecyclerview = finder.castView(view, R.id.all_search_recyclerview, "field 'allSearchRecyclerview'");
        view = finder.findRequiredView(source, R.id.noData, "field 'noData'");
        // noData is declared as a plain View, so no cast is needed.
        target.noData = view;
        view = finder.findRequiredView(source, R.id.noFindingContent, "field 'noFindingContent'");
        target.noFindingContent = finder.castView(view, R.id.noFindingContent, "field 'noFindingContent'");
        view = finder.findRequiredView(source, R.id.proBarLine, "field 'proBarLine'");
        target.proBarLine = finder.castView(view, R.id.proBarLine, "field 'proBarLine'");
    }

    /**
     * Nulls all four fields so the fragment keeps no references to the destroyed view hierarchy.
     */
    @Override
    public void unbind(T target)
    {
        target.allSearchRecyclerview = null;
        target.noData = null;
        target.noFindingContent = null;
        target.proBarLine = null;
    }
}
