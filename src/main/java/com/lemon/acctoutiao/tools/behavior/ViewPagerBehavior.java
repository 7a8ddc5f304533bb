/*
 * Coordinator-layout behavior that sizes a ViewPager to its tallest page: after the parent's
 * normal layout pass, every page is measured and the pager is laid out again at that height plus
 * its vertical padding, keeping its bottom edge where it was.
 */
package com.lemon.acctoutiao.tools.behavior;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class ViewPagerBehavior extends CoordinatorLayout.Behavior<ViewPager> {

	
	public ViewPagerBehavior(Context context, AttributeSet attrs) {
		super(context,attrs);
	}

	@Override
	public boolean onLayoutChild(CoordinatorLayout parent, final ViewPager child,
			int layoutDirection) {	
		// Default layout runs first, so getLeft, getRight and getBottom below hold the positions
		// the coordinator chose.
		parent.onLayoutChild(child, layoutDirection);
        if(child instanceof ViewPager){
            int viewPagerCurrentH = 0;
            int comH = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);
            int specW = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.AT_MOST);

            for (int i = 0; i < child.getChildCount(); i++) {
                View view = child.getChildAt(i);
                view.measure(specW, comH);
                if(view.getMeasuredHeight()>viewPagerCurrentH){
                    viewPagerCurrentH = view.getMeasuredHeight();
                }
            }
            // 高度取最高子view的高度，再加上ViewPager的上下padding
            viewPagerCurrentH+=child.getPaddingTop()+ child.getPaddingBottom();
            // The top moves up from the fixed bottom: pages 300 and 450 px tall with 10 px padding
            // on each side give 470, so top = bottom - 470.
            child.layout(child.getLeft(), child.getBottom()-viewPagerCurrentH, child.getRight(), child.getBottom());
        }
		return true;
	}
}
