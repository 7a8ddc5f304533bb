/*
 * Fills each row of the order list with one Orders entry: the received date, the first detail
 * item's name, picture and price, and a status line chosen by product type. Rows are recycled
 * through a ViewHolder kept in the view's tag, so getView sets texts and visibilities again on
 * every call rather than relying on what the recycled view held. Taps on a row's upper part open
 * order details. Taps on the lower part go to a recorded or live course, a detail page, or an
 * expiry dialog, all through methods on MyOrderActivity. updateRes swaps the list contents in
 * place and redraws.
 */
package com.lemon.acctoutiao.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.activity.MyOrderActivity;
import com.lemon.acctoutiao.beans.Orders;
import com.lemon.acctoutiao.tools.CacheManager;
import com.lemon.acctoutiao.views.popview.PubDialog;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 我的订单页
 */

public class OrdersLvAdapter extends BaseAdapter {

    private Context context;
    /**
     * Shared with the caller. updateRes clears and refills this same object, so it must be a
     * non-null, mutable list for that call to work.
     */
    private List<Orders> list = null;
    private DecimalFormat df;
    private LruCache<String, Object> lruCache;

    public OrdersLvAdapter(Context context, List<Orders> list) {
        this.context = context;
        this.list = list;
        int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 10);
        lruCache = new LruCache<String, Object>(maxMemory);
        // Groups thousands with commas and always shows two decimals, e.g. 1234.5 formats as
        // "1,234.50" and 0.5 as "0.50".
        df = new DecimalFormat("###,###,###,###,##0.00");

    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so the ListView does not ask getView or getItem for any
        // position.
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay tied to an order across updateRes
        // refills.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Keeps the first ten characters of the received date, so a value shaped like yyyy-MM-dd
        // HH:mm:ss shows only its yyyy-MM-dd part. A string shorter than ten characters throws
        // StringIndexOutOfBoundsException.
        String time = list.get(position).getOrder().getReceivedDate().trim().substring(0, 10);
        // Only the first detail item is shown. An order with an empty item list throws here.
        Orders.OrderDesItemsEntity orderDesItemsEntity = list.get(position).getOrderDesItems().get(0);
        String course = orderDesItemsEntity.getProdNameDesc();
        double prodPrice = orderDesItemsEntity.getTotalPrice();
        // The order total, not the item's own price, is what the price view displays. The item
        // price only decides between a figure and the free label.
        double Price = list.get(position).getOrder().getTotalPrice();
        int prodType = orderDesItemsEntity.getProdType();

        // Inflating with attachToRoot false lets the ListView attach the row itself. The holder
        // saved in the tag spares the findViewById calls when the view is recycled.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_lv_orders, parent, false);
            holder.top = (RelativeLayout) convertView.findViewById(R.id.top);
            holder.bottom = (LinearLayout) convertView.findViewById(R.id.bottom);
            holder.imageView = (ImageView) convertView.findViewById(R.id.iv_orders);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_orders_time);
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_orders_title);
            holder.tv_price = (TextView) convertView.findViewById(R.id.tv_orders_price);
            holder.tv_endtime = (TextView) convertView.findViewById(R.id.tv_orders_endtime);
            holder.tv_starttime = (TextView) convertView.findViewById(R.id.tv_orders_starttime);
            holder.iv_mask = (ImageView) convertView.findViewById(R.id.iv_mask);
            holder.accName = (TextView) convertView.findViewById(R.id.accName);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        String endtime = "";
        String imgPath = orderDesItemsEntity.getSmallPic();

        holder.tv_time.setText(time);
        holder.tv_title.setText(course);

        // When isEffectiveState() is true, the title and account name take the header color and
        // the status text turns red. Otherwise all three use the normal text color.
        if (list.get(position).isEffectiveState()) {
            holder.tv_title.setTextColor(ContextCompat.getColor(context, R.color.colorHomeHeaderText));
            holder.accName.setTextColor(ContextCompat.getColor(context, R.color.colorHomeHeaderText));
            holder.tv_starttime.setTextColor(ContextCompat.getColor(context, R.color.red5));
        } else {
            holder.tv_title.setTextColor(ContextCompat.getColor(context, R.color.colorText));
            holder.accName.setTextColor(ContextCompat.getColor(context, R.color.colorText));
            holder.tv_starttime.setTextColor(ContextCompat.getColor(context, R.color.colorText));
        }

        // A nonzero item price shows the order total with a ¥ prefix. An item price of exactly 0
        // shows the free label in orange instead.
        if (prodPrice != 0) {
            holder.tv_price.setText("¥" + df.format(Price));

            if (list.get(position).isEffectiveState()) {
                holder.tv_price.setTextColor(ContextCompat.getColor(context, R.color.colorHomeHeaderText));
            } else {
                holder.tv_price.setTextColor(ContextCompat.getColor(context, R.color.colorText));
            }

        } else {
            holder.tv_price.setText("免费");
            holder.tv_price.setTextColor(Color.rgb(255, 130, 28));
        }

        // This status text is only a default. The product-type branches below overwrite it, so it
        // survives only for type 2020, or for type 2010 without a usable start time.
        if (list.get(position).isEffectiveState()) {
            holder.tv_starttime.setText("已过期");
        } else {
            holder.tv_starttime.setText("");
        }

        // Type 2010 turns a start time of at least ten characters into a month/day label, taking
        // characters 5-6 as the month and everything from index 8 on as the day.
        if (prodType == 2010) {
            holder.accName.setVisibility(View.GONE);
            String starttime = orderDesItemsEntity.getStartedTime();
            if (starttime != null && starttime.length() > 9) {
                //回显字符串日期格式：01月18日开课
                String startTime = starttime.trim().substring(5, 7) + "月" + starttime.trim().substring(8) + "日开课";
                holder.tv_starttime.setText(startTime);
            }
        } else if (prodType == 2020) {
            holder.accName.setVisibility(View.GONE);
        } else if (prodType == 5010) {//智能财务管家
            holder.accName.setVisibility(View.VISIBLE);
            holder.tv_title.setText("智能财务管家");
            holder.accName.setText(course);
            holder.tv_endtime.setTextColor(ContextCompat.getColor(context, R.color.colorText));
            holder.tv_starttime.setText("");
        } else {
            holder.accName.setVisibility(View.GONE);
            holder.tv_starttime.setText("");
            // Every other type shows an end-date label built from the first ten characters of the
            // disk end time, but only when that value is present and not empty.
            if (orderDesItemsEntity.getDiskEndTime() != null && !orderDesItemsEntity.getDiskEndTime().toString().equals("")) {
                String deadline = orderDesItemsEntity.getDiskEndTime().trim().substring(0, 10);
                endtime = "截止到" + deadline;
            }
        }

        // endtime is still empty here unless the fallback branch filled it, so every other type
        // clears any end date left over from a recycled row.
        holder.tv_endtime.setText(endtime);


        // A null picture path falls back to the bundled logo. An empty but non-null path still
        // goes to CacheManager.
        if (imgPath == null) {
            //没有图片显示
            holder.imageView.setImageResource(R.drawable.logo);
        } else {
            //异步加载网络图片
            setImageBitmap(holder.imageView, imgPath);
        }


//        录播(1010)和直播(1030)商品显示遮罩
        if ("1010".equals(list.get(position).getOrderDesItems().get(0).getProdKind())) {
            holder.iv_mask.setVisibility(View.VISIBLE);
        } else if ("1030".equals(list.get(position).getOrderDesItems().get(0).getProdKind())) {
            holder.iv_mask.setVisibility(View.VISIBLE);
        } else {
            holder.iv_mask.setVisibility(View.GONE);
        }

//        上半部分点击事件
        holder.top.setOnClickListener(new View.OnClickListener() {
            // The listener captures this call's position and is replaced on each bind, so a
            // recycled row never opens the previous item. The context must be a MyOrderActivity,
            // or the cast throws on click.
            @Override
            public void onClick(View v) {
                ((MyOrderActivity) context).intentOrderDetail(position);
            }
        });

//        下半部分点击事件
        holder.bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The isEffectiveState check comes first, so such a row shows the repurchase
                // dialog even for course kinds 1010 and 1030.
                if (list.get(position).isEffectiveState()) {
                    new PubDialog(context, null).showMsg2("课程已过期，如须继续学习，请重新购买哦~", "", 0, true);

                } else if ("1010".equals(list.get(position).getOrderDesItems().get(0).getProdKind())) {
                    ((MyOrderActivity) context).intentRecordedVideoCourse(position);
                } else if ("1030".equals(list.get(position).getOrderDesItems().get(0).getProdKind())) {
                    ((MyOrderActivity) context).intentLiveVideoCourse(position);
                } else {
                    ((MyOrderActivity) context).intentOrderDetail(position);
                }
            }
        });

        // 渠道 1011 不显示价格
        if (list.get(position).getOrder().getChannel() == 1011) {
            holder.tv_price.setVisibility(View.GONE);
        } else {
            holder.tv_price.setVisibility(View.VISIBLE);
        }

        return convertView;
    }


    /**
     * A null addList is ignored. Because clear runs before addAll, passing the adapter's own list
     * leaves it empty.
     */
    public void updateRes(List<Orders> addList) {
        if (addList != null) {
            list.clear();
            list.addAll(addList);

            notifyDataSetChanged();
        }

    }


    public void setImageBitmap(ImageView imageView, String imgPath) {
        // Hands the loading and caching of the image into the view over to CacheManager.
        CacheManager.loadImage(context, imgPath, imageView);
    }


    /**
     * Holds the row's child views so findViewById runs only once per inflated row.
     */
    private static class ViewHolder {
        RelativeLayout top;
        LinearLayout bottom;
        ImageView imageView;
        ImageView iv_mask;
        TextView tv_time, tv_title, tv_price, tv_endtime, tv_starttime, accName;
    }
}
