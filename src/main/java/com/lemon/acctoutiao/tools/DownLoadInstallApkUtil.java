/*
 * Downloads an APK over HTTP into the directory held in SDCardHelper.filepath and then hands it to
 * the system installer. downLoad first checks whether a file with the requested name is already
 * there and matches this app's package and the requested version name; if so, it reuses that file.
 * Otherwise it enqueues an asynchronous OkHttp request whose callback streams the body to disk,
 * reports progress, success or a classified failure through DownLoadApkCallBack, and then calls
 * installApk. installApk builds an install intent and starts it only when some activity can handle
 * it.
 */
package com.lemon.acctoutiao.tools;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import com.lemon.acctoutiao.base.BaseApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownLoadInstallApkUtil {

    private static String TAG = "DownLoadInstallApkUtil";

    /**
     * 下载apk安装包
     */
    public static void downLoad(final String url, final String mSaveName, String versionName, final DownLoadApkCallBack downLoadApkCallBack) {


        // The target directory and any missing parents are created first, so that the exists check
        // and the FileOutputStream below have a folder to work in.
        File filepath = new File(SDCardHelper.filepath);

        if (!filepath.exists()) {
            filepath.mkdirs();
        }
        final File file = new File(filepath, mSaveName);

        // A leftover file is reused only when CommonUtils reports this app's package name and the
        // version name equals versionName. For any other leftover file, the file is deleted and
        // downloaded again. versionName must be non-null, because equals is called on it.
        if (file.exists()) {
            String packageName = CommonUtils.getAPKPackageName(file.getAbsolutePath());
            if (BaseApplication.getAppContext().getPackageName().equals(packageName)) {
                String vn = CommonUtils.getVersionName(file.getAbsolutePath());
                if (versionName.equals(vn)) {
                    // In the reuse path, progress 100, success and the install run on the caller's
                    // thread. With a null callback, the method only returns, without installing.
                    if (downLoadApkCallBack != null) {
                        downLoadApkCallBack.downLoadProgress(100);
                        downLoadApkCallBack.downLoadSuccessful();
                        installApk(file.getAbsolutePath(), downLoadApkCallBack);
                    }
                    return;
                }
            }
            boolean b = file.delete();
            Logger.i(TAG, "文件存在, 删除:" + b);
        }

        final OkHttpClient okHttpClient = new OkHttpClient();
        final Request request = new Request.Builder()
                .url(url)
                .build();
        Call call = okHttpClient.newCall(request);
        // enqueue returns at once, and OkHttp runs onFailure or onResponse later on its own worker
        // thread. Callback code that touches views must therefore switch to the main thread
        // itself.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (downLoadApkCallBack != null) {
                    downLoadApkCallBack.downLoadFailure("url连接失败", e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                FileOutputStream fos = null;
                byte[] buf = new byte[2048];
                int len;
                InputStream inputStream = null;
                try {
                    inputStream = response.body().byteStream();
                    // A non-2xx status is turned into an IOException, so it lands in the
                    // IOException branch. For example, a 404 is reported as "IO异常" with the
                    // message "HTTP 404".
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // contentLength is -1 when the server sends no length. The total > 0 check
                    // below then suppresses progress reports, but the download still completes.
                    long total = response.body().contentLength();
                    fos = new FileOutputStream(file);
                    long sum = 0;
                    while ((len = inputStream.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // Percent of bytes written so far, computed in float to avoid integer
                        // truncation to 0. For example, with total 4096, the first 2048-byte read
                        // gives 2048 / 4096 * 100 = 50.
                        int progress = (int) ((sum * 1.0f / total) * 100);
                        if (downLoadApkCallBack != null && total > 0) {
                            downLoadApkCallBack.downLoadProgress(progress);
                        }
                    }
                    fos.flush();
                    Logger.i(TAG, "path:"+file.getAbsolutePath());
                    if (downLoadApkCallBack != null) {
                        downLoadApkCallBack.downLoadSuccessful();
                    }
                    // Installation starts only after the whole body is written and flushed, right
                    // after the success callback.
                    installApk(file.getAbsolutePath(), downLoadApkCallBack);
                } catch (MalformedURLException e) {
                    if (downLoadApkCallBack != null) {
                        downLoadApkCallBack.downLoadFailure("URL异常", e);
                    }
                } catch (UnknownHostException e) {
                    if (downLoadApkCallBack != null) {
                        downLoadApkCallBack.downLoadFailure("未知URL异常", e);
                    }
                } catch (SocketTimeoutException e) {
                    if (downLoadApkCallBack != null) {
                        downLoadApkCallBack.downLoadFailure("连接超时", e);
                    }
                } catch (SocketException e) {
                    if (downLoadApkCallBack != null) {
                        downLoadApkCallBack.downLoadFailure("Socket异常", e);
                    }
                } catch (IOException e) {
                    if (downLoadApkCallBack != null) {
                        downLoadApkCallBack.downLoadFailure("IO异常", e);
                    }
                } catch (Exception e) {
                    if (downLoadApkCallBack != null) {
                        downLoadApkCallBack.downLoadFailure("异常", e);
                    }
                } finally {
                    // Both streams are closed whatever the outcome. A failure while closing is
                    // only logged and never reaches the callback.
                    try {
                        if (inputStream != null) inputStream.close();
                        if (fos != null) fos.close();
                    } catch (IOException e) {
                        Logger.e(TAG, "", e);
                    }
                }
            }
        });
    }

    /**
     * 安装
     */
    public static void installApk(String filePath, DownLoadApkCallBack downLoadApkCallBack) {
        Logger.i(TAG, "开始调用安装，安装路径：" + filePath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        File file = new File(filePath);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri fileUri = FileProvider.getUriForFile(BaseApplication.getAppContext(),
                    BaseApplication.getAppContext().getPackageName() + ".fileProvider",
                    file);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(fileUri, "application/vnd.android.package-archive");
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        // Resolving first avoids the ActivityNotFoundException that startActivity would throw when
        // no installer handles the intent. In that case, installFailure is sent instead.
        List<ResolveInfo> resolveInfos = BaseApplication.getAppContext().getPackageManager().queryIntentActivities(intent, 0);
        if (resolveInfos.size() > 0) {
            BaseApplication.getAppContext().startActivity(intent);
        } else {
            Logger.i(TAG, "安装失败，请到/存储/jt文件夹下或应用商店手动更新");
            if (downLoadApkCallBack != null) {
                downLoadApkCallBack.installFailure("安装失败，请到/存储/lemon/lemonFile文件夹下或应用商店手动更新");
            }
        }
    }

    /**
     * downLoadProgress receives whole percentages from 0 to 100. All four methods may be called
     * from OkHttp's worker thread.
     */
    public interface DownLoadApkCallBack {

        /**
         * 下载成功
         */
        void downLoadSuccessful();

        /**
         * 下载失败
         */
        void downLoadFailure(String errorMsg, Throwable throwable);

        /**
         * 进度
         */
        void downLoadProgress(int progress);

        /**
         * 安装失败回调
         */
        void installFailure(String failureMsg);
    }
}
