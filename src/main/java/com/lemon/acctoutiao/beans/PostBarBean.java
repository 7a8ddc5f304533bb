/*
 * Holds one forum section record that Android can pass between components as a Parcelable and that
 * greenDAO can persist. writeToParcel and the Parcel constructor carry the same eleven values in
 * the same order, so the receiving copy matches the sender field for field. The two DAO references
 * are transient and never parceled, and delete, refresh and update work only after __setDaoSession
 * has attached the bean.
 */
package com.lemon.acctoutiao.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.lemon.acctoutiao.greendao.DaoSession;
import com.lemon.acctoutiao.greendao.PostBarBeanDao;

import org.greenrobot.greendao.DaoException;

public class PostBarBean implements Parcelable {

    /**
     * Set together with myDao only by __setDaoSession; writeToParcel skips both, so every parceled
     * copy arrives detached.
     */
    private transient DaoSession daoSession;
    private transient PostBarBeanDao myDao;
    private String title;
    private String description;
    private String pic;
    private int readTimes;
    private int threadCount;
    /**
     * Boxed, so it can be null; writeToParcel unboxes it for writeLong, so it must be non-null
     * before the bean is parceled.
     */
    private Long fId;
    private int editDate;
    private String picDetail;
    private String bgColour;
    private String anouncement;
    private int forumType;

    /**
     * getfId/setfId and getFId/setFId are two spellings that read and write the same fId field.
     */
    public Long getfId() {
        return fId;
    }

    public void setfId(Long fId) {
        this.fId = fId;
    }

    public String getPicDetail() {
        return picDetail;
    }

    public void setPicDetail(String picDetail) {
        this.picDetail = picDetail;
    }

    public String getBgColour() {
        return bgColour;
    }

    public void setBgColour(String bgColour) {
        this.bgColour = bgColour;
    }

    public int getEditDate() {
        return editDate;
    }

    public void setEditDate(int editDate) {
        this.editDate = editDate;
    }

    public int getForumType() {
        return forumType;
    }

    public void setForumType(int type) {
        this.forumType = type;
    }

    /**
     * Reads in exactly the order writeToParcel writes: fId, title, description, pic, the three
     * ints readTimes, threadCount and editDate, then picDetail, bgColour, anouncement and
     * forumType. Changing one side without the other shifts every later value into the wrong
     * field.
     */
    protected PostBarBean(Parcel in) {
        fId = in.readLong();
        title = in.readString();
        description = in.readString();
        pic = in.readString();
        readTimes = in.readInt();
        threadCount = in.readInt();
        editDate = in.readInt();
        picDetail = in.readString();
        bgColour = in.readString();
        anouncement = in.readString();
        forumType = in.readInt();
    }

    /**
     * Android calls createFromParcel to rebuild a bean and newArray to size typed arrays of beans.
     */
    public static final Creator<PostBarBean> CREATOR = new Creator<PostBarBean>() {
        @Override
        public PostBarBean createFromParcel(Parcel in) {
            return new PostBarBean(in);
        }

        @Override
        public PostBarBean[] newArray(int size) {
            return new PostBarBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero because the flattened bean holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(fId);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(pic);
        dest.writeInt(readTimes);
        dest.writeInt(threadCount);
        dest.writeInt(editDate);
        dest.writeString(picDetail);
        dest.writeString(bgColour);
        dest.writeString(anouncement);
        dest.writeInt(forumType);
    }

    /**
     * Argument order differs from field order: picDetail, bgColour and anouncement come before the
     * three counts, and type is stored as forumType. The bean starts detached from any DAO
     * session.
     */
    public PostBarBean(Long fId, String title, String description, String pic,
                       String picDetail, String bgColour,String anouncement,
                       int readTimes, int threadCount, int editDate
            ,int type) {
        this.fId=fId;
        this.title = title;
        this.description = description;
        this.pic = pic;
        this.picDetail=picDetail;
        this.bgColour=bgColour;
        this.anouncement=anouncement;
        this.readTimes = readTimes;
        this.threadCount = threadCount;
        this.editDate=editDate;
        this.forumType=type;
    }

    public PostBarBean() {
    }

    public Long getFId() {
        return fId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public int getReadTimes() {
        return readTimes;
    }

    public void setReadTimes(int readTimes) {
        this.readTimes = readTimes;
    }

    public int getThreadCount() {
        return threadCount;
    }

    public void setThreadCount(int threadCount) {
        this.threadCount = threadCount;
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // myDao is set only by __setDaoSession, so a bean built by a constructor or read from a
        // Parcel throws here until attached; refresh and update check the same way.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    public void setFId(Long fId) {
        this.fId = fId;
    }

    public String getAnouncement() {
        return anouncement;
    }

    public void setAnouncement(String anouncement) {
        this.anouncement = anouncement;
    }

    /** Attaches this entity to a DAO session; a null session detaches it. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // The DAO is fetched once here and cached, so each persistence call uses it directly.
        myDao = daoSession != null ? daoSession.getPostBarBeanDao() : null;
    }

}
