/*
 * The pager drives this view through onPageScrolled and onPageSelected. Each maps the page to a
 * dot index, stores the slide offset and redraws. onDraw sizes every dot from those two values.
 * Only the selected dot and the one after it change size: as offset rises, the selected one
 * shrinks from maxRadius and the next grows by the same amount. setCircleCount does not trigger a
 * new layout by itself, so notifyDataSetChanged must follow it for the new width to be measured.
 */
package com.lemon.acctoutiao.tools;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;

/**
 * Dot indicator for the looping headline pager: one dot per item, the current one larger and in
 * the selected colour, growing and shrinking as the pages slide. The pager it follows has two
 * padding pages: page 0 repeats the last item and page count+1 the first, so page p shows dot
 * (p - 1) mod count.
 */
public class ScaleCircleNavigator extends View implements IPagerNavigator {

    private int circleCount;
    private int minRadius;
    private int maxRadius;
    private int normalCircleColor = 0xFFCCCCCC;
    private int selectedCircleColor = 0xFFF21707;
    private int circleSpacing;
    private int selectedIndex;
    /** 0..1: how far the selected dot has handed over to the next one while sliding. */
    private float offset;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ScaleCircleNavigator(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        minRadius = (int) (3 * density);
        maxRadius = (int) (4 * density);
        circleSpacing = (int) (8 * density);
    }

    public void setCircleCount(int count) {
        circleCount = count;
    }

    public void setMinRadius(int minRadius) {
        this.minRadius = minRadius;
    }

    public void setMaxRadius(int maxRadius) {
        this.maxRadius = maxRadius;
    }

    public void setNormalCircleColor(int color) {
        normalCircleColor = color;
        invalidate();
    }

    public void setSelectedCircleColor(int color) {
        selectedCircleColor = color;
        invalidate();
    }

    private int toIndex(int position) {
        if (circleCount <= 0) {
            return 0;
        }
        // Adding circleCount before the second modulo keeps the result non-negative. With 4 items,
        // page 0 gives ((-1 % 4) + 4) % 4 = 3, the last dot, and page 5 gives 0, the first.
        return ((position - 1) % circleCount + circleCount) % circleCount;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Fits every dot at its largest size plus the gaps between them: 4 dots at maxRadius 8
        // with spacing 16 give 64 + 48 = 112 before padding.
        int width = circleCount <= 0 ? 0 : circleCount * maxRadius * 2 + (circleCount - 1) * circleSpacing;
        width += getPaddingLeft() + getPaddingRight();
        int height = maxRadius * 2 + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (circleCount <= 0) {
            return;
        }
        int total = circleCount * maxRadius * 2 + (circleCount - 1) * circleSpacing;
        // Centres the row in the view; startX is the centre of the first dot, half a full-size dot
        // in from the row's left edge.
        float startX = (getWidth() - total) / 2f + maxRadius;
        float cy = getHeight() / 2f;
        // Wraps around, so while sliding past the last dot the first one grows.
        int next = (selectedIndex + 1) % circleCount;
        for (int i = 0; i < circleCount; i++) {
            float grow = 0;
            if (i == selectedIndex) {
                grow = 1 - offset;
            } else if (i == next) {
                grow = offset;
            }
            float radius = minRadius + (maxRadius - minRadius) * grow;
            // A dot takes the selected colour once it is at least half grown. At offset 0.3 the
            // selected dot (grow 0.7) stays coloured and the next (grow 0.3) does not.
            paint.setColor(grow >= 0.5f ? selectedCircleColor : normalCircleColor);
            canvas.drawCircle(startX + i * (maxRadius * 2 + circleSpacing), cy, radius, paint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        selectedIndex = toIndex(position);
        offset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        selectedIndex = toIndex(position);
        offset = 0;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onAttachToMagicIndicator() {
    }

    @Override
    public void onDetachFromMagicIndicator() {
    }

    @Override
    public void notifyDataSetChanged() {
        if (selectedIndex >= circleCount) {
            selectedIndex = 0;
        }
        requestLayout();
        invalidate();
    }
}
