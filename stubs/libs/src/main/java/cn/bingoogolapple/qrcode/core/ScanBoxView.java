// Stand-in for the camera QR scanner (cn.bingoogolapple.qrcode.core), which no registry serves: the scan
// box drawn over the camera area, a centred square of two thirds of the width.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

public class ScanBoxView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ScanBoxView(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.GREEN);
        paint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
    }

    private Rect boxRect() {
        int w = getWidth();
        int h = getHeight();
        if (w <= 0 || h <= 0) {
            return null;
        }
        int side = Math.min(w, h) * 2 / 3;
        int left = (w - side) / 2;
        int top = (h - side) / 2;
        return new Rect(left, top, left + side, top + side);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Rect box = boxRect();
        if (box != null) {
            canvas.drawRect(box, paint);
        }
    }

    /**
     * The scan box in the coordinates of a camera frame of the given height (scaled from this view's
     * height); null while the view has no size.
     */
    public Rect getScanBoxAreaRect(int previewHeight) {
        Rect box = boxRect();
        if (box == null) {
            return null;
        }
        float ratio = previewHeight / (float) getHeight();
        return new Rect((int) (box.left * ratio), (int) (box.top * ratio),
                (int) (box.right * ratio), (int) (box.bottom * ratio));
    }
}
