// Replaces SmoothAppBarLayout (me.henrytao.smoothappbarlayout): own code, written from its callers in the app,
// on the design AppBarLayout.
package me.henrytao.smoothappbarlayout;

import android.content.Context;
import android.content.ContextWrapper;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.List;

import me.henrytao.smoothappbarlayout.base.ObservableFragment;
import me.henrytao.smoothappbarlayout.base.ScrollTargetCallback;

/**
 * The design AppBarLayout (it collapses with the nested scrolling of its CoordinatorLayout's
 * content) that, in special mode, tells the pages of the ViewPager beside it how far it is
 * collapsed: each added ObservableFragment whose view lies in that pager gets onOffsetChanged
 * with its scroll target and the collapsed distance plus the special distance, when the bar
 * moves. The scroll target callback names the visible page's list; the page owning it hears
 * onPageSelected when the pager changes page.
 */
public class SmoothAppBarLayout extends AppBarLayout {

    private static final String TAG = "SmoothAppBarLayout";

    /** Logs each offset dispatched to the pages. */
    public static boolean DEBUG = false;

    private boolean mSpecial;
    private int mSpecialDis;
    private ScrollTargetCallback mScrollTargetCallback;
    private ViewPager mObservedPager;
    private int mLastOffset;

    private final ViewPager.SimpleOnPageChangeListener mPageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            ObservableFragment visible = visibleFragment();
            if (visible != null) {
                visible.onPageSelected();
            }
            dispatchOffset(mLastOffset);
        }
    };

    public SmoothAppBarLayout(Context context) {
        this(context, null);
    }

    public SmoothAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnOffsetChangedListener(new OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The design bar reports its offset on each layout; the pages, which lay
                // themselves out again when told, hear of it only when the bar moves.
                if (verticalOffset != mLastOffset) {
                    mLastOffset = verticalOffset;
                    dispatchOffset(verticalOffset);
                }
            }
        });
    }

    /** Turns on telling the pager's pages how far the bar is collapsed. */
    public void setSpecial(boolean special) {
        mSpecial = special;
        if (special) {
            dispatchOffset(mLastOffset);
        }
    }

    /** Extra distance (px) added to the collapsed distance the pages are told. */
    public void setSpecialDis(int specialDis) {
        mSpecialDis = specialDis;
        if (mSpecial) {
            dispatchOffset(mLastOffset);
        }
    }

    public void setScrollTargetCallback(ScrollTargetCallback callback) {
        mScrollTargetCallback = callback;
    }

    private void dispatchOffset(int appBarOffset) {
        if (!mSpecial) {
            return;
        }
        ViewPager pager = findPager();
        if (pager == null) {
            return;
        }
        int offset = -appBarOffset + mSpecialDis;
        for (ObservableFragment fragment : pagerFragments(pager)) {
            View target = fragment.getScrollTarget();
            if (DEBUG) {
                Log.d(TAG, "onOffsetChanged " + fragment.getClass().getSimpleName() + " offset=" + offset);
            }
            fragment.onOffsetChanged(this, target, offset);
        }
    }

    private ObservableFragment visibleFragment() {
        ViewPager pager = findPager();
        if (pager == null || mScrollTargetCallback == null) {
            return null;
        }
        View current = mScrollTargetCallback.callback(null);
        for (ObservableFragment fragment : pagerFragments(pager)) {
            if (current != null && fragment.getScrollTarget() == current) {
                return fragment;
            }
        }
        return null;
    }

    /** The first ViewPager among the views beside the bar in its parent; it is watched for page changes. */
    private ViewPager findPager() {
        if (mObservedPager != null && mObservedPager.getParent() != null) {
            return mObservedPager;
        }
        ViewParent parent = getParent();
        if (!(parent instanceof ViewGroup)) {
            return null;
        }
        ViewPager pager = findPagerIn((ViewGroup) parent);
        if (pager != null) {
            pager.removeOnPageChangeListener(mPageListener);
            pager.addOnPageChangeListener(mPageListener);
            mObservedPager = pager;
        }
        return pager;
    }

    private ViewPager findPagerIn(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child == this) {
                continue;
            }
            if (child instanceof ViewPager) {
                return (ViewPager) child;
            }
            if (child instanceof ViewGroup) {
                ViewPager found = findPagerIn((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private ArrayList<ObservableFragment> pagerFragments(ViewPager pager) {
        ArrayList<ObservableFragment> result = new ArrayList<>();
        Context context = getContext();
        while (!(context instanceof FragmentActivity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (!(context instanceof FragmentActivity)) {
            return result;
        }
        List<Fragment> fragments = ((FragmentActivity) context).getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof ObservableFragment && fragment.isAdded() && isInside(fragment.getView(), pager)) {
                result.add((ObservableFragment) fragment);
            }
        }
        return result;
    }

    private static boolean isInside(View view, View ancestor) {
        for (ViewParent p = view == null ? null : view.getParent(); p != null; p = p.getParent()) {
            if (p == ancestor) {
                return true;
            }
        }
        return false;
    }
}
