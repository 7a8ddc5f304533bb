package com.lemon.acctoutiao.views.popview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lemon.acctoutiao.R;
import com.selritra.popwindow.PopWindow;

/**
 * Shown after the treasure box was opened (layout window_task_box): the coins just won
 * (task_box_coin_num) and an invite button (task_box_invite) promising more coins for inviting a
 * friend, which closes the window and calls inviteObtainCoin; task_box_close only closes it.
 */
public class TaskBoxWindow extends PopWindow.Builder implements View.OnClickListener {

    private View rootView;
    private TextView coinNumView;
    private TextView inviteView;
    private final TaskBoxCallBack callBack;

    public TaskBoxWindow(Context context, TaskBoxCallBack callBack) {
        super(context);
        this.callBack = callBack;
        coinNumView = (TextView) rootView.findViewById(R.id.task_box_coin_num);
        inviteView = (TextView) rootView.findViewById(R.id.task_box_invite);
        inviteView.setOnClickListener(this);
        rootView.findViewById(R.id.task_box_close).setOnClickListener(this);
        setBgColor(R.color.black_30);
    }

    /**
     * @param coinNum       coins the box gave
     * @param inviteCoinNum coins an invited friend gives
     */
    public void setCoinNum(int coinNum, int inviteCoinNum) {
        coinNumView.setText("恭喜获得" + coinNum + "金币");
        inviteView.setText("邀请好友再得" + inviteCoinNum + "金币");
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (v.getId() == R.id.task_box_invite && callBack != null) {
            callBack.inviteObtainCoin();
        }
    }

    @Override
    public View getContentView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.window_task_box, null);
        return rootView;
    }

    @Override
    public PopWindow.PopWindowStyle getStyle() {
        return PopWindow.PopWindowStyle.PopCustom;
    }

    public interface TaskBoxCallBack {
        void inviteObtainCoin();
    }
}
