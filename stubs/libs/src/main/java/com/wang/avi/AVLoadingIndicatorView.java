// Replaces AVLoadingIndicatorView (com.wang.avi), which is not served. Own code, written from the
// callers (the progressBar2 of MyOrderActivity, MyMessageActivity, MyCollectActivity,
// JoinTopicActivity, BaseCommenRefreshFragment and their layouts): a loading indicator of three
// dots pulsing in turn, animated while it is shown and attached; show() and hide() switch it.
package com.wang.avi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

public class AVLoadingIndicatorView extends View {

    private static final long PERIOD_MS = 750;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF999999);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int d = (int) (40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(d + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(d + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float gap = Math.min(w, h) / 12f;
        float radius = Math.max(1f, Math.min((w - 4 * gap) / 6f, h / 2f));
        float cy = getPaddingTop() + h / 2f;
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i < 3; i++) {
            float phase = ((now + i * PERIOD_MS / 4) % PERIOD_MS) / (float) PERIOD_MS;
            float scale = 0.3f + 0.7f * (float) Math.abs(Math.cos(Math.PI * phase));
            float cx = getPaddingLeft() + w / 2f + (i - 1) * (2 * radius + gap);
            canvas.drawCircle(cx, cy, radius * scale, paint);
        }
        if (getVisibility() == VISIBLE && getWindowVisibility() == VISIBLE) postInvalidateDelayed(16);
    }
}
