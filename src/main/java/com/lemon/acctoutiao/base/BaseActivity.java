/*
 * Serves as the shared base for the app's screens. onCreate fixes portrait orientation, inflates
 * the subclass layout from getLayout, binds views, styles the status bar white and wires an
 * optional back button. It also attaches a network presenter and a permission presenter, which
 * onDestroy detaches again. Subclasses then call helpers for the title bar, one reusable message
 * dialog, one reusable loading dialog and permission requests. A permission request either calls
 * usePermission at once or goes to the system, whose answer returns through
 * onRequestPermissionsResult to the permission presenter. Touches outside a focused EditText close
 * the soft keyboard, and activity results are also handed to UMShareAPI.
 */
package com.lemon.acctoutiao.base;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.jaeger.library.StatusBarUtil;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.beans.CoinObtainBean;
import com.lemon.acctoutiao.myInterface.DialogSelectCallback;
import com.lemon.acctoutiao.tools.CoinTool;
import com.lemon.acctoutiao.tools.ConfigUtils;
import com.lemon.acctoutiao.tools.Logger;
import com.lemon.acctoutiao.tools.Methods;
import com.lemon.acctoutiao.tools.ToastUtil;
import com.lemon.acctoutiao.views.popview.PubDialog;
import com.umeng.socialize.UMShareAPI;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.List;

import org.json.JSONObject;

/**
 * 与业务有关的公共方法分离到该类中，不要放工具类中
 */
public abstract class BaseActivity extends AppCompatActivity implements  BaseNetView,BasePermissionView {
    /**
     * Created on the first showLoading call and reused after that, so each activity holds at most
     * one progress dialog.
     */
    protected SweetAlertDialog loadingDialog;
    /**
     * The single message dialog shared by every show* method below; prepareMsgDialog decides when
     * it is replaced.
     */
    protected PubDialog msgDialog;
    /**
     * The callback msgDialog was built with, compared by reference to tell whether a new dialog is
     * needed.
     */
    private DialogSelectCallback msgDialogCallback;
    protected BasePermissionPresonter permissionDispatcher;
    /**
     * Set in onCreate from public_back; it stays null when the layout has no such view, and then
     * no click listener is attached.
     */
    public View back;
    public  View img_search;
    public TextView mTitle,subTitle;
    /**
     * Attached in onCreate and detached in onDestroy; requestObtainCoin hands it to CoinTool.
     */
    protected BaseNetPresenter presenter;
    /**
     * Simple class name used in log lines; it is assigned at the end of onCreate, so it is still
     * null before that point.
     */
    protected String TAG;
    protected ImageView subImg;
    /**
     * Layout resource id that onCreate inflates. It is set as content view before ButterKnife.bind
     * and the findViewById calls, because those need the inflated views to exist.
     */
    protected abstract int getLayout();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(getLayout());
        ButterKnife.bind(this);
        // Paints the status bar white, and light mode keeps its content readable on that white
        // color.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
        StatusBarUtil.setLightMode(this);
        back = findViewById(R.id.public_back);
        img_search = findViewById(R.id.img_search);
        if(back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Logger.i(TAG,"直接销毁页面");
                    // BaseActivity.this is needed here because a plain this would be the anonymous
                    // listener.
                    BaseActivity.this.finish();
                }
            });
        }
        // Passes this activity, which implements BaseNetView, to the presenter as its view. The
        // no-op updateView, updateRespone and upDateFailure methods below are this class's side of
        // that interface.
        presenter = new BaseNetPresenter();
        presenter.attch(this);
        permissionDispatcher = new BasePermissionPresonter();
        permissionDispatcher.attchActivity(this);
        Methods.refreshToken(this);
        TAG = this.getClass().getSimpleName();
    }
    /**
     * Overloads the framework setTitle with a String parameter, so calls with a String land here
     * and fill the layout's public_title view without calling super. Nothing happens when the
     * layout lacks that view.
     */
    public void setTitle(String titleName) {
        mTitle = (TextView) findViewById(R.id.public_title);
        if (mTitle != null) {
            mTitle.setText(titleName);
            mTitle.setVisibility(View.VISIBLE);
        }
    }
    /**
     * true shows the search icon and false sets it to GONE, which also frees its layout space.
     */
    public void isVisiable(boolean flag){
        if(flag){
            img_search.setVisibility(View.VISIBLE);
        }else {
            img_search.setVisibility(View.GONE);
        }
    }
    public void setSubTitle(String subTitleName) {
        subTitle = (TextView) findViewById(R.id.public_sub_title);
        if(subTitle != null){
            subTitle.setText(subTitleName);
            subTitle.setVisibility(View.VISIBLE);
        }
    }
    /**
     * color is a color resource id resolved through ContextCompat.getColor, not an ARGB value; the
     * subtitle is also made visible.
     */
    public void setSubTitleColor(int color){
        subTitle = (TextView) findViewById(R.id.public_sub_title);
        if(subTitle != null){
            subTitle.setTextColor(ContextCompat.getColor(this, color));
            subTitle.setVisibility(View.VISIBLE);
        }
    }
    public void setSubImg(int resId){
        subImg = (ImageView) findViewById(R.id.public_sub_btn_img);
        if(subImg != null){
            subImg.setImageResource(resId);
            subImg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches both presenters from this activity, mirroring the attach calls in onCreate; the
        // null checks skip any that was never created.
        if(presenter != null)
            presenter.deAttch();
        if (permissionDispatcher != null)
            permissionDispatcher.deAttch();
    }

    /**
     * Reports whether the package manager knows packageName; GET_UNINSTALLED_PACKAGES also lets
     * entries that kept their data count. A null or empty name, or a NameNotFoundException, gives
     * false.
     */
    public boolean checkApkExist(Context context, String packageName) {
        if (packageName == null || "".equals(packageName))
            return false;
        try {
            context.getPackageManager()
                    .getApplicationInfo(packageName,
                            PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /*短显卡Toast*/
    public void showCenterShortToast(String text) {
        Toast toast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    // The dialog is reused while the callback stays the same; a different non-null callback
    // builds a new dialog bound to it. A null callback keeps the current dialog.
    private void prepareMsgDialog(DialogSelectCallback callback) {
        if (msgDialog == null || (callback != null && callback != msgDialogCallback)) {
            if (msgDialog != null) msgDialog.dismiss();
            msgDialog = new PubDialog(this, callback);
            msgDialogCallback = callback;
        }
    }
    /*有取消选择的提示框*/
    protected void showSelect(String contentData, String leftBtnData, String rightBtnData, int tag, DialogSelectCallback callback, boolean cancelable) {
        // prepareMsgDialog runs first so msgDialog is non-null and bound to the right callback.
        // Cancelability is set after showing and applies to that same dialog.
        prepareMsgDialog(callback);
        msgDialog.showSelect(contentData, leftBtnData, rightBtnData, tag);
        msgDialog.setCancelable(cancelable);
    }
    protected void showSelect2(String contentData, String leftBtnData, String rightBtnData, int tag, DialogSelectCallback callback) {
        prepareMsgDialog(callback);
        msgDialog.showSelect2(contentData, leftBtnData, rightBtnData, tag);
    }
    /*自定义头部的弹窗*/
    protected void showSelect3(String titleData, String contentData, String cancelData, String confirmData, int tag, DialogSelectCallback callback) {
        prepareMsgDialog(callback);
        msgDialog.showSelect3(titleData, contentData, cancelData, confirmData, tag);
    }
    protected void showMsg(String titleData, String contentData, String btnData, int tag, DialogSelectCallback callback) {
        prepareMsgDialog(callback);
        msgDialog.showMsg(titleData, contentData, btnData, tag);
    }
    /*错误提示框*/
    protected void showErrorMsg(String titleData, String contentData, String btnData, int tag, DialogSelectCallback callback) {
        prepareMsgDialog(callback);
        msgDialog.showErrorMsg(titleData, contentData, btnData, tag);
    }
    /*自定义提示框*/
    protected void showErrorMsgWithTwoBtn(String titleData, String contentData, String btnData, String cancelData,int tag, DialogSelectCallback callback) {
        prepareMsgDialog(callback);
        msgDialog.showErrorMsgWithTwoBtn(titleData, contentData, btnData,cancelData, tag);
    }
    /**
     * Here cancelable is handed to PubDialog itself rather than set on the dialog afterwards as in
     * showSelect.
     */
    protected void showMsg2(String contentData, String okData, int tag, DialogSelectCallback callback, boolean cancelable) {
        prepareMsgDialog(callback);
        msgDialog.showMsg2(contentData, okData, tag, cancelable);
    }
    /*内容含"|"时拆分为主内容和副内容显示*/
    protected void showMsg3(String contentData, String okData, int tag, DialogSelectCallback callback) {
        prepareMsgDialog(callback);
        // Null or empty content shows nothing. Only the first "|" splits, so "A|B|C" gives "A" and
        // "B|C". When split, okData and tag are dropped, the button reads "知道了" and a click
        // reports tag 0 to the callback.
        if (!TextUtils.isEmpty(contentData)) {
            if (contentData.contains("|")) {
                int index = contentData.indexOf("|");
                String content1 = contentData.substring(0, index);
                String content2 = contentData.substring(index + 1);
                showMsg5(content1, content2, "知道了", 0, null);
            } else {
                // Content without a "|" goes through showMsg2 as a cancelable dialog and keeps
                // okData and tag.
                showMsg2(contentData, okData, tag, callback, true);
            }
        }
    }
    protected void showMsg4(String contentData, String okData, int tag, DialogSelectCallback callback) {
        prepareMsgDialog(callback);
        msgDialog.showMsg4(contentData, okData,  tag);
    }
    protected void showMsg5(String content, String subContent, String okData, int tag, DialogSelectCallback callback) {
        prepareMsgDialog(callback);
        msgDialog.showMsg5(content, subContent, okData, tag);
    }
    /**
     * A null or empty msg sets an empty title. The same dialog instance is reconfigured and shown
     * on each call, so repeated calls reuse one dialog instead of stacking new ones.
     */
    protected void showLoading(String msg, boolean cancelable) {
        if (loadingDialog == null) {
            loadingDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        }
        if (TextUtils.isEmpty(msg)) {
            loadingDialog.setTitleText("");
        } else {
            loadingDialog.setTitleText(msg);
        }
        loadingDialog.setCancelable(cancelable);
        loadingDialog.show();
    }
    /**
     * Does nothing when showLoading was never called or the dialog is already closed.
     */
    protected void hindLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
    /*======permission======*/
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The base handling runs first, then the result goes to permissionDispatcher, attached in
        // onCreate. Requests started by requestPermission through the system end up here.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Logger.i("1608",TAG+"接收回调:"+requestCode);
        permissionDispatcher.onRequestPermissionsResult(this,requestCode,permissions,grantResults);
    }

    /**
     * No-op defaults required by BasePermissionView; subclasses override the ones they need.
     */
    @Override
    public void onPermissionRefuse(int requestCode) {

    }

    @Override
    public void onNeverAsk(int requestCode) {

    }
    /**
     * requestPermission calls this directly when every permission in the array is already granted.
     * It is empty here, so a subclass must override it to act.
     */
    @Override
    public void usePermission(String[] permissions, int requestCode) {

    }
    /**
     * Counterpart for the variant with pos. Only the direct call from the three-argument
     * requestPermission passes pos; the system request carries just requestCode.
     */
    public void usePermission(String[] permulrations,int requestCode ,int pos){

    }
    /**
     * No-op ends of BaseNetView that subclasses override to handle what the presenter delivers.
     */
    @Override
    public void updateView(int tag, BaseRootBean baseBean) {}

    @Override
    public void updateView(int tag, Class clazz, List baseBeanList) {

    }

    @Override
    public void updateRespone(int whatTag, Response response) {

    }

    @Override
    public void upDateFailure(int tag,Class clazz, JSONObject object,String errorCode) {

    }

    /**
     * Wraps one permission in a one-element array and logs it under tag 1608.
     */
    public void requestPermission(int requestCode, String permission) {
        Logger.i("1608",TAG+"请求权限："+permission);
        requestPermission(requestCode,new String[]{permission});
    }

    /**
     * The loop stops at the first permission not granted. If any is missing, the whole array is
     * requested again, already granted ones included. Example: with the first permission granted
     * and the second denied, the loop breaks on the second and both are requested with
     * requestCode. A null or empty array does nothing, and no callback fires.
     */
    public void requestPermission(int requestCode, String[] permulrations) {
        if (permulrations != null && permulrations.length != 0) {
            boolean result=true;
            for(String permStr : permulrations) {
                if (ContextCompat.checkSelfPermission(this,permStr)!= PackageManager.PERMISSION_GRANTED) {
                    //既有禁止分配也又未分配状态的权限
                    result=false;
                    break;
                }
            }
            if(result){
                usePermission(permulrations,requestCode);
            } else {
                ActivityCompat.requestPermissions(this, permulrations, requestCode);
            }
        }
    }

    /**
     * Same check as the two-argument version; pos is used only when all permissions are already
     * granted.
     */
    public void requestPermission(int requestCode, String[] permulrations,int pos) {
        if (permulrations != null && permulrations.length != 0) {
            boolean result=true;
            for(String permStr : permulrations) {
                if (ContextCompat.checkSelfPermission(this,permStr)!= PackageManager.PERMISSION_GRANTED) {
                    //既有禁止分配也又未分配状态的权限
                    result=false;
                    break;
                }
            }
            if(result){
                usePermission(permulrations,requestCode,pos);
            } else {
                ActivityCompat.requestPermissions(this, permulrations, requestCode);
            }
        }
    }

    // 一键登陆
    protected void login(){
        ConfigUtils.getInstance().preGetNumber(this);
    }
    // 一键登陆回调
    protected void loginForResult(ConfigUtils.requestResult result){
        ConfigUtils.getInstance().preGetNumber(this,result);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result, including the return from the settings screen opened with request
        // code 1, is also passed to UMShareAPI after the base handling.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, so the keyboard closes at most once per gesture. The event
        // is always passed on to super, so the touched view still receives it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            //获取当前得到焦点的View
            View v = getCurrentFocus();
            if (v != null && isShouldHideInput(v, ev)) {
                hideSoftInput(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 焦点在输入框上且触摸点不在该输入框内时返回true
     */
    protected boolean isShouldHideInput(View v, MotionEvent event) {
        boolean flag = false;
        if (v != null && (v instanceof EditText)) {
            //得到View的左顶点的坐标
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0];
            int top = l[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            //区域内，不隐藏软键盘
            flag = !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return flag;
    }

    /**
     * 隐藏软键盘
     * @param token
     */
    protected void hideSoftInput(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
            View v = getCurrentFocus();
            if (v instanceof EditText) {
                v.clearFocus();
            }
        }
    }

    /*获取金币*/
    protected void requestObtainCoin(int type) {
        // Hands TAG, the network presenter and this activity to CoinTool, so it belongs after
        // onCreate has set them.
        CoinTool.requestObtainCoin(TAG,type,presenter,this);
    }
    /*显示获取金币*/
    protected void showObtainCoin(CoinObtainBean coinBean) {
        CoinTool.showObtainCoin(coinBean);
    }

    /**
     * 短显卡
     *
     * @param msg
     */
    protected void showShortToast(String msg) {
        ToastUtil.showShortToast(msg);
    }

    /**
     * Builds a new alert on every call that cannot be cancelled by back or outside touch. An empty
     * name gives the generic text; otherwise the name is inserted, so 相机 yields 当前应用缺少相机权限。. The
     * negative button only closes the alert, while the positive one opens the app settings.
     */
    protected void showNeedPermissionDialog(String permissionName) {
        String data;
        if (TextUtils.isEmpty(permissionName)) {
            data = "当前应用缺少权限。\n\n请点击\"设置\"-\"权限\"-打开所需权限。";
        } else {
            data = "当前应用缺少" + permissionName + "权限。\n\n请点击\"设置\"-\"权限\"-打开所需权限。";
        }
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert);
        alertBuilder.setTitle("提示");
        alertBuilder.setMessage(data);
        alertBuilder.setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.setting, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startAppSettings();
                    }
                }).setCancelable(false).show();
    }
    /**
     * Opens this app's system details page through a package: URI; request code 1 sends the return
     * through onActivityResult.
     */
    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivityForResult(intent, 1);
    }
}
