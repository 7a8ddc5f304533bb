/*
 * Decodes camera frames with ZBar first and falls back to ZXing when ZBar finds nothing.
 * processData returns the ZBar text whenever it is non-empty. Otherwise it crops the frame to the
 * scan box and decodes it with one MultiFormatReader, which init creates per view with hints
 * copied from baseHints when set. The ZXing result is logged and returned, or null when no code is
 * found.
 */
package com.lemon.acctoutiao.views;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.lemon.acctoutiao.tools.Logger;

import java.util.EnumMap;
import java.util.Map;

/**
 * 二维码扫描
 * 添加了zxing图片解析
 */
public class QRView extends ZBarView {
    private String TAG = "QRView";
    Map<DecodeHintType, ?> baseHints;
    private Map<DecodeHintType, Object> hints;
    private MultiFormatReader multiFormatReader;

    public QRView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public QRView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        if (baseHints != null) {
            hints.putAll(baseHints);
        }

        multiFormatReader = new MultiFormatReader();
        multiFormatReader.setHints(hints);
    }

    @Override
    public String processData(byte[] data, int width, int height, boolean isBundleData) {
        String zbarResult=super.processData(data, width, height, isBundleData);
        if(!TextUtils.isEmpty(zbarResult)){
            Logger.i(TAG,"zbar解析结果:"+zbarResult);
        }else{
            Result rawResult = null;
            String resultQRcode = null;
           // A null source means there is no scan box to crop, so decoding is skipped and null is
           // returned.
           PlanarYUVLuminanceSource source = buildLuminanceSource(data, width, height, isBundleData);
            if (source != null) {
                BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
                try {
                    // A frame with no readable code throws ReaderException, which is swallowed so
                    // rawResult stays null.
                    rawResult = multiFormatReader.decodeWithState(bitmap);
                } catch (ReaderException re) {
                } finally {
                    // The reader is reset after every attempt, successful or not, so the next
                    // frame starts from a clean state.
                    multiFormatReader.reset();
                }

            }

            if (rawResult != null) {
                resultQRcode = rawResult.getText();
            }
            Logger.i(TAG,"zxing 解析结果:"+resultQRcode);
            return resultQRcode;
        }
        return zbarResult;
    }


    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height, boolean isBundleData) {
        // The scan box is looked up using the frame height; when it is null, no source is built.
        Rect rect = this.mScanBoxView.getScanBoxAreaRect(height);
        if (rect == null) {
            return null;
        } else {
            // Cuts the scan-box rectangle out of the frame by its left, top, width and height,
            // without flipping it horizontally.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, rect.left, rect.top, rect.width(), rect.height(), false);
            return source;
        }
    }
}
