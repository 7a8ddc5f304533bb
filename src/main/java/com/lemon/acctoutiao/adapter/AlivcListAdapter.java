/*
 * Shows a list of Video titles. The row at the current position is green, played rows are gray and
 * the rest are black. Entries whose video id is null or shorter than 20 characters show the second
 * label instead. Rows reuse convertView and keep their two TextViews in a ViewHolder stored as the
 * view's tag. setCurrentItem moves the green highlight, and the change appears the next time the
 * rows are redrawn.
 */
package com.lemon.acctoutiao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.beans.Video;

import java.util.List;

/*
 * AlivcListAdapter 视频列表适配器
 * */
public class AlivcListAdapter extends BaseAdapter{

    private Context context;
    private List<Video> list = null;
    /**
     * The three colours are read from resources once in the constructor rather than on every
     * getView call.
     */
    private int green,black,gray;
    /**
     * Position of the row drawn in green; the constructor's pos argument sets it first.
     */
    private int lastVideoPos = 0;

    public AlivcListAdapter(Context context, List<Video> list, int pos) {
        lastVideoPos = pos;
        this.context = context;
        this.list = list;
        gray = context.getResources().getColor(R.color.colorHomeHeaderText);
        green = context.getResources().getColor(R.color.colorMain);
        black = context.getResources().getColor(R.color.colorText);
    }

    @Override
    public int getCount() {
        // A null list is shown as empty instead of failing.
        if(list == null)
            return 0;
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view;
        if(convertView != null)
            view = convertView;
        else
            view = LayoutInflater.from(context).inflate(R.layout.item_lv_alivc, parent, false);

        // A freshly inflated view has no tag yet, so the holder is created and attached only once
        // per row view.
        ViewHolder holder = (ViewHolder) view.getTag();
        if(holder == null) {
            holder = new ViewHolder();
            holder.textView = (TextView) view.findViewById(R.id.tv_lv_alivc);
            holder.textView2 = (TextView) view.findViewById(R.id.tv_comingsoon);
            view.setTag(holder);
        }

        holder.textView.setText(list.get(position).getTitle());
        String id = list.get(position).getVideoId();
        // For example, an id of 10 characters takes the else branch: the second label is shown and
        // the title colour is not set, so the row keeps whatever colour it had.
        if(id != null && id.length() >= 20) {
            // The current position wins over the played flag, so a played video that is current
            // still shows green.
            if(position == lastVideoPos) {
                holder.textView2.setVisibility(View.GONE);
                holder.textView.setTextColor(green);
            }
            else if(list.get(position).isPlayed()) {
                holder.textView2.setVisibility(View.GONE);
                holder.textView.setTextColor(gray);
            }
            else {
                holder.textView2.setVisibility(View.GONE);
                holder.textView.setTextColor(black);
            }
        }
        else {
            holder.textView2.setVisibility(View.VISIBLE);
        }
        return view;
    }

    /**
     * Only stores the new position and does not redraw the rows by itself.
     */
    public void setCurrentItem(int lastVideoSn) {
        lastVideoPos = lastVideoSn;
    }

    class ViewHolder {
        TextView textView;
        TextView textView2;
    }
}
