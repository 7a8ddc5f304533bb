/*
 * Binds reading-history entries and groups them by day. The first row of each day shows a header
 * with the number of entries read that day. In edit mode each row shows a checkbox, and taps on
 * the row or the checkbox report the position and wanted checked state to the HistoryInterface.
 * Outside edit mode a row tap opens the entry's URL. When an entry carries a search key, its title
 * is highlighted and the header is hidden.
 */
package com.lemon.acctoutiao.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.beans.ReadHistoryModel;
import com.lemon.acctoutiao.myInterface.HistoryInterface;
import com.lemon.acctoutiao.tools.CommonUtils;
import com.lemon.acctoutiao.tools.DateUtil;

import java.util.List;

public class ReadHistoryAdapter extends SingleAdapter<ReadHistoryModel.DataBean> {

    /**
     * The same list reference given to the superclass. The click handlers and the day count read
     * it at click and bind time.
     */
    private List<ReadHistoryModel.DataBean> dataM;
    /**
     * Must be set through setListener before any tap, because the click handlers call it without a
     * null check.
     */
    public HistoryInterface historyInterface;
    private  Context context;
    private boolean isSearch;//判断搜索订单显示内容

    public ReadHistoryAdapter(Context context, List<ReadHistoryModel.DataBean> datas, int layoutId) {
        super(context, datas, layoutId);
        this.dataM = datas;
        this.context = context;
    }

    @Override
    protected void bindData(ViewHolder holder, final ReadHistoryModel.DataBean item, final int position) {
        TextView title = (TextView) holder.getView(R.id.title);
        final TextView dateAndNum = (TextView) holder.getView(R.id.dateAndNum);
        final CheckBox check = (CheckBox) holder.getView(R.id.check);
        LinearLayout ll = (LinearLayout) holder.getView(R.id.ll);
        ImageView videoIcon = (ImageView) holder.getView(R.id.videoIcon);
        // Entity type 1030 shows the video icon.
        if (item.getEntityEnum() ==1030){
            videoIcon.setVisibility(View.VISIBLE);
        }else {
            videoIcon.setVisibility(View.GONE);
        }
        if(item.isEdit()){
            check.setVisibility(View.VISIBLE);
        }else{
            check.setVisibility(View.GONE);
        }
        if(item.isChecked()){
            check.setChecked(true);
        }else{
            check.setChecked(false);
        }
        // Reports the checkbox's state after the tap. The adapter itself never writes isChecked,
        // so the listener must update the data.
        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(check.isChecked()){
                    historyInterface.getPosition(position,true);
                }else{
                    historyInterface.getPosition(position,false);
                }
            }
        });
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the item at click time. In edit mode it asks the listener for the opposite
                // of the current isChecked, which toggles the row.
                if(dataM.get(position).isEdit()){
                    if(dataM.get(position).isChecked()){
                        historyInterface.getPosition(position,false);
                    }else{
                        historyInterface.getPosition(position,true);
                    }
                }else {
                    if (!TextUtils.isEmpty(item.getUrl())){
                        CommonUtils.dispatchPushAction(context, item.getUrl(), false);
                    }
                }
            }
        });
        //判断显示数量和日期
        if(position == 0){
            dateAndNum.setVisibility(View.VISIBLE);

        }else{
            // The header hides when the previous entry has the same date text or the same first 10
            // characters. Dates must be non-null and at least 10 characters long, or substring
            // throws.
            if(dataM.get(position-1).getDates().equals(item.getDates())){
                dateAndNum.setVisibility(View.GONE);
            }else{
                if(dataM.get(position-1).getDates().substring(0,10).equals(item.getDates().substring(0,10))){
                    dateAndNum.setVisibility(View.GONE);
                }else {
                    dateAndNum.setVisibility(View.VISIBLE);
                }
            }
        }

        //显示阅读的数量
        int num =0;
        //相同日期添加计数
        for (int i = 0; i < dataM.size(); i++) {
            // Counts every entry whose date shares its first 10 characters with this item's date.
            // For example, three entries on one day give num 3. The scan is linear on each bind.
            if (dataM.get(i).getDates().equals(item.getDate())) {
                num++;
            } else {
                if (dataM.get(i).getDates().substring(0,10).equals(item.getDates().substring(0,10))) {
                    num++;
                }
            }

        }
        //如果日期显示为今日
        if (item.getDates().equals(DateUtil.getStringDateShort())) {
            dateAndNum.setText( "今天阅读了" + num + "条内容");
        }else{
            try {
                String show = item.getDates().substring(0, 10);
                Log.e("readingAdapter", "bindData: " + show + "==" + DateUtil.getStringDateShort());
                if (show.equals(DateUtil.getStringDateShort())) {
                    dateAndNum.setText( "今天阅读了" + num + "条内容");
                } else {
                    dateAndNum.setText(item.getDates().substring(5,10) + "阅读了" + num + "条内容");
                }
            }catch (Exception e){

            }
        }
        //显示搜索关键字
        if(item.getKey()!=null&&item.getKey().length()!=0){
            // A search key hides the header whatever was decided above, and getTextRedLight
            // highlights the key within the title.
            dateAndNum.setVisibility(View.GONE);
            title.setText(CommonUtils.getTextRedLight(item.getTitle(),item.getKey()));
        }else{
            title.setText(item.getTitle());
        }
    }

    public void setListener(HistoryInterface historyInterface) {
        this.historyInterface = historyInterface;
    }

    public void setData(boolean isSearch) {
        this.isSearch = isSearch;
    }
}
