/*
 * Caches V3AuthorBean objects by authorId in a static map behind a lazily created singleton, so
 * every caller shares one cache. getInstance also obtains an RxBus observable under
 * "AUTHOR_STATE"; register subscribes to it and unRegister releases it.
 */
package com.lemon.acctoutiao.beans.news;

import com.lemon.acctoutiao.RxJava.RxBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.Observable;
import rx.functions.Action1;

public class V3AuthorList {
    private static Map<Integer, V3AuthorBean> authorBeans;
    private static V3AuthorList v3AuthorList = null;

    private static Observable<V3AuthorBean> authorState;

    private V3AuthorList() {
    }

    public static V3AuthorList getInstance() {
        if (v3AuthorList == null) {
            v3AuthorList = new V3AuthorList();
            // A new map is made whenever the instance is rebuilt, so authors cached before
            // unRegister are not seen through the next instance.
            authorBeans = new HashMap<>();
            authorState = RxBus.get().register("AUTHOR_STATE", V3AuthorBean.class);
        }
        return v3AuthorList;
    }

    public void addAuthor(V3AuthorBean bean) {
        if (bean != null) {
            // A bean whose authorId is already present replaces the older entry.
            authorBeans.put(bean.getAuthorId(), bean);
        }
    }

    public void addAuthors(Map<Integer, V3AuthorBean> authorBeans) {
        V3AuthorList.authorBeans.putAll(authorBeans);
    }

    public void addAuthors(List<V3AuthorBean> authorBeans) {
        if (authorBeans != null && authorBeans.size() > 0) {
            for (int i = 0; i < authorBeans.size(); i++) {
                V3AuthorList.authorBeans.put(authorBeans.get(i).getAuthorId(), authorBeans.get(i));
            }
        }
    }


    public V3AuthorBean getAuthor(int authorId) {

        return authorBeans.get(authorId);
    }

    public void setAuthorFollow(int authorId, boolean isAttention) {
        if (authorBeans.get(authorId) != null) {
            authorBeans.get(authorId).setFollowed(isAttention);
        }
    }

    public boolean isAttentionAuthor(int authorId) {
        // Unknown IDs count as not followed.
        return authorBeans.get(authorId) != null ? authorBeans.get(authorId).isFollowed() : false;
    }

    public void refreshAuthors(List<V3AuthorBean> newAllAttentionAuthorBeans) {
        Set<Integer> set = authorBeans.keySet();
        // Clears the flag on every cached author first, so an author missing from the new list
        // ends up unfollowed; the new beans then replace entries with matching IDs.
        for (Integer key : set) {
            authorBeans.get(key).setFollowed(false);
        }
        addAuthors(newAllAttentionAuthorBeans);
    }

    public void unRegister() {
        RxBus.get().unregister("AUTHOR_STATE", authorState);
        v3AuthorList = null;
        authorState = null;
    }

    /**
     * Needs the observable set in getInstance; after unRegister, call getInstance again before
     * registering.
     */
    public void register(Action1<V3AuthorBean> action) {
        authorState.subscribe(action);
    }
}
