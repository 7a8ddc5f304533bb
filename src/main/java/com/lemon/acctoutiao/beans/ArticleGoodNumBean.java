package com.lemon.acctoutiao.beans;

import com.lemon.acctoutiao.base.BaseBean;

/** The article detail answer read only for its like count, after a like. */
public class ArticleGoodNumBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private int likeTimes;

        public int getLikeTimes() {
            return likeTimes;
        }

        public void setLikeTimes(int likeTimes) {
            this.likeTimes = likeTimes;
        }
    }
}
