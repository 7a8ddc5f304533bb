/*
 * Dialog helpers for an in-app update and a full-screen business prompt. downLoad fetches a file
 * over OkHttp on a worker thread and streams it into saveDir/fileName, posting percentages to a
 * TextView on the UI thread. It then hands the package to installApk, which installs only if
 * hasSameSignature finds that its signatures match the running app. Failures show a toast and
 * close the progress dialog through showFailure. businessDialog builds a non-cancelable dialog
 * sized to the screen; its three buttons close it, share the app, or return a result to the
 * calling activity.
 */
package com.lemon.acctoutiao.views;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.tools.CommonUtils;
import com.lemon.acctoutiao.tools.Logger;
import com.lemon.acctoutiao.tools.SDCardHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class Dialogs {
    private static String TAG = "Dialogs";


    public static boolean dialoging = false;

    public static void downLoad(
            final Activity activity,
            final String url,
            final String saveDir,
            final String fileName,//apk的全名
            final AlertDialog alertDialog,
            final TextView tv) {
        // A fresh client is built for each call; enqueue runs onFailure and onResponse on an
        // OkHttp worker thread, so view updates have to go through runOnUiThread.
        OkHttpClient okHttpClient = new OkHttpClient();
        final Request request = new Request.Builder()
                .url(url)
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            //请求失败
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.e(TAG, "下载apk失败，url:" + url+ "onFailure:", e);
                if (activity != null) {
                    showFailure(activity, alertDialog);
                }
            }


            //请求成功
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Logger.i(TAG, "Response:" + response.message());
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                // 储存下载文件的目录
                File dir = new File(saveDir);
                // Created before the body is read so the FileOutputStream below can open a file
                // inside it.
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                try {
                    long total = 0;
                    // A non-2xx status is turned into an exception so it takes the same catch path
                    // as a read error.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    is = response.body().byteStream();//获取输入流
                    // This is -1 when the server sends no length, and no percentage is then shown.
                    long sum = response.body().contentLength();//读取返回信息中的content-length,获取文件大小
                    File file = new File(saveDir, fileName);
                    if (file.exists()) {
                        boolean b = file.delete();
                        Logger.i(TAG, "文件存在, 删除" + ":" + b);
                    }
                    fos = new FileOutputStream(file);
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        total += len;
                        // Example: 1048576 of 4194304 bytes read gives 25; a UI post is made for
                        // each 2048-byte chunk.
                        final int progress = (int) ((total * 1.0f / sum) * 100);
                        if (sum > 0) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    //更新下载进度
                                    tv.setText(progress + "%");

                                }
                            });
                        }
                    }
                    fos.flush();
                    Logger.i(TAG, "下载完成");
                    Logger.i(TAG, "path:" + SDCardHelper.path + File.separator + "lemonacc.apk");
                    // The installer is given SDCardHelper.path/lemonacc.apk rather than
                    // saveDir/fileName, so callers have to pass that directory and name for the
                    // downloaded file to be the one installed.
                    installApk(SDCardHelper.path + File.separator + "lemonacc.apk", activity);
                } catch (Exception e) {
                    Logger.i(TAG, "下载失败");
                    if (activity != null) {
                        showFailure(activity, alertDialog);
                    }
                } finally {
                    // Runs on both success and failure; it closes the dialog and both streams, but
                    // only when an activity was passed in.
                    try {
                        if (activity != null) {
                            alertDialog.dismiss();
                            if (is != null)
                                is.close();
                            if (fos != null)
                                fos.close();
                        }
                    } catch (IOException e) {
                        Logger.e(TAG, "", e);
                    }
                }
            }
        });
    }

    /**
     * Toasts and closes the dialog on the UI thread, since OkHttp calls back on a worker thread.
     */
    private static void showFailure(final Activity activity, final AlertDialog alertDialog) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, "版本更新失败！", Toast.LENGTH_LONG).show();
                alertDialog.dismiss();
            }
        });
    }



    private static void installApk(String path, final Activity activity) {
        Logger.i(TAG, "开始调用安装：" + path);
        if (!hasSameSignature(path, activity)) {
            Logger.i(TAG, "安装包签名与当前应用不一致，取消安装：" + path);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);

        File file = new File(path);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//判断版本大于等于7.0
            Uri contentUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileProvider", file);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }

        // startActivity throws ActivityNotFoundException when no app handles the intent, so a
        // handler is looked up first.
        List<ResolveInfo> resolves = activity.getPackageManager().queryIntentActivities(intent, 0);
        if (resolves.size() > 0) {
            activity.startActivity(intent);
        } else {
            Logger.i(TAG, "安装失败，请到/存储/jt文件夹下或应用商店手动更新");
        }

    }

    private static boolean hasSameSignature(String path, Activity activity) {
        PackageManager pm = activity.getPackageManager();
        try {
            PackageInfo archive = pm.getPackageArchiveInfo(path, PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(activity.getPackageName(), PackageManager.GET_SIGNATURES);
            // False when the archive cannot be parsed or has no signatures; Arrays.equals compares
            // element by element, so both sets have to match in the same order.
            return archive != null && archive.signatures != null && archive.signatures.length > 0
                    && installed.signatures != null
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            // Reached only if the running app's own package is not found; this is treated as a
            // mismatch.
            Logger.e(TAG, "", e);
            return false;
        }
    }

    public static void businessDialog(final Activity activity) {
        AlertDialog dialogBuilder=new AlertDialog.Builder(activity,R.style.myCorDialog).create();
        final AlertDialog dialog=dialogBuilder;
        // Back press and outside touch do not close it; only the three buttons below do.
        dialog.setCancelable(false);
        // Showing once and dismissing makes AlertDialog build its default content now, so the
        // setContentView below is not replaced when the dialog is shown at the end.
        dialog.show();
        dialog.dismiss();

        Window window=dialog.getWindow();
        window.setContentView(R.layout.dialog_business);
        //获取屏幕尺寸
        Display d=activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p=window.getAttributes();
        // Display size in pixels makes the dialog cover the whole screen.
        p.height = d.getHeight();
        p.width = d.getWidth();
        window.setAttributes(p);

        window.findViewById(R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        window.findViewById(R.id.tv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                CommonUtils.shareApp(activity);

            }
        });
        window.findViewById(R.id.tv_read).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Intent i=new Intent();
                // Result code 3003 with extra typeFrom=3003 reaches the caller's onActivityResult
                // once this activity finishes.
                i.putExtra("typeFrom",3003);
                activity.setResult(3003,i);
                activity.finish();
            }
        });

        dialog.show();
    }
}
