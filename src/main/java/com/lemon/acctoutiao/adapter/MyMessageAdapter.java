/*
 * Binds each message row from the same List the superclass holds, showing an unread dot, title,
 * body and a date. Each bean's edit flag switches the row between two modes. In edit mode, taps on
 * the row or its checkbox only report the wanted checked state to the HistoryInterface given to
 * setListener, which must be set before any tap. Otherwise a tap reports the message as read
 * through the hosting MyMessageActivity, then opens its link or a local detail screen.
 */
package com.lemon.acctoutiao.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.activity.MsgNotificationDetailActivity;
import com.lemon.acctoutiao.activity.MyMessageActivity;
import com.lemon.acctoutiao.beans.MessageModel;
import com.lemon.acctoutiao.myInterface.HistoryInterface;
import com.lemon.acctoutiao.tools.CommonUtils;
import com.lemon.acctoutiao.tools.DateUtil;
import com.lemon.acctoutiao.tools.DateUtils;
import com.yanzhenjie.nohttp.RequestMethod;

import java.util.ArrayList;
import java.util.List;

public class MyMessageAdapter extends SingleAdapter<MessageModel.DataBean> {
    /**
     * Same list instance as the superclass data. It is read by position both when binding and
     * inside the click handlers.
     */
    private List<MessageModel.DataBean> list = null;
    private Context context;
    public HistoryInterface historyInterface;

    public MyMessageAdapter(Context context, List<MessageModel.DataBean> data, int layoutResId) {
        super(context, data, layoutResId);
        this.context = context;
        this.list = data;
    }

    public void setListener(HistoryInterface historyInterface) {
        this.historyInterface = historyInterface;
    }

    @Override
    protected void bindData(ViewHolder holder, MessageModel.DataBean item, final int position) {
        //红点
        ImageView imageView = holder.getView(R.id.point);
        //标题
        TextView tv_title = holder.getView(R.id.msg_time_title);
        //内容
        TextView tv_content = holder.getView(R.id.msg_time_content);
        //时间
        TextView tv_time = holder.getView(R.id.msg_item_time);

        RelativeLayout ll = holder.getView(R.id.rl_all);

        CheckBox check = holder.getView(R.id.msg_item_check_btn);
        if (list != null) {
            // Unread messages show the dot. INVISIBLE rather than GONE keeps the dot's space, so
            // text lines up across read and unread rows.
            if (!list.get(position).isRead()) {
                imageView.setVisibility(View.VISIBLE);
            } else {
                imageView.setVisibility(View.INVISIBLE);
            }
        }

        String title = list.get(position).getTitle();
        tv_title.setText(title);
        String content = list.get(position).getBody();
        tv_content.setText(content);
        final long time = list.get(position).getDate();
        // Only the year strings are compared. A message from the current year shows month-day; any
        // other year shows year-month-day.
        String day = DateUtil.getDay(time, "yyyy");
        String today = DateUtil.getNowDay("yyyy");
        if (day.equals(today)) {
            tv_time.setText(DateUtil.getDay(time, "MM-dd"));
        } else {
            tv_time.setText(DateUtil.getDay(time, "yyyy-MM-dd"));
        }
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The boolean passed is the state the row should take, the opposite of its current
                // checked flag, so each tap toggles the selection.
                if (list.get(position).isEdit()) {
                    if (list.get(position).isChecked()) {
                        historyInterface.getPosition(position, false);
                    } else {
                        historyInterface.getPosition(position, true);
                    }
                } else {
                    //上报已读状态
                    List<MessageModel.DataBean> lists = new ArrayList<>();
                    // The list holds just the tapped item. The cast on the next line requires the
                    // host to be MyMessageActivity; any other context throws ClassCastException.
                    lists.add(item);
                    ((MyMessageActivity) context).readData(lists, RequestMethod.POST, 2);
                    //判断 如果有link值就跳转，否则跳本地
                    if (item.getUrl() != null && item.getUrl().length() > 0) {
                        CommonUtils.dispatchPushAction(context, item.getUrl(), false);
                    } else {
                        Intent intent = new Intent(context, MsgNotificationDetailActivity.class);
                        intent.putExtra("content", list.get(position).getBody());
                        intent.putExtra("time", DateUtils.getYearMonthDayHourMinSecond(time));
                        intent.putExtra("title", list.get(position).getTitle());
                        context.startActivity(intent);
                    }
                }
            }
        });
        check.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A CheckBox has already flipped its own state when onClick runs, so isChecked is
                // the new state reported to the listener.
                if (check.isChecked()) {
                    historyInterface.getPosition(position, true);
                } else {
                    historyInterface.getPosition(position, false);
                }
            }
        });
        // Visibility and checked state are reapplied on every bind because row views are reused.
        // setChecked does not fire the OnClickListener, so this sync sends no callback.
        if (list.get(position).isEdit()) {
            check.setVisibility(View.VISIBLE);
        } else {
            check.setVisibility(View.GONE);
        }
        if (list.get(position).isChecked()) {
            check.setChecked(true);
        } else {
            check.setChecked(false);
        }
    }

}
