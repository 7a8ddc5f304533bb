/*
 * Binds SplashActivity's ad image, countdown container and countdown text by id into the target's
 * fields. Clicks on the first two go to the target's onClick through a debouncing listener. unbind
 * clears the same three fields so the activity stops holding the views.
 */
package com.lemon.acctoutiao.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lemon.acctoutiao.R;

public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws with this description when the id is absent, so the following
        // lines use view without a null check.
        view = finder.findRequiredView(source, R.id.splash_ad_img, "field 'adImgView' and method 'onClick'");
        target.adImgView = finder.castView(view, R.id.splash_ad_img, "field 'adImgView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onClick(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.tv_time_rl, "field 'timeRL' and method 'onClick'");
        target.timeRL = finder.castView(view, R.id.tv_time_rl, "field 'timeRL'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onClick(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    }

    @Override public void unbind(T target) {
        target.adImgView = null;
        target.timeRL = null;
        target.tvTime = null;
    }
}
