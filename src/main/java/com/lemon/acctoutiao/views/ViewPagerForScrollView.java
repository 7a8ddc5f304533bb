/*
 * Sizes the pager to the height of the current page's view. Callers register each page's view by
 * position, and onMeasure measures that view with unlimited height and then measures the pager at
 * exactly that height. resetHeight writes the page's last measured height into the pager's
 * RelativeLayout params.
 */
package com.lemon.acctoutiao.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.lemon.acctoutiao.tools.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ViewPagerForScrollView extends ViewPager {
    private String TAG="ViewPagerForScrollView";
    private Map<Integer,View> mChildrenViews=new HashMap<>();
    private List<Integer> keys=new ArrayList<>();
    /**
     * Last computed height; it is reused when no view is found for the current item, and it is 0
     * before any page is measured.
     */
    private int height=0;

    public ViewPagerForScrollView(Context context) {
        super(context);
    }

    public ViewPagerForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // The current item indexes the sorted keys list, not the map directly; with pages
        // registered only at 0 and 2, item 1 reads key 2.
        if (keys.size()>getCurrentItem()){
            int key = keys.get(getCurrentItem());
            View child=mChildrenViews.get(key);
            if(child!=null){
                // UNSPECIFIED lets the page report its full content height instead of being
                // limited by the pager.
                child.measure(widthMeasureSpec,MeasureSpec.makeMeasureSpec(0,MeasureSpec.UNSPECIFIED));
                height=child.getMeasuredHeight();
            }else{
                Logger.e(TAG,"计算有问题，child = null。keys:"+keys.size()+"个，current:"+getCurrentItem());
            }
        }

        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height,MeasureSpec.EXACTLY));
    }

    public void resetHeight(){
        if(keys.size()>getCurrentItem()){
            int key = keys.get(getCurrentItem());
            View child=mChildrenViews.get(key);
            if(child!=null){
                height=child.getMeasuredHeight();
                // The cast requires the pager's parent to give it RelativeLayout params.
                RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) getLayoutParams();
                if(layoutParams!=null){
                    layoutParams.height=height;
                }
            }
        }
    }

    public void setObjectForPosition(View view, int position) {
        // keys is re-sorted after every call, so index order follows position order even when
        // pages register out of order.
        mChildrenViews.put(position,view);
        // Registering the same position again only replaces its view; its key is kept once.
        if(!keys.contains(position)){
            keys.add(position);
        }
        //排序
        Collections.sort(keys,(o1,o2)->o1-o2);
    }
}
