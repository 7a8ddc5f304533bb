package com.selritra.popwindow.window;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.selritra.popwindow.PopWindow;
import com.selritra.popwindow.interfaces.PopWindowInterface;
import com.selritra.popwindowlib.R;

/**
 * A panel that drops down under an anchor view, full width, over a dimmed area that reaches the
 * bottom of the screen. A tap on the dimmed area or back closes it.
 */
public class PopDownWindow extends PopupWindow implements PopWindowInterface, View.OnClickListener {
    // 退出动画结束后真正关闭窗口
    private Runnable mDismissRunnable = () -> super.dismiss();
    PopWindow mPopWindow;
    private View mPopWindowLayout;
    private FrameLayout mRootLayout;
    private View mCustomView;
    private Context context;

    private Animation mAlphaOpenAnimation;
    private Animation mAlphaCloseAnimation;
    /** True from the start of the exit animation until the window is really gone. */
    private boolean mIsDismissing;

    public PopDownWindow(Context context, PopWindow popWindow) {
        super(context);
        this.context = context;
        this.mPopWindow = popWindow;

        mPopWindowLayout = LayoutInflater.from(context).inflate(R.layout.pop_my_window, null);
        setContentView(mPopWindowLayout);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focus lets the window take the back key, which closes it through dismiss().
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.pop_transparent)));

        mRootLayout = (FrameLayout) mPopWindowLayout.findViewById(R.id.layout_root);
        mRootLayout.setOnClickListener(this);
        mRootLayout.setBackgroundColor(Color.argb(128, 0, 0, 0));

        mAlphaOpenAnimation = AnimationUtils.loadAnimation(context, R.anim.pop_alpha_enter);
        mAlphaCloseAnimation = AnimationUtils.loadAnimation(context, R.anim.pop_alpha_exit);
        mAlphaCloseAnimation.setFillAfter(true);
    }

    @Override
    public void setView(View view) {
        // A clickable content view keeps its taps from reaching the background listener.
        view.setClickable(true);
        this.mCustomView = view;
        mRootLayout.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    /** Shows the panel right under the anchor; nothing happens without one. */
    public void show(View anchor) {
        if (anchor == null || isShowing()) {
            return;
        }
        mIsDismissing = false;
        mRootLayout.removeCallbacks(mDismissRunnable);
        // From the anchor's bottom edge down to the bottom of the screen.
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int below = context.getResources().getDisplayMetrics().heightPixels - location[1] - anchor.getHeight();
        if (below > 0) {
            setHeight(below);
        }
        showAsDropDown(anchor);
        mPopWindow.onStartShow();
        mRootLayout.startAnimation(mAlphaOpenAnimation);
        if (mCustomView != null) {
            mCustomView.startAnimation(slide(-1f, 0f));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.layout_root) {
            //点击背景关闭
            dismiss();
        }
    }

    /**
     * 关闭视图: slides the panel up and fades, then removes the window. A second call while it
     * runs does nothing.
     */
    @Override
    public void dismiss() {
        if (!isShowing()) {
            super.dismiss();
            return;
        }
        if (mIsDismissing) {
            return;
        }
        mIsDismissing = true;
        mPopWindow.onStartDismiss();
        mRootLayout.startAnimation(mAlphaCloseAnimation);
        if (mCustomView != null) {
            mCustomView.startAnimation(slide(0f, -1f));
        }
        mRootLayout.postDelayed(mDismissRunnable, mAlphaCloseAnimation.getDuration());
    }

    /** Moves the panel by its own height: -1 is above its place, 0 is in place. */
    private Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(mAlphaCloseAnimation.getDuration());
        animation.setFillAfter(true);
        return animation;
    }
}
