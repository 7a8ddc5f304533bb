package com.lemon.acctoutiao.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.chrisbanes.photoview.PhotoView;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.tools.CacheManager;

import java.util.ArrayList;

/**
 * Full-screen pages of ShowBigPicActivity: one zoomable picture (a URL or a local path) per page.
 * A tap on the picture (id viewpager_inner) goes to the listener, which shows or hides the bars.
 * The list is shared with the thumbnail strip, so page i is thumbnail i.
 */
public class ShowBigPicAdapter extends PagerAdapter {

    private final Context context;
    private final ArrayList<String> pics;
    private final View.OnClickListener listener;

    public ShowBigPicAdapter(Context context, ArrayList<String> pics, View.OnClickListener listener) {
        this.context = context;
        this.pics = pics;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return pics == null ? 0 : pics.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_show_big_pic, container, false);
        PhotoView photoView = (PhotoView) view.findViewById(R.id.viewpager_inner);
        photoView.setOnClickListener(listener);
        CacheManager.loadImage(context, pics.get(position), photoView, R.drawable.shape_solid_f6);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
