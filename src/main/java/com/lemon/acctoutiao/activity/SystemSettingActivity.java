/*
 * Runs the system settings screen. On create it asks the server for version data. When the reply
 * arrives it keeps the data and either shows the "current is latest" label or the update red
 * point. Tapping the update row opens a confirm dialog only when the reply marked an update.
 * Confirming asks for storage write permission, and granting it shows a VersionUpdateDialog whose
 * callbacks download or install the package. Account and feedback rows open their screens only for
 * a logged-in user. Otherwise they call ConfigUtils.preGetNumber.
 */
package com.lemon.acctoutiao.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.api.API;
import com.lemon.acctoutiao.base.BaseActivity;
import com.lemon.acctoutiao.base.BaseRootBean;
import com.lemon.acctoutiao.beans.VersionBean;
import com.lemon.acctoutiao.myInterface.DialogSelectCallback;
import com.lemon.acctoutiao.tools.CommonUtils;
import com.lemon.acctoutiao.tools.ConfigUtils;
import com.lemon.acctoutiao.tools.Constants;
import com.lemon.acctoutiao.tools.SpUtils;
import com.lemon.acctoutiao.views.popview.VersionUpdateDialog;

/**
 * 系统设置
 */

public class SystemSettingActivity extends BaseActivity implements DialogSelectCallback, VersionUpdateDialog.VersionDialogCallBack {

    private static final String TAG = "SystemSettingActivity";
    @Bind(R.id.update_red_point)
    View updateRedPoint;
    @Bind(R.id.update_version)
    TextView updateVersion;

    //更新
    private VersionBean.DataBean versionBean;
    /**
     * Built on first use in usePermission and reused for later shows, so it keeps the versionBean
     * it was given at creation.
     */
    private VersionUpdateDialog versionDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("系统设置");
        // Sends the installed version name as versionNum; the reply is delivered later to
        // updateView as a VersionBean.
        presenter.new Builder().BaseUrl(API.BaseURL_apim)
                .GET("api/Common/TopNewsAndroidVersion")
                .put("versionNum",CommonUtils.getAppVersionName()).requestData(TAG, VersionBean.class);
    }

    @Override
    public void updateView(int tag, BaseRootBean baseBean) {
        super.updateView(tag, baseBean);
        if(baseBean instanceof VersionBean){
            VersionBean bean = (VersionBean) baseBean;
            if(bean != null && bean.getData() != null){
                versionBean = bean.getData();
                if (versionBean.getVersionContent() != null) {
                    // The version number is saved under Constants.newVersion before the
                    // updateMethod check, so it is stored even when no update is offered.
                    SpUtils.setString(Constants.newVersion, versionBean.getVersionContent().getNum());
                    // updateMethod 0 shows the label and hides the red point; any other value,
                    // such as 1, shows the red point and hides the label.
                    if(versionBean.getAppVersion()!=null) {
                        //0 表示已是最新版本，否则有新版本
                        if (versionBean.getAppVersion().getUpdateMethod() == 0) {
                            updateVersion.setText("当前是最新版本");
                            updateVersion.setVisibility(View.VISIBLE);
                            updateRedPoint.setVisibility(View.GONE);
                        } else {
                            updateRedPoint.setVisibility(View.VISIBLE);
                            updateVersion.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_system_setting;
    }

    @OnClick({R.id.account_set_ll, R.id.update_ll, R.id.give_idea_ll, R.id.about_us_ll})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.account_set_ll:

                // The login flag in SpUtils is read with a default of false, so a missing entry
                // counts as logged out.
                if(SpUtils.getBoolean("loginstate",false)){
                    intent = new Intent(this, AccountSettingActivity.class);
                    // Request code 0 is what onActivityResult checks to close this screen as well.
                    startActivityForResult(intent, 0);
                }
                else{
                    ConfigUtils.getInstance().preGetNumber(SystemSettingActivity.this);
                }
                break;
            case R.id.update_ll:
                checkVersion();
                break;
            case R.id.give_idea_ll:
                if(SpUtils.getBoolean("loginstate",false)){
                    intent = new Intent(this, FeekBackActivity.class);
                    startActivity(intent);
                }
                else{
                    ConfigUtils.getInstance().preGetNumber(SystemSettingActivity.this);
                }
                break;
            case R.id.about_us_ll:
                intent = new Intent(this, AboutUsActivity.class);
                startActivity(intent);
                break;
        }
    }

    //检查版本
    private void checkVersion() {
        // All three checks must pass. Before the version reply arrives, or when updateMethod is 0,
        // tapping the update row does nothing.
        if (versionBean != null && versionBean.getAppVersion() != null && versionBean.getAppVersion().getUpdateMethod() != 0) {
            if (versionBean.getVersionContent() != null) {
                // Tag 0 and this activity as callback send the right-button press to selectRight
                // with tag 0.
                showSelect3("版本更新", "会计头条更新啦！推出更多新功能，快来体验吧！", "取消", "更新", 0, this);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the account settings screen started with code 0 closes this
        // screen; any other result leaves it open.
        if(requestCode==0&&resultCode== Activity.RESULT_OK){
            finish();
        }
    }

    @Override
    public void selectLeft(int tag) {
    }

    @Override
    public void selectRight(int tag) {
        // Tag 0 is the update dialog from checkVersion; its right button asks for storage write
        // permission under request code 0.
        if (tag == 0) {
            requestPermission(0, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    @Override
    public void selectBtn(int tag) {

    }

    @Override
    public void usePermission(String[] permissions, int requestCode) {
        super.usePermission(permissions, requestCode);
        if (requestCode == 0) {
            // The dialog is created and given versionBean only once. Later grants show the same
            // instance.
            if (versionDialog == null) {
                versionDialog = new VersionUpdateDialog(this, this);
                versionDialog.setVersionBean(versionBean, true);
            }
            versionDialog.show();
        }
    }

    @Override
    public void clickUpdateView(int updateTag) {
        // 0 starts the download and 1 installs the package; any other tag is ignored.
        if (updateTag == 0) {
            versionDialog.updateAPK();
        }
        else if (updateTag == 1) {
            versionDialog.installAPK();
        }
    }

}
