/*
 * Base class for the app's fragments. In onCreate it attaches a network presenter and a permission
 * presenter, and in onDestroy it detaches them. It inflates the layout the subclass names and
 * offers shared helpers for dialogs, permission requests, coin rewards, toasts and a loading
 * spinner. The BaseNetView and BasePermissionView callbacks are empty here, so a subclass
 * overrides only the ones it needs. The message dialogs and the loading dialog are each created on
 * first use and then reused by every later call.
 */
package com.lemon.acctoutiao.base;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.beans.CoinObtainBean;
import com.lemon.acctoutiao.myInterface.DialogSelectCallback;
import com.lemon.acctoutiao.tools.CoinTool;
import com.lemon.acctoutiao.tools.ConfigUtils;
import com.lemon.acctoutiao.tools.ToastUtil;
import com.lemon.acctoutiao.views.popview.PubDialog;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.List;

import org.json.JSONObject;

public abstract class BaseFragment extends Fragment implements BaseNetView,BasePermissionView {
    /**
     * Holds the simple class name, set in onCreate. requestObtainCoin passes it to CoinTool.
     */
    protected String TAG;
    protected BaseNetPresenter presenter;
    protected BasePermissionPresonter permissionDispatcher;
    /**
     * Created by the first show helper called, using that call's callback. Later helpers reuse
     * this instance, so a callback passed to a later call is not applied.
     */
    private PubDialog msgDialog;
    /**
     * Created on the first showLoading call and reused after that, so its title and cancelability
     * reflect the latest call.
     */
    protected SweetAlertDialog loadingDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here so that requestObtainCoin and the view callbacks have a presenter before
        // any view exists.
        presenter = new BaseNetPresenter<>();
        presenter.attch(this);
        permissionDispatcher = new BasePermissionPresonter<>();
        permissionDispatcher.attchFragment(this);
        TAG = getClass().getSimpleName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with attachToRoot false because the fragment manager adds the returned view to
        // container itself.
        View view = inflater.inflate(getLayout(),container,false);
        ButterKnife.bind(this,view);
        return view;
    }

    /**
     * Undoes the attach calls made in onCreate once the fragment itself is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        if (presenter != null){
            presenter.deAttch();
        }
        if (permissionDispatcher != null){
            permissionDispatcher.deAttch();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the system's grant result to the permission presenter along with this fragment.
        permissionDispatcher.onRequestPermissionsResult(this,requestCode,permissions,grantResults);
    }

    /**
     * The permission and network callbacks from here on do nothing by default, and subclasses
     * override them.
     */
    @Override
    public void onPermissionRefuse(int requestCode) {

    }

    @Override
    public void onNeverAsk(int requeestCode) {

    }

    @Override
    public void usePermission(String[] permission,int requestCode) {

    }

    @Override
    public void updateView(int whatTag, BaseRootBean baseBean) {

    }

    @Override
    public void updateView(int whatTag, Class aClass, List beanList) {

    }

    @Override
    public void updateRespone(int whatTag, Response response) {

    }

    @Override
    public void upDateFailure(int What, Class aClass, JSONObject msg, String status) {

    }


    /**
     * Delegates to ConfigUtils.preGetNumber with the host activity. The overload below also passes
     * a result callback.
     */
    protected void login(){
        ConfigUtils.getInstance().preGetNumber(getActivity());
    }

    protected  void login(ConfigUtils.requestResult res){
        ConfigUtils.getInstance().preGetNumber(getActivity(),res);
    }

    /**
     * Does nothing by default. BaseCommenRefreshFragment overrides it to switch its no-network
     * panel.
     */
    public void onNetChange(boolean isConnect){
    }

    /**
     * For a null or empty msg it shows a generic missing-permission text. Otherwise msg is
     * inserted as the name of the missing permission. The dialog cannot be dismissed from outside,
     * so the user must choose cancel or settings.
     */
    protected void showNeedPermissionDialog(String msg) {
        String text;
        if(TextUtils.isEmpty(msg)){
            text = "当前应用缺少权限。\n\n请点击\"设置\"-\"权限\"-打开所需权限。";
        }else{
            text = "当前应用缺少"+msg+"权限。\n\n请点击\"设置\"-\"权限\"-打开所需权限。";
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.Theme_AppCompat_Light_Dialog_Alert);
        builder.setTitle("提示");
        builder.setMessage(text);
        builder.setNegativeButton(R.string.cancel, null);
        builder.setPositiveButton(R.string.setting, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startAppSettings();
            }
        }).setCancelable(false);
        builder.show();
    }

    /**
     * Uses msg as the full message text without changing it. It uses the same buttons and
     * non-cancelable behaviour as showNeedPermissionDialog.
     */
    protected void showNeedPermissionDialog2(String msg) {
        String text = msg;
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.Theme_AppCompat_Light_Dialog_Alert);
        builder.setTitle("提示");
        builder.setMessage(text);
        builder.setNegativeButton(R.string.cancel, null);
        builder.setPositiveButton(R.string.setting, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startAppSettings();
            }
        }).setCancelable(false);
        builder.show();
    }

    /**
     * Opens the system details page for this app through a package: URI, started with request code
     * 1.
     */
    private void startAppSettings() {
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + getContext().getPackageName()));
        startActivityForResult(intent, 1);
    }

    /**
     * The only show helper that sets cancelability, and it does so after the dialog is shown.
     */
    protected void showSelect(String contentData,String leftBtnData,String rightBtnData,int tag,DialogSelectCallback callback,boolean cancelable){
        if (msgDialog == null){
            msgDialog = new PubDialog(getContext(),callback);
        }
        msgDialog.showSelect(contentData,leftBtnData,rightBtnData,tag);
        msgDialog.setCancelable(cancelable);
    }

    protected void showSelect2(String contentData,String leftBtnData,String rightBtnData,int tag,DialogSelectCallback callback){
        if (msgDialog == null){
            msgDialog = new PubDialog(getContext(),callback);
        }
        msgDialog.showSelect2(contentData,leftBtnData,rightBtnData,tag);
    }

    protected void showSelect3(String titleData,String contentData,String leftBtnData,String rightBtnData,int tag,DialogSelectCallback callback){
        if (msgDialog == null){
            msgDialog = new PubDialog(getContext(),callback);
        }
        msgDialog.showSelect3(titleData,contentData,leftBtnData,rightBtnData,tag);
    }

    protected void showMsg(String titleData,String contentData,String okData,int tag,DialogSelectCallback callback){
        if (msgDialog == null){
            msgDialog = new PubDialog(getContext(),callback);
        }
        msgDialog.showMsg(titleData,contentData,okData,tag);
    }

    protected void showMsg2(String contentData,String okData,int tag,DialogSelectCallback callback){
        if (msgDialog == null){
            msgDialog = new PubDialog(getContext(),callback);
        }
        msgDialog.showMsg2(contentData,okData,tag,true);
    }

    /**
     * The text is split at the first '|'. For example, "A|B" shows content "A" and sub-content "B"
     * through showMsg5 with the "知道了" button, tag 0 and no callback, and the given okData, tag and
     * callback are ignored. "a|b|c" splits into "a" and "b|c". Text without '|' goes to showMsg2.
     * Null or empty text shows nothing, although the dialog may already have been created above.
     */
    protected void showMsg3(String contentData,String okData,int tag,DialogSelectCallback callback){
        if (msgDialog == null){
            msgDialog = new PubDialog(getContext(),callback);
        }
        //如果该字符串包含|，则分前后显示。
        if (!TextUtils.isEmpty(contentData)){
            if (contentData.contains("|")){
                int index = contentData.indexOf("|");
                String content1 = contentData.substring(0,index);
                String content2 = contentData.substring(index + 1);
                showMsg5(content1,content2,"知道了",0,null);
            }else {
                showMsg2(contentData,okData,tag,callback);
            }
        }
    }

    protected void showMsg4(String contentData,String okData,int tag,DialogSelectCallback callback){
        if (msgDialog == null){
            msgDialog = new PubDialog(getContext(),callback);
        }
        msgDialog.showMsg4(contentData,okData,tag);
    }

    protected void showMsg5(String content,String subContent,String okData,int tag,DialogSelectCallback callback){
        if (msgDialog == null){
            msgDialog = new PubDialog(getContext(),callback);
        }
        msgDialog.showMsg5(content,subContent,okData,tag);
    }


    /**
     * Passes TAG, the type, the shared presenter and the context to CoinTool, which performs the
     * request.
     */
    protected void requestObtainCoin(int type){
        CoinTool.requestObtainCoin(TAG,type,presenter,getContext());
    }

    protected void showObtainCoin(CoinObtainBean coinBean){
        CoinTool.showObtainCoin(coinBean);
    }

    protected void showShortToast(String msg){
        ToastUtil.showShortToast(msg);
    }

    /**
     * Layout resource that onCreateView inflates.
     */
    protected abstract int getLayout();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views when the view is destroyed; onDestroy calls unbind again later.
        ButterKnife.unbind(this);
    }

    /**
     * Wraps the single permission in an array and follows the same path.
     */
    public void requestPermission(int requestCode,String permission){
        requestPermission(requestCode,new String[]{permission});
    }

    /**
     * A null or empty array returns without calling any callback. If every permission is already
     * granted, usePermission runs at once. At the first missing permission the scan stops and the
     * whole array is requested, and the result comes back through onRequestPermissionsResult. For
     * example, with camera granted and storage denied, both are requested.
     */
    public void requestPermission(int requestCode,String[] permission){
        if (permission == null || permission.length == 0){
            return;
        }
        boolean isAllHas = true;
        for (String s: permission){
            int response = ContextCompat.checkSelfPermission(getContext(),s);
            if (response != PackageManager.PERMISSION_GRANTED){
                isAllHas = false;
                break;
            }
        }
        if (isAllHas){
            usePermission(permission,requestCode);
        }else{
            requestPermissions(permission,requestCode);
        }
    }


    protected void showLoading(String text, boolean cancelable){
        if (loadingDialog == null){
            loadingDialog = new SweetAlertDialog(getContext(),SweetAlertDialog.PROGRESS_TYPE);
        }
        // An empty or null text resets the title to blank, so the text from an earlier call does
        // not stay on the reused dialog.
        if (TextUtils.isEmpty(text)){
            loadingDialog.setTitleText("");
        }else {
            loadingDialog.setTitleText(text);
        }
        loadingDialog.setCancelable(cancelable);
        loadingDialog.show();
    }

    /**
     * Does nothing if the dialog was never created or is not showing.
     */
    protected void hindLoading(){
        if (loadingDialog != null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
    }
}
