/*
 * Binds the five views of the news list fragment's layout to its fields when a view is created,
 * and clears them again on unbind. Each lookup uses ButterKnife's required-view finder, which
 * fails binding when an id is missing from the layout. The quoted field name is used only in that
 * failure message.
 */
package com.lemon.acctoutiao.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lemon.acctoutiao.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InfoNewsFragment$$ViewBinder<T extends InfoNewsFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each pair finds the view by id, then casts it to the declared type of the target field.
        view = finder.findRequiredView(source, R.id.info_news1_refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.info_news1_refreshLayout, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.info_news1_recyclerview, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.info_news1_recyclerview, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.info_news1_load_fail, "field 'tv_reload'");
        target.tv_reload = finder.castView(view, R.id.info_news1_load_fail, "field 'tv_reload'");
        view = finder.findRequiredView(source, R.id.tv_fresh, "field 'tv_fresh'");
        target.tv_fresh = finder.castView(view, R.id.tv_fresh, "field 'tv_fresh'");
        view = finder.findRequiredView(source, R.id.load_image, "field 'loadingImg'");
        target.loadingImg = finder.castView(view, R.id.load_image, "field 'loadingImg'");
    }

    @Override
    public void unbind(T target) {
        // Dropping the references lets the destroyed view hierarchy be collected while the
        // fragment lives on.
        target.refreshLayout = null;
        target.recyclerView = null;
        target.tv_reload = null;
        target.tv_fresh = null;
        target.loadingImg = null;
    }
}
