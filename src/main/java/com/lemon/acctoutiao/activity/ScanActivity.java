/*
 * Runs a camera scan screen with two modes, general code scanning and invoice scanning, around a
 * ScanFragment that reports decoded text through onAnalyzeSuccess. On start it asks for camera
 * permission, adds the fragment only once that is granted, and fetches the invoice numbers the
 * user has already scanned so repeats can be spotted. In invoice mode a 15 second timer runs while
 * scanning; if it fires, the manual entry screen opens and a scan failure is posted, while a
 * decode, a dialog, a switch to code mode or leaving the screen cancels it. Decoded text either
 * opens as a web page or is sent to the server for invoice lookup, whose reply picks a detail,
 * list or error screen.
 */
package com.lemon.acctoutiao.activity;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.api.API;
import com.lemon.acctoutiao.base.BaseActivity;
import com.lemon.acctoutiao.base.BaseRootBean;
import com.lemon.acctoutiao.beans.InvoiceListBean;
import com.lemon.acctoutiao.beans.ScanInvoiceBean;
import com.lemon.acctoutiao.fragment.ScanFragment;
import com.lemon.acctoutiao.myInterface.DialogSelectCallback;
import com.lemon.acctoutiao.tools.CodeUtils;
import com.lemon.acctoutiao.tools.CommonUtils;
import com.lemon.acctoutiao.tools.Constants;
import com.lemon.acctoutiao.tools.DisplayUtil;
import com.lemon.acctoutiao.tools.GsonUtil;
import com.lemon.acctoutiao.tools.Logger;
import com.lemon.acctoutiao.tools.Methods;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * 二维码/条形码扫描页
 */
public class ScanActivity extends BaseActivity implements CodeUtils.AnalyzeCallback,
        DialogSelectCallback {

    @Bind(R.id.fl_my_container) FrameLayout container;
    @Bind(R.id.iv_declare) ImageView ivDeclare;
    @Bind(R.id.ll_scan_type) View selectScanLL;
    @Bind(R.id.ll_type_scan) LinearLayout llTypeScan;
    @Bind(R.id.iv_type_scan) ImageView ivTypeScan;
    @Bind(R.id.ll_type_invoice) LinearLayout llTypeInvoice;
    @Bind(R.id.iv_type_invoice) ImageView ivTypeInvoice;
    @Bind(R.id.scan_light_edit_rl) View editLightRl;
    @Bind(R.id.ll_edit) LinearLayout llEdit;
    @Bind(R.id.iv_invoice_edit) ImageView ivInvoiceEdit;
    @Bind(R.id.ll_light) LinearLayout llLight;
    @Bind(R.id.iv_light) ImageView ivLight;
    @Bind(R.id.tv_light) TextView tvLight;

    private ScanFragment scanFragment;
    /**
     * Current mode, compared against Constants.TypeScan and Constants.TypeInvoice; it changes when
     * the user taps a mode button.
     */
    private String scanType;
    /**
     * Mode the screen opened in (0 code, 1 invoice); switchType uses it to work out where the
     * light button slides from and to.
     */
    private int firstType;
    /**
     * Horizontal distance the light button slides on a mode switch, set once in initView.
     */
    private int margin;
    private Timer timer;
    private TimerTask task;
    /**
     * Invoice numbers already on record, filled by the InvoiceListBean reply and checked in
     * setInvoiceBean to detect a repeat scan.
     */
    private List<String> invoiceIds;
    private boolean isLighting = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //沉浸式
        Methods.setImmersive(this);
        init();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_scan;
    }

    /**
     * The fragment is created before the permission request because usePermission adds this same
     * instance to the container.
     */
    private void init() {
        scanFragment = new ScanFragment();
        //初始化相机权限
        requestPermission(0, Manifest.permission.CAMERA);
        scanType = getIntent().getStringExtra(Constants.ScanType);
        // A missing or empty mode extra falls back to invoice mode.
        if (TextUtils.isEmpty(scanType)) {
            scanType = Constants.TypeInvoice;
        }
        if (Constants.TypeInvoice.equals(scanType) || Constants.TypeScan.equals(scanType)) {
            //获取已经扫过的发票id
            invoiceIds = new ArrayList<>();
            requestHasScanInvoiceData();
        }
        initView();
        scanFragment.setAnalyzeCallback(this);
    }

    /** 处理扫描非发票内容 */
    private void handleScan(String res) {
        //是网址则打开网页，否则按发票处理
        if (checkUrl(res.trim())) {
            vibrate();
            Intent intent = new Intent(this, DetailActivity.class);
            intent.putExtra("url", res.trim());
            intent.putExtra("titlestyle", 1);
            intent.putExtra("fromclass", 3);
            startActivity(intent);
            finish();
        } else handleInvoiceScan(res);
    }

    /** 处理扫描的发票码 */
    private void handleInvoiceScan(String res) {
        // The timeout is stopped first so it cannot open manual entry while the lookup is still
        // pending.
        vibrate();
        stopTimer();
        scanFragment.showLoding();
        presenter.new Builder()
                .BaseUrl(API.BaseURL_apim)
                .GET("api/Tools/Tools")
                .put("text", res.trim())
                .setConnectTimeout(15 * 1000)
                .addHeader("Authorization", Methods.getToken(this))
                .requestData(TAG, ScanInvoiceBean.class);
    }

    /** 获取用户已经扫过的发票id */
    private void requestHasScanInvoiceData() {
        presenter.new Builder()
                .BaseUrl(API.BaseURL_apim)
                .PUT("api/Tools/Tools")
                .addHeader("Authorization", Methods.getToken(this))
                .requestData(TAG, InvoiceListBean.class);
    }

    @Override
    public void updateView(int tag, BaseRootBean baseBean) {
        super.updateView(tag, baseBean);
        if (baseBean instanceof InvoiceListBean) {
            InvoiceListBean bean = (InvoiceListBean) baseBean;
            if (bean != null && bean.getMsg() != null) {
                // Rebuilding the list rather than appending keeps numbers from an earlier reply
                // from being counted twice.
                if (invoiceIds == null) {
                    invoiceIds = new ArrayList<>();
                } else invoiceIds.clear();
                //获取已经扫过的发票id存进集合
                for (int i = 0; i < bean.getMsg().size(); i++) {
                    invoiceIds.add(bean.getMsg().get(i).getFphm());
                }
            }
        } else if (baseBean instanceof ScanInvoiceBean) {
            ScanInvoiceBean bean = (ScanInvoiceBean) baseBean;
            setInvoiceBean(bean);
            // Loading is hidden after setInvoiceBean, which may already have launched another
            // screen.
            scanFragment.dismissLoading();
        }
    }

    @Override
    public void upDateFailure(int tag, Class t, JSONObject response, String errorMsg) {
        super.upDateFailure(tag, t, response, errorMsg);
        if (t == ScanInvoiceBean.class) {
            if (!TextUtils.isEmpty(errorMsg)) {
                String errorMsg2 = "";
                if (errorMsg.contains("超时")) {
                    errorMsg2 = "服务忙，请稍后重试";
                } else {
                    errorMsg2 = errorMsg;
                }
                showDialog("" + errorMsg2);
            }
        }
    }

    private void setInvoiceBean(ScanInvoiceBean bean) {
        stopTimer();
        if (bean == null) {
            showDialog( "发票数据错误！");
            return;
        }
        // "001" is the only state treated as success; every other state, or a null msg, goes to
        // the error branch.
        if ("001".equals(bean.getState())) {
            //扫描获取发票正常
            ScanInvoiceBean.MsgBean msgBean = bean.getMsg();
            String fphm = msgBean.getFphm();
            // A number already in invoiceIds leads to the invoice list instead of the detail page,
            // so the same invoice is not added again.
            if (invoiceIds.contains(fphm)) {
                showShortToast("发票查验重复，已有发票记录");
                //跳转已有的发票列表
                Intent i = new Intent(ScanActivity.this, InvoiceActivity.class);
                startActivity(i);
                finish();
            } else {
                //跳转发票详情页
                Intent i = new Intent(ScanActivity.this, InvoiceDetailActivity.class);
                // The detail page receives the invoice as JSON plus a flag marking it as a new
                // entry.
                i.putExtra("invoiceisadd", true);
                i.putExtra("invoicejson", GsonUtil.GsonString(msgBean));
                startActivity(i);
                finish();
            }
        } else {
            //扫描获取发票异常
            ScanInvoiceBean.MsgBean msgBean = bean.getMsg();
            if (msgBean != null) {
                String errorData = msgBean.getCuowuxinxi();
                if (TextUtils.isEmpty(errorData)) {
                    errorData = "发票数据错误！";
                }
                Intent i = new Intent(ScanActivity.this, InvoiceErrorActivity.class);
                // Server states map onto the error screen's codes: "201" gives 3, "218" gives 1,
                // "230", "240", "241" and "991" give 2, and "9999" gives 0 with a fixed message.
                // Any other state stays on this screen with a dialog.
                if ("201".equals(bean.getState())) {
                    i.putExtra(Constants.errorCode, 3);
                    i.putExtra(Constants.errorMsg, errorData);
                    startActivity(i);
                } else if ("218".equals(bean.getState())) {
                    i.putExtra(Constants.errorCode, 1);
                    i.putExtra(Constants.errorMsg, errorData);
                    startActivity(i);
                } else if (
                        "230".equals(bean.getState())
                        ||
                        "240".equals(bean.getState())
                        ||
                        "241".equals(bean.getState())
                        ||
                        "991".equals(bean.getState())) {
                    i.putExtra(Constants.errorCode, 2);
                    i.putExtra(Constants.errorMsg, errorData);
                    startActivity(i);
                } else if ("9999".equals(bean.getState())) {
                    i.putExtra(Constants.errorCode, 0);
                    i.putExtra(Constants.errorMsg, "发票查询失败，请联系管理员");
                    startActivity(i);
                } else showDialog( errorData);
            } else showDialog( "发票数据异常！");
        }
    }

    /** 手机震动200ms */
    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }

    private void initView() {
        int width = CommonUtils.getScreenWidth();
        // Example: a 1080 px wide screen where dip2px(40) returns 120 gives 1080 * 3 / 10 - 120 =
        // 204, and width / 5 = 216 for the side margins.
        margin = width * 3 / 10 - DisplayUtil.dip2px(this, 40);
        RelativeLayout.LayoutParams lightParams
                = (RelativeLayout.LayoutParams) llLight.getLayoutParams();
        RelativeLayout.LayoutParams editParams
                = (RelativeLayout.LayoutParams) llEdit.getLayoutParams();
        editParams.leftMargin = width / 5;
        // Code mode hides the statement icon and manual entry and centres the light button;
        // invoice mode places the light and entry buttons width / 5 in from each side.
        if (scanType.equals(Constants.TypeScan)) {
            selectScanLL.setVisibility(View.VISIBLE);
            firstType = 0;
            ivDeclare.setVisibility(View.INVISIBLE);
            lightParams.rightMargin = width / 2 - DisplayUtil.dip2px(this, 40);
            llEdit.setVisibility(View.INVISIBLE);
            ivTypeScan.setImageResource(R.drawable.icon_scan_check);
            ivTypeInvoice.setImageResource(R.drawable.icon_scan_invoice_uncheck);
        } else if (scanType.equals(Constants.TypeInvoice)) {
            selectScanLL.setVisibility(View.VISIBLE);
            firstType = 1;
            ivDeclare.setVisibility(View.VISIBLE);
            lightParams.rightMargin = width / 5;
            ivTypeScan.setImageResource(R.drawable.icon_scan_uncheck);
            ivTypeInvoice.setImageResource(R.drawable.icon_scan_invoice_check);
        }
    }

    @OnClick({R.id.iv_declare,
            R.id.ll_type_scan,
            R.id.ll_type_invoice,
            R.id.ll_edit,
            R.id.ll_light})
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.iv_declare:
                //点击了声明
                intent = new Intent(ScanActivity.this, ScanDeclareActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_type_scan:
                //点击了二维码扫描
                if (!scanType.equals(Constants.TypeScan)) {
                    scanType = Constants.TypeScan;
                    switchType();
                }
                break;
            case R.id.ll_type_invoice:
                //点击了发票扫描
                if (!scanType.equals(Constants.TypeInvoice)) {
                    scanType = Constants.TypeInvoice;
                    switchType();
                }
                break;
            case R.id.ll_edit:
                //点击了发票录入
                intent = new Intent(this, InvoiceEditActivity.class)
                        .putExtra("isTimeout", false)
                        .putExtra("type", scanType);
                // Request code 1 is shared with the timeout launch, so onActivityResult handles
                // both the same way.
                startActivityForResult(intent, 1);
                break;
            case R.id.ll_light:
                //点击手电筒按钮
                if (isLighting) {
                    turnOffLight();
                } else turnOnLight();
                break;
        }
    }

    /** 切换扫描类型（二维码、发票） */
    private void switchType() {
        ObjectAnimator tranAnimator;
        ObjectAnimator alphaAnimator;
        if (scanType.equals(Constants.TypeScan)) {
            stopTimer();
            ivDeclare.setVisibility(View.INVISIBLE);
            // Traced: opened in invoice mode (firstType 1), switching to code slides the light
            // button from 0 to -margin and back to 0 on the return; opened in code mode (firstType
            // 0), it goes from margin to 0 here and from 0 to margin in invoice mode.
            tranAnimator = ObjectAnimator.ofFloat(llLight, "translationX", firstType == 0 ? margin : 0, firstType != 0 ? -margin : 0);
            alphaAnimator = ObjectAnimator.ofFloat(llEdit, "alpha", 1, 0);
            //加载图片
            Glide.with(this).load(R.drawable.icon_scan_check).into(ivTypeScan);
            Glide.with(this).load(R.drawable.icon_scan_invoice_uncheck).into(ivTypeInvoice);
        } else {
            // Entering invoice mode starts a fresh 15 second countdown; code mode stops it because
            // it has no manual fallback.
            reStartTimer();
            ivDeclare.setVisibility(View.VISIBLE);
            llEdit.setVisibility(View.VISIBLE);
            tranAnimator = ObjectAnimator.ofFloat(llLight, "translationX", firstType == 1 ? -margin : 0, firstType != 1 ? margin : 0);
            alphaAnimator = ObjectAnimator.ofFloat(llEdit, "alpha", 0, 1);
            //加载图片
            Glide.with(this).load(R.drawable.icon_scan_uncheck).into(ivTypeScan);
            Glide.with(this).load(R.drawable.icon_scan_invoice_check).into(ivTypeInvoice);
        }
        tranAnimator.setDuration(500);
        tranAnimator.start();
        alphaAnimator.setDuration(500);
        alphaAnimator.start();
    }

    /** 停止15秒计时器 */
    private void stopTimer() {
        if (task != null) {
            task.cancel();
        }
        if (timer != null) {
            timer.cancel();
        }
    }

    /** 判断字符串是否是网址 */
    private boolean checkUrl(String url) {
        String check = "[a-zA-z]+://[^\\s]*";
        if (url.matches(check)) {
            return true;
        } else {
            return false;
        }
    }

    private void reStartTimer() {
        //扫描任务停止timer计时器
        stopTimer();
        startTimer();
    }

    //处理发票录入的结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only results from manual entry (request code 1) that finished with RESULT_OK are
        // handled; result_type 1 passes the recognised text back to this screen's caller and
        // closes it, and result_type 2 shows a dialog.
        if (resultCode == RESULT_OK && requestCode == 1) {
            Bundle b = intent.getExtras();
            if (b != null) {
                if (b.getInt("result_type") == 1) {
                    //识别成功，返回结果
                    String res = b.getString("result_string");
                    Intent i = new Intent();
                    new Bundle().putInt("result_type", 1);
                    b.putString("result_string", res);
                    i.putExtras(b);
                    setResult(RESULT_OK, i);
                    finish();
                } else if (b.getInt("result_type") == 2) {
                    //二维码识别失败，弹框
                    showDialog( "二维码有误");
                }
            }
        }
    }

    /**
     * Each dialog stops the timer; selectBtn with tag 1 restarts scanning and the timer when the
     * dialog's button is pressed.
     */
    private void showDialog(String msg) {
        stopTimer();
        showMsg2(msg, "知道了", 1, this, false);
    }

    /** 开始计时 */
    private void startTimer() {
        // Stopping first ensures at most one countdown is pending, even when onResume and
        // selectBtn both start one.
        stopTimer();
        timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                //15s未扫描到结果后，进入发票编辑页，并上报扫描失败
                Intent intent = new Intent(ScanActivity.this, InvoiceEditActivity.class)
                        .putExtra("isTimeout", true)
                        .putExtra("type", scanType);
                startActivityForResult(intent, 1);
                // Posts the failure after opening manual entry; NotParse with a null bean class
                // means no reply object reaches updateView.
                setScanResult();
            }
        };
        timer.schedule(task, 15 * 1000);
    }

    /** 发票15秒无扫描结果后，上报扫描失败 */
    private void setScanResult() {
        presenter.new Builder()
                .BaseUrl(API.BaseURL_apim)
                .POST("api/Tools/InvoiceScanFailed")
                .addHeader("Authorization", Methods.getToken(this))
                .NotParse()
                .requestData(TAG, null);
    }

    /** 有相机权限后，开始初始化相机 */
    @Override
    public void usePermission(String[] permissions, int requestCode) {
        super.usePermission(permissions, requestCode);
        // Request code 0 matches the camera request in init; the fragment is only added to the
        // container here, after permission is granted.
        if (requestCode == 0) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fl_my_container, scanFragment)
                    .commit();
        }
    }

    /** 相机权限被拒绝后提示 */
    @Override
    public void onPermissionRefuse(int requsetCode) {
        super.onPermissionRefuse(requsetCode);
        showShortToast("请求照相机权限被拒绝");
    }

    /** 永不允许后提示 */
    @Override
    public void onNeverAsk(int requsetCode) {
        super.onNeverAsk(requsetCode);
        showShortToast("请求照相机权限被禁止");
    }

    /** 打开闪光灯 */
    private void turnOnLight() {
        // The isAdded check skips the light call when the fragment was never attached, such as
        // after a refused permission or when onStop runs before any grant.
        if (scanFragment != null && scanFragment.isAdded()) {
            scanFragment.turnOnLight();
            isLighting = true;
            ivLight.setBackgroundResource(R.drawable.shape_oval_white);
            ivLight.setImageResource(R.drawable.light_on);
            tvLight.setText("关闭手电筒");
        }
    }

    /** 关闭闪光灯 */
    private void turnOffLight() {
        if (scanFragment != null && scanFragment.isAdded()) {
            scanFragment.turnOffLight();
            isLighting = false;
            ivLight.setBackgroundResource(R.drawable.shape_oval_gray);
            ivLight.setImageResource(R.drawable.light_off);
            tvLight.setText("打开手电筒");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Scanning resumes only when no message dialog is open, so returning to the screen does
        // not start a countdown over a visible error.
        if ((Constants.TypeInvoice.equals(scanType) || Constants.TypeScan.equals(scanType))
                && (msgDialog == null || !msgDialog.isShowing())) {
            scanFragment.startScan();
            scanFragment.dismissLoading();
            if (Constants.TypeInvoice.equals(scanType)) {
                startTimer();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The light is switched off and the timer cancelled whenever the screen leaves view, so
        // neither keeps running in the background.
        turnOffLight();
        stopTimer();
    }

    /*------------弹框回调-----------------*/

    @Override
    public void selectLeft(int tag) {}

    @Override
    public void selectRight(int tag) {}

    /**
     * Tag 1 is the tag showDialog passes, so this restarts scanning and, in invoice mode, the
     * countdown once the user dismisses a message.
     */
    @Override
    public void selectBtn(int tag) {
        if (tag == 1) {
            if (scanType.equals(Constants.TypeInvoice)) {
                startTimer();
            }
            scanFragment.startScan();
            scanFragment.dismissLoading();
        }
    }

    /*---------识别二维码回调----------------*/
    @Override
    public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
        // An empty decode shows a dialog and leaves the light on; a non-empty one turns the light
        // off before routing by the current mode.
        if (TextUtils.isEmpty(result)) {
            showDialog("扫描内容为空");
        } else {
            turnOffLight();
            Logger.i(TAG,"扫描结果:" + result);
            if (scanType.equals(Constants.TypeScan)) {
                handleScan(result);
            } else if (scanType.equals(Constants.TypeInvoice)) {
                handleInvoiceScan(result);
            }
        }
    }

    @Override
    public void onAnalyzeFailed() {

    }
}
