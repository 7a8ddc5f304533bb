package com.lemon.acctoutiao.beans.news;

import java.util.List;

/** Body of api/Comment/NewsComments: the articles whose comment counts are wanted. */
public class ArticleBeanArray {

    private List<Long> ids;

    public List<Long> getIds() {
        return ids;
    }

    public void setIds(List<Long> ids) {
        this.ids = ids;
    }
}
