package com.lemon.acctoutiao.tools;

import android.animation.Animator;

/**
 * Animator listener whose callbacks do nothing, so a user overrides only those it needs.
 */
public class CustomAnimatorListener implements Animator.AnimatorListener {

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
