package com.lemon.acctoutiao.adapter;

import android.support.annotation.Nullable;

import com.lemon.acctoutiao.beans.news.V3AuthorBean;

import java.util.List;

/**
 * The followed-author strip of the search tabs (article, post/Q&A, big-shot talk and video
 * search): the same author rows as SearchAuthorAdapter, under the name those tabs use.
 */
public class SearchAllAuthorAdapter extends SearchAuthorAdapter {

    public SearchAllAuthorAdapter(@Nullable List<V3AuthorBean> data) {
        super(data);
    }
}
