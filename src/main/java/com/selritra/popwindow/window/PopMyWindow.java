/*
 * Shows a full-screen PopupWindow whose root FrameLayout hosts a caller-supplied content view,
 * placed at the bottom relative to an anchor view. Closing always goes through the overridden
 * dismiss. It flips mIsDismissed, notifies the owning PopWindow so its control view can animate,
 * and fades out the root layout. Only when that fade ends is the real PopupWindow dismissal
 * posted. Touching the layout, clicking the root and pressing back all lead to that same path.
 */
package com.selritra.popwindow.window;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.selritra.popwindow.PopSimpleAnimationListener;
import com.selritra.popwindow.PopWindow;
import com.selritra.popwindow.interfaces.PopWindowInterface;
import com.selritra.popwindowlib.R;

/**
 * 自定义的显示位置的控件
 *
 */

public class PopMyWindow extends PopupWindow implements PopWindowInterface, View.OnClickListener {
    // 退出动画结束后真正关闭窗口
    private Runnable mDismissRunnable = () -> super.dismiss();
    /**
     * The owner, notified through onStartShow and onStartDismiss.
     */
    PopWindow mPopWindow;
    private View mPopWindowLayout;
    private FrameLayout mRootLayout;

    /**
     * 弹出动画效果
     */
    private Animation mAlphaOpenAnimation;
    private Animation mAlphaCloseAnimation;
    /**
     * True while hidden. It starts true so the first show can run, and dismiss sets it back to
     * true before the fade, so repeated dismiss calls during the fade only log.
     */
    private boolean mIsDismissed = true;
    private View mCustomView;
    private Context context;


    public PopMyWindow(Context context, PopWindow popWindow) {
        super(context);
        this.context = context;
        this.mPopWindow = popWindow;

        // 设置PopupWindow的View
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mPopWindowLayout = inflater.inflate(R.layout.pop_my_window, null);
        setContentView(mPopWindowLayout);

        // 设置PopupWindow的宽度
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置PopupWindow的高度
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可获取焦点
        setFocusable(true);
        setOutsideTouchable(true);

        setAnimationStyle(R.style.pop_style);
        // 设置窗口背景
        ColorDrawable dw = new ColorDrawable(context.getResources().getColor(R.color.pop_transparent));
        setBackgroundDrawable(dw);
        // mRootLayout is looked up here; setView, setBgColor and the exit animation all use it.
        initRootView(mPopWindowLayout);

        initAnim();
        setListener();
    }

    /**
     * 设置动画
     */
    private void initAnim() {
        mAlphaOpenAnimation = AnimationUtils.loadAnimation(context, R.anim.pop_alpha_enter);
        mAlphaCloseAnimation = AnimationUtils.loadAnimation(context, R.anim.pop_alpha_exit);
        mAlphaCloseAnimation.setAnimationListener(new PopSimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                super.onAnimationEnd(animation);
                // Posting runs the real dismissal after this animation callback returns. The
                // runnable calls PopupWindow.dismiss directly, skipping the override, whose
                // mIsDismissed flag is already true here.
                mRootLayout.post(mDismissRunnable);
            }
        });
    }

    /**
     * 监听
     */
    private void setListener() {
        // 设置布局可获取焦点
        mPopWindowLayout.setFocusable(true);
        // The layout must be focusable in touch mode to receive the back key handled below.
        mPopWindowLayout.setFocusableInTouchMode(true);
        mPopWindowLayout.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.d("1608", "消失");
                dismiss();
                // Any touch dismisses, and returning true consumes the event.
                return true;
            }
        });
        mPopWindowLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Log.d("1608", "消失");
                dismiss();
            }
        });

        mPopWindowLayout.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 初始化根布局
     */
    private void initRootView(View rootView) {
        mRootLayout = (FrameLayout) rootView.findViewById(R.id.layout_root);
        mRootLayout.setOnClickListener(this);
    }

    public void setBgColor(int color) {
        // color is a resource id resolved through ContextCompat, such as R.color.pop_transparent,
        // not an ARGB value.
        mRootLayout.setBackgroundColor(ContextCompat.getColor(mRootLayout.getContext(), color));
    }

    public void show(View anchor) {
        // Needs a non-null anchor and a hidden window; otherwise nothing happens. The flag is
        // cleared first so a later dismiss can run.
        if (anchor != null && mIsDismissed) {
            mIsDismissed = false;
            showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
            // The owner is told after showAtLocation, so its control view opens along with the
            // window.
            mPopWindow.onStartShow();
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
     * 关闭视图
     */
    @Override
    public void dismiss() {
        if (!mIsDismissed) {
            mIsDismissed = true;
            executeExitAnim();
        } else {
            Log.d("1608", "不能消失");
        }
    }

    /**
     * 退出动画
     */
    private void executeExitAnim() {
        // The owner is notified first, so the control view's close animation starts together with
        // the fade.
        mPopWindow.onStartDismiss();

        // With no content view there is nothing to fade, so the window closes at once.
        if (mCustomView != null) {
            mRootLayout.startAnimation(mAlphaCloseAnimation);
        } else {
            super.dismiss();
        }
    }

    @Override
    public void setView(View view) {
        // A clickable content view takes taps on itself, so they do not reach the root layout's
        // click listener, which would dismiss. Each call adds another child to the root, and
        // mCustomView keeps only the latest one.
        view.setClickable(true);
        this.mCustomView = view;
        mRootLayout.addView(this.mCustomView);
    }
}
