package com.lemon.acctoutiao.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

/**
 * Author of a post, topic or news item, as the server embeds it in those items. Parcelable so the
 * items carrying it can go into intents; greenDAO stores it as JSON through AuthorBeanConverter.
 * role 2010 marks a columnist (大咖), whose page can be opened.
 */
public class AuthorBean implements Parcelable {

    private long authorId;
    private String nickName;
    private String headPortrait;
    private String summary;
    private int role;
    private boolean followed;

    public AuthorBean() {
    }

    public long getAuthorId() {
        return authorId;
    }

    public void setAuthorId(long authorId) {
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

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public boolean isFollowed() {
        return followed;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }

    /**
     * The bean as JSON: AuthorBeanConverter stores this text in the database and reads it back
     * with JsonUtils.toBean (Gson).
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(authorId);
        dest.writeString(nickName);
        dest.writeString(headPortrait);
        dest.writeString(summary);
        dest.writeInt(role);
        dest.writeByte((byte) (followed ? 1 : 0));
    }

    protected AuthorBean(Parcel in) {
        this.authorId = in.readLong();
        this.nickName = in.readString();
        this.headPortrait = in.readString();
        this.summary = in.readString();
        this.role = in.readInt();
        this.followed = in.readByte() != 0;
    }

    public static final Creator<AuthorBean> CREATOR = new Creator<AuthorBean>() {
        @Override
        public AuthorBean createFromParcel(Parcel source) {
            return new AuthorBean(source);
        }

        @Override
        public AuthorBean[] newArray(int size) {
            return new AuthorBean[size];
        }
    };
}
