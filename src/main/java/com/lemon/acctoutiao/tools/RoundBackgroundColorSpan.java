/*
 * getSize reports the span's width to the layout, then draw paints with the line's own Paint. draw
 * switches the paint to a stroke in frameColor for the frame, then to a fill in textColor for the
 * text. It then restores the colour and style it found, so text drawn after the span is
 * unaffected.
 */
package com.lemon.acctoutiao.tools;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * Draws its characters as a small label: the text in textColor inside a rounded frame of
 * frameColor, padded by the given pixels.
 */
public class RoundBackgroundColorSpan extends ReplacementSpan {

    private final int frameColor;
    private final int widthPadding;
    private final int heightPadding;
    private final int textColor;
    private final int radius;

    public RoundBackgroundColorSpan(int frameColor, int widthPadding, int heightPadding, int textColor, int radius) {
        this.frameColor = frameColor;
        this.widthPadding = widthPadding;
        this.heightPadding = heightPadding;
        this.textColor = textColor;
        this.radius = radius;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // The text width plus widthPadding on each side: 40px of text with a padding of 6 takes
        // 52px.
        return (int) paint.measureText(text, start, end) + 2 * widthPadding;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        int oldColor = paint.getColor();
        Paint.Style oldStyle = paint.getStyle();
        float textWidth = paint.measureText(text, start, end);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // The frame covers that same 52px, inset 1px at each end. Vertically it runs from
        // heightPadding above the ascent to heightPadding below the descent, measured from
        // baseline y.
        RectF rect = new RectF(x + 1, y + fm.ascent - heightPadding, x + textWidth + 2 * widthPadding - 1, y + fm.descent + heightPadding);
        paint.setColor(frameColor);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(textColor);
        canvas.drawText(text, start, end, x + widthPadding, y, paint);
        paint.setColor(oldColor);
        paint.setStyle(oldStyle);
    }
}
