/*
 * Identifies an article by a nullable Long ID, an edit date string and a type string, plus a top
 * flag, and can cross Android components as a Parcelable; writeToParcel and the Parcel constructor
 * must keep one field order.
 */
package com.lemon.acctoutiao.beans.news;

import android.os.Parcel;
import android.os.Parcelable;

public class NewsId implements Parcelable{

    private Long articleID;
    private String editDate;
    private String type;
    private boolean isTop;

    /**
     * Leaves isTop false; setTop changes it afterwards.
     */
    public NewsId(Long articleID, String editDate, String type) {
        this.articleID = articleID;
        this.editDate = editDate;
        this.type = type;
    }

    protected NewsId(Parcel in) {
        // A 0 byte means the ID was null and no long follows; otherwise the long comes next, as
        // writeToParcel wrote it.
        if (in.readByte() == 0) {
            articleID = null;
        } else {
            articleID = in.readLong();
        }
        editDate = in.readString();
        type = in.readString();
        isTop  = in.readByte() !=0;
    }

    public static final Creator<NewsId> CREATOR = new Creator<NewsId>() {
        @Override
        public NewsId createFromParcel(Parcel in) {
            return new NewsId(in);
        }

        @Override
        public NewsId[] newArray(int size) {
            return new NewsId[size];
        }
    };

    public NewsId() {
    }

    public void setArticleID(Long articleID) {
        this.articleID = articleID;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Long getArticleID() {
        return articleID;
    }

    public void setEditDate(String editDate) {
        this.editDate = editDate;
    }

    public String getEditDate() {
        return editDate;
    }

    public boolean isTop() {
        return isTop;
    }

    public void setTop(boolean top) {
        isTop = top;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes 1 then the long for a present ID, or only 0 for null, so a null ID survives the
        // round trip instead of failing on unboxing.
        if (articleID == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(articleID);
        }
        dest.writeString(editDate);
        dest.writeString(type);
        dest.writeByte((byte) (isTop ? 1 : 0));
    }
}
