/*
 * Holds one article's state inside a DataBean that can travel through an Android Parcel. That
 * state covers the author, id, like and collection flags, comment and like counts, share link,
 * comment permission, originality, statement and the special-related fields. writeToParcel
 * flattens the fields in a fixed sequence, and the Parcel constructor, reached through CREATOR,
 * reads them back in the same sequence. The two sequences must stay aligned field for field;
 * otherwise every value after the first mismatch lands in the wrong field. Booleans travel as
 * single bytes.
 */
package com.lemon.acctoutiao.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.lemon.acctoutiao.base.BaseBean;
import com.lemon.acctoutiao.beans.news.V3AuthorBean;

import java.io.Serializable;

public class ArticleInfoNewBean extends BaseBean implements Serializable{

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Parcelable {

        private V3AuthorBean authorInfo;
        private int articleId;
        private boolean isLike;
        private boolean isCollection;
        private int cmtTimes;
        private String shareLink;
        private int likeTimes;
        private boolean isAllowCmt;
        private boolean isOriginal;
        private String statement;
        private int specialId;
        private boolean isSpecial;
        private boolean enterSpecial;

        /**
         * The accessors for isOriginal, isSpecial and isAllowCmt drop the field's is prefix
         * (isOriginal, setOriginal), while isLike and isCollection keep it (isIsLike). Property
         * names in this class therefore follow two styles.
         */
        public boolean isOriginal() {
            return isOriginal;
        }

        public void setOriginal(boolean original) {
            isOriginal = original;
        }

        public String getStatement() {
            return statement;
        }

        public void setStatement(String statement) {
            this.statement = statement;
        }

        public int getSpecialId() {
            return specialId;
        }

        public void setSpecialId(int specialId) {
            this.specialId = specialId;
        }

        public boolean isSpecial() {
            return isSpecial;
        }

        public void setSpecial(boolean special) {
            isSpecial = special;
        }

        public boolean isEnterSpecial() {
            return enterSpecial;
        }

        public void setEnterSpecial(boolean enterSpecial) {
            this.enterSpecial = enterSpecial;
        }

        public boolean isAllowCmt() {
            return isAllowCmt;
        }

        public void setAllowCmt(boolean allowCmt) {
            isAllowCmt = allowCmt;
        }

        public V3AuthorBean getAuthorInfo() {
            return authorInfo;
        }

        public void setAuthorInfo(V3AuthorBean authorInfo) {
            this.authorInfo = authorInfo;
        }

        public int getArticleId() {
            return articleId;
        }

        public void setArticleId(int articleId) {
            this.articleId = articleId;
        }

        public boolean isIsLike() {
            return isLike;
        }

        public void setIsLike(boolean isLike) {
            this.isLike = isLike;
        }

        public boolean isIsCollection() {
            return isCollection;
        }

        public void setIsCollection(boolean isCollection) {
            this.isCollection = isCollection;
        }

        public int getCmtTimes() {
            return cmtTimes;
        }

        public void setCmtTimes(int cmtTimes) {
            this.cmtTimes = cmtTimes;
        }

        public String getShareLink() {
            return shareLink;
        }

        public void setShareLink(String shareLink) {
            this.shareLink = shareLink;
        }

        public int getLikeTimes() {
            return likeTimes;
        }

        public void setLikeTimes(int likeTimes) {
            this.likeTimes = likeTimes;
        }


        /**
         * Returns 0 because the parcel carries no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // authorInfo is written first and read first. A null authorInfo is written as a null
            // marker and read back as null. V3AuthorBean must implement Parcelable for this call
            // to compile.
            dest.writeParcelable(this.authorInfo, flags);
            dest.writeInt(this.articleId);
            // Each boolean becomes one byte, 1 for true and 0 for false; the reader treats any
            // non-zero byte as true.
            dest.writeByte(this.isLike ? (byte) 1 : (byte) 0);
            dest.writeByte(this.isCollection ? (byte) 1 : (byte) 0);
            dest.writeInt(this.cmtTimes);
            dest.writeString(this.shareLink);
            dest.writeInt(this.likeTimes);
            dest.writeByte(this.isAllowCmt ? (byte) 1 : (byte) 0);
            dest.writeByte(this.isOriginal ? (byte) 1 : (byte) 0);
            dest.writeString(this.statement);
            dest.writeInt(this.specialId);
            dest.writeByte(this.isSpecial ? (byte) 1 : (byte) 0);
            // A new field must be appended here and read at the matching point in
            // DataBean(Parcel). For example, inserting an int before shareLink on one side only
            // would shift every later read.
            dest.writeByte(this.enterSpecial ? (byte) 1 : (byte) 0);
        }

        /**
         * Leaves every field at its default (null, 0 or false) for code that fills the bean
         * through setters.
         */
        public DataBean() {
        }

        protected DataBean(Parcel in) {
            // Uses V3AuthorBean's class loader so the nested Parcelable can be re-created. The
            // reads below follow writeToParcel's order exactly.
            this.authorInfo = in.readParcelable(V3AuthorBean.class.getClassLoader());
            this.articleId = in.readInt();
            this.isLike = in.readByte() != 0;
            this.isCollection = in.readByte() != 0;
            this.cmtTimes = in.readInt();
            this.shareLink = in.readString();
            this.likeTimes = in.readInt();
            this.isAllowCmt = in.readByte() != 0;
            this.isOriginal = in.readByte() != 0;
            this.statement = in.readString();
            this.specialId = in.readInt();
            this.isSpecial = in.readByte() != 0;
            this.enterSpecial = in.readByte() != 0;
        }

        /**
         * Android re-creates Parcelable objects through this static CREATOR field.
         * createFromParcel delegates to the protected constructor, and newArray only allocates an
         * array of nulls.
         */
        public static final Parcelable.Creator<DataBean> CREATOR = new Parcelable.Creator<DataBean>() {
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
