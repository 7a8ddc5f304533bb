/*
 * Binds a list of prize categories, where each row shows the category name, a nested list of that
 * category's prizes and a "more" button that opens the category's full prize screen. For each
 * bound category a new CashListItemAdapter is built over the category's award details and set on
 * the row's nested list. The nested adapter is an inner class, so its click handler starts the
 * prize detail screen from the outer adapter's context.
 */
package com.lemon.acctoutiao.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.activity.CashDetailAcitvity;
import com.lemon.acctoutiao.activity.CashMoreActivity;
import com.lemon.acctoutiao.beans.CashListData;
import com.lemon.acctoutiao.tools.ListViewforScroll;

import java.util.List;

@SuppressWarnings("all")
public class CashListAdapter extends SingleAdapter<CashListData.DataBean> {

    private Context context;

    public CashListAdapter(Context mContext, List<CashListData.DataBean> dataList, int layoutResId) {
        super(mContext, dataList, layoutResId);
        this.context=mContext;
    }

    @Override
    protected void bindData(ViewHolder holder, final CashListData.DataBean item, int position) {

        TextView typeName = (TextView) holder.getView(R.id.typeName);
        ListViewforScroll gridView = (ListViewforScroll) holder.getView(R.id.gridView);
        LinearLayout more = (LinearLayout) holder.getView(R.id.more);

        typeName.setText(item.getCategory().getName());

        // A fresh nested adapter is made on every bind, so a row view reused for another category
        // shows only that category's prizes.
        CashListItemAdapter adapter=new CashListItemAdapter(context,item.getAwardDetails(),R.layout.item_cashlist_item_layout);
        gridView.setAdapter(adapter);

        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it=new Intent(context,CashMoreActivity.class);
                // The category id travels under "id", the same key the item click uses for a
                // product id; each target screen reads it in its own sense.
                it.putExtra("id",item.getCategory().getCategoryId());
                context.startActivity(it);
            }
        });

    }

    public class CashListItemAdapter extends SingleAdapter<CashListData.DataBean.AwardDetailsBean> {

        public CashListItemAdapter(Context mContext, List<CashListData.DataBean.AwardDetailsBean> dataList, int layoutResId) {
            super(mContext, dataList, layoutResId);
        }

        @Override
        protected void bindData(ViewHolder holder, final CashListData.DataBean.AwardDetailsBean item, int position) {

            ImageView img=(ImageView) holder.getView(R.id.iv_pro);
            setImageBitmap(img,item.getCoverPic());

            TextView name=(TextView) holder.getView(R.id.tv_pro_name);
            name.setText(item.getProdName());

            TextView price=(TextView) holder.getView(R.id.tv_pro_price);
            // Whole prices drop the decimal part: 30.0 shows "30金币", 30.5 shows "30.5金币".
            if (Math.round(item.getPrice())-item.getPrice()!=0){
                price.setText(item.getPrice()+"金币");
            }else {
                price.setText((int)item.getPrice()+"金币");
            }

            RelativeLayout all =(RelativeLayout) holder.getView(R.id.all);

            all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent it=new Intent(CashListAdapter.this.context,CashDetailAcitvity.class);

                    it.putExtra("id",item.getProdId());
                    CashListAdapter.this.context.startActivity(it);

                }
            });

        }
    }
}
