/*
 * Holds the response for one page of articles: a list of DataBeans, each wrapping one AppNewsBean.
 * The date and the comment count arrive as text, so code that shows them must parse editDate by
 * its pattern and compare cmtTimes as a string.
 */
package com.lemon.acctoutiao.beans;

import com.lemon.acctoutiao.base.BaseBean;

import java.util.List;

/** One page of an author's articles. */
public class OriginalAuthorResponseAuthorNews extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * A wrapper whose only content is appNews, which can be null.
     */
    public static class DataBean {

        private AppNewsBean appNews;

        public AppNewsBean getAppNews() {
            return appNews;
        }

        public void setAppNews(AppNewsBean appNews) {
            this.appNews = appNews;
        }

        public static class AppNewsBean {

            /**
             * A long, unlike the int ids in the other models.
             */
            private long articleID;
            private String title;
            /** yyyy-MM-dd HH:mm:ss */
            private String editDate;
            /** Kept as text; "0" hides the count. */
            private String cmtTimes;
            /**
             * An image string kept as received.
             */
            private String picShare;

            public long getArticleID() {
                return articleID;
            }

            public void setArticleID(long articleID) {
                this.articleID = articleID;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getEditDate() {
                return editDate;
            }

            public void setEditDate(String editDate) {
                this.editDate = editDate;
            }

            public String getCmtTimes() {
                return cmtTimes;
            }

            public void setCmtTimes(String cmtTimes) {
                this.cmtTimes = cmtTimes;
            }

            public String getPicShare() {
                return picShare;
            }

            public void setPicShare(String picShare) {
                this.picShare = picShare;
            }
        }
    }
}
