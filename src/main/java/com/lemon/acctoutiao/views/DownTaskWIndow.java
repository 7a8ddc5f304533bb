/*
 * Shows an animated popup that displays a download URL and asks the user to confirm it.
 * getContentView inflates the layout and binds the fields, and the constructor then fills in the
 * URL and sets a dimmed background and enter/exit animations on downLL. Every button closes the
 * popup, and confirm first asks the callback to download.
 */
package com.lemon.acctoutiao.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lemon.acctoutiao.R;
import com.selritra.popwindow.PopWindow;

public class DownTaskWIndow extends PopWindow.Builder {
    @Bind(R.id.down_load_url)
    TextView downLoadUrl;
    @Bind(R.id.down_LL)
    LinearLayout downLL;
    @Bind(R.id.down_root_ll)
    RelativeLayout downRootLl;

    /**
     * May be null; confirm then just closes the popup without starting a download.
     */
    private DownTaskCallback callback;

    public DownTaskWIndow(Context context, String downLoadUrl, DownTaskCallback callback) {
        super(context);
        this.callback = callback;
        // downLoadUrl and downLL are assigned only by the ButterKnife.bind call in getContentView,
        // so they must already be bound when super(context) returns.
        this.downLoadUrl.setText(downLoadUrl);
        setBgColor(R.color.black_30);
        setControlViewAnim(downLL, R.anim.pop_action_sheet_enter, R.anim.pop_action_sheet_exit, true);
    }

    /**
     * A tap on the root area or on cancel only dismisses. Confirm calls downLoadApk before
     * dismiss, so the callback runs before the popup starts closing.
     */
    @OnClick({R.id.down_root_ll, R.id.down_load_cancel, R.id.down_load_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.down_root_ll:
                dismiss();
                break;
            case R.id.down_load_cancel:
                dismiss();
                break;
            case R.id.down_load_ok:
                if (callback != null) {
                    callback.downLoadApk();
                }
                dismiss();
                break;
        }
    }

    @Override
    public View getContentView() {
        View inflate = LayoutInflater.from(context).inflate(R.layout.window_down_load_task, null);
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    /**
     * 决定PopWindow进场动画样式
     */
    @Override
    public PopWindow.PopWindowStyle getStyle() {
        return PopWindow.PopWindowStyle.PopCustom;
    }

    /**
     * Implemented by the caller to start the download once the user confirms.
     */
    public interface DownTaskCallback {
        void downLoadApk();
    }
}
