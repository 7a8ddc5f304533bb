/*
 * Holds one author's profile values (int fields, texts, follow and hot flags, an ID and a role)
 * and carries them between Android components as a Parcelable. V3AuthorList caches these by
 * authorId and flips the followed flag through setFollowed. writeToParcel and the Parcel
 * constructor walk the fifteen fields in one fixed order, so both must change together.
 */
package com.lemon.acctoutiao.beans.news;

import android.os.Parcel;
import android.os.Parcelable;

public class V3AuthorBean implements Parcelable {

    private int newsTimes;
    private int readTimes;
    private int likeTimes;
    private String summary;
    private String veriInfo;
    /**
     * Read and written by V3AuthorList's setAuthorFollow, isAttentionAuthor and refreshAuthors.
     */
    private boolean followed;
    private int fansTimes;
    /**
     * Key under which V3AuthorList stores this bean; a later bean with the same ID replaces it
     * there.
     */
    private int authorId;
    private String nickName;
    private String headPortrait;
    private int role;
    private String shareLink;
    private boolean isHot;
    private String wxMpName;
    private String wxMpQrCode;

    public String getWxMpName() {
        return wxMpName;
    }

    public void setWxMpName(String wxMpName) {
        this.wxMpName = wxMpName;
    }

    public String getWxMpQrCode() {
        return wxMpQrCode;
    }

    public void setWxMpQrCode(String wxMpQrCode) {
        this.wxMpQrCode = wxMpQrCode;
    }

    public boolean isHot() {
        return isHot;
    }

    public void setHot(boolean hot) {
        isHot = hot;
    }

    public int getNewsTimes() {
        return newsTimes;
    }

    public void setNewsTimes(int newsTimes) {
        this.newsTimes = newsTimes;
    }

    public int getReadTimes() {
        return readTimes;
    }

    public void setReadTimes(int readTimes) {
        this.readTimes = readTimes;
    }

    public int getLikeTimes() {
        return likeTimes;
    }

    public void setLikeTimes(int likeTimes) {
        this.likeTimes = likeTimes;
    }

    public String getShareLink() {
        return shareLink;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getVeriInfo() {
        return veriInfo;
    }

    public void setVeriInfo(String veriInfo) {
        this.veriInfo = veriInfo;
    }

    public boolean isFollowed() {
        return followed;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }

    public int getFansTimes() {
        return fansTimes;
    }

    public void setFansTimes(int fansTimes) {
        this.fansTimes = fansTimes;
    }

    public int getAuthorId() {
        return authorId;
    }

    public void setAuthorId(int authorId) {
        this.authorId = authorId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    @Override
    public int describeContents() {
        // 0 declares no file descriptors among the written values.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order here is the wire format: int, int, int, String, String, byte, int, int, String,
        // String, int, String, byte, String, String. Adding a field here without the same position
        // in the constructor below shifts every later read.
        dest.writeInt(this.newsTimes);
        dest.writeInt(this.readTimes);
        dest.writeInt(this.likeTimes);
        dest.writeString(this.summary);
        dest.writeString(this.veriInfo);
        // Booleans are written as a 1 or 0 byte.
        dest.writeByte(this.followed ? (byte) 1 : (byte) 0);
        dest.writeInt(this.fansTimes);
        dest.writeInt(this.authorId);
        dest.writeString(this.nickName);
        dest.writeString(this.headPortrait);
        dest.writeInt(this.role);
        dest.writeString(this.shareLink);
        dest.writeByte(this.isHot ? (byte) 1 : (byte) 0);
        dest.writeString(this.wxMpName);
        dest.writeString(this.wxMpQrCode);
    }

    /**
     * Leaves ints 0, booleans false and strings null until the setters fill them.
     */
    public V3AuthorBean() {
    }

    /**
     * Reads back in exactly the order writeToParcel wrote; a null string written by writeString
     * reads back as null.
     */
    protected V3AuthorBean(Parcel in) {
        this.newsTimes = in.readInt();
        this.readTimes = in.readInt();
        this.likeTimes = in.readInt();
        this.summary = in.readString();
        this.veriInfo = in.readString();
        // Any nonzero byte reads as true, so the 1 written above restores followed.
        this.followed = in.readByte() != 0;
        this.fansTimes = in.readInt();
        this.authorId = in.readInt();
        this.nickName = in.readString();
        this.headPortrait = in.readString();
        this.role = in.readInt();
        this.shareLink = in.readString();
        this.isHot = in.readByte() != 0;
        this.wxMpName = in.readString();
        this.wxMpQrCode = in.readString();
    }

    /**
     * Android calls createFromParcel to rebuild a bean from a Parcel; newArray returns an array of
     * nulls of the requested size.
     */
    public static final Creator<V3AuthorBean> CREATOR = new Creator<V3AuthorBean>() {
        @Override
        public V3AuthorBean createFromParcel(Parcel source) {
            return new V3AuthorBean(source);
        }

        @Override
        public V3AuthorBean[] newArray(int size) {
            return new V3AuthorBean[size];
        }
    };
}
