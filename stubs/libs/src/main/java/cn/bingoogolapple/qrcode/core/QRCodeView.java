// Stand-in for the camera QR scanner (cn.bingoogolapple.qrcode.core), which no registry serves. The camera
// is the device's own android.hardware.Camera (under Robolectric its ShadowCamera), opened by startCamera
// and shown by no preview (nothing is drawn but the scan box). While spotting, each camera frame
// (onPreviewFrame, also called directly with a frame: an NV21 / luminance-first byte array of the preview
// size) is decoded by processData, which the subclass hands on to ZXing; a found text is reported once to
// the delegate's onScanQRCodeSuccess, and spotting stops until startSpot is called again. A camera that
// cannot be opened is reported to onScanQRCodeOpenCameraError.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.hardware.Camera;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public abstract class QRCodeView extends RelativeLayout implements Camera.PreviewCallback {

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onScanQRCodeOpenCameraError();
    }

    private static final int DEFAULT_PREVIEW_WIDTH = 640;
    private static final int DEFAULT_PREVIEW_HEIGHT = 480;

    protected ScanBoxView mScanBoxView;
    protected Delegate mDelegate;
    protected Camera mCamera;
    private boolean spotting;
    private int previewWidth = DEFAULT_PREVIEW_WIDTH;
    private int previewHeight = DEFAULT_PREVIEW_HEIGHT;

    public QRCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QRCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScanBoxView = new ScanBoxView(context);
        mScanBoxView.setVisibility(GONE);
        addView(mScanBoxView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public void startCamera() {
        if (mCamera != null) {
            return;
        }
        try {
            mCamera = Camera.open();
            if (mCamera == null) {
                throw new RuntimeException("no back camera");
            }
            Camera.Size size = mCamera.getParameters().getPreviewSize();
            if (size != null && size.width > 0 && size.height > 0) {
                previewWidth = size.width;
                previewHeight = size.height;
            }
            mCamera.startPreview();
            if (spotting) {
                mCamera.setOneShotPreviewCallback(this);
            }
        } catch (RuntimeException e) {
            releaseCamera();
            if (mDelegate != null) {
                mDelegate.onScanQRCodeOpenCameraError();
            }
        }
    }

    public void stopCamera() {
        spotting = false;
        releaseCamera();
    }

    private void releaseCamera() {
        if (mCamera != null) {
            try {
                mCamera.setPreviewCallback(null);
                mCamera.stopPreview();
                mCamera.release();
            } catch (RuntimeException ignored) {
            }
            mCamera = null;
        }
    }

    /** Starts looking for a code in the camera frames (opening the camera if needed). */
    public void startSpot() {
        spotting = true;
        if (mCamera == null) {
            startCamera();
        }
        if (mCamera != null) {
            mCamera.setOneShotPreviewCallback(this);
        }
    }

    public void stopSpot() {
        spotting = false;
        if (mCamera != null) {
            mCamera.setOneShotPreviewCallback(null);
        }
    }

    public void showScanRect() {
        mScanBoxView.setVisibility(VISIBLE);
    }

    public void openFlashlight() {
        setTorch(true);
    }

    public void closeFlashlight() {
        setTorch(false);
    }

    private void setTorch(boolean on) {
        if (mCamera == null) {
            return;
        }
        try {
            Camera.Parameters parameters = mCamera.getParameters();
            parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            mCamera.setParameters(parameters);
        } catch (RuntimeException ignored) {
            // A camera without a torch.
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (!spotting || data == null) {
            return;
        }
        String result;
        try {
            result = processData(data, previewWidth, previewHeight, false);
        } catch (RuntimeException e) {
            result = null;
        }
        if (!TextUtils.isEmpty(result)) {
            spotting = false;
            if (mDelegate != null) {
                mDelegate.onScanQRCodeSuccess(result);
            }
        } else if (spotting && mCamera != null) {
            mCamera.setOneShotPreviewCallback(this);
        }
    }

    /** Decodes one camera frame of the given size; returns the text found, or null. */
    public abstract String processData(byte[] data, int width, int height, boolean isRetry);
}
