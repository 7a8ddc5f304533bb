/*
 * Wraps one special topic's details in DataBean and makes both the wrapper and the details
 * Parcelable so they can travel in an Intent or Bundle. Writing the wrapper writes only data
 * through writeParcelable, which stores DataBean's class name and then its fields; reading
 * resolves that class with DataBean's class loader and rebuilds it through DataBean.CREATOR.
 * DataBean writes its six fields in a fixed order and its Parcel constructor reads them back in
 * the same order, so the two must change together. Whatever BaseBean holds is not written, so it
 * is not carried across a parcel round trip.
 */
package com.lemon.acctoutiao.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.lemon.acctoutiao.base.BaseBean;

/**
 * A special topic. Parcelable because the whole answer is handed to ArticleTopicPageActivity.
 * specialEnum 1 is an article topic (ArticleTopicPageActivity), 2 the daily study page, 3 the daily
 * finance brief.
 */
public class SpecialTopicBean extends BaseBean implements Parcelable {

    private DataBean data;

    /**
     * No-argument constructor for parsing and for callers; the protected Parcel constructor is
     * only for CREATOR.
     */
    public SpecialTopicBean() {
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are among the written values.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores DataBean's class name before its fields, and for a null data
        // writes a null marker that readParcelable turns back into null.
        dest.writeParcelable(data, flags);
    }

    protected SpecialTopicBean(Parcel in) {
        // Passing DataBean's class loader lets readParcelable find the class when the parcel is
        // read in another context, where the default loader may not resolve it.
        this.data = in.readParcelable(DataBean.class.getClassLoader());
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild the object, so its name
     * and modifiers cannot change.
     */
    public static final Creator<SpecialTopicBean> CREATOR = new Creator<SpecialTopicBean>() {
        @Override
        public SpecialTopicBean createFromParcel(Parcel source) {
            return new SpecialTopicBean(source);
        }

        @Override
        public SpecialTopicBean[] newArray(int size) {
            // Only allocates the array; every entry stays null until filled.
            return new SpecialTopicBean[size];
        }
    };

    /**
     * Topic details, used both as parsed data and as the parcel payload.
     */
    public static class DataBean implements Parcelable {

        private int specialId;
        private String specialName;
        private String summary;
        private String coverPic;
        private String shareLink;
        private int specialEnum;

        public DataBean() {
        }

        public int getSpecialId() {
            return specialId;
        }

        public void setSpecialId(int specialId) {
            this.specialId = specialId;
        }

        public String getSpecialName() {
            return specialName;
        }

        public void setSpecialName(String specialName) {
            this.specialName = specialName;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public String getCoverPic() {
            return coverPic;
        }

        public void setCoverPic(String coverPic) {
            this.coverPic = coverPic;
        }

        public String getShareLink() {
            return shareLink;
        }

        public void setShareLink(String shareLink) {
            this.shareLink = shareLink;
        }

        public int getSpecialEnum() {
            return specialEnum;
        }

        public void setSpecialEnum(int specialEnum) {
            this.specialEnum = specialEnum;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Order is int, four strings, int; the Parcel constructor reads the same sequence, and
            // a mismatch would shift every later field.
            dest.writeInt(specialId);
            // writeString accepts null and readString gives it back as null, so missing texts
            // survive the round trip.
            dest.writeString(specialName);
            dest.writeString(summary);
            dest.writeString(coverPic);
            dest.writeString(shareLink);
            dest.writeInt(specialEnum);
        }

        protected DataBean(Parcel in) {
            // Must mirror writeToParcel exactly: specialId, specialName, summary, coverPic,
            // shareLink, specialEnum.
            this.specialId = in.readInt();
            this.specialName = in.readString();
            this.summary = in.readString();
            this.coverPic = in.readString();
            this.shareLink = in.readString();
            this.specialEnum = in.readInt();
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}
