/*
 * Holds a page of videos as data.video, a list of VideoBean items. VideoBean is Parcelable, so a
 * single video can travel in an Intent or Bundle. writeToParcel and the Parcel constructor move
 * nine fields in one fixed order: the boxed videoNum goes as a value so that null survives, and
 * the two booleans go as bytes. The outer VideoListBean and DataBean are not Parcelable, so only
 * single videos can travel that way.
 */
package com.lemon.acctoutiao.beans.video;

import android.os.Parcel;
import android.os.Parcelable;

import com.lemon.acctoutiao.base.BaseBean;

import java.util.List;

/** A page of videos. VideoBean is also the video of VideoDetailBean and the lists. */
public class VideoListBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<VideoBean> video;

        public List<VideoBean> getVideo() {
            return video;
        }

        public void setVideo(List<VideoBean> video) {
            this.video = video;
        }

        public static class VideoBean implements Parcelable {

            private Long videoNum;
            private String title;
            private String cover;
            private String shareLink;
            /** Seconds. */
            private int duration;
            private int cmtTimes;
            private int likeTimes;
            private boolean like;
            private boolean col;

            public VideoBean() {
            }

            public Long getVideoNum() {
                return videoNum;
            }

            public void setVideoNum(Long videoNum) {
                this.videoNum = videoNum;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public String getShareLink() {
                return shareLink;
            }

            public void setShareLink(String shareLink) {
                this.shareLink = shareLink;
            }

            public int getDuration() {
                return duration;
            }

            public void setDuration(int duration) {
                this.duration = duration;
            }

            public int getCmtTimes() {
                return cmtTimes;
            }

            public void setCmtTimes(int cmtTimes) {
                this.cmtTimes = cmtTimes;
            }

            public int getLikeTimes() {
                return likeTimes;
            }

            public void setLikeTimes(int likeTimes) {
                this.likeTimes = likeTimes;
            }

            public boolean isLike() {
                return like;
            }

            public void setLike(boolean like) {
                this.like = like;
            }

            public boolean isCol() {
                return col;
            }

            public void setCol(boolean col) {
                this.col = col;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // writeValue stores a type tag before the number, so a null videoNum is kept as
                // null instead of throwing, as writeLong would when it unboxed null.
                dest.writeValue(videoNum);
                dest.writeString(title);
                dest.writeString(cover);
                dest.writeString(shareLink);
                // duration, cmtTimes and likeTimes are primitive ints, so values that were never
                // set travel as 0.
                dest.writeInt(duration);
                dest.writeInt(cmtTimes);
                dest.writeInt(likeTimes);
                // Each boolean takes one byte, 1 for true and 0 for false; the reader treats any
                // nonzero byte as true.
                dest.writeByte((byte) (like ? 1 : 0));
                dest.writeByte((byte) (col ? 1 : 0));
            }

            protected VideoBean(Parcel in) {
                // readValue returns Object, so the cast to Long is needed, and it gives back null
                // when writeValue was given null.
                this.videoNum = (Long) in.readValue(Long.class.getClassLoader());
                this.title = in.readString();
                this.cover = in.readString();
                this.shareLink = in.readString();
                this.duration = in.readInt();
                this.cmtTimes = in.readInt();
                this.likeTimes = in.readInt();
                this.like = in.readByte() != 0;
                this.col = in.readByte() != 0;
            }

            /**
             * Android rebuilds VideoBean through this static CREATOR. If the write order above
             * changes without the constructor, every later field shifts; for example, title would
             * be read into cover.
             */
            public static final Creator<VideoBean> CREATOR = new Creator<VideoBean>() {
                @Override
                public VideoBean createFromParcel(Parcel source) {
                    return new VideoBean(source);
                }

                @Override
                public VideoBean[] newArray(int size) {
                    return new VideoBean[size];
                }
            };
        }
    }
}
