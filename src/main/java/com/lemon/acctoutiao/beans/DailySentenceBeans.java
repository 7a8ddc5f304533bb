/*
 * Holds the sentence list under data.data. Each entry has its id, text, sentence image, background
 * image, date, like count and liked flag. The extra DataBeanX level means the list is reached
 * through getData().getData(). The one field that is not part of the received data is downloading,
 * which is only an in-memory marker.
 */
package com.lemon.acctoutiao.beans;

import com.lemon.acctoutiao.base.BaseBean;

import java.util.List;

/**
 * The daily sentences, newest first. downloading only marks a picture being saved on the phone.
 */
public class DailySentenceBeans extends BaseBean {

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

            private int aphorismId;
            private String aphorism;
            private String aphorismImage;
            private String backgroundImage;
            /** Milliseconds. */
            private long date;
            /**
             * likeCount and liked are separate fields, and neither setter changes the other. Code
             * that toggles a like must update both, for example setting liked to true and
             * likeCount from 5 to 6.
             */
            private int likeCount;
            private boolean liked;
            /**
             * Marked transient, so Java serialization and tools that honour the keyword leave it
             * out. Every new or rebuilt entry starts with false.
             */
            private transient boolean downloading;

            public int getAphorismId() {
                return aphorismId;
            }

            public void setAphorismId(int aphorismId) {
                this.aphorismId = aphorismId;
            }

            public String getAphorism() {
                return aphorism;
            }

            public void setAphorism(String aphorism) {
                this.aphorism = aphorism;
            }

            public String getAphorismImage() {
                return aphorismImage;
            }

            public void setAphorismImage(String aphorismImage) {
                this.aphorismImage = aphorismImage;
            }

            public String getBackgroundImage() {
                return backgroundImage;
            }

            public void setBackgroundImage(String backgroundImage) {
                this.backgroundImage = backgroundImage;
            }

            public long getDate() {
                return date;
            }

            public void setDate(long date) {
                this.date = date;
            }

            public int getLikeCount() {
                return likeCount;
            }

            public void setLikeCount(int likeCount) {
                this.likeCount = likeCount;
            }

            public boolean isLiked() {
                return liked;
            }

            public void setLiked(boolean liked) {
                this.liked = liked;
            }

            public boolean isDownloading() {
                return downloading;
            }

            /**
             * Only stores the flag; nothing here starts or stops a save. Callers must clear it
             * themselves, including when saving fails.
             */
            public void setDownloading(boolean downloading) {
                this.downloading = downloading;
            }
        }
    }
}
