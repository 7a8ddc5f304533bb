/*
 * Decides from its own touch moves which way the user is dragging, and hands the gesture to a
 * VideoCommentLinearLayout parent when it should. A horizontal drag, or a downward drag while the
 * list sits at its very top, calls setDispatch(false) so the parent intercepts and drags itself.
 * Every event is still passed on to RecyclerView's own dispatch.
 */
package com.lemon.acctoutiao.views;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * 解决滑动冲突
 */

public class VideoRecyclerView extends RecyclerView{
    private float lastX;
    private float lastY;
    private int mTouchSlop;//触发移动的最小距离
    private String TAG="VideoRecyclerView";
    /**
     * Cleared on DOWN and set by a vertical decision. Once true, later moves of the gesture skip
     * the direction check.
     */
    private boolean isScrollUseful=false;//判断是否是可以滑动的事件
    private float newX;
    private float newY;


    public VideoRecyclerView(Context context) {
        super(context);
        init();
    }

    public VideoRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VideoRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init(){
        ViewConfiguration vc = ViewConfiguration.get(getContext());
        mTouchSlop = vc.getScaledTouchSlop();
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if(ev.getAction()==MotionEvent.ACTION_DOWN){
            isScrollUseful=false;
            lastX=ev.getRawX();
            lastY=ev.getRawY();
        }else if(ev.getAction()==MotionEvent.ACTION_MOVE){
            newX=ev.getRawX();
            newY=ev.getRawY();
            if(!isScrollUseful){//已经true不再判断
                float absX = Math.abs(newX - lastX);
                float absY = Math.abs(newY - lastY);
                // With a slop of 8: 20 and 3 is horizontal; 20 and 15 both exceed it, so the
                // larger x wins; 5 and 6 decide nothing yet.
                if(absX>mTouchSlop&&absY<mTouchSlop){
                    isHorizontalScroll();
                }else if(absY>mTouchSlop&&absX<mTouchSlop){
                    isVerticalScroll();
                }else if(absX>mTouchSlop&&absY>mTouchSlop){
                    if(absX>absY){
                        isHorizontalScroll();
                    }else{
                        isVerticalScroll();
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private void isHorizontalScroll() {
        if(getParent() instanceof VideoCommentLinearLayout){
            VideoCommentLinearLayout linearLayout= (VideoCommentLinearLayout) getParent();
            linearLayout.setDispatch(false);
            // A horizontal decision leaves this false, so later moves are judged again.
            isScrollUseful=false;
        }
    }

    private void isVerticalScroll(){
        isScrollUseful=true;
        // Only a downward drag can hand over, since it would pull the list past its top.
        if(newY-lastY>=0){
            // The cast requires a LinearLayoutManager.
            LinearLayoutManager manager= (LinearLayoutManager) getLayoutManager();
            int firstItemPos = manager.findFirstVisibleItemPosition();
            View viewByPosition = manager.findViewByPosition(firstItemPos);
            // The first item at top 0 means the list cannot scroll further up. With an empty list
            // the position is -1, so the check stops before the view lookup is used.
            if(firstItemPos==0&&viewByPosition.getTop()==0&&getParent() instanceof VideoCommentLinearLayout){
                VideoCommentLinearLayout linearLayout= (VideoCommentLinearLayout) getParent();
                linearLayout.setDispatch(false);
            }
        }
    }

}
