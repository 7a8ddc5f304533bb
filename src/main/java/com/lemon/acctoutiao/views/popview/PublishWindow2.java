/*
 * Shows a custom-styled publish menu whose four option rows report a position from 0 to 3 to the
 * caller, while the close control or the root area dismisses it. A new marker on the fourth option
 * is hidden once that option has been tapped. The tap is remembered in shared preferences, so the
 * marker stays hidden whenever the content is built again.
 */
package com.lemon.acctoutiao.views.popview;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.tools.SpUtils;
import com.selritra.popwindow.PopWindow;

public class PublishWindow2 extends PopWindow.Builder {

    private PublishPostInterface publishPostInterface;

    public interface PublishPostInterface {

        void publishPost(int position);

    }

    /**
     * Rows 1, 2 and 3 map to positions 0, 1 and 2; the fourth row, position 3, also records the
     * flag and hides the marker. Picking an option does not dismiss the window.
     */
    @OnClick({R.id.publish_window_ll_1, R.id.publish_window_ll_2, R.id.publish_window_ll_3, R.id.publish_window_ll_4, R.id.publish_post_close, R.id.publish_window_rl_root})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.publish_window_rl_root:
            case R.id.publish_post_close:
                dismiss();
                break;
            case R.id.publish_window_ll_2:
                publishPostInterface.publishPost(1);
                break;
            case R.id.publish_window_ll_1:
                publishPostInterface.publishPost(0);
                break;
            case R.id.publish_window_ll_3:
                publishPostInterface.publishPost(2);
                break;
            case R.id.publish_window_ll_4:
                SpUtils.setBoolen("isQaClicked", true);
                publishPostInterface.publishPost(3);
                tvFlagNew.setVisibility(View.GONE);
                break;
        }
    }

    public PublishWindow2(Activity context, PublishPostInterface publishPostInterface) {
        super(context);
        this.publishPostInterface = publishPostInterface;
        setBgColor(R.color.colorLayer);
    }

    public PublishWindow2(Activity context, PublishPostInterface publishPostInterface, boolean
            isHadOaPermission) {
        super(context);
        this.publishPostInterface = publishPostInterface;
        setBgColor(R.color.colorLayer);
        // publishWindowLl4 is filled only by ButterKnife.bind in getContentView, so this needs the
        // content view to be bound by the time it runs.
        if (!isHadOaPermission) {
            publishWindowLl4.setVisibility(View.GONE);
        }
    }

    @Bind(R.id.publish_window_ll_4)
    RelativeLayout publishWindowLl4;
    @Bind(R.id.tv_flag_new)
    TextView tvFlagNew;
    @Bind(R.id.publish_window_rl)
    View rl;

    @Override
    public View getContentView() {
        View view = LayoutInflater.from(context).inflate(R.layout.publish_window2, null);
        ButterKnife.bind(this, view);

        if (SpUtils.getBoolean("isQaClicked", false)) {
            tvFlagNew.setVisibility(View.GONE);
        }
        // Hands rl and its enter and exit animation resources to the builder.
        setControlViewAnim(rl, R.anim.publish_enter, R.anim.publish_exit, true);
        return view;
    }

    @Override
    public PopWindow.PopWindowStyle getStyle() {
        return PopWindow.PopWindowStyle.PopCustom;
    }
}
