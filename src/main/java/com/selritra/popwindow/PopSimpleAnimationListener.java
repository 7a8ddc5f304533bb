package com.selritra.popwindow;

import android.view.animation.Animation;

/**
 * An AnimationListener that does nothing, so a caller overrides only the callback it needs.
 */
public class PopSimpleAnimationListener implements Animation.AnimationListener {

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
