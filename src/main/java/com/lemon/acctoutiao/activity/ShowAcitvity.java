package com.lemon.acctoutiao.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.Bind;

import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.base.BaseActivity;
import com.tencent.smtt.sdk.TbsReaderView;

/**
 * Shows a downloaded document (word, excel, pdf, ppt, txt...) in the X5 reader. SDCardHelper.openFile
 * starts it with the reader's Bundle ("bundle": filePath and tempPath) and the file name ("name"),
 * which is the title. A file type the reader cannot open, or a device without the X5 core, is
 * reported with a toast.
 */
public class ShowAcitvity extends BaseActivity implements TbsReaderView.ReaderCallback {

    @Bind(R.id.fl_show_file)
    FrameLayout container;

    private TbsReaderView readerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String name = getIntent().getStringExtra("name");
        setTitle(name);
        Bundle bundle = getIntent().getBundleExtra("bundle");
        try {
            readerView = new TbsReaderView(this, this);
        } catch (RuntimeException | IllegalAccessError e) {
            // The reader needs the X5 core; without it the file cannot be shown here.
            showShortToast("当前设备无法预览该文件");
            return;
        }
        container.addView(readerView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        // preOpen wants the extension without the dot, e.g. "pdf" for "a.pdf".
        String ext = name.substring(name.lastIndexOf(".") + 1);
        if (readerView.preOpen(ext, false)) {
            readerView.openFile(bundle);
        } else {
            showShortToast("无法打开该文件");
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_show;
    }

    @Override
    public void onCallBackAction(Integer actionType, Object args, Object result) {
    }

    @Override
    protected void onDestroy() {
        if (readerView != null) {
            readerView.onStop();
        }
        super.onDestroy();
    }
}
