/*
 * Shows a clear icon at the right end of the field only while the field is focused and holds text,
 * and empties the field when a touch ends over that icon. init captures and sizes the icon once,
 * then hides it. onFocusChanged and onTextChanged add or remove it through setClearIconVisible,
 * and onTouchEvent treats the icon as tappable only while it is shown.
 */
package com.lemon.acctoutiao.tools;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.lemon.acctoutiao.R;

/**
 * An input field with a clear button at its right end: the button shows while the field has focus
 * and text, and a tap on it empties the field. The button is the layout's drawableRight, or the
 * icon_circle_del drawable when the layout sets none.
 */
public class ClearEditText extends AppCompatEditText implements TextWatcher {

    /**
     * Kept even while hidden so it can be put back; null when neither the layout nor the resource
     * gives one.
     */
    private Drawable clearDrawable;
    private boolean hasFocus;

    public ClearEditText(Context context) {
        super(context);
        init(context);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = ContextCompat.getDrawable(context, R.drawable.icon_circle_del);
        }
        if (clearDrawable != null) {
            // setCompoundDrawables draws with bounds that are already set, so the icon needs them
            // here; it is a square 1.2 times the text size, e.g. 40px text gives 48px.
            int size = (int) (getTextSize() * 1.2f);
            clearDrawable.setBounds(0, 0, size, size);
        }
        setClearIconVisible(false);
        addTextChangedListener(this);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        hasFocus = focused;
        setClearIconVisible(focused && getText() != null && getText().length() > 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            int right = getWidth() - getPaddingRight();
            // The hit area spans the icon's own width leftward from the inner right edge, at any
            // height; clearing fires onTextChanged, which hides the icon again.
            int left = right - getCompoundDrawables()[2].getBounds().width();
            if (event.getX() >= left && event.getX() <= right) {
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        // The left, top and bottom drawables stay as they are.
        setCompoundDrawables(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int lengthBefore, int lengthAfter) {
        // Typing or a setText while unfocused leaves the icon as it is.
        if (hasFocus) {
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
