/*
 * Holds the daily brief as data.data: a list of entries, each wrapping one appNews article. Each
 * article has its id, title, edit date, comment count and picture links. The extra DataBeanX level
 * means callers reach the list through getData().getData(), and either level is null if it was not
 * set.
 */
package com.lemon.acctoutiao.beans;

import com.lemon.acctoutiao.base.BaseBean;

import java.util.List;

/** The daily finance brief: one article per day. */
public class DailyFinancialPostBeans extends BaseBean {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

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
                 * Held as a long, unlike the int ids in the other beans here. It must stay a long
                 * when passed on, because ids above 2147483647 would overflow an int.
                 */
                private long articleID;
                private String title;
                /** yyyy-MM-dd HH:mm:ss */
                private String editDate;
                /**
                 * The number of comments as received; nothing here keeps it in step with comments
                 * posted later.
                 */
                private int cmtTimes;
                /**
                 * Picture links of the article. The list may be null or empty, so code that picks
                 * the first picture must check it first.
                 */
                private List<String> pics;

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

                public int getCmtTimes() {
                    return cmtTimes;
                }

                public void setCmtTimes(int cmtTimes) {
                    this.cmtTimes = cmtTimes;
                }

                public List<String> getPics() {
                    return pics;
                }

                public void setPics(List<String> pics) {
                    this.pics = pics;
                }
            }
        }
    }
}
