/*
 * Runs a QR scanner on a ZBarView. The camera opens in onStart and closes in onStop, while the
 * owner starts and stops decoding with startScan and stopScan. The fragment acts as the view's
 * delegate: a result goes to the analyze callback if one is set; otherwise the device vibrates,
 * the result is logged and decoding restarts. It also switches the flashlight and shows or hides a
 * loading overlay.
 */
package com.lemon.acctoutiao.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.base.BaseFragment;
import com.lemon.acctoutiao.tools.CodeUtils;
import com.lemon.acctoutiao.tools.Logger;

/*
* 摄像页
* */
public class ScanFragment extends BaseFragment implements QRCodeView.Delegate {
    @Bind(R.id.zbarview)
    ZBarView zbarview;
    @Bind(R.id.rl_loading)
    RelativeLayout loadingRL;

    /**
     * Null until setAnalyzeCallback is called; while null, results are only logged and scanning
     * restarts.
     */
    private CodeUtils.AnalyzeCallback analyzeCallback;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        init();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_scan;
    }

    //设置二维码解析的回调
    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback) {
        this.analyzeCallback = analyzeCallback;
    }

    public void stopScan() {
        zbarview.stopSpot();
    }

    public void startScan() {
        zbarview.startSpot();
    }

    @Override
    public void onStart() {
        super.onStart();
        zbarview.startCamera();
        // Shows the scan frame together with the camera preview; decoding itself begins only on
        // startScan.
        zbarview.showScanRect();
    }

    @Override
    public void onStop() {
        // The camera is stopped before super.onStop.
        zbarview.stopCamera();
        super.onStop();
    }

    private void init() {
        zbarview.setDelegate(this);
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        if (analyzeCallback != null) {
            // Passes null as the first argument and the decoded text as the second.
            analyzeCallback.onAnalyzeSuccess(null, result);
        } else {
            vibrate();
            Logger.i(TAG, "没有地方回调，扫描内容:" + result);
            // Restarts decoding so the scanner keeps looking for another code.
            startScan();
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        if (analyzeCallback != null) {
            Logger.i(TAG, "扫描时发生异常");
            analyzeCallback.onAnalyzeFailed();
        } else {
            vibrate();
            Logger.i(TAG, "扫描时发生异常, 无处回调");
            startScan();
        }
    }

    private void vibrate() {
        //震动两百毫秒
        Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrates for 200 milliseconds.
        vibrator.vibrate(200);
    }

    public void turnOnLight() {
        // Checks for null so the call does nothing while the view is not bound.
        if (zbarview != null) zbarview.openFlashlight();
    }

    public void turnOffLight() {
        if (zbarview != null) zbarview.closeFlashlight();
    }

    public void showLoding(){
        // Shows the loading overlay; dismissLoading hides it by setting it to GONE.
        loadingRL.setVisibility(View.VISIBLE);
    }

    public void dismissLoading(){
        loadingRL.setVisibility(View.GONE);
    }
}
