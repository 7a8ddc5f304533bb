package com.lemon.acctoutiao.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lemon.acctoutiao.tools.CacheManager;

import java.util.List;

/**
 * Base of the ListView/GridView adapters that show one row layout: a subclass passes the layout
 * and fills each row in bindData through the row's ViewHolder. Rows are recycled, so bindData must
 * set every view it touches.
 */
public abstract class SingleAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected List<T> mDatas;
    protected int mLayoutResId;

    public SingleAdapter(Context context, List<T> datas, int layoutResId) {
        this.mContext = context;
        this.mDatas = datas;
        this.mLayoutResId = layoutResId;
    }

    /**
     * Shows the rows of this list and redraws them. They are copied into the list given to the
     * constructor, which subclasses keep and index (ReadHistoryAdapter's dataM); without one, the
     * list is kept by reference.
     */
    public void updateRes(List<T> datas) {
        if (mDatas != null && datas != null && mDatas != datas) {
            mDatas.clear();
            mDatas.addAll(datas);
        } else {
            this.mDatas = datas;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(mContext, convertView, parent, mLayoutResId);
        bindData(holder, getItem(position), position);
        return holder.getConvertView();
    }

    protected abstract void bindData(ViewHolder holder, T item, int position);

    /**
     * Loads the picture at url (or local path) into the view, with the grey placeholder.
     */
    protected void setImageBitmap(ImageView view, String url) {
        CacheManager.loadImage(mContext, url, view);
    }

    /**
     * One row: its view and the child views looked up so far, kept in the row's tag.
     */
    public static class ViewHolder {
        private final SparseArray<View> mViews = new SparseArray<>();
        private final View mConvertView;

        private ViewHolder(View convertView) {
            this.mConvertView = convertView;
            convertView.setTag(this);
        }

        static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutResId) {
            if (convertView == null) {
                return new ViewHolder(LayoutInflater.from(context).inflate(layoutResId, parent, false));
            }
            return (ViewHolder) convertView.getTag();
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V getView(int viewId) {
            View view = mViews.get(viewId);
            if (view == null) {
                view = mConvertView.findViewById(viewId);
                mViews.put(viewId, view);
            }
            return (V) view;
        }

        public View getConvertView() {
            return mConvertView;
        }
    }
}
