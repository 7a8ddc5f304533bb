/*
 * Binds the four views that the activity annotates. For each resource id, bind looks up the
 * required view through the finder and casts it into the activity's field. For the two pause
 * images it also installs a click listener that forwards to onViewClicked. unbind clears the same
 * four fields to null, so the two methods must list the same fields whenever a binding is added or
 * removed.
 */
package com.lemon.acctoutiao.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lemon.acctoutiao.R;

public class RecordedVideoCourseActivity$$ViewBinder<T extends RecordedVideoCourseActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with this description if the layout lacks the id. The same view
        // object is then used for both the cast and the listener.
        view = finder.findRequiredView(source, R.id.iv_pause, "field 'ivPause' and method 'onViewClicked'");
        target.ivPause = finder.castView(view, R.id.iv_pause, "field 'ivPause'");
        // DebouncingOnClickListener ignores a second click that arrives before the first has been
        // handled, so a quick double tap runs onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_pause_close, "field 'ivPauseClose' and method 'onViewClicked'");
        target.ivPauseClose = finder.castView(view, R.id.iv_pause_close, "field 'ivPauseClose'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_pause_img, "field 'rlPauseImg'");
        target.rlPauseImg = finder.castView(view, R.id.rl_pause_img, "field 'rlPauseImg'");
        view = finder.findRequiredView(source, R.id.rl_pause, "field 'rlPause'");
        target.rlPause = finder.castView(view, R.id.rl_pause, "field 'rlPause'");
    }

    @Override
    public void unbind(T target) {
        // Only the field references are dropped, so the activity no longer holds the views. The
        // listeners set in bind stay on the views themselves.
        target.ivPause = null;
        target.ivPauseClose = null;
        target.rlPauseImg = null;
        target.rlPause = null;
    }
}
