package com.lemon.acctoutiao.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * Fixed pager of HistoryActivity and CommentPostActivity (two tabs): the same pager as
 * BusinessVpAdapter, under the name these screens use.
 */
public class StudyVpAdapter extends BusinessVpAdapter {

    public StudyVpAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm, fragments, titles);
    }
}
