package com.lemon.acctoutiao.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.base.BaseActivity;
import com.lemon.acctoutiao.tools.CallServer;
import com.lemon.acctoutiao.tools.SDCardHelper;
import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.download.DownloadListener;
import com.yanzhenjie.nohttp.download.DownloadRequest;

import java.io.File;

/**
 * Downloads one courseware file ("coursewareurl") to SDCardHelper.path under its name
 * ("coursewarename"), where SDCardHelper.isExists finds it, and shows the progress. A finished
 * file opens through SDCardHelper.openFile and the screen closes, so the courseware list of
 * NewRecordVideoCourseActivity (request code 0) shows it as downloaded. A failed download can be
 * started again.
 */
public class CourseWareDownloadActivity extends BaseActivity {

    @Bind(R.id.tv_courseware_name)
    TextView tvName;
    @Bind(R.id.pb_courseware)
    ProgressBar progressBar;
    @Bind(R.id.tv_courseware_progress)
    TextView tvProgress;
    @Bind(R.id.tv_courseware_retry)
    TextView tvRetry;

    private String fileName;
    private String fileUrl;
    private DownloadRequest request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("课件下载");
        fileName = getIntent().getStringExtra("coursewarename");
        fileUrl = getIntent().getStringExtra("coursewareurl");
        tvName.setText(fileName);
        download();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_course_ware_download;
    }

    private void download() {
        tvRetry.setVisibility(View.GONE);
        progressBar.setProgress(0);
        tvProgress.setText("正在下载...");
        // A name with folders ("a/b.pdf") goes into that folder below SDCardHelper.path, as
        // SDCardHelper.isExists expects.
        File file = new File(SDCardHelper.path, fileName);
        request = new DownloadRequest(fileUrl, RequestMethod.GET, file.getParent(), file.getName(), true, true);
        CallServer.getInstance().download(0, request, new DownloadListener() {
            @Override
            public void onDownloadError(int what, Exception exception) {
                tvProgress.setText("下载失败");
                tvRetry.setVisibility(View.VISIBLE);
            }

            @Override
            public void onStart(int what, boolean isResume, long rangeSize, Headers responseHeaders, long allCount) {
            }

            @Override
            public void onProgress(int what, int progress, long fileCount, long speed) {
                progressBar.setProgress(progress);
                tvProgress.setText("已下载" + progress + "%");
            }

            @Override
            public void onFinish(int what, String filePath) {
                progressBar.setProgress(100);
                tvProgress.setText("下载完成");
                SDCardHelper.openFile(CourseWareDownloadActivity.this, fileName);
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onCancel(int what) {
            }
        });
    }

    @OnClick(R.id.tv_courseware_retry)
    public void onViewClicked(View view) {
        download();
    }

    @Override
    protected void onDestroy() {
        // Leaving the screen stops an unfinished download; its part file is resumed next time.
        if (request != null) {
            request.cancel();
        }
        super.onDestroy();
    }
}
