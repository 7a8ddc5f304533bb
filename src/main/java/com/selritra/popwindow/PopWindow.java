/*
 * Wraps four popup implementations behind one object. The constructor records the style and builds
 * only the window that matches it. Every later call is routed to that window, either by testing
 * mStyle or by testing which window field is non-null. The chosen window calls back onStartShow
 * and onStartDismiss, so an optional control view outside the popup can play open and close
 * animations in step with it. The nested Builder builds the PopWindow lazily from its abstract
 * style and content view, so its setters and show can be called in any order.
 */
package com.selritra.popwindow;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.selritra.popwindow.interfaces.PopWindowInterface;
import com.selritra.popwindow.window.PopAlertDialog;
import com.selritra.popwindow.window.PopDownWindow;
import com.selritra.popwindow.window.PopMyWindow;
import com.selritra.popwindow.window.PopUpDialog;

public class PopWindow implements PopWindowInterface, PopWindowInterface.PopwindowListener {

    /**
     * Kept so setControlViewAnim can load animation resources by id.
     */
    protected Context context;
    /**
     * Decides which window initPopWindow builds and which branch the setters take; the constructor
     * overwrites this PopUp default with its argument.
     */
    private PopWindowStyle mStyle = PopWindowStyle.PopUp;
    private PopUpDialog mPopUpDialog;
    private PopAlertDialog mPopAlertDialog;
    private PopDownWindow mPopDownWindow;

    private PopMyWindow mPopMyWindow;


    /**
     * 添加对控件的动画效果
     */
    private boolean mIsShowControlViewAnim;
    private Animation mControlViewCloseAnimation;
    private Animation mControlViewOpenAnimation;
    private View mControlView = null;

    private boolean cancelable;

    public PopWindow(Context context, PopWindowStyle style) {
        this.context = context;
        // setStyle must run before initPopWindow, which reads mStyle. A null style matches no
        // branch, so no window is built; show and dismiss then do nothing and isShowing returns
        // false.
        setStyle(style);
        initPopWindow(context);
    }

    /**
     * 初始化dialog
     */
    private void initPopWindow(Context context) {
        // At most one of the four window fields becomes non-null. setView, show, dismiss and
        // isShowing find the active window by that null test.
        if (mStyle == PopWindowStyle.PopUp) {
            mPopUpDialog = new PopUpDialog(context, this);
        } else if (mStyle == PopWindowStyle.PopDown) {
            mPopDownWindow = new PopDownWindow(context, this);
        } else if (mStyle == PopWindowStyle.PopAlert) {
            mPopAlertDialog = new PopAlertDialog(context, this);
        } else if (mStyle == PopWindowStyle.PopCustom) {
            mPopMyWindow = new PopMyWindow(context, this);
        }
    }

    public void setCancelable(boolean cancelable) {
        // The flag is forwarded only for the PopUp and PopAlert styles; for the other styles it is
        // only stored in this field.
        this.cancelable = cancelable;
        if (mStyle == PopWindowStyle.PopUp) {
            mPopUpDialog.setCancelable(cancelable);
        } else if (mStyle == PopWindowStyle.PopAlert) {
            mPopAlertDialog.setCancelable(cancelable);
        }
    }

    public void setBgColor(int color) {
        // Only the PopCustom window receives the int color, which PopMyWindow resolves as a color
        // resource id; the other styles ignore it.
        if (mStyle == PopWindowStyle.PopUp) {

        } else if (mStyle == PopWindowStyle.PopDown) {

        } else if (mStyle == PopWindowStyle.PopAlert) {

        } else if (mStyle == PopWindowStyle.PopCustom) {
            mPopMyWindow.setBgColor(color);
        }
    }

    /**
     * 设置背景的透明度
     *
     * @param alpha
     */
    public void setBgColor(float alpha) {
        // Only the PopUp and PopAlert windows receive the alpha value.
        if (mStyle == PopWindowStyle.PopUp) {
            mPopUpDialog.setBgColor(alpha);
        } else if (mStyle == PopWindowStyle.PopDown) {

        } else if (mStyle == PopWindowStyle.PopAlert) {
            mPopAlertDialog.setBgColor(alpha);
        } else if (mStyle == PopWindowStyle.PopCustom) {
        }
    }

    /**
     * 设置显示方式
     *
     * @param gravity
     */
    public void setGravity(int gravity) {
        // Only the PopAlert window receives the gravity.
        if (mStyle == PopWindowStyle.PopUp) {
        } else if (mStyle == PopWindowStyle.PopDown) {
        } else if (mStyle == PopWindowStyle.PopAlert) {
            mPopAlertDialog.setGravity(gravity);
        } else if (mStyle == PopWindowStyle.PopCustom) {
        }
    }

    /**
     * 设置是否点击背景关闭
     *
     * @param isClickDismiss
     */
    public void setIsRootClickDismiss(boolean isClickDismiss) {
        // Only the PopAlert window receives this setting.
        if (mStyle == PopWindowStyle.PopUp) {
        } else if (mStyle == PopWindowStyle.PopDown) {
        } else if (mStyle == PopWindowStyle.PopAlert) {
            mPopAlertDialog.setIsRootClickDismiss(isClickDismiss);
        } else if (mStyle == PopWindowStyle.PopCustom) {
        }
    }


    public void setStyle(PopWindowStyle style) {
        // Only updates the field and builds no window, so calling it after construction does not
        // replace the window already created.
        this.mStyle = style;
    }

    @Override
    public void setView(View view) {
        // A null view is ignored. Dispatch here tests which window field is non-null rather than
        // reading mStyle.
        if (view != null) {
            if (mPopUpDialog != null) {
                mPopUpDialog.setView(view);
            } else if (mPopDownWindow != null) {
                mPopDownWindow.setView(view);
            } else if (mPopAlertDialog != null) {
                mPopAlertDialog.setView(view);
            } else if (mPopMyWindow != null) {
                mPopMyWindow.setView(view);
            }
        }
    }

    @Override
    public void onStartDismiss() {
        // Called by the window when it starts closing. The control view animates only if
        // setControlViewAnim supplied a view and enabled the animation.
        if (mIsShowControlViewAnim && mControlView != null) {
            mControlView.startAnimation(mControlViewCloseAnimation);
        }
    }

    @Override
    public void onStartShow() {
        // Called by the window when it starts showing, mirroring onStartDismiss.
        if (mIsShowControlViewAnim && mControlView != null) {
            mControlView.startAnimation(mControlViewOpenAnimation);
        }
    }

    /**
     * 设置需要联动控制的控件动画
     */
    public void setControlViewAnim(View controlView, int openAnimRes, int closeAnimRes, boolean isShowAnim) {
        // Both resource ids are loaded with this PopWindow's context and then handed to the
        // Animation overload.
        Animation openAnimation = AnimationUtils.loadAnimation(context, openAnimRes);
        Animation closeAnimation = AnimationUtils.loadAnimation(context, closeAnimRes);
        setControlViewAnim(controlView, openAnimation, closeAnimation, isShowAnim);
    }

    /**
     * 设置需要联动控制的控件动画
     */
    public void setControlViewAnim(View controlView, Animation openAnimation, Animation closeAnimation, boolean isShowAnim) {
        mControlView = controlView;
        // fillAfter keeps the control view at each animation's end state after it finishes, until
        // the opposite animation runs.
        openAnimation.setFillAfter(true);
        closeAnimation.setFillAfter(true);
        mControlViewOpenAnimation = openAnimation;
        mControlViewCloseAnimation = closeAnimation;
        mIsShowControlViewAnim = isShowAnim;
    }


    /**
     * Private, but Builder.fullScreen can still reach it because nested classes share access. Only
     * the PopAlert window acts on it.
     */
    private void fullScreen() {
        if (mPopAlertDialog != null) {
            mPopAlertDialog.fullScreen();
        }
    }

    public void show() {
        show(null);
    }

    public void show(View view) {
        // The anchor is used only by the PopDown and PopCustom windows. Only one window field is
        // set, so if that window is already showing every branch fails and the call does nothing.
        if (mPopUpDialog != null && (!mPopUpDialog.isShowing())) {
            mPopUpDialog.show();
        } else if (mPopDownWindow != null && !mPopDownWindow.isShowing()) {
            mPopDownWindow.show(view);
        } else if (mPopAlertDialog != null && !mPopAlertDialog.isShowing()) {
            mPopAlertDialog.show();
        } else if (mPopMyWindow != null && !mPopMyWindow.isShowing()) {
            mPopMyWindow.show(view);
        }
    }

    public void dismiss() {
        if (mPopUpDialog != null) {
            mPopUpDialog.dismiss();
        } else if (mPopDownWindow != null) {
            mPopDownWindow.dismiss();
        } else if (mPopAlertDialog != null) {
            mPopAlertDialog.dismiss();
        } else if (mPopMyWindow != null) {
            mPopMyWindow.dismiss();
        }
    }

    public boolean isShowing() {
        if (mPopUpDialog != null) {
            return mPopUpDialog.isShowing();
        } else if (mPopDownWindow != null) {
            return mPopDownWindow.isShowing();
        } else if (mPopAlertDialog != null) {
            return mPopAlertDialog.isShowing();
        } else if (mPopMyWindow != null) {
            return mPopMyWindow.isShowing();
        } else {
            // Reached when no window was built, for example with a null style.
            return false;
        }
    }


    /**
     * Subclasses supply the style and content view. One PopWindow is built and shared by every
     * later call.
     */
    public static abstract class Builder {

        private PopWindow popWindow;
        protected Context context;

        public Builder(Context mContext) {
            this.context = mContext;
            // create() runs inside this constructor, so getStyle and getContentView are called
            // before the subclass constructor body runs. Their implementations cannot rely on
            // fields that constructor sets.
            create();
        }

        public abstract View getContentView();

        public abstract PopWindowStyle getStyle();

        public void setCancelable(boolean cancelable) {
            create();
            popWindow.setCancelable(cancelable);
        }

        public Builder setControlViewAnim(View view, int openAnimRes, int closeAnimRes, boolean isShowAnim) {
            create().setControlViewAnim(view, openAnimRes, closeAnimRes, isShowAnim);
            return this;
        }


        public void setBgColor(int color) {
            create().setBgColor(color);
        }

        public void setBgColor(float alpha) {
            create().setBgColor(alpha);
        }

        /**
         * 全屏显示
         */
        public void fullScreen() {
            create().fullScreen();
        }

        public PopWindow create() {
            // Builds only on the first call and returns the same instance afterwards, so each
            // setter can call it freely.
            if (popWindow == null) {
                popWindow = new PopWindow(context, getStyle());
                // The content view is attached right after construction, before any setter or show
                // reaches the window.
                popWindow.setView(getContentView());
            }
            return popWindow;
        }

        public PopWindow show(View view) {
            create();
            popWindow.show(view);
            return popWindow;
        }

        public PopWindow show() {
            return show(null);
        }

        public Boolean isShowing() {
            create();
            return popWindow.isShowing();
        }

        public void dismiss() {
            if (popWindow != null) {
                popWindow.dismiss();
            }
        }

        /**
         * 设置显示位置
         *
         * @param gravity
         */
        public void setGravity(int gravity) {
            create().setGravity(gravity);
        }

        /**
         * 设置是否点击背景关闭
         *
         * @param isRootClickDismiss
         */
        public void setIsRootClickDismiss(boolean isRootClickDismiss) {
            create().setIsRootClickDismiss(isRootClickDismiss);
        }
    }

    /**
     * Each constant selects one window class in initPopWindow: PopUp builds PopUpDialog, PopDown
     * builds PopDownWindow, PopAlert builds PopAlertDialog, and PopCustom builds PopMyWindow.
     */
    public enum PopWindowStyle {
        //根据样式进行显示
        PopUp, PopDown, PopAlert, PopCustom

    }


}
