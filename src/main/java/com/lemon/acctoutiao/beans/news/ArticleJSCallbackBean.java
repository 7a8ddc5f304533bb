package com.lemon.acctoutiao.beans.news;

import java.util.List;

/**
 * What the article page's script passes when a picture is tapped: all picture URLs and the tapped
 * one's index.
 */
public class ArticleJSCallbackBean {

    private int index;
    private List<String> urls;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public List<String> getUrls() {
        return urls;
    }

    public void setUrls(List<String> urls) {
        this.urls = urls;
    }
}
