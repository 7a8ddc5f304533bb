/*
 * Nests a list payload in the shape BaseBean → DataBean → a list of ItemsBean. Each item carries
 * an itemType, author lists, id lists and a list of NewsBodyListBean entries, each pairing a full
 * V3NewsBean with a V3AuthorBean. NewsBodyListBean is the only Parcelable class here. It writes
 * and reads its two parts as nested parcelables in a fixed order. The other classes are plain
 * fields with getters and setters.
 */
package com.lemon.acctoutiao.beans.news;

import android.os.Parcel;
import android.os.Parcelable;

import com.lemon.acctoutiao.base.BaseBean;

import java.util.List;

public class V3NewsListBean extends BaseBean {


    /**
     * Null until setData is called, so callers reading getData().getItems() must allow for that.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        public static class ItemsBean {

            /**
             * A plain int with a getter and setter; unlike V3NewsBean, this class does not
             * implement MultiItemEntity.
             */
            private int itemType;
            private List<V3AuthorBean> authorInfos;
            private List<NewsId> newsList;
            private List<NewsBodyListBean> newsBodyList;
            /**
             * deleteList and editList hold boxed Long ids, so an element or a whole list may be
             * null.
             */
            private List<Long> deleteList;
            private List<Long> editList;

            public int getItemType() {
                return itemType;
            }

            public void setItemType(int itemType) {
                this.itemType = itemType;
            }

            public List<Long> getEditList() {
                return editList;
            }

            public void setEditList(List<Long> editList) {
                this.editList = editList;
            }

            public List<Long> getDeleteList() {
                return deleteList;
            }

            public void setDeleteList(List<Long> deleteList) {
                this.deleteList = deleteList;
            }

            public List<V3AuthorBean> getAuthorInfos() {
                return authorInfos;
            }

            public void setAuthorInfos(List<V3AuthorBean> authorInfos) {
                this.authorInfos = authorInfos;
            }

            public List<NewsId> getNewsList() {
                return newsList;
            }

            public void setNewsList(List<NewsId> newsList) {
                this.newsList = newsList;
            }

            public List<NewsBodyListBean> getNewsBodyList() {
                return newsBodyList;
            }

            public void setNewsBodyList(List<NewsBodyListBean> newsBodyList) {
                this.newsBodyList = newsBodyList;
            }


            /**
             * Only this level can go into a Parcel; DataBean and ItemsBean are not Parcelable and
             * cannot be written whole.
             */
            public static class NewsBodyListBean implements Parcelable {

                private V3NewsBean appNews;
                private V3AuthorBean autherInfo;

                /**
                 * Reads appNews before autherInfo, matching the write order in writeToParcel. Each
                 * read uses that class's loader to find its CREATOR.
                 */
                protected NewsBodyListBean(Parcel in) {
                    appNews = in.readParcelable(V3NewsBean.class.getClassLoader());
                    autherInfo = in.readParcelable(V3AuthorBean.class.getClassLoader());
                }

                public V3NewsBean getAppNews() {
                    return appNews;
                }

                public void setAppNews(V3NewsBean appNews) {
                    this.appNews = appNews;
                }

                public V3AuthorBean getAutherInfo() {
                    return autherInfo;
                }

                public void setAutherInfo(V3AuthorBean autherInfo) {
                    this.autherInfo = autherInfo;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // writeParcelable writes each part with its class name, and a null part comes
                    // back as null.
                    dest.writeParcelable(appNews, flags);
                    dest.writeParcelable(autherInfo, flags);
                }

                /**
                 * Routes every incoming Parcel to the protected constructor. newArray returns
                 * typed arrays of the requested size.
                 */
                public static final Creator<NewsBodyListBean> CREATOR = new Creator<NewsBodyListBean>() {
                    @Override
                    public NewsBodyListBean createFromParcel(Parcel in) {
                        return new NewsBodyListBean(in);
                    }

                    @Override
                    public NewsBodyListBean[] newArray(int size) {
                        return new NewsBodyListBean[size];
                    }
                };
            }
        }
    }
}
