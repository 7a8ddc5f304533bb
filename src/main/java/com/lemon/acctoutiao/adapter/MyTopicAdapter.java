/*
 * Binds rows of a user's topic list: checkbox, like icon, cover, title, month-day date, and reply
 * and like counts. Each bean's edit flag switches a row between two behaviors. In edit mode, taps
 * report selection through the HistoryInterface given to setListener. Otherwise, a tap opens the
 * post, which needs the host context to be a JoinTopicActivity.
 */
package com.lemon.acctoutiao.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.activity.JoinTopicActivity;
import com.lemon.acctoutiao.activity.PostDetailActivity;
import com.lemon.acctoutiao.beans.TopicModel;
import com.lemon.acctoutiao.myInterface.HistoryInterface;
import com.lemon.acctoutiao.tools.DateUtils;

import java.util.List;

public class MyTopicAdapter extends SingleAdapter<TopicModel.DataBean> {
    private List<TopicModel.DataBean> dataM;
    public HistoryInterface historyInterface;
    private Context context;
    private boolean isSearch;

    public MyTopicAdapter(Context context, List<TopicModel.DataBean> data, int layoutResId) {
        super(context, data, layoutResId);
        this.dataM = data;
        this.context = context;
    }

    @Override
    protected void bindData(ViewHolder holder, TopicModel.DataBean item, final int position) {
        CheckBox check = holder.getView(R.id.topic_history_check_btn);
        ImageView img = holder.getView(R.id.topic_history_item_img);
        TextView title = holder.getView(R.id.topic_history_item_title);
        TextView date = holder.getView(R.id.topic_history_item_time);
        ImageView like = holder.getView(R.id.like);
        TextView commentNum = holder.getView(R.id.topic_history_item_comment);
        TextView goodNum = holder.getView(R.id.topic_history_item_good);
        LinearLayout view = holder.getView(R.id.comment);
        LinearLayout view1 = holder.getView(R.id.goodL);
        RelativeLayout rl_all = holder.getView(R.id.rl_all);

        // Checkbox visibility and checked state are reapplied on every bind, or reused views would
        // keep another row's state. setChecked fires no click callback.
        if (item.isEdit()) {
            check.setVisibility(View.VISIBLE);
        } else {
            check.setVisibility(View.GONE);
        }
        if (item.isChecked()) {
            check.setChecked(true);
        } else {
            check.setChecked(false);
        }

        if (item.isLike()) {
            like.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.has_good_icon));
        } else {
            like.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.good_icon));
        }
        check.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The CheckBox has already toggled when onClick runs, so isChecked is the new
                // state passed to the listener.
                if (check.isChecked()) {
                    historyInterface.getPosition(position, true);
                } else {
                    historyInterface.getPosition(position, false);
                }
            }
        });

        rl_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In edit mode the tap toggles selection by passing the opposite of the bean's
                // checked flag.
                if (item.isEdit()) {
                    if (item.isChecked()) {
                        historyInterface.getPosition(position, false);
                    } else {
                        historyInterface.getPosition(position, true);
                    }
                } else {
                    // Opens the post detail with the id as a string and detailType 2002, using
                    // request code 102. The cast makes JoinTopicActivity the required host; any
                    // other context throws ClassCastException.
                    Intent intent = new Intent(context, PostDetailActivity.class).putExtra("id", "" + item.getId()).putExtra("detailType", 2002);
                    ((JoinTopicActivity) context).startActivityForResult(intent, 102);
                }
            }
        });


        setImageBitmap(img, item.getCover1());
        title.setText(item.getTitle());
        date.setText(DateUtils.getMonthDay(item.getDate()));
        // Prefixing "" turns the count into text. A bare int passed to setText would be read as a
        // string resource id.
        commentNum.setText("" + item.getRepLength());

        goodNum.setText("" + item.getLikeLength());

    }


    public void setListener(HistoryInterface historyInterface) {
        this.historyInterface = historyInterface;
    }

}
