// Stand-in for the ZBar camera QR scanner (cn.bingoogolapple.qrcode.zbar), which no registry serves and
// whose native ZBar decoder cannot run here: a frame is decoded by the served ZXing instead, first within
// the scan box, then the whole frame, trying every format ZXing reads.
package cn.bingoogolapple.qrcode.zbar;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;

public class ZBarView extends QRCodeView {
    private final MultiFormatReader reader = new MultiFormatReader();

    public ZBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public String processData(byte[] data, int width, int height, boolean isRetry) {
        if (data == null || width <= 0 || height <= 0 || data.length < width * height) {
            return null;
        }
        Rect box = mScanBoxView != null ? mScanBoxView.getScanBoxAreaRect(height) : null;
        if (box != null && box.left >= 0 && box.top >= 0 && box.right <= width && box.bottom <= height
                && box.width() > 0 && box.height() > 0) {
            String text = decode(new PlanarYUVLuminanceSource(data, width, height,
                    box.left, box.top, box.width(), box.height(), false));
            if (text != null) {
                return text;
            }
        }
        return decode(new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false));
    }

    private String decode(LuminanceSource source) {
        try {
            return reader.decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (ReaderException e) {
            return null;
        } finally {
            reader.reset();
        }
    }
}
