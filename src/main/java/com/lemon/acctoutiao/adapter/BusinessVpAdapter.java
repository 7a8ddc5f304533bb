/*
 * Both the list and the array are held by reference and never changed here, so the page count
 * stays the fragments' size.
 */
package com.lemon.acctoutiao.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Fixed pager of BusinessActivity (搜索 / 历史). Page i is fragments[i] under titles[i];
 * TabLayout.setupWithViewPager reads the titles from getPageTitle.
 */
public class BusinessVpAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;
    private final String[] titles;

    public BusinessVpAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A missing array, or a position past its end, gives an empty title. With two fragments
        // and one title, page 1 is named "".
        return titles != null && position < titles.length ? titles[position] : "";
    }
}
