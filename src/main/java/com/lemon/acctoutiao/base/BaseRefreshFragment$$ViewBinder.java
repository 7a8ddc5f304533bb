/*
 * Implements ButterKnife's ViewBinder for BaseRefreshFragment. bind looks up six views by id in
 * the source and stores them in the fragment's protected fields, and unbind sets those fields back
 * to null. Every lookup is required, so bind can only run once the source holds the inflated
 * layout.
 */
package com.lemon.acctoutiao.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.tools.ZCButton;

public class BaseRefreshFragment$$ViewBinder<T extends BaseRefreshFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is absent from the source. The quoted string names the
        // field in that error message.
        view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
        target.listView = finder.castView(view, R.id.listView, "field 'listView'");
        view = finder.findRequiredView(source, R.id.goToSee, "field 'goToSee'");
        target.goToSee = finder.castView(view, R.id.goToSee, "field 'goToSee'");
        view = finder.findRequiredView(source, R.id.pbulic_loading_ll, "field 'loadingView'");
        target.loadingView = finder.castView(view, R.id.pbulic_loading_ll, "field 'loadingView'");
        // noMessage is declared as a plain View, so it is assigned without the castView step used
        // for the other fields.
        view = finder.findRequiredView(source, R.id.history_noMessage, "field 'noMessage'");
        target.noMessage = view;
        view = finder.findRequiredView(source, R.id.history_noMessageImage, "field 'noMessageImage'");
        target.noMessageImage = finder.castView(view, R.id.history_noMessageImage, "field 'noMessageImage'");
        view = finder.findRequiredView(source, R.id.history_noMessageText, "field 'noMessageText'");
        target.noMessageText = finder.castView(view, R.id.history_noMessageText, "field 'noMessageText'");
    }

    /**
     * After this, every bound field reads null, so the fragment no longer holds references to its
     * old views.
     */
    @Override public void unbind(T target) {
        target.listView = null;
        target.goToSee = null;
        target.loadingView = null;
        target.noMessage = null;
        target.noMessageImage = null;
        target.noMessageText = null;
    }
}
