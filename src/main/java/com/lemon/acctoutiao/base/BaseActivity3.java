/*
 * Abstract base activity that most screens can extend to get a shared setup and shared helpers.
 * onCreate locks the screen to portrait, inflates the subclass layout and binds it with
 * ButterKnife, paints the status bar white with dark icons, and wires the common back button. It
 * also attaches a network presenter and a permission presenter, and onDestroy detaches both.
 * Subclasses override the empty BaseNetView and BasePermissionView callbacks to get network
 * results and permission outcomes; requestPermission either calls usePermission at once or asks
 * the system, and the system's answer goes to the permission presenter. Other helpers cover title
 * bar text, one reused message dialog, one reused loading dialog, keyboard hiding, coin rewards
 * and the app's system settings page.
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
import com.lemon.acctoutiao.tools.Logger;
import com.lemon.acctoutiao.tools.Methods;
import com.lemon.acctoutiao.tools.ToastUtil;
import com.lemon.acctoutiao.views.popview.PubDialog;
import com.umeng.socialize.UMShareAPI;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.List;

import org.json.JSONObject;

/**
 * Subclasses supply only the layout. The title bar setters look up fixed public ids in that
 * layout, and they do nothing when an id is absent.
 */
public abstract class BaseActivity3 extends AppCompatActivity implements BaseNetView, BasePermissionView {

    public TextView mTitle;
    public TextView subTitle;
    /**
     * Both are looked up once in onCreate. Either is null when the subclass layout has no view
     * with that id.
     */
    public View back, img_search;
    /**
     * Created and attached in onCreate, detached in onDestroy, and passed to CoinTool for coin
     * requests.
     */
    protected BaseNetPresenter presenter;
    /**
     * One PubDialog is created lazily and shared by every showSelect and showMsg helper. It keeps
     * the callback from the call that created it, so callbacks passed to later helper calls are
     * not used.
     */
    protected PubDialog msgDialog;
    protected SweetAlertDialog loadingDialog;
    protected ImageView subImg;
    /**
     * Set to the subclass's simple name only at the end of onCreate, so it is still null while the
     * earlier steps of onCreate run.
     */
    protected String TAG;
    /**
     * Layout resource id that onCreate inflates before binding views and looking up the shared
     * title bar ids.
     */
    protected abstract int getLayout();

    /**
     * Receives every onRequestPermissionsResult. It is attached to this activity in onCreate and
     * detached in onDestroy.
     */
    protected BasePermissionPresonter permissionDispatcher;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 设置竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Must come before ButterKnife.bind and the findViewById calls below, because both search
        // the inflated layout.
        setContentView(getLayout());
        ButterKnife.bind(this);

        // White status bar with alpha 0. setLightMode then switches to dark status bar icons so
        // they stay readable on the white background.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
        StatusBarUtil.setLightMode(this);

        back = findViewById(R.id.public_back);
        img_search = findViewById(R.id.img_search);

        // If the layout has no public_back view, no listener is set and back navigation relies on
        // the system back key.
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Logger.i(TAG, "直接销毁页面");
                    finish();
                }
            });
        }

        // Registers this activity as the presenter's view. The onDestroy detach drops that link
        // when the screen goes away.
        presenter = new BaseNetPresenter<BaseActivity3,Object>();
        presenter.attch(this);

        permissionDispatcher = new BasePermissionPresonter<>();
        permissionDispatcher.attchActivity(this);

        // Runs on every creation of any subclass screen, before TAG is set.
        Methods.refreshToken(this);

        TAG = getClass().getSimpleName();
    }

    /**
     * 设置标题
     */
    public void setTitle(String titleName) {
        // Because the parameter is a String, a call with a String argument picks this overload
        // over Activity.setTitle(CharSequence). The view is looked up again on each call and shown
        // only if it exists.
        mTitle = (TextView) findViewById(R.id.public_title);
        if (mTitle != null) {
            mTitle.setText(titleName);
            mTitle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * GONE rather than INVISIBLE, so a hidden search icon takes no space in the title bar.
     */
    public void isVisiable(boolean flag) {
        if (flag) {
            img_search.setVisibility(View.VISIBLE);
        } else {
            img_search.setVisibility(View.GONE);
        }
    }

    public void setSubTitle(String subTitleName) {
        subTitle = (TextView) findViewById(R.id.public_sub_title);
        if (subTitle != null) {
            subTitle.setText(subTitleName);
            subTitle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The argument is a color resource id, resolved through ContextCompat, not an ARGB value. The
     * call also makes the sub title visible.
     */
    public void setSubTitleColor(int color) {
        subTitle = (TextView) findViewById(R.id.public_sub_title);
        if (subTitle != null) {
            subTitle.setTextColor(ContextCompat.getColor(this, color));
            subTitle.setVisibility(View.VISIBLE);
        }
    }

    public void setSubImg(int res) {
        subImg = (ImageView) findViewById(R.id.public_sub_btn_img);
        if (subImg != null) {
            subImg.setImageResource(res);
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

        // The null checks cover a screen destroyed before onCreate reached the presenter setup.
        if (presenter != null)
            presenter.deAttch();
        if (permissionDispatcher != null)
            permissionDispatcher.deAttch();
    }

    /**
     * Every view and permission callback below is an empty default, so a subclass overrides only
     * the ones it needs.
     */
    @Override
    public void updateView(int tag, BaseRootBean baseBean) {

    }

    @Override
    public void updateView(int tag, Class baseBean, List listData) {

    }

    @Override
    public void updateRespone(int whatTag, Response response) {

    }

    @Override
    public void upDateFailure(int tag, Class t, JSONObject jsonObject, String msg) {
    }

    @Override
    public void onPermissionRefuse(int requestCode) {

    }

    @Override
    public void onNeverAsk(int requestCode) {

    }

    /**
     * Called directly by requestPermission when every requested permission is already granted.
     */
    @Override
    public void usePermission(String[] permission, int requestCode) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The super call runs first, then the permission presenter sorts the result for the same
        // request code into grant, refuse or never-ask handling.
        permissionDispatcher.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * 申请一个权限
     *
     * @param requestCode
     * @param permission
     */
    public void requestPermission(int requestCode, String permission) {
        // Wraps one permission in a one-element array so both overloads follow the same path.
        requestPermission(requestCode, new String[]{permission});
    }

    /**
     * 申请多个权限
     *
     * @param requestCode
     * @param permissions
     */
    public void requestPermission(int requestCode, String[] permissions) {
        // A null or empty array returns without asking and without any callback.
        if ((permissions == null) || (permissions.length == 0)) {
            return;
        }

        // Stops at the first permission that is not granted. For example, if CAMERA is granted and
        // READ_CONTACTS is not, the flag becomes false and the system is asked for the whole
        // array, including CAMERA.
        boolean hasPermission = true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                hasPermission = false;
                break;
            }
        }
        if (hasPermission) {
            // 已经申请了该权限了, 直接执行需要权限的操作
            usePermission(permissions, requestCode);
            return;
        }

        // The answer arrives later through onRequestPermissionsResult with this same requestCode.
        ActivityCompat.requestPermissions(this, permissions, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to UMShareAPI so share or login flows started from any subclass
        // get their results. That includes the settings screen result with request code 1.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Returns false for a null or empty name. Otherwise getApplicationInfo throws
     * NameNotFoundException when the package is not found, and that exception maps to false.
     */
    public boolean checkApkExist(Context context, String packageName) {
        if (packageName == null || "".equals(packageName))
            return false;
        try {
            context.getPackageManager().getApplicationInfo(packageName,
                    PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void showCenterShortToast(String text) {
        // Same as a normal short toast, but placed in the middle of the screen with no offset.
        Toast toast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * 判断是否隐藏软键盘
     *
     * @param v     临时View
     * @param event 事件MotionEvent
     * @return true隐藏, 反之显示
     */
    protected boolean isShouldHideInput(View v, MotionEvent event) {
        // Builds the field's box from its window location and size. For example, a field at left
        // 0, top 200, width 300, height 50 covers x in (0,300) and y in (200,250); a touch at
        // (150,400) falls outside, so the method returns true.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();

            // The comparisons are strict, so a touch exactly on an edge counts as outside.
            return !((event.getX() > left && event.getX() < right) &&
                    (event.getY() > top && event.getY() < bottom));
        }
        // 如果焦点不是EditText则忽略
        return false;
    }

    // 隐藏软键盘
    protected void hideSoftInput(IBinder token) {
        // A null token does nothing. After hiding the keyboard, the focused EditText loses focus
        // so its cursor no longer shows.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
            View v = getCurrentFocus();
            if (v instanceof EditText) {
                v.clearFocus();
            }
        }
    }

    protected void showSelect(String contentData, String leftBtnData,
                              String rightBtnData, int tag, DialogSelectCallback callback, boolean canclePadding) {
        if (msgDialog == null) {
            msgDialog = new PubDialog(this, callback);
        }
        msgDialog.showSelect(contentData, leftBtnData, rightBtnData, tag);
        // Applied to the shared dialog after showing it, so the setting stays for later helpers
        // that never set cancelable themselves.
        msgDialog.setCancelable(canclePadding);
    }

    protected void showSelect2(String contentData, String leftBtnData,
                               String rightBtnData, int tag, DialogSelectCallback callback) {
        if (msgDialog == null) {
            msgDialog = new PubDialog(this, callback);
        }
        // Does not set cancelable, so the dialog keeps whatever showSelect last set.
        msgDialog.showSelect2(contentData, leftBtnData, rightBtnData, tag);
    }

    protected void showSelect3(String titleData, String contentData, String leftBtnData,
                               String rightBtnData, int tag, DialogSelectCallback callback) {
        if (msgDialog == null) {
            msgDialog = new PubDialog(this, callback);
        }
        msgDialog.showSelect3(titleData, contentData, leftBtnData, rightBtnData, tag);
    }

    protected void showMsg(String titleData, String contentData, String btnData, int tag, DialogSelectCallback callback) {
        if (msgDialog == null) {
            msgDialog = new PubDialog(this, callback);
        }
        msgDialog.showMsg(titleData, contentData, btnData, tag);
    }

    protected void showMsg2(String contentData, String btnData, int tag, DialogSelectCallback callback, boolean isTouch) {
        if (msgDialog == null) {
            msgDialog = new PubDialog(this, callback);
        }
        msgDialog.showMsg2(contentData, btnData, tag, isTouch);
    }

    protected void showMsg3(String contentData, String btnData, int tag, DialogSelectCallback callback) {
        if (msgDialog == null) {
            msgDialog = new PubDialog(this, callback);
        }

        // Null or empty content shows nothing.
        if (TextUtils.isEmpty(contentData)) {
            return;
        }
        // Splits at the first bar only. For example, "Title|Body|x" gives content1 "Title" and
        // content2 "Body|x", shown by showMsg5 with a fixed button, tag 0 and no callback, so
        // btnData, tag and callback are not used on this path.
        if (contentData.contains("|")) {
            //以第一个|拆分为主内容和副内容
            int start = contentData.indexOf("|");
            String content1 = contentData.substring(0, start);
            String content2 = contentData.substring(start + 1);
            showMsg5(content1, content2, "知道了", 0, null);
        } else {
            // Without a bar, the text goes to showMsg2 with its isTouch argument fixed to true.
            showMsg2(contentData, btnData, tag, callback, true);
        }
    }

    protected void showMsg4(String contentData, String btnData, int tag, DialogSelectCallback callback) {
        if (msgDialog == null) {
            msgDialog = new PubDialog(this, callback);
        }
        msgDialog.showMsg4(contentData, btnData, tag);
    }

    protected void showMsg5(String titleContent, String contentData, String btnData, int tag, DialogSelectCallback callback) {
        if (msgDialog == null) {
            msgDialog = new PubDialog(this, callback);
        }
        msgDialog.showMsg5(titleContent, contentData, btnData, tag);
    }

    /**
     * One progress dialog is created and reused. A null or empty message gives an empty title, and
     * cancelable is set again on each call.
     */
    protected void showLoading(String loadingMsg, boolean isCanclePadding) {
        if (loadingDialog == null) {
            loadingDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        }

        if (TextUtils.isEmpty(loadingMsg)) {
            loadingDialog.setTitleText("");
        } else {
            loadingDialog.setTitleText(loadingMsg);
        }
        loadingDialog.setCancelable(isCanclePadding);
        loadingDialog.show();
    }

    protected void hindLoading() {
        // Dismisses only a dialog that is showing, so extra calls do nothing.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    protected void requestObtainCoin(int coinSource) {
        // Passes the presenter and this activity so the coin request goes through the same
        // attached network view.
        CoinTool.requestObtainCoin(TAG, coinSource, presenter, this);
    }

    protected void showObtainCoin(CoinObtainBean coinObtainBean) {
        CoinTool.showObtainCoin(coinObtainBean);
    }

    protected void showShortToast(String content) {
        ToastUtil.showShortToast(content);
    }

    /**
     * 让用户根据提示, 到系统去授权
     */
    protected void showNeedPermissionDialog(String name) {
        // An empty name gives the general text. Otherwise the permission name is placed into the
        // message.
        String data = TextUtils.isEmpty(name) ?
                "当前应用缺少权限。\n\n请点击\"设置\"-\"权限\"-打开所需权限。" :
                "当前应用缺少" + name + "权限。\n\n请点击\"设置\"-\"权限\"-打开所需权限。";

        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert);
        builder.setTitle("提示");
        builder.setMessage(data);

        // The negative button has no listener and only closes the dialog. The positive button
        // opens the app settings, and cancelable false means the user must press one of the two.
        builder.setNegativeButton(R.string.cancel,
                null)

                .setPositiveButton(R.string.setting,
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                startAppSettings();
                            }
                        })

                .setCancelable(false)

                .show();
    }

    /**
     * Same dialog as above, but it shows the caller's text as it is.
     */
    protected void showNeedPermissionDialog2(String data) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert);
        builder.setTitle("提示");
        builder.setMessage(data);

        builder.setNegativeButton(R.string.cancel,
                null)

                .setPositiveButton(R.string.setting,
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                startAppSettings();
                            }
                        })

                .setCancelable(false)

                .show();
    }

    private void startAppSettings() {
        // Opens the system details page for this package. Request code 1 brings the return through
        // onActivityResult; no permission is checked again here.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivityForResult(intent, 1);
    }
}
