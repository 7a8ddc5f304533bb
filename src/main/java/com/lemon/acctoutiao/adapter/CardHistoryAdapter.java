/*
 * Binds one row of a post history list, showing the poster's avatar, nickname, a forum-or-Q&A
 * label with a month-day date, and the post title. Each row's model decides its mode: in edit mode
 * a checkbox is shown, and taps on the checkbox or the row report a position and a wanted checked
 * state through the HistoryInterface listener. Outside edit mode a row tap opens the matching
 * detail screen. Tapping the poster area opens a profile screen only for role 2010. setListener
 * must be called before any checkbox click or edit-mode row tap, because those handlers call the
 * listener directly.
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
import com.lemon.acctoutiao.activity.BigShotActivity;
import com.lemon.acctoutiao.activity.PostAskAnswerDetailActivity;
import com.lemon.acctoutiao.activity.PostDetailActivity;
import com.lemon.acctoutiao.beans.HistoryCardModel;
import com.lemon.acctoutiao.myInterface.HistoryInterface;
import com.lemon.acctoutiao.tools.CircleImageView;
import com.lemon.acctoutiao.tools.DateUtils;

import java.util.List;

public class CardHistoryAdapter extends SingleAdapter<HistoryCardModel.DataBean> {

    private Context context;
    /**
     * Set only through setListener and null until then; the click handlers read it when clicked,
     * so a later setListener also applies to rows already bound.
     */
    public HistoryInterface historyInterface;
    private List<HistoryCardModel.DataBean> dataM;

    public CardHistoryAdapter(Context mContext, List<HistoryCardModel.DataBean> dataList, int layoutResId) {
        super(mContext, dataList, layoutResId);
        this.dataM = dataList;
        this.context = mContext;
    }

    @Override
    protected void bindData(ViewHolder holder, HistoryCardModel.DataBean item, final int position) {

        final CheckBox check = (CheckBox) holder.getView(R.id.check);
        CircleImageView img = (CircleImageView) holder.getView(R.id.post_history_item_img);
        TextView nickName = (TextView) holder.getView(R.id.post_history_item_nickname);
        TextView date = (TextView) holder.getView(R.id.date);
        TextView content = (TextView) holder.getView(R.id.post_history_item_content);
        RelativeLayout rl_all = (RelativeLayout) holder.getView(R.id.rl_all);
        RelativeLayout top = (RelativeLayout) holder.getView(R.id.top);
        ImageView view  = (ImageView) holder.getView(R.id.topCareV);

        // Role 2010 shows the badge image and is the only role for which the poster-area tap below
        // does anything.
        if(item.getPoster().getRole() == 2010){
            view.setVisibility(View.VISIBLE);
        }else{
            view.setVisibility(View.GONE);
        }

        top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(item.getPoster().getRole() == 2010){
                    Intent intent=new Intent(context,BigShotActivity.class);
                    // The author id is turned into a string and parsed, so the extra is stored as
                    // a long; a non-numeric id throws NumberFormatException here.
                    intent.putExtra("authorId",Long.parseLong(""+item.getPoster().getAuthorId()));
                    context.startActivity(intent);
                }

            }
        });

        if (item.isEdit()) {
            check.setVisibility(View.VISIBLE);
        } else {
            check.setVisibility(View.GONE);
        }
        if(item.isChecked()){
              check.setChecked(true);
        }else{
            check.setChecked(false);
        }

        // The CheckBox toggles itself before onClick runs, so isChecked() is the new state that
        // gets reported; the adapter never writes it back to the model.
        check.setOnClickListener(new View.OnClickListener() {
                                     @Override
                                     public void onClick(View v) {
                                         if (check.isChecked()) {
                                             historyInterface.getPosition(position, true);
                                         } else {
                                             historyInterface.getPosition(position,false);
                                         }
                                     }
                                 }
        );

        //每一个item设置点击事件
        rl_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断是否应该是编辑状态
                if (dataM.get(position).isEdit()) {
                    //判断是否选中
                    if(dataM.get(position).isChecked()){
                        // In edit mode a row tap asks for the opposite of the model's checked
                        // flag, e.g. a checked item reports (position, false).
                        historyInterface.getPosition(position,false);
                    }else{
                        historyInterface.getPosition(position, true);
                    }

                } else {
                    // The Q&A flag is tested first, so a Q&A item opens the answer screen whatever
                    // its type; otherwise type 3010 opens the post detail with detailType 2002,
                    // type 3030 with detailType 2003, and any other type does nothing.
                    if (dataM.get(position).getLogItem().isQa()){
                        Intent it=new Intent(context,PostAskAnswerDetailActivity.class).putExtra("detailType",2003)
                                .putExtra("ask",true)
                                .putExtra("id",dataM.get(position).getLogItem().getId()+"");
                        context.startActivity(it);
                    } else
                      if (dataM.get(position).getLogItem().getItemType()==3010) {
                        Intent intent = new Intent(context, PostDetailActivity.class)
                                .putExtra("id", dataM.get(position).getLogItem().getId()+"");
                        intent.putExtra("detailType", 2002)
                                .putExtra("scrollToComment", false);
                        context.startActivity(intent);
                    } else if (dataM.get(position).getLogItem().getItemType()==3030){
                        Intent intent=new Intent(context,PostDetailActivity.class)
                                .putExtra("id",dataM.get(position).getLogItem().getId()+"");
                        intent.putExtra("detailType", 2003)
                                .putExtra("scrollToComment", false);
                        context.startActivity(intent);
                    }
                }
            }
        });

        nickName.setText(item.getPoster().getNickName());
        // Q&A items get the fixed Q&A word, others their forum name, followed by " | " and
        // DateUtils' month-day text.
        date.setText((item.getLogItem().isQa()?"问答":item.getLogItem().getForumName())+" | "+ DateUtils.getMonthDay(item.getLogItem().getDate()));

        setImageBitmap(img, item.getPoster().getHeadPortrait());

        // A null or empty title falls back to a fixed placeholder sentence, so the row never shows
        // blank content.
        if(item.getLogItem().getTitle() ==null || item.getLogItem().getTitle().length()==0){
            content.setText("我发表了一篇图片贴，大伙快来看看吧~");
        }else{
            content.setText(item.getLogItem().getTitle());
        }
    }

    public void setListener(HistoryInterface historyInterface) {
        this.historyInterface = historyInterface;
    }

}
