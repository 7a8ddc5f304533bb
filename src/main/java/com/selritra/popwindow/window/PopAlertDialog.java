package com.selritra.popwindow.window;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.selritra.popwindow.PopWindow;
import com.selritra.popwindow.interfaces.PopWindowInterface;
import com.selritra.popwindowlib.R;

/**
 * A dialog over the whole screen: a dimmed background (layout_root of pop_my_window) with the
 * content view placed by gravity, in the centre unless set otherwise. A tap on the background
 * closes it while it is cancelable and root-click dismissal is on.
 */
public class PopAlertDialog extends Dialog implements PopWindowInterface, View.OnClickListener {
    // 退出动画结束后真正关闭窗口
    private Runnable mDismissRunnable = () -> super.dismiss();
    PopWindow mPopWindow;
    private View mPopWindowLayout;
    protected FrameLayout mRootLayout;
    protected View mCustomView;

    private Animation mAlphaOpenAnimation;
    private Animation mAlphaCloseAnimation;

    private int mGravity = Gravity.CENTER;
    private boolean mIsFullScreen;
    private boolean mIsRootClickDismiss = true;
    private boolean mCancelable = true;
    /** True from the start of the exit animation until the window is really gone. */
    private boolean mIsDismissing;

    public PopAlertDialog(Context context, PopWindow popWindow) {
        // A full-screen, transparent, untitled window: the dimming is drawn by the root layout.
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        this.mPopWindow = popWindow;
        mPopWindowLayout = LayoutInflater.from(context).inflate(R.layout.pop_my_window, null);
        setContentView(mPopWindowLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mRootLayout = (FrameLayout) mPopWindowLayout.findViewById(R.id.layout_root);
        mRootLayout.setOnClickListener(this);
        setBgColor(0.5f);

        mAlphaOpenAnimation = AnimationUtils.loadAnimation(context, R.anim.pop_alpha_enter);
        mAlphaCloseAnimation = AnimationUtils.loadAnimation(context, R.anim.pop_alpha_exit);
        // The faded-out state stays until the window is removed.
        mAlphaCloseAnimation.setFillAfter(true);
    }

    /**
     * 设置背景的透明度: 0 leaves the background clear, 1 makes it black.
     */
    public void setBgColor(float alpha) {
        int a = Math.round(Math.max(0f, Math.min(1f, alpha)) * 255);
        mRootLayout.setBackgroundColor(Color.argb(a, 0, 0, 0));
    }

    public void setGravity(int gravity) {
        mGravity = gravity;
        updateContentLayout();
    }

    /** The content fills the whole screen instead of being placed by gravity. */
    public void fullScreen() {
        mIsFullScreen = true;
        updateContentLayout();
    }

    public void setIsRootClickDismiss(boolean isRootClickDismiss) {
        mIsRootClickDismiss = isRootClickDismiss;
    }

    @Override
    public void setCancelable(boolean flag) {
        super.setCancelable(flag);
        mCancelable = flag;
    }

    @Override
    public void setView(View view) {
        // A clickable content view keeps its taps from reaching the background listener.
        view.setClickable(true);
        this.mCustomView = view;
        mRootLayout.addView(view, contentLayoutParams());
    }

    private void updateContentLayout() {
        if (mCustomView != null) {
            mCustomView.setLayoutParams(contentLayoutParams());
        }
    }

    /**
     * Full screen: everything. At the top or bottom edge: the full width. Elsewhere: the width
     * less a margin on each side, so the content reads as a dialog.
     */
    private FrameLayout.LayoutParams contentLayoutParams() {
        if (mIsFullScreen) {
            return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, mGravity);
        int vertical = mGravity & Gravity.VERTICAL_GRAVITY_MASK;
        if (vertical != Gravity.TOP && vertical != Gravity.BOTTOM) {
            int margin = Math.round(36 * getContext().getResources().getDisplayMetrics().density);
            lp.leftMargin = margin;
            lp.rightMargin = margin;
        }
        return lp;
    }

    @Override
    public void show() {
        mIsDismissing = false;
        mRootLayout.removeCallbacks(mDismissRunnable);
        super.show();
        mPopWindow.onStartShow();
        mRootLayout.startAnimation(mAlphaOpenAnimation);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.layout_root && mCancelable && mIsRootClickDismiss) {
            //点击背景关闭
            dismiss();
        }
    }

    /** True while the exit animation runs. */
    protected boolean isDismissing() {
        return mIsDismissing;
    }

    /** The length of the exit animation, after which the window is removed. */
    protected long getExitDuration() {
        return mAlphaCloseAnimation.getDuration();
    }

    /**
     * 关闭视图: fades out, then removes the window. A second call while fading does nothing.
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
        mRootLayout.postDelayed(mDismissRunnable, getExitDuration());
    }
}
