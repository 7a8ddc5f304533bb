/*
 * Holds one news article and lets Android pass it between components inside a Parcel. getItemType
 * returns dispType, so a multi-item adapter from the chad library picks each row's view type from
 * the article's display type. writeToParcel and the protected Parcel constructor write and read
 * the same fields in the same order, and CREATOR hands an incoming Parcel to that constructor.
 * Every other member is a plain getter or setter over the fields. Three booleans have two accessor
 * pairs that share one field.
 */
package com.lemon.acctoutiao.beans.news;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lemon.acctoutiao.beans.AuthorBean;

import java.util.List;

public class V3NewsBean implements MultiItemEntity, Parcelable {


    /**
     * articleID : 1
     * body : 2
     * authorSn : 3
     * dispType : 4
     * title : 5
     * summary : 6
     * editDate : 7
     * picShare : 8
     * authorName : 9
     * authorHeadPic : 10
     * authorInfo : 11
     * newsList : ["12","13"]
     * pics : ["14","15"]
     * isOriginal : true
     * specialId : 16
     * isSpecial : true
     * enterSpecial : true
     */

    private String body;
    private int authorSn;
    /**
     * Besides its own getter, this value is returned by getItemType, so changing it changes how
     * the adapter lays out the row.
     */
    private int dispType;
    private String title;
    private String summary;
    private String editDate;
    private String picShare;
    private String authorName;
    private String authorHeadPic;
    private String authorInfo;
    private boolean isOriginal;
    private int specialId;
    private boolean isSpecial;
    private boolean enterSpecial;
    private int cmtTimes;
    private boolean isTop;
    private int likeTimes;
    private int shareTimes;
    private AuthorBean author;
    private String forumName;
    private String bgColur;
    private boolean isLike;
    private String shareLink;
    private boolean isCol;
    /**
     * Written last in writeToParcel with writeLong and read last with readLong.
     */
    private long fId;

    public long getfId() {
        return fId;
    }

    public void setfId(long fId) {
        this.fId = fId;
    }

    public boolean isCol() {
        return isCol;
    }

    public void setCol(boolean col) {
        isCol = col;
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

    public int getShareTimes() {
        return shareTimes;
    }

    public void setShareTimes(int shareTimes) {
        this.shareTimes = shareTimes;
    }

    public AuthorBean getAuthor() {
        return author;
    }

    public void setAuthor(AuthorBean author) {
        this.author = author;
    }

    public String getForumName() {
        return forumName;
    }

    public void setForumName(String forumName) {
        this.forumName = forumName;
    }

    public String getBgColur() {
        return bgColur;
    }

    public void setBgColur(String bgColur) {
        this.bgColur = bgColur;
    }

    public boolean isLike() {
        return isLike;
    }

    public void setLike(boolean like) {
        isLike = like;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public boolean isTop() {
        return isTop;
    }

    public void setTop(boolean top) {
        isTop = top;
    }

    public int getCmtTimes() {
        return cmtTimes;
    }

    public void setCmtTimes(int cmtTimes) {
        this.cmtTimes = cmtTimes;
    }

    /**
     * Either list may be null: writeStringList records a null list and createStringArrayList gives
     * null back for it.
     */
    private List<String> newsList;
    private List<String> pics;

    /**
     * Boxed Long, so the id can be null; writeValue stores a type tag with the value, which lets
     * null survive the Parcel.
     */
    public Long getArticleID() {
        return articleID;
    }

    public void setArticleID(Long articleID) {
        this.articleID = articleID;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public int getAuthorSn() {
        return authorSn;
    }

    public void setAuthorSn(int authorSn) {
        this.authorSn = authorSn;
    }

    public int getDispType() {
        return dispType;
    }

    public void setDispType(int dispType) {
        this.dispType = dispType;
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

    public String getPicShare() {
        return picShare;
    }

    public void setPicShare(String picShare) {
        this.picShare = picShare;
    }

    public List<String> getNewsList() {
        return newsList;
    }

    public void setNewsList(List<String> newsList) {
        this.newsList = newsList;
    }

    public List<String> getPics() {
        return pics;
    }

    public void setPics(List<String> pics) {
        this.pics = pics;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public String getAuthorHeadPic() {
        return authorHeadPic;
    }

    public void setAuthorHeadPic(String authorHeadPic) {
        this.authorHeadPic = authorHeadPic;
    }

    public String getAuthorInfo() {
        return authorInfo;
    }

    public void setAuthorInfo(String authorInfo) {
        this.authorInfo = authorInfo;
    }

    /**
     * Sets 17 fields. The remaining 11 (cmtTimes, isTop, likeTimes, shareTimes, author, forumName,
     * bgColur, isLike, shareLink, isCol, fId) keep their defaults of 0, false or null until their
     * setters run.
     */
    public V3NewsBean(Long articleID, String body, int authorSn, int dispType, String title, String summary, String editDate, String picShare, String authorName, String authorHeadPic, String authorInfo, List<String> newsList, List<String> pics, boolean isOriginal, int specialId, boolean isSpecial, boolean enterSpecial) {
        this.articleID = articleID;
        this.body = body;
        this.authorSn = authorSn;
        this.dispType = dispType;
        this.title = title;
        this.summary = summary;
        this.editDate = editDate;
        this.picShare = picShare;
        this.authorName = authorName;
        this.authorHeadPic = authorHeadPic;
        this.authorInfo = authorInfo;
        this.newsList = newsList;
        this.pics = pics;
        this.isOriginal = isOriginal;
        this.specialId = specialId;
        this.isSpecial = isSpecial;
        this.enterSpecial = enterSpecial;
    }

    /**
     * The adapter's view type for this article is just dispType, with no mapping or range check
     * here.
     */
    @Override
    public int getItemType() {
        return dispType;
    }

    public boolean isOriginal() {
        return isOriginal;
    }

    public void setOriginal(boolean original) {
        isOriginal = original;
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

    /**
     * Public field read both directly and through getArticleID or setArticleID.
     */
    public Long articleID;

    /**
     * Second accessor pair over the same isOriginal field as isOriginal and setOriginal, so a
     * change through either pair shows through the other.
     */
    public boolean getIsOriginal() {
        return this.isOriginal;
    }

    public void setIsOriginal(boolean isOriginal) {
        this.isOriginal = isOriginal;
    }

    /**
     * Same field as isSpecial and setSpecial.
     */
    public boolean getIsSpecial() {
        return this.isSpecial;
    }

    public void setIsSpecial(boolean isSpecial) {
        this.isSpecial = isSpecial;
    }

    /**
     * Same field as isEnterSpecial.
     */
    public boolean getEnterSpecial() {
        return this.enterSpecial;
    }

    /**
     * Leaves every field at 0, false or null, so setters or a mapper must fill it.
     */
    public V3NewsBean() {

    }

    @Override
    public int describeContents() {
        // Zero means the Parcel carries no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the Parcel layout. The constructor below must read each field at the same
        // position. A field added, removed or moved here but not there shifts every later read, so
        // the remaining fields come back misaligned.
        dest.writeValue(this.articleID);
        dest.writeString(this.body);
        dest.writeInt(this.authorSn);
        dest.writeInt(this.dispType);
        dest.writeString(this.title);
        dest.writeString(this.summary);
        dest.writeString(this.editDate);
        dest.writeString(this.picShare);
        dest.writeString(this.authorName);
        dest.writeString(this.authorHeadPic);
        dest.writeString(this.authorInfo);
        dest.writeStringList(this.newsList);
        dest.writeStringList(this.pics);
        // Each boolean takes one byte, 1 or 0. The reader treats any nonzero byte as true.
        dest.writeByte(this.isOriginal ? (byte) 1 : (byte) 0);
        dest.writeInt(this.specialId);
        dest.writeByte(this.isSpecial ? (byte) 1 : (byte) 0);
        dest.writeByte(this.enterSpecial ? (byte) 1 : (byte) 0);
        dest.writeInt(this.cmtTimes);
        dest.writeByte(this.isTop ? (byte) 1 : (byte) 0);
        dest.writeInt(this.likeTimes);
        dest.writeInt(this.shareTimes);
        // writeParcelable stores the class name before the object's data, so AuthorBean must
        // itself be Parcelable; a null author comes back as null.
        dest.writeParcelable(this.author, flags);
        dest.writeString(this.forumName);
        dest.writeString(this.bgColur);
        dest.writeByte(this.isLike ? (byte) 1 : (byte) 0);
        dest.writeString(this.shareLink);
        dest.writeByte(this.isCol ? (byte) 1 : (byte) 0);
        dest.writeLong(this.fId);
    }

    protected V3NewsBean(Parcel in) {
        // readValue returns Object, so the cast restores the Long written by writeValue, null
        // included.
        this.articleID = (Long) in.readValue(Long.class.getClassLoader());
        this.body = in.readString();
        this.authorSn = in.readInt();
        this.dispType = in.readInt();
        this.title = in.readString();
        this.summary = in.readString();
        this.editDate = in.readString();
        this.picShare = in.readString();
        this.authorName = in.readString();
        this.authorHeadPic = in.readString();
        this.authorInfo = in.readString();
        // Gives ArrayList instances, or null where a null list was written.
        this.newsList = in.createStringArrayList();
        this.pics = in.createStringArrayList();
        this.isOriginal = in.readByte() != 0;
        this.specialId = in.readInt();
        this.isSpecial = in.readByte() != 0;
        this.enterSpecial = in.readByte() != 0;
        this.cmtTimes = in.readInt();
        this.isTop = in.readByte() != 0;
        this.likeTimes = in.readInt();
        this.shareTimes = in.readInt();
        // AuthorBean's class loader lets the Parcel find that class's CREATOR by the stored name.
        this.author = in.readParcelable(AuthorBean.class.getClassLoader());
        this.forumName = in.readString();
        this.bgColur = in.readString();
        this.isLike = in.readByte() != 0;
        this.shareLink = in.readString();
        this.isCol = in.readByte() != 0;
        this.fId = in.readLong();
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild the bean. newArray
     * supplies typed arrays when arrays of beans are unparceled.
     */
    public static final Parcelable.Creator<V3NewsBean> CREATOR = new Parcelable.Creator<V3NewsBean>() {
        @Override
        public V3NewsBean createFromParcel(Parcel source) {
            return new V3NewsBean(source);
        }

        @Override
        public V3NewsBean[] newArray(int size) {
            return new V3NewsBean[size];
        }
    };
}
