/*
 * Lets the user drag this layout right or down to dismiss it. onTouchEvent picks an axis from the
 * first useful move's velocity, locks it, and scrolls the content with the finger, never past its
 * rest position. On release, a drag past half the size, or one still moving right or down,
 * animates off-screen, and a delayed Handler message then hides the view and resets its scroll and
 * alpha; other drags animate back. A child such as VideoRecyclerView can call setDispatch(false)
 * so that this layout intercepts the gesture from its children until UP or CANCEL restores normal
 * interception.
 */
package com.lemon.acctoutiao.views;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.lemon.acctoutiao.tools.ActionName;
import com.lemon.acctoutiao.tools.Logger;

public class VideoCommentLinearLayout extends LinearLayout {
    private static String TAG = "滑动布局";
    private int startX;
    private int startY;
    private int lastX;
    private int lastY;
    /**
     * Set once the finger has moved at least mTouchSlop right or down from the press point; UP
     * only settles the scroll when it is set.
     */
    private boolean isUsefulScroll;
    private Scroller mScroller;
    private int mTouchSlop;
    private VelocityTracker tracker;
    private int mMaxVelocity;
    private Handler mHandler;
    private float xVelocity;
    private float yVelocity;
    private float xVelocityOld;
    private float yVelocityOld;
    /**
     * Set by the first move whose x and y speeds differ, and held until UP so the axis cannot
     * change mid-gesture; equal speeds leave it unset and nothing scrolls.
     */
    private boolean isScrollLock;
    private boolean isHorizontalScroll=false;//是否是水平滑动
    /**
     * When false, onInterceptTouchEvent claims every event so this layout handles the drag itself.
     */
    private boolean isDispatch=true;

    public VideoCommentLinearLayout(Context context) {
        super(context);
        init();
    }

    public VideoCommentLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VideoCommentLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setDispatch(boolean dispatch) {
        isDispatch = dispatch;
    }

    private void init() {
        mMaxVelocity = ViewConfiguration.get(getContext()).getScaledMaximumFlingVelocity();
        ViewConfiguration vc = ViewConfiguration.get(getContext());
        mTouchSlop = vc.getScaledTouchSlop();
        mScroller = new Scroller(getContext());
        // Fired after a slide-off animation; hiding the view and resetting scroll and alpha leave
        // the layout at rest, out of sight.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                setAlpha(0);
                scrollTo(0,0);
                setVisibility(GONE);
            }
        };
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // dispatchTouchEvent sees DOWN even when a child consumes it and onTouchEvent does not, so
        // a gesture intercepted later still measures its deltas from the real press point.
        if(ev.getAction()==MotionEvent.ACTION_DOWN){
            lastX= (int) ev.getRawX();
            lastY= (int) ev.getRawY();
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if(isDispatch){
            return super.onInterceptTouchEvent(ev);
        }else{
            return true;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int currX = (int) event.getRawX();
        int currY = (int) event.getRawY();


        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = currX;
                startY = currY;
                lastX = currX;
                lastY = currY;
                isUsefulScroll = false;
                break;
            case MotionEvent.ACTION_MOVE:
                //1、分辨水平垂直方向  (解决冲突)
                if (!isUsefulScroll) {
                    int xDis = currX - startX;//滑动距离
                    int yDis = currY - startY;
                    // The distances are signed, so leftward or upward movement never counts. With
                    // a slop of 8, moving -20 in x and 3 in y leaves both below 8, and the move is
                    // ignored.
                    if (xDis < mTouchSlop && yDis < mTouchSlop) {
                        break;
                    } else {
                        isUsefulScroll = true;
                    }
                }
                //2、获取实时速度
                tracker = VelocityTracker.obtain();
                tracker.addMovement(event);
                // Speeds are in pixels per 100 ms, capped at the system fling maximum. The
                // previous pair is kept so UP can fall back on it.
                tracker.computeCurrentVelocity(100, mMaxVelocity);
                xVelocityOld=xVelocity;
                yVelocityOld=yVelocity;
                xVelocity = (int) tracker.getXVelocity();
                yVelocity = (int) tracker.getYVelocity();

                //3、分别水平垂直  并锁住
                if (!isScrollLock) {
                    // The larger absolute speed picks the axis; for example, x 12 and y -30 gives
                    // a vertical lock.
                    if (Math.abs(xVelocity) > Math.abs(yVelocity)) {
                        isHorizontalScroll = true;//水平滑动
                        isScrollLock = true;
                    } else if (Math.abs(xVelocity) < Math.abs(yVelocity)) {
                        isHorizontalScroll = false;//竖直滑动
                        isScrollLock = true;
                    }
                }


                //4、滚动
                {
                    tracker.clear();
                    tracker.recycle();

                    if (isScrollLock) {
                        // Only the locked axis keeps its delta and advances its last coordinate,
                        // so movement on the other axis is ignored completely.
                        int deltaX = currX - lastX;
                        int deltaY = currY - lastY;
                        if (isHorizontalScroll) {
                            deltaY = 0;
                        } else {
                            deltaX = 0;
                        }

                        if (isHorizontalScroll) {
                            lastX = currX;
                        } else {
                            lastY = currY;
                        }

                        // Scroll is the negative of the drag: dragging right by 40 from scroll 0
                        // gives tx -40, which shows the content shifted 40 to the right.
                        int tx = getScrollX() - deltaX;
                        int tY = getScrollY() - deltaY;

                        //滚动值不大于0，只能向右、向下滚动
                        if (tx > 0) {
                            tx = 0;
                        }
                        if (tY > 0) {
                            tY = 0;
                        }

                        //4、滚动到相对位置 到view中
                        scrollTo(tx, tY);
                    }

                }

                break;
            case MotionEvent.ACTION_UP:
                // Restores normal interception and unlocks the axis for the next gesture.
                isDispatch=true;
                isScrollLock = false;
                if(isUsefulScroll){
                    // A last move with zero speed falls back to the one before it, so a release
                    // right after a quick flick still counts as moving.
                    if(xVelocity==0&&xVelocityOld!=0){
                        xVelocity=xVelocityOld;
                    }
                    if(yVelocity==0&&yVelocityOld!=0){
                        yVelocity=yVelocityOld;
                    }
                    int width = getMeasuredWidth();//在View调用measure方法后即可获得值
                    int height = getMeasuredHeight();
                    // After the clamp, scroll is never positive, so its absolute value is how far
                    // the content has been dragged right or down.
                    int x = Math.abs(getScrollX());
                    int y = Math.abs(getScrollY());

                    //水平
                    if(x>0){
                        // For example, with width 1080 a drag of 600 reaches half (540) and slides
                        // off to the right.
                        if(x>=width/2){
                            Logger.i(TAG,"右半部，右滑消失"+xVelocity);
                            scroll(2,x,false,xVelocity);
                        }else{
                            // Below half, only a positive (rightward) speed still dismisses; zero
                            // or leftward speed springs back.
                            if(xVelocity>0){
                                Logger.i(TAG,"左半部,右滑"+xVelocity);
                                scroll(2,x,true,xVelocity);
                            }else if (xVelocity==0){
                                Logger.i(TAG,"左半部,静止左滑"+xVelocity);
                                scroll(0,x,true,xVelocity);
                            }else{
                                Logger.i(TAG,"左半部,有速度左滑"+xVelocity);
                                scroll(0,x,true,xVelocity);
                            }
                        }
                    }else if(y>0){
                        //竖直
                        //1==上，3==下
                        if(y>=height/2){
                            Logger.i(TAG,"下半部，下滑消失"+yVelocity);
                            scroll(3,y,false,yVelocity);
                        }else{
                            if(yVelocity>0){
                                Logger.i(TAG,"上半部,下滑"+yVelocity);
                                scroll(3,y,true,yVelocity);
                            }else if(yVelocity==0){
                                Logger.i(TAG,"上半部,静止上滑"+yVelocity);
                                scroll(1,y,true,yVelocity);
                            }else{
                                Logger.i(TAG,"上半部,有速度上滑"+yVelocity);
                                scroll(1,y,true,yVelocity);
                            }

                        }
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                isDispatch=true;
                break;
            default:
                Logger.i(TAG,"其它滑动："+ActionName.getActionName(event));
                break;
        }
        return true;
    }

    /**
     * 处理具体滑动的相关信息
     * orientation：方向，0==左，1==上，2==右，3==下
     * offset：offset已经滑过的距离！
     * leftOrTop：是否位于左半部或上半部
     * valocity：松手时的速度
     */
    private void scroll(int orientation,int offset,boolean leftOrTop,float valocity){
        int width = getMeasuredWidth();//在View调用measure方法后即可获得值
        int height = getMeasuredHeight();
        if(orientation==0){
            //左滑
            if(valocity==0){
                // Returning starts at -offset and moves by +offset, so it ends at 0. A release
                // with speed gets the shorter 100 ms animation.
                mScroller.startScroll(getScrollX(),0,offset,0,150);
            }else{
                mScroller.startScroll(getScrollX(),0,offset,0,100);
            }
         }else if(orientation==1){
            //上滑
            if(valocity==0){
                mScroller.startScroll(0,getScrollY(),0,offset,150);
            }else{
                mScroller.startScroll(0,getScrollY(),0,offset,100);
            }
         }else if(orientation==2) {
            //右滑动
            if(leftOrTop){
                // Moving by offset - width from -offset ends at -width, fully off to the right;
                // for width 1080 and offset 600 the move is -480. The hide message waits 30 ms
                // longer than the animation, so the reset happens only after the slide finishes.
                mScroller.startScroll(getScrollX(),0,offset-width,0,150);
                mHandler.sendEmptyMessageDelayed(0,180);
            }else{
                if(valocity==0){
                    mScroller.startScroll(getScrollX(),0,offset-width,0,150);
                    mHandler.sendEmptyMessageDelayed(0,180);
                }else{
                    mScroller.startScroll(getScrollX(),0,offset-width,0,100);
                    mHandler.sendEmptyMessageDelayed(0,130);
                }
            }
        }else if(orientation==3){
            //下滑动
            if(leftOrTop){
                // The vertical twin of the right-hand case, ending at scrollY -height.
                mScroller.startScroll(0,getScrollY(),0,offset-height,150);
                mHandler.sendEmptyMessageDelayed(0,180);
            }else{
                if(valocity==0){
                    mScroller.startScroll(0,getScrollY(),0,offset-height,150);
                    mHandler.sendEmptyMessageDelayed(0,180);
                }else{
                    mScroller.startScroll(0,getScrollY(),0,offset-height,100);
                    mHandler.sendEmptyMessageDelayed(0,130);
                }
            }
        }
        // The redraw calls computeScroll, which steps the Scroller started above.
        invalidate();
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // Each frame moves to the Scroller's current point and asks for another frame until the
        // animation ends.
        if(mScroller.computeScrollOffset()){
            scrollTo(mScroller.getCurrX(),mScroller.getCurrY());
            postInvalidate();
        }
    }
}
