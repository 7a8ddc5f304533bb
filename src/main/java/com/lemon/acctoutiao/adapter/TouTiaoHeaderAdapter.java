/*
 * Pager adapter for a carousel of news items; each page is inflated from header_toutiao_item and
 * shows the item's first picture and its title. ViewPager creates a page on demand and removes it
 * on destroy, and the page view itself serves as the key object. Each page's tag holds its
 * position. getItemPosition compares that tag with the pager's current item, so that after
 * notifyDataSetChanged only the visible page is rebuilt. All pages share the same click and touch
 * listeners on their images.
 */
package com.lemon.acctoutiao.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.beans.news.V3NewsBean;
import com.lemon.acctoutiao.tools.CacheManager;

import java.util.List;

/**
 * 轮播 适配器
 */

public class TouTiaoHeaderAdapter extends PagerAdapter {
    private List<V3NewsBean> newsBeans;
    private Context context;
    /**
     * One shared listener for every page image; the image views carry no position of their own.
     */
    private View.OnClickListener listener;
    private ViewPager viewPager;
    private View.OnTouchListener touchListener;

    public TouTiaoHeaderAdapter(Context context, List<V3NewsBean> newsBeans, View.OnClickListener listener, View.OnTouchListener touchListener, ViewPager viewPager) {
        this.newsBeans = newsBeans;
        this.context = context;
        this.listener = listener;
        this.viewPager = viewPager;
        this.touchListener=touchListener;
    }

    public List<V3NewsBean> getNewsBeans() {
        return newsBeans;
    }

    /**
     * Swaps the list without notifying the pager. The caller must call notifyDataSetChanged for
     * the pages to change.
     */
    public void setNewsBeans(List<V3NewsBean> newsBeans) {
        this.newsBeans = newsBeans;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages.
        return newsBeans == null ? 0 : newsBeans.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Works because instantiateItem returns the page view itself as the key.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.header_toutiao_item, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.toutiao_head_item_img);
        // Loads an image only when the item has at least one picture, and then only the first.
        // getPics must not return null.
        if (newsBeans.get(position).getPics().size() > 0)
            CacheManager.loadImage(context, newsBeans.get(position).getPics().get(0), imageView);
        TextView textView = (TextView) view.findViewById(R.id.toutiao_head_item_tv);
        textView.setText(newsBeans.get(position).getTitle());
        container.addView(view);
        imageView.setOnClickListener(listener);
        imageView.setOnTouchListener(touchListener);
        // The position tag is what getItemPosition reads later.
        view.setTag(position);
        return view;
    }

    @Override
    public int getItemPosition(Object object) {
        View view = (View) object;
        int currentPage = viewPager.getCurrentItem();//获取当前页
        // Only the page at the current item returns POSITION_NONE, so ViewPager destroys and
        // recreates just that page on notifyDataSetChanged. For example, with current item 2, the
        // page tagged 2 is rebuilt and the page tagged 1 is kept.
        if (currentPage == (Integer) view.getTag()) {//tag中设的值会随着数据源的改变而改变，用以位置的判断
            return POSITION_NONE;
        } else {
            return POSITION_UNCHANGED;
        }
    }
}
