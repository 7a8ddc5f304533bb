/*
 * Adapts one flat list of products to a ListView in which some entries are section titles and the
 * rest are product rows. getItemViewType marks an entry as a title when its prodId is -1. With
 * getViewTypeCount at 2, the ListView recycles each kind separately, so a convertView handed to
 * getView always matches the position's type and its tag holds the matching holder. Product rows
 * hide their inner divider when they come first in a section, and show a price label that depends
 * on sign-up state and price text.
 */
package com.lemon.acctoutiao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.beans.Product;
import com.lemon.acctoutiao.tools.CacheManager;

import java.util.List;

public class ProdLvAdapter extends BaseAdapter {
    /**
     * Stays null until the second constructor or setData supplies a list. getCount reports 0
     * meanwhile, so the ListView asks for no rows.
     */
    private List<Product> list=null;
    private Context context;
    private final static int TITLE=0;
    private final static int CONTENT=1;
    private boolean isFirstContent=true;
    public ProdLvAdapter(Context context) {
        this.context = context;
    }

    public ProdLvAdapter(Context context, List<Product> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * 设置数据源
     *
     * @param list 数据源
     */
    public void setData(List<Product> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * 多布局：prodId 为 -1 的是标题，其余为内容
     * @return
     */
    @Override
    public int getItemViewType(int position) {
        // For example, prodIds [-1, 5, 7] give TITLE, CONTENT, CONTENT.
        return list.get(position).getProdId() != -1 ? CONTENT : TITLE;

    }

    @Override
    public int getViewTypeCount() {

        // Must match the number of values getItemViewType can return, 0 and 1 here. ListView sizes
        // its recycle bins from this count.
        return 2;           // 2种布局
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView=null;
        ViewHolder1 holder1;
        ViewHolder2 holder2;
        Product product=list.get(position);
        int type=getItemViewType(position);
        switch (type) {
            case TITLE:
                // A view is inflated only when none is offered for reuse. Otherwise the holder
                // saved in its tag avoids findViewById calls.
                if (convertView==null){
                    itemView = LayoutInflater.from(context).inflate(R.layout.item_lv_prod_title, parent, false);
                    holder1=new ViewHolder1(itemView);
                    itemView.setTag(holder1);
                }else {
                    itemView=convertView;
                    holder1= (ViewHolder1) itemView.getTag();
                }
                holder1.tv_title.setText(product.getProdName());
                isFirstContent=true;
                break;
            case CONTENT:
                if (convertView==null){
                    itemView = LayoutInflater.from(context).inflate(R.layout.item_lv_prod_content, parent, false);
                    holder2=new ViewHolder2(itemView);
                    itemView.setTag(holder2);
                }else {
                    itemView=convertView;
                    holder2= (ViewHolder2) itemView.getTag();
                }
                // The divider is hidden at position 0 and right after a title. With [-1, 5, 7],
                // position 1 hides it and position 2 shows it. The || stops the lookup of position
                // - 1 when position is 0.
                if (position == 0 || getItemViewType(position - 1) == TITLE){
                    holder2.v.setVisibility(View.GONE);
                    isFirstContent=false;
                }else {
                    holder2.v.setVisibility(View.VISIBLE);
                }
                holder2.tv_name.setText(product.getProdName());
                // Sign-up state wins over price. Otherwise only the exact text "0.00" counts as
                // free, and any other price gets a yuan sign in front. getPrice() must not be null
                // here.
                if (product.isSignUp()){
                    holder2.tv_price.setText("已报名");
                    holder2.tv_price.setTextColor(context.getResources().getColor(R.color.colorText));
                }else {
                    if (product.getPrice().equals("0.00")){
                        holder2.tv_price.setText("免费");
                        holder2.tv_price.setTextColor(context.getResources().getColor(R.color.colorMains));
                    }else {
                        holder2.tv_price.setTextColor(context.getResources().getColor(R.color.colorOrange));
                        holder2.tv_price.setText("¥"+product.getPrice());
                    }
                }
                CacheManager.loadImage(context,product.getSmallPic(),holder2.imageView);
                break;
        }
        return itemView;
    }
    /**
     * Holds the views of a product row, looked up once per inflated view.
     */
    class ViewHolder2{
        private ImageView imageView;
        private TextView tv_name,tv_price;
        private View v;
        public ViewHolder2(View itemView) {
            imageView=(ImageView) itemView.findViewById(R.id.iv_pro);
            tv_name=(TextView)itemView.findViewById(R.id.tv_pro_name);
            tv_price=(TextView)itemView.findViewById(R.id.tv_pro_price);
            v=itemView.findViewById(R.id.v_innerline);
        }
    }
    /**
     * Holds the single text view of a title row.
     */
    class ViewHolder1{
        private TextView tv_title;
        public ViewHolder1(View itemView) {
            tv_title=(TextView)itemView.findViewById(R.id.tv_pro_title);
        }
    }
}
