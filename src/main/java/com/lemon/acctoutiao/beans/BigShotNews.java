/*
 * Holds one answer as nested plain holders: BigShotNews wraps a DataEntityX, whose list holds
 * DataEntity entries, and each entry wraps one AppNewsEntity with an article's fields. A caller
 * reaches an article through getData().getData().get(i).getAppNews(), and any level can be null
 * when its value was never set. No type here checks or copies anything, and every getter hands
 * back the stored reference itself.
 */
package com.lemon.acctoutiao.beans;

import com.lemon.acctoutiao.base.BaseBean;

import java.util.List;

/** A columnist's articles. */
public class BigShotNews extends BaseBean {

    /**
     * Null until setData runs, so callers must check it before reaching for the list inside.
     */
    private DataEntityX data;

    public DataEntityX getData() {
        return data;
    }

    public void setData(DataEntityX data) {
        this.data = data;
    }

    public static class DataEntityX {

        /**
         * getData returns this same list object, so changes made through it show in the bean.
         */
        private List<DataEntity> data;

        public List<DataEntity> getData() {
            return data;
        }

        public void setData(List<DataEntity> data) {
            this.data = data;
        }

        public static class DataEntity {

            private AppNewsEntity appNews;

            public AppNewsEntity getAppNews() {
                return appNews;
            }

            public void setAppNews(AppNewsEntity appNews) {
                this.appNews = appNews;
            }

            public static class AppNewsEntity {

                /**
                 * A long rather than an int, so ids above 2147483647 still fit.
                 */
                private long articleID;
                private String title;
                /** yyyy-MM-dd HH:mm:ss */
                private String editDate;
                private int cmtTimes;
                /**
                 * Null when never set; a null list and an empty list are different states that
                 * callers must each handle.
                 */
                private List<String> pics;
                /**
                 * Starts false, so an entry whose flag was never set reads the same as one set to
                 * false.
                 */
                private boolean isOriginal;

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

                public boolean isIsOriginal() {
                    return isOriginal;
                }

                public void setIsOriginal(boolean isOriginal) {
                    this.isOriginal = isOriginal;
                }
            }
        }
    }
}
