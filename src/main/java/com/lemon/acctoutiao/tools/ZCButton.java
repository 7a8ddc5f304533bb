package com.lemon.acctoutiao.tools;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The app's button. With the press animation on (setIsAnim(1), the default) it shrinks slightly
 * while pressed and springs back on release; setIsAnim(0) turns that off, as screens do while the
 * button is disabled.
 */
public class ZCButton extends AppCompatButton {

    private static final float PRESSED_SCALE = 0.95f;
    private int isAnim = 1;

    public ZCButton(Context context) {
        super(context);
    }

    public ZCButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZCButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param isAnim 1 animates presses, 0 does not
     */
    public void setIsAnim(int isAnim) {
        this.isAnim = isAnim;
        if (isAnim != 1) {
            setScaleX(1f);
            setScaleY(1f);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isAnim == 1 && isEnabled()) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    animate().scaleX(PRESSED_SCALE).scaleY(PRESSED_SCALE).setDuration(100).start();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    animate().scaleX(1f).scaleY(1f).setDuration(100).start();
                    break;
                default:
                    break;
            }
        }
        return super.onTouchEvent(event);
    }
}
