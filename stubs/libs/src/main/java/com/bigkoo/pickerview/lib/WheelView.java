// Replaces WheelView of PickerView 3.x (com.bigkoo.pickerview.lib), which is not served in the API
// the app uses. Own code, written from the callers: a vertical wheel of text items that the user
// drags or flings; it snaps to the item under the centre lines, which is getCurrentItem().
// The callers name only DividerType; OptionsPickerView drives the rest.
package com.bigkoo.pickerview.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.Collections;
import java.util.List;

public class WheelView extends View {

    /** FILL draws the centre lines across the whole wheel, WRAP only around the centre text. */
    public enum DividerType {
        FILL, WRAP
    }

    /** Told when the wheel comes to rest on another item (used to link the levels). */
    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    private static final int VISIBLE_ITEMS = 7;

    private List<?> items = Collections.emptyList();
    private int currentItem;
    private float scrollY;
    private float lineSpacingMultiplier = 1.6f;
    private int dividerColor = 0xFFD5D5D5;
    private DividerType dividerType = DividerType.FILL;
    private int textColorCenter = 0xFF2A2A2A;
    private int textColorOut = 0xFFA8A8A8;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint();
    private final OverScroller scroller;
    private VelocityTracker velocityTracker;
    private float lastY;
    private final int minFling;
    private final int maxFling;
    private OnItemSelectedListener onItemSelectedListener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                context.getResources().getDisplayMetrics()));
        dividerPaint.setStrokeWidth(Math.max(1f, context.getResources().getDisplayMetrics().density));
        scroller = new OverScroller(context);
        ViewConfiguration vc = ViewConfiguration.get(context);
        minFling = vc.getScaledMinimumFlingVelocity();
        maxFling = vc.getScaledMaximumFlingVelocity();
    }

    public void setItems(List<?> items) {
        this.items = items == null ? Collections.emptyList() : items;
        scroller.forceFinished(true);
        setCurrentItem(Math.min(currentItem, Math.max(0, this.items.size() - 1)));
        requestLayout();
    }

    public List<?> getItems() {
        return items;
    }

    public void setCurrentItem(int index) {
        if (index < 0 || index >= items.size()) index = 0;
        scroller.forceFinished(true);
        currentItem = index;
        scrollY = index * itemHeight();
        invalidate();
    }

    /** The item under the centre lines now (also while the wheel still moves). */
    public int getCurrentItem() {
        if (items.isEmpty()) return 0;
        int i = Math.round(scrollY / itemHeight());
        return Math.max(0, Math.min(items.size() - 1, i));
    }

    public void setOnItemSelectedListener(OnItemSelectedListener l) {
        onItemSelectedListener = l;
    }

    public void setLineSpacingMultiplier(float m) {
        if (m > 0) {
            lineSpacingMultiplier = m;
            scrollY = currentItem * itemHeight();
            requestLayout();
        }
    }

    public void setDividerColor(int color) {
        dividerColor = color;
        invalidate();
    }

    public void setDividerType(DividerType type) {
        if (type != null) dividerType = type;
        invalidate();
    }

    public static String textOf(Object item) {
        if (item == null) return "";
        if (item instanceof IPickerViewData) return ((IPickerViewData) item).getPickerViewText();
        return item.toString();
    }

    private float itemHeight() {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        return (fm.descent - fm.ascent) * lineSpacingMultiplier;
    }

    private float maxScroll() {
        return Math.max(0, items.size() - 1) * itemHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wanted = (int) Math.ceil(itemHeight() * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom();
        int maxText = 0;
        for (Object o : items) maxText = Math.max(maxText, (int) textPaint.measureText(textOf(o)));
        setMeasuredDimension(resolveSize(maxText + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(wanted, heightMeasureSpec));
    }

    /**
     * Items are drawn flat and fade with distance from the centre, to no less than a quarter
     * alpha. The PickerView library's wheel instead bends its rows as if they sat on a turning
     * cylinder.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float h = itemHeight();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float baselineShift = -(fm.ascent + fm.descent) / 2f;
        int first = Math.max(0, (int) Math.floor((scrollY - centerY) / h));
        int last = Math.min(items.size() - 1, (int) Math.ceil((scrollY + centerY) / h));
        for (int i = first; i <= last; i++) {
            float dy = i * h - scrollY;
            float y = centerY + dy;
            float distance = Math.abs(dy) / Math.max(1f, centerY);
            boolean center = Math.abs(dy) < h / 2f;
            textPaint.setColor(center ? textColorCenter : textColorOut);
            textPaint.setAlpha(center ? 255 : (int) (255 * Math.max(0.25f, 1f - distance)));
            canvas.drawText(textOf(items.get(i)), centerX, y + baselineShift, textPaint);
        }
        dividerPaint.setColor(dividerColor);
        float left = 0, right = getWidth();
        if (dividerType == DividerType.WRAP && !items.isEmpty()) {
            float half = textPaint.measureText(textOf(items.get(getCurrentItem()))) / 2f + h / 4f;
            left = Math.max(0, centerX - half);
            right = Math.min(getWidth(), centerX + half);
        }
        canvas.drawLine(left, centerY - h / 2f, right, centerY - h / 2f, dividerPaint);
        canvas.drawLine(left, centerY + h / 2f, right, centerY + h / 2f, dividerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.isEmpty()) return false;
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastY = event.getY();
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                float y = event.getY();
                scrollY = Math.max(-itemHeight() / 2f, Math.min(maxScroll() + itemHeight() / 2f, scrollY + lastY - y));
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000, maxFling);
                float vy = velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                if (Math.abs(vy) > minFling) {
                    scroller.fling(0, (int) scrollY, 0, (int) -vy, 0, 0, 0, (int) maxScroll());
                    postInvalidateOnAnimation();
                } else {
                    snap();
                }
                // A short tap here only snaps back to the nearest item and calls performClick. In
                // the library, tapping a row above or below the centre scrolls the wheel to that
                // row.
                if (event.getActionMasked() == MotionEvent.ACTION_UP
                        && event.getEventTime() - event.getDownTime() < ViewConfiguration.getTapTimeout()) {
                    performClick();
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void snap() {
        int target = (int) (getCurrentItem() * itemHeight());
        if (Math.abs(target - scrollY) < 1f) {
            scrollY = target;
            settled();
        } else {
            scroller.startScroll(0, (int) scrollY, 0, (int) (target - scrollY), 200);
            postInvalidateOnAnimation();
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollY = scroller.getCurrY();
            invalidate();
            if (scroller.isFinished()) snap();
            else postInvalidateOnAnimation();
        }
    }

    private void settled() {
        int now = getCurrentItem();
        invalidate();
        if (now != currentItem) {
            currentItem = now;
            if (onItemSelectedListener != null) onItemSelectedListener.onItemSelected(now);
        }
    }
}
