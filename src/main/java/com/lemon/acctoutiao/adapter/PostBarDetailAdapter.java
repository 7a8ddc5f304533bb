package com.lemon.acctoutiao.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

import me.henrytao.smoothappbarlayout.base.ObservableFragment;

/**
 * Fixed pager of PostBarDetailActivity and PostAskAnswerActivity: two list pages that report
 * their scroll to the app bar. Page i is fragments[i] under titles[i].
 */
public class PostBarDetailAdapter extends FragmentPagerAdapter {

    private final List<ObservableFragment> fragments;
    private final String[] titles;

    public PostBarDetailAdapter(FragmentManager fm, List<ObservableFragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return (Fragment) fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles != null && position < titles.length ? titles[position] : "";
    }
}
