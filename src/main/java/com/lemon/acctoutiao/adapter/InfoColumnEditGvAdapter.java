/*
 * Grid adapter for info columns. Each cell shows the column name, sized by its length and colored
 * according to whether it is the current selection. Columns not yet clicked may carry a badge
 * chosen by num2. The tax name saved under "taxname" replaces the label of the column whose subKey
 * is 1080. Cells are recycled through a ViewHolder stored as the view's tag.
 */
package com.lemon.acctoutiao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.beans.Column;
import com.lemon.acctoutiao.tools.SpUtils;

import java.util.List;

public class InfoColumnEditGvAdapter extends BaseAdapter {

    private Context context;

    /**
     * May be null, in which case getCount reports zero cells.
     */
    private List<Column> columns = null;

    /**
     * Index of the highlighted cell. It is fixed at construction and has no setter here.
     */
    private int currentPos;//当前选中栏目

    private String taxName;

    public InfoColumnEditGvAdapter(Context context, List<Column> columns, int currentPos) {
        this.context = context;
        this.columns = columns;
        this.currentPos = currentPos;
        // Read once, so a later change to the saved value is only seen by a newly built adapter.
        taxName = SpUtils.getString("taxname", null);
    }

    @Override
    public int getCount() {
        return columns == null ? 0 : columns.size();
    }

    @Override
    public Object getItem(int position) {
        return columns.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        View view = convertView;
        // The view is inflated and tagged only when there is no recycled view. Otherwise the
        // holder is taken back from the tag.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_gv_info_column, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        Column column = columns.get(position);
        String name = column.getValue1();
        // With subKey 1080 and a tax name of "北京", the label becomes "北京税务". A null or empty tax
        // name keeps value1.
        if (column.getSubKey() == 1080 && taxName != null && !"".equals(taxName)) {
            name = taxName + "税务";
        }
        holder.textView.setText(name);
        // Text size depends on the name's length: more than 4 characters gives 12, exactly 4 gives
        // 14, and 3 or fewer gives 16. For example, "北京税务" has length 4 and gets 14.
        if(name.length() > 4){
            holder.textView.setTextSize(12);
        }else if(name.length()> 3){
            holder.textView.setTextSize(14);
        }else{
            holder.textView.setTextSize(16);
        }

        if (position == currentPos) {
            holder.textView.setTextColor(context.getResources().getColor(R.color.colorMain));
        } else {
            holder.textView.setTextColor(context.getResources().getColor(R.color.colorText));
        }

        // All badge views are hidden first so a recycled cell does not keep an earlier column's
        // badge.
        holder.v_red_point.setVisibility(View.GONE);
        holder.tv_hot.setVisibility(View.GONE);
        holder.rl.setVisibility(View.GONE);
        // Clicked columns never show a badge. num2 1010 shows the red dot, 1020 the text "hot" and
        // 1030 the text "new"; each also shows the container rl. Any other value leaves all of
        // them hidden.
        if (!column.getIsClicked()) {
            switch (column.getNum2()) {
                case 1010:
                    holder.rl.setVisibility(View.VISIBLE);
                    holder.v_red_point.setVisibility(View.VISIBLE);
                    break;
                case 1020:
                    holder.rl.setVisibility(View.VISIBLE);
                    holder.tv_hot.setText("hot");
                    holder.tv_hot.setVisibility(View.VISIBLE);
                    break;
                case 1030:
                    holder.rl.setVisibility(View.VISIBLE);
                    holder.tv_hot.setText("new");
                    holder.tv_hot.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }

        return view;
    }

    class ViewHolder {
        private RelativeLayout rl;
        private TextView textView, tv_hot;
        private View v_red_point;

        public ViewHolder(View v) {
            textView = (TextView) v.findViewById(R.id.tv_gv_column);
            tv_hot = (TextView) v.findViewById(R.id.tv_special);
            v_red_point = v.findViewById(R.id.v_red_point);
            rl = (RelativeLayout) v.findViewById(R.id.tv_rl);
        }
    }
}
