package com.selritra.popwindow.window;

import android.content.Context;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.selritra.popwindow.PopWindow;

/**
 * A sheet that slides up from the bottom edge over a dimmed background, full width. Otherwise it
 * behaves as PopAlertDialog: a background tap or back closes it while it is cancelable.
 */
public class PopUpDialog extends PopAlertDialog {

    public PopUpDialog(Context context, PopWindow popWindow) {
        super(context, popWindow);
        setGravity(Gravity.BOTTOM);
    }

    @Override
    public void show() {
        super.show();
        if (mCustomView != null) {
            mCustomView.startAnimation(slide(1f, 0f));
        }
    }

    @Override
    public void dismiss() {
        boolean slideOut = isShowing() && !isDismissing();
        super.dismiss();
        if (slideOut && mCustomView != null) {
            mCustomView.startAnimation(slide(0f, 1f));
        }
    }

    /** Moves the content by its own height: 1 is below the bottom edge, 0 is in place. */
    private Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(getExitDuration());
        animation.setFillAfter(true);
        return animation;
    }
}
