/*
 * Adds to BaseBean a list of UpdateBean entries, each pairing an authorSn with a publishedCount
 * and a noPublishCount.
 */
package com.lemon.acctoutiao.beans;

import com.lemon.acctoutiao.base.BaseBean;

import java.util.List;

public class AttentionUpdateBean extends BaseBean{

    private List<UpdateBean> data;

    public List<UpdateBean> getData() {
        return data;
    }

    public void setData(List<UpdateBean> data) {
        this.data = data;
    }

    /**
     * A plain per-author record. The two counts are independent ints: nothing checks them against
     * each other or keeps them non-negative. All three fields read 0 until set.
     */
    public static class UpdateBean {

        private int authorSn;
        private int publishedCount;
        private int noPublishCount;

        public int getAuthorSn() {
            return authorSn;
        }

        public void setAuthorSn(int authorSn) {
            this.authorSn = authorSn;
        }

        public int getPublishedCount() {
            return publishedCount;
        }

        public void setPublishedCount(int publishedCount) {
            this.publishedCount = publishedCount;
        }

        public int getNoPublishCount() {
            return noPublishCount;
        }

        public void setNoPublishCount(int noPublishCount) {
            this.noPublishCount = noPublishCount;
        }
    }
}
