package com.lemon.acctoutiao.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

import me.henrytao.smoothappbarlayout.base.ObservableFragment;

/**
 * Pager of an author's home page (BigShotActivity): the author's articles and talks, pages that
 * report their scroll to the app bar. Titles are set after construction.
 */
public class BigShotPagerAdapter extends FragmentPagerAdapter {

    private final List<ObservableFragment> fragments;
    private List<String> titles;

    public BigShotPagerAdapter(FragmentManager fm, List<ObservableFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    public void setTitles(List<String> titles) {
        this.titles = titles;
        notifyDataSetChanged();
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
        return titles != null && position < titles.size() ? titles.get(position) : "";
    }
}
