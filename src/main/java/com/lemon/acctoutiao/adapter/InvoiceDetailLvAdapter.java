/*
 * A ListView adapter that turns each goods line into one item_invoice_detail row of eight texts.
 * getView inflates a row and looks up its views only when the ListView offers no recycled view.
 * Otherwise it takes the ViewHolder back from the row's tag. It then always rewrites all eight
 * texts, so a recycled row keeps nothing from its previous goods line. Every value except the
 * goods name gets a Chinese label prefix.
 */
package com.lemon.acctoutiao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.beans.Invoice;

import java.util.List;

/**
 * 发票详情: the goods lines of one checked invoice, between the list's header (type and total) and
 * footer (buyer, seller, code, number, date). Each line shows the "...Show" texts the invoice
 * carries; a missing one leaves its label empty.
 */
public class InvoiceDetailLvAdapter extends BaseAdapter {

    private Context context;
    /**
     * Kept by reference, so changes the owner makes to this list show after notifyDataSetChanged.
     */
    private List<Invoice.DlistEntity> list;

    public InvoiceDetailLvAdapter(Context context, List<Invoice.DlistEntity> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as no rows, so getItem and getView are never asked for a position.
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids do not stay with an item if the list changes
        // order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // The row is inflated against the parent without attaching, so it gets the ListView's
            // layout params while the ListView adds it itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_invoice_detail, parent, false);
            holder.tv_goods = (TextView) convertView.findViewById(R.id.tv_invoice_goods);
            holder.tv_xinghao = (TextView) convertView.findViewById(R.id.tv_invoice_xinghao);
            holder.tv_danwei = (TextView) convertView.findViewById(R.id.tv_invoice_danwei);
            holder.tv_mount = (TextView) convertView.findViewById(R.id.tv_invoice_mount);
            holder.tv_price = (TextView) convertView.findViewById(R.id.tv_invoice_price);
            holder.tv_amount = (TextView) convertView.findViewById(R.id.tv_invoice_amount);
            holder.tv_taxrate = (TextView) convertView.findViewById(R.id.tv_invoice_taxrate);
            holder.tv_taxmount = (TextView) convertView.findViewById(R.id.tv_invoice_taxmount);
            // The holder goes into the tag so the else branch below can fetch it for a recycled
            // row.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Invoice.DlistEntity entity = list.get(position);
        // The goods name is shown bare; each other text is label plus value, e.g. "数量：" + "2"
        // gives "数量：2".
        holder.tv_goods.setText(show(entity.getContent()));
        holder.tv_xinghao.setText("规格型号：" + show(entity.getXinghao()));
        holder.tv_danwei.setText("单位：" + show(entity.getDanwei()));
        holder.tv_mount.setText("数量：" + show(entity.getMountShow()));
        holder.tv_price.setText("单价：" + show(entity.getPriceShow()));
        holder.tv_amount.setText("金额：" + show(entity.getAmountShow()));
        holder.tv_taxrate.setText("税率：" + show(entity.getTaxRateShow()));
        holder.tv_taxmount.setText("税额：" + show(entity.getTaxMountShow()));
        return convertView;
    }

    private static String show(String text) {
        // Null becomes "", so a missing value gives "单位：" instead of "单位：null" after
        // concatenation.
        return text == null ? "" : text;
    }

    static class ViewHolder {
        TextView tv_goods, tv_xinghao, tv_danwei, tv_mount, tv_price, tv_amount, tv_taxrate, tv_taxmount;
    }
}
