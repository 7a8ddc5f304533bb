package com.lemon.acctoutiao.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Pager over a list of fragments that can change while shown (the news columns of TouTiaoFragment,
 * the tabs of PostFragment and SearchActivity). The list is kept by reference; every change through
 * the methods here redraws the pager. Each fragment instance keeps its own item id (its tag in the
 * FragmentManager), so a fragment put in place of another is really shown, a page that moves keeps
 * its fragment, and a fragment taken out is only detached and comes back as it was if put back.
 */
public class BaseFragmentPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;
    private List<String> titles;
    /**
     * Shared by all instances (Fragment equality is identity; entries go with their fragment), so
     * a fragment keeps its tag when a new adapter shows it again, and no new fragment takes the
     * tag of one an earlier adapter left in the FragmentManager.
     */
    private static final Map<Fragment, Long> ids = new WeakHashMap<>();
    private static long nextId = 0;

    public BaseFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments == null ? new ArrayList<Fragment>() : fragments;
    }

    public List<Fragment> getFragments() {
        return fragments;
    }

    public void setTitles(List<String> titles) {
        this.titles = titles;
        notifyDataSetChanged();
    }

    public void addFragment(Fragment fragment) {
        fragments.add(fragment);
        notifyDataSetChanged();
    }

    public void replaceFragment(int position, Fragment fragment) {
        fragments.set(position, fragment);
        notifyDataSetChanged();
    }

    public void removeFragment(int position) {
        fragments.remove(position);
        notifyDataSetChanged();
    }

    public void removeFragment(Fragment fragment) {
        if (fragments.remove(fragment)) {
            notifyDataSetChanged();
        }
    }

    public void removeAllFragment() {
        fragments.clear();
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public long getItemId(int position) {
        Fragment fragment = fragments.get(position);
        Long id = ids.get(fragment);
        if (id == null) {
            id = nextId++;
            ids.put(fragment, id);
        }
        return id;
    }

    @Override
    public int getItemPosition(Object object) {
        int index = fragments.indexOf(object);
        return index < 0 ? POSITION_NONE : index;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles != null && position < titles.size() ? titles.get(position) : "";
    }
}
