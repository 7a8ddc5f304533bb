/*
 * Shows an app update popup and moves it through three states: offering the update, downloading
 * with a percent readout, and offering installation. setVersionBean fills the texts and decides
 * whether the popup can be closed. Either updateAPK or the isStartDownLoad flag starts the
 * download, and the DownLoadApkCallBack methods then switch the views as progress, success or
 * failure arrives. The update button's label doubles as the state that onClick reads, and onClick
 * reports 0 for update or 1 for install to the VersionDialogCallBack.
 */
package com.lemon.acctoutiao.views.popview;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.beans.VersionBean;
import com.lemon.acctoutiao.tools.DownLoadInstallApkUtil;
import com.lemon.acctoutiao.tools.Logger;
import com.lemon.acctoutiao.tools.SDCardHelper;
import com.lemon.acctoutiao.tools.ZCButton;
import com.selritra.popwindow.PopWindow;

import java.io.File;

public class VersionUpdateDialog extends PopWindow.Builder implements DownLoadInstallApkUtil.DownLoadApkCallBack {

    @Bind(R.id.version_name)
    TextView versionName;
    @Bind(R.id.version_content_title)
    TextView versionContentTitle;
    @Bind(R.id.version_progress)
    TextView versionProgress;
    @Bind(R.id.version_content)
    TextView versionContent;
    @Bind(R.id.version_update)
    ZCButton updateBtn;
    @Bind(R.id.verison_cancel)
    ImageView cancelBtn;
    /**
     * Receives the update button taps as codes 0 and 1. It may be null, and then those taps do
     * nothing.
     */
    private VersionDialogCallBack callBack;
    /**
     * Kept so updateAPK can later read the download URL and version number.
     */
    private VersionBean.DataBean versionBean;
    private String TAG = "VersionUpdateDialog";

    public VersionUpdateDialog(Context context, VersionDialogCallBack callBack) {
        super(context);
        this.callBack = callBack;
    }

    /**
     * 设置版本信息
     *
     * @param versionBean     版本信息
     * @param isStartDownLoad 是否开始更新
     */
    public void setVersionBean(VersionBean.DataBean versionBean, boolean isStartDownLoad) {
        // Precondition: getContentView must already have bound the views, and versionBean must
        // carry appVersion and versionContent, since both are dereferenced without checks.
        this.versionBean = versionBean;
        // Update method 1 keeps the cancel icon as the user's way out, and 2 hides it so no close
        // control is shown. Any other value leaves cancelability and the icon as they were.
        if (versionBean.getAppVersion().getUpdateMethod() == 1) {
            setCancelable(false);
            cancelBtn.setVisibility(View.VISIBLE);
        } else if (versionBean.getAppVersion().getUpdateMethod() == 2) {
            setCancelable(false);
            cancelBtn.setVisibility(View.GONE);
        }
        String num = versionBean.getVersionContent().getNum();
        versionName.setText("V" + num);
        String content = versionBean.getVersionContent().getNote();
        versionContent.setText(content + "");
        versionContentTitle.setText(context.getString(R.string.update_title));
        versionContentTitle.setVisibility(View.VISIBLE);
        versionContent.setVisibility(View.VISIBLE);
        // This exact label is what onClick matches to report type 0, so changing it here means
        // changing it there too.
        updateBtn.setText("立即更新");
        updateBtn.setVisibility(View.VISIBLE);
        // With isStartDownLoad the offer state is skipped and the dialog goes straight to the
        // download state, as updateAPK does, but it is also set not cancelable.
        if (isStartDownLoad) {
            setCancelable(false);
            updateBtn.setVisibility(View.GONE);
            versionContent.setVisibility(View.GONE);
            versionContentTitle.setText("正在更新中，请稍后...");
            versionContentTitle.setVisibility(View.VISIBLE);
            versionProgress.setText("0%");
            versionProgress.setVisibility(View.VISIBLE);
            // The file name must match the one installAPK looks for under SDCardHelper.filepath.
            DownLoadInstallApkUtil.downLoad(versionBean.getVersionContent().getUpdateURL(), "toutiao.apk", versionBean.getVersionContent().getNum(), this);
        }
    }

    /**
     * Cancel closes the popup. The update button's meaning comes from its current label, which
     * setVersionBean sets to the update text and downLoadSuccessful sets to the install text. Any
     * other label sends nothing to callBack.
     */
    @OnClick({R.id.version_update, R.id.verison_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.verison_cancel:
                this.dismiss();
                break;
            case R.id.version_update:
                if ("立即更新".equals(updateBtn.getText().toString())) {
                    if (callBack != null) {
                        callBack.clickUpdateView(0);
                    }
                } else if ("立即安装".equals(updateBtn.getText().toString())) {
                    if (callBack != null) {
                        callBack.clickUpdateView(1);
                    }
                }
                break;
        }
    }

    /**
     * 开始下载更新
     */
    public void updateAPK() {
        versionContentTitle.setText("正在更新中，请稍后");
        versionContent.setVisibility(View.GONE);
        updateBtn.setVisibility(View.GONE);
        versionProgress.setText("0%");
        versionProgress.setVisibility(View.VISIBLE);
        DownLoadInstallApkUtil.downLoad(versionBean.getVersionContent().getUpdateURL(), "toutiao.apk", versionBean.getVersionContent().getNum(), this);
    }

    /**
     * 安装下载好的安装包
     */
    public void installAPK() {
        // Installs from the same file name the download wrote. this is passed so that
        // installFailure receives the error text.
        DownLoadInstallApkUtil.installApk(SDCardHelper.filepath + File.separator + "toutiao.apk", this);
    }

    @Override
    public View getContentView() {
        View view = LayoutInflater.from(context).inflate(R.layout.window_version_dialog, null);
        // Binding fills every @Bind field and attaches the click handlers. Until this runs, all
        // view fields are null.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public PopWindow.PopWindowStyle getStyle() {
        return PopWindow.PopWindowStyle.PopAlert;
    }

    @Override
    public void downLoadSuccessful() {
        // The view fields are null until getContentView binds them, so a callback that arrives
        // before that is ignored.
        if (versionProgress == null) {
            return;
        }
        // post runs the change on the view's UI thread, so the download may call back from another
        // thread. Afterwards the button carries the install label, which onClick maps to type 1.
        versionProgress.post(new Runnable() {
            @Override
            public void run() {
                versionProgress.setVisibility(View.GONE);
                versionContentTitle.setText("新版本下载完毕，请安装！");
                versionContentTitle.setVisibility(View.VISIBLE);
                versionContent.setVisibility(View.VISIBLE);
                updateBtn.setText("立即安装");
                updateBtn.setVisibility(View.VISIBLE);
                Logger.i(TAG, "下载成功，开始安装");
            }
        });
    }

    @Override
    public void downLoadFailure(String errStr, Throwable e) {
        Logger.i(TAG, "下载失败：" + errStr);
        Logger.e(TAG, "下载失败：" + errStr + "  " + Log.getStackTraceString(e));
        // Logging happens even when the views are not bound. The UI then shows an error title and
        // a message that points to an app store.
        if (versionContentTitle == null) {
            return;
        }
        versionContentTitle.post(new Runnable() {
            @Override
            public void run() {
                versionProgress.setVisibility(View.GONE);
                versionContentTitle.setText("下载失败!");
                versionContentTitle.setVisibility(View.VISIBLE);
                versionContent.setText("下载安装包失败，请到应用商店进行更新");
                versionContent.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void downLoadProgress(final int progress) {
        Logger.i(TAG, "下载进度:" + progress);
        if (versionProgress == null) {
            return;
        }
        // For example, a progress of 42 shows as 42%.
        versionProgress.post(new Runnable() {
            @Override
            public void run() {
                versionProgress.setText(progress + "%");
            }
        });
    }

    @Override
    public void installFailure(final String errStr) {
        if (versionContent == null) {
            return;
        }
        // Hides the progress and the update button and shows errStr as the message.
        versionContent.post(new Runnable() {
            @Override
            public void run() {
                versionProgress.setVisibility(View.GONE);
                versionContentTitle.setText("安装失败!");
                versionContentTitle.setVisibility(View.VISIBLE);
                versionContent.setText(errStr + "");
                versionContent.setVisibility(View.VISIBLE);
                updateBtn.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The dialog's owner implements this to act on the update button. A tap in the dialog only
     * reports the code and does not start a download or install by itself.
     */
    public interface VersionDialogCallBack {
        /**
         * @param type 0 更新 1 安装
         */
        void clickUpdateView(int type);

    }
}
