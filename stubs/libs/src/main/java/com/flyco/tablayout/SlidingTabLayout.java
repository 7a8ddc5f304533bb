// Replaces FlycoTabLayout (com.flyco.tablayout) SlidingTabLayout: own code, written from its callers in the app,
// on the support ViewPager.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of tabs, one per page of a ViewPager, titled with the adapter's page titles. A tab click
 * pages the pager; paging moves the selection and the line under the selected tab, and scrolls the
 * row to keep that tab in view. A tab may carry a tip dot (setTips, hindTip).
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    /**
     * The colours and the 15sp title size are fixed, and the attrs given to the constructor go
     * only to HorizontalScrollView; FlycoTabLayout's SlidingTabLayout reads its text, indicator
     * and tab styles from tl_ attributes in the layout instead.
     */
    private static final int TEXT_SELECT_COLOR = 0xff333333;
    private static final int TEXT_UNSELECT_COLOR = 0xff888888;
    private static final int INDICATOR_COLOR = 0xffe83a30;
    private static final int[] TIP_COLORS = {0xffe83a30, 0xffff9800, 0xff2196f3};

    private final LinearLayout mTabsContainer;
    private final List<TextView> mTitles = new ArrayList<>();
    private final List<View> mTipViews = new ArrayList<>();
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager mViewPager;
    private boolean mSmoothScroll;
    private int mTabCount;
    private int mCurrentTab;
    private float mCurrentPositionOffset;
    private float mTabPadding;
    private List<Integer> mTips = new ArrayList<>();

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setWillNotDraw(false);
        setClipChildren(false);
        setHorizontalScrollBarEnabled(false);
        mTabPadding = dp(20);
        mTabsContainer = new LinearLayout(context);
        mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicatorPaint.setColor(INDICATOR_COLOR);
    }

    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * Tabs for this pager's pages (call again after its adapter changes). With smoothScroll, a tab
     * click slides to the page; otherwise it jumps.
     */
    public void setViewPager(ViewPager vp, boolean smoothScroll) {
        if (vp == null || vp.getAdapter() == null) {
            throw new IllegalStateException("ViewPager or ViewPager adapter can not be NULL !");
        }
        mViewPager = vp;
        mSmoothScroll = smoothScroll;
        mViewPager.removeOnPageChangeListener(this);
        mViewPager.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    /** Rebuilds the tabs from the pager adapter's page count and titles. */
    public void notifyDataSetChanged() {
        mTabsContainer.removeAllViews();
        mTitles.clear();
        mTipViews.clear();
        PagerAdapter adapter = mViewPager.getAdapter();
        mTabCount = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < mTabCount; i++) {
            CharSequence title = adapter.getPageTitle(i);
            addTab(i, title == null ? "" : title);
        }
        mCurrentTab = Math.min(mViewPager.getCurrentItem(), Math.max(mTabCount - 1, 0));
        mCurrentPositionOffset = 0;
        applyTips();
        updateTabStyles();
    }

    private void addTab(final int position, CharSequence title) {
        FrameLayout tab = new FrameLayout(getContext());
        TextView text = new TextView(getContext());
        text.setText(title);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        text.setGravity(Gravity.CENTER);
        text.setSingleLine(true);
        int padding = (int) mTabPadding;
        text.setPadding(padding, 0, padding, 0);
        tab.addView(text, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));

        View tip = new View(getContext());
        int size = dp(6);
        FrameLayout.LayoutParams tipParams = new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END);
        tipParams.topMargin = dp(6);
        tipParams.rightMargin = Math.max(padding - size, 0);
        tip.setVisibility(GONE);
        tab.addView(tip, tipParams);

        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mViewPager != null && mViewPager.getCurrentItem() != position) {
                    mViewPager.setCurrentItem(position, mSmoothScroll);
                }
            }
        });
        // With weight 1 on every tab and fillViewport set, spare width in the row is shared among
        // the tabs when the titles fit; FlycoTabLayout does that only with tl_tab_space_equal and
        // otherwise leaves each tab as wide as its title.
        mTabsContainer.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        mTitles.add(text);
        mTipViews.add(tip);
    }

    /** Horizontal padding of each tab's title, in dp. */
    public void setTabPadding(float tabPadding) {
        mTabPadding = dp(tabPadding);
        for (TextView text : mTitles) {
            text.setPadding((int) mTabPadding, 0, (int) mTabPadding, 0);
        }
    }

    /** Selects this tab and pages the pager to it. */
    public void setCurrentTab(int currentTab) {
        mCurrentTab = currentTab;
        if (mViewPager != null) {
            mViewPager.setCurrentItem(currentTab, mSmoothScroll);
        }
        updateTabStyles();
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    /** One value per tab: 0 shows no tip, any other value shows the tip dot in that kind's colour. */
    public void setTips(List<Integer> tips) {
        mTips = tips == null ? new ArrayList<Integer>() : new ArrayList<>(tips);
        applyTips();
    }

    /** Hides the tip of the tab at this position. */
    public void hindTip(int position) {
        if (position >= 0 && position < mTips.size()) {
            mTips.set(position, 0);
        }
        applyTips();
    }

    private void applyTips() {
        for (int i = 0; i < mTipViews.size(); i++) {
            int kind = i < mTips.size() && mTips.get(i) != null ? mTips.get(i) : 0;
            View tip = mTipViews.get(i);
            if (kind == 0) {
                tip.setVisibility(GONE);
            } else {
                GradientDrawable dot = new GradientDrawable();
                dot.setShape(GradientDrawable.OVAL);
                dot.setColor(TIP_COLORS[(kind - 1) % TIP_COLORS.length]);
                tip.setBackground(dot);
                tip.setVisibility(VISIBLE);
            }
        }
    }

    private void updateTabStyles() {
        for (int i = 0; i < mTitles.size(); i++) {
            TextView text = mTitles.get(i);
            boolean selected = i == mCurrentTab;
            text.setTextColor(selected ? TEXT_SELECT_COLOR : TEXT_UNSELECT_COLOR);
            text.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
        }
        invalidate();
    }

    private void scrollToCurrentTab() {
        if (mTabCount <= 0 || mCurrentTab >= mTabsContainer.getChildCount()) {
            return;
        }
        View tab = mTabsContainer.getChildAt(mCurrentTab);
        int offset = (int) (mCurrentPositionOffset * tab.getWidth());
        int newScrollX = tab.getLeft() + offset - (getWidth() - tab.getWidth()) / 2;
        smoothScrollTo(Math.max(newScrollX, 0), 0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mCurrentTab = position;
        mCurrentPositionOffset = positionOffset;
        scrollToCurrentTab();
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentTab = position;
        updateTabStyles();
        scrollToCurrentTab();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /** The line under the selected title, sliding toward the next one as the page slides. */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mTabCount <= 0 || mCurrentTab >= mTitles.size()) {
            return;
        }
        float[] current = titleBounds(mCurrentTab);
        float left = current[0];
        float right = current[1];
        if (mCurrentPositionOffset > 0 && mCurrentTab + 1 < mTitles.size()) {
            float[] next = titleBounds(mCurrentTab + 1);
            left += (next[0] - left) * mCurrentPositionOffset;
            right += (next[1] - right) * mCurrentPositionOffset;
        }
        int height = dp(2);
        int bottom = getHeight() - getPaddingBottom();
        canvas.drawRect(left, bottom - height, right, bottom, mIndicatorPaint);
    }

    private float[] titleBounds(int index) {
        View tab = mTabsContainer.getChildAt(index);
        TextView text = mTitles.get(index);
        float textWidth = text.getPaint().measureText(text.getText().toString());
        float center = mTabsContainer.getLeft() + tab.getLeft() + tab.getWidth() / 2f;
        return new float[]{center - textWidth / 2f, center + textWidth / 2f};
    }
}
