/*
 * All the work starts in the constructor, which returns at once. The download runs on an OkHttp
 * background thread, and every toast and file open is posted back with runOnUiThread. Bytes are
 * written to title plus ".tmp" and renamed to title only after the whole body is copied. A
 * download that breaks off leaves only the .tmp file, so the next call downloads again instead of
 * opening a partial file.
 */
package com.lemon.acctoutiao.tools;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Shows an attachment of a web page: the file is kept as SDCardHelper.path/&lt;title&gt; (title
 * is the file name with its extension) and opened with SDCardHelper.openFile. A file already
 * there is opened at once; otherwise it is downloaded from url first.
 */
public class ShowUtil {

    private static final String TAG = "ShowUtil";

    public ShowUtil(final Activity activity, final String url, final String title) {
        // Without a title there is no file name to look up or save under.
        if (activity == null || TextUtils.isEmpty(title)) {
            return;
        }
        if (SDCardHelper.isExists(title)) {
            SDCardHelper.openFile(activity, title);
            return;
        }
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(activity, "附件地址为空", Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(activity, "正在下载附件...", Toast.LENGTH_SHORT).show();
        Request request = new Request.Builder().url(url).build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.e(TAG, "下载附件失败:" + url, e);
                showOnUi(activity, "附件下载失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-success status or a missing body counts as failure; the response is closed
                // to release its connection.
                if (!response.isSuccessful() || response.body() == null) {
                    response.close();
                    showOnUi(activity, "附件下载失败");
                    return;
                }
                File dir = new File(SDCardHelper.path);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                File file = new File(dir, title);
                File temp = new File(dir, title + ".tmp");
                InputStream in = response.body().byteStream();
                FileOutputStream out;
                try {
                    out = new FileOutputStream(temp);
                } catch (IOException e) {
                    in.close();
                    response.close();
                    showOnUi(activity, "附件保存失败");
                    return;
                }
                // If reading or writing throws, the finally block still closes both streams and
                // the response. The exception then leaves onResponse and no toast is shown.
                try {
                    byte[] buf = new byte[8192];
                    int len;
                    while ((len = in.read(buf)) != -1) {
                        out.write(buf, 0, len);
                    }
                } finally {
                    out.close();
                    in.close();
                    response.close();
                }
                // If the rename fails, the data stays in the .tmp file and a save failure is
                // reported.
                if (!temp.renameTo(file)) {
                    showOnUi(activity, "附件保存失败");
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The activity may have finished during the download, so the file is
                        // opened only while the activity is still live.
                        if (!activity.isFinishing()) {
                            SDCardHelper.openFile(activity, title);
                        }
                    }
                });
            }
        });
    }

    private static void showOnUi(final Activity activity, final String msg) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
