/*
 * Bundles a NewsDetail with three author strings and makes the bundle Parcelable so it can pass
 * between Android components. writeToParcel and the protected Parcel constructor must handle the
 * fields in the same order: newsDetail first, then authorName, authorFace and authorOrCode.
 * CREATOR is the static entry the platform uses to rebuild instances from a Parcel.
 */
package com.lemon.acctoutiao.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class InfoNews implements Parcelable {

    private NewsDetail newsDetail;
    private String authorName;
    private String authorFace;
    private String authorOrCode;

    public void setNewsDetail(NewsDetail newsDetail) {
        this.newsDetail = newsDetail;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public void setAuthorFace(String authorFace) {
        this.authorFace = authorFace;
    }

    public void setAuthorOrCode(String authorOrCode) {
        this.authorOrCode = authorOrCode;
    }

    public NewsDetail getNewsDetail() {
        return newsDetail;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getAuthorFace() {
        return authorFace;
    }

    public String getAuthorOrCode() {
        return authorOrCode;
    }


    public static class NewsDetailEntity {
    }

    /**
     * No-argument constructor that leaves every field null.
     */
    public InfoNews() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are flattened into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the class name before the object's data, so the reader below
        // must supply a class loader that can resolve NewsDetail.
        dest.writeParcelable(this.newsDetail, flags);
        // The three strings go out in this order, and the Parcel constructor reads them back in
        // exactly the same sequence.
        dest.writeString(this.authorName);
        dest.writeString(this.authorFace);
        dest.writeString(this.authorOrCode);
    }

    protected InfoNews(Parcel in) {
        // Resolves the written class name through NewsDetail's class loader; a newsDetail that was
        // null when written comes back as null.
        this.newsDetail = in.readParcelable(NewsDetail.class.getClassLoader());
        this.authorName = in.readString();
        this.authorFace = in.readString();
        this.authorOrCode = in.readString();
    }

    public static final Parcelable.Creator<InfoNews> CREATOR = new Parcelable.Creator<InfoNews>() {
        @Override
        public InfoNews createFromParcel(Parcel source) {
            // Delegates to the protected constructor, which consumes values in write order.
            return new InfoNews(source);
        }

        @Override
        public InfoNews[] newArray(int size) {
            // Returns an array of nulls of the requested size, as Parcelable.Creator expects.
            return new InfoNews[size];
        }
    };

    @Override
    public String toString() {
        // Prints newsDetail through its own toString and wraps each string in quotes; a null
        // string shows as 'null'.
        return "InfoNews{" +
                "newsDetail=" + newsDetail +
                ", authorName='" + authorName + '\'' +
                ", authorFace='" + authorFace + '\'' +
                ", authorOrCode='" + authorOrCode + '\'' +
                '}';
    }
}
