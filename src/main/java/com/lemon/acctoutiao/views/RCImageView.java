/*
 * Clips the image drawing to a rounded rectangle the size of the view on every draw.
 */
package com.lemon.acctoutiao.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * An image view with rounded corners (4dp), for cover pictures in cards and lists.
 */
public class RCImageView extends AppCompatImageView {

    private static final float RADIUS_DP = 4f;
    private final Path clip = new Path();
    private final RectF rect = new RectF();
    private final float radius;

    public RCImageView(Context context) {
        this(context, null);
    }

    public RCImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RCImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The fixed dp radius in pixels, e.g. 12 px on a screen with density 3.
        radius = RADIUS_DP * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Rebuilt on each draw so the clip follows size changes.
        rect.set(0, 0, getWidth(), getHeight());
        clip.reset();
        clip.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // Restoring to the saved count removes the clip, so later drawing on this canvas is not
        // rounded.
        int save = canvas.save();
        canvas.clipPath(clip);
        // Only what the image view draws here is clipped; the background, drawn before onDraw,
        // keeps square corners.
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
