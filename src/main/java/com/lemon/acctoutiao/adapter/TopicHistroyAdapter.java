/*
 * Binds history entries to rows that switch between browse mode and edit mode, where edit mode
 * shows a checkbox. Each bean stores its edit and checked flags. Clicks here never change those
 * flags; they report the position and the requested checked state through historyInterface, and
 * the listener is expected to update the bean and refresh the list. setListener must be called
 * before any row or checkbox is clicked. In browse mode a row click opens the entry's url through
 * CommonUtils.dispatchPushAction.
 */
package com.lemon.acctoutiao.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.beans.HistoryTopicModel;
import com.lemon.acctoutiao.myInterface.HistoryInterface;
import com.lemon.acctoutiao.tools.CommonUtils;
import com.lemon.acctoutiao.tools.DateUtils;

import java.util.List;

public class TopicHistroyAdapter extends SingleAdapter<HistoryTopicModel.DataBean> {
    /**
     * Receives (position, checked) requests from clicks. It is null until setListener is called.
     */
    public HistoryInterface historyInterface;
    /**
     * The same list handed to the superclass. The row click reads the flags from it by position
     * instead of from the bound item.
     */
    private List<HistoryTopicModel.DataBean> dataM;
    private boolean isSearch;
    private Context context;

    public TopicHistroyAdapter(Context context, List<HistoryTopicModel.DataBean> dataM, int layout) {
        super(context, dataM, layout);
        this.dataM = dataM;
        this.context = context;
    }

    @Override
    protected void bindData(ViewHolder holder, final HistoryTopicModel.DataBean item, final int position) {
        final CheckBox check = holder.getView(R.id.topic_history_check_btn);
        ImageView img = holder.getView(R.id.topic_history_item_img);
        TextView title = holder.getView(R.id.topic_history_item_title);
        TextView date = holder.getView(R.id.topic_history_item_time);
        TextView commentNum = holder.getView(R.id.topic_history_item_comment);
        TextView goodNum = holder.getView(R.id.topic_history_item_good);
        LinearLayout view = holder.getView(R.id.comment);
        LinearLayout view1 = holder.getView(R.id.goodL);
        RelativeLayout rl_all = holder.getView(R.id.rl_all);

        // Visibility and checked state are both set in each branch because a recycled checkbox
        // keeps whatever state it last had.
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
        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A CheckBox toggles itself before its click listener runs, so isChecked already
                // holds the new state, and that state is what gets reported.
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
                // In edit mode a row click asks for the opposite of the stored flag. For example,
                // a stored true sends getPosition(position, false). The checkbox itself only
                // changes once the listener updates the bean and the row is bound again.
                if (dataM.get(position).isEdit()) {
                    if (dataM.get(position).isChecked()) {
                        historyInterface.getPosition(position, false);
                    } else {
                        historyInterface.getPosition(position, true);
                    }
                } else  {
                    //跳转逻辑
                    String url = item.getLogItem().getUrl();
                    // An empty or null url makes the click do nothing.
                    if (!TextUtils.isEmpty(url)){
                        CommonUtils.dispatchPushAction(context,url,false);
                    }
                }

            }
        });
        setImageBitmap(img, item.getLogItem().getCover1());
        title.setText(item.getLogItem().getTitle());
        date.setText(DateUtils.getMonthDay(item.getLogItem().getDate()));
        // Appending "" turns the numeric counts into text; passing a bare int to setText would be
        // read as a string resource id.
        commentNum.setText(item.getLogItem().getRepLength()+"");
        goodNum.setText(item.getLogItem().getLikeLength()+"");

    }
    /**
     * Must be called before the first click, since both click handlers call historyInterface
     * without a null check.
     */
    public void setListener(HistoryInterface historyInterface){
        this.historyInterface=historyInterface;

    }
}
