package com.lemon.acctoutiao.views.popview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lemon.acctoutiao.R;
import com.selritra.popwindow.PopWindow;

/**
 * Shown after a successful withdrawal (layout window_task_cash): it names the WeChat account the
 * money went to (task_cash_nick); task_cash_ok closes it.
 */
public class TaskCashWindow extends PopWindow.Builder {

    private View rootView;

    /**
     * @param nick nickname of the WeChat account the money was paid to
     */
    public TaskCashWindow(Context context, String nick) {
        super(context);
        TextView nickView = (TextView) rootView.findViewById(R.id.task_cash_nick);
        nickView.setText("提现成功，已发放到微信账户：" + (nick == null ? "" : nick));
        rootView.findViewById(R.id.task_cash_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setBgColor(R.color.black_30);
    }

    @Override
    public View getContentView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.window_task_cash, null);
        return rootView;
    }

    @Override
    public PopWindow.PopWindowStyle getStyle() {
        return PopWindow.PopWindowStyle.PopCustom;
    }
}
