package com.lemon.acctoutiao.beans.news;

import java.util.List;

/** Body asking AppNewsListV3 for the authors the list does not know yet. */
public class V3AuthorDataRequestBean {

    private List<Integer> AuthorIds;

    public V3AuthorDataRequestBean() {
    }

    public V3AuthorDataRequestBean(List<Integer> AuthorIds) {
        this.AuthorIds = AuthorIds;
    }

    public List<Integer> getAuthorIds() {
        return AuthorIds;
    }

    public void setAuthorIds(List<Integer> AuthorIds) {
        this.AuthorIds = AuthorIds;
    }
}
