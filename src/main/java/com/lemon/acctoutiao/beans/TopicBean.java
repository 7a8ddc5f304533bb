/*
 * Carries one topic or post item of a feed: the forum label and its colours, up to three single
 * pictures plus a picture list, the author, an optional teacher answer, counters and several
 * flags. getItemType returns dispType, so a multi-item list adapter picks the row layout from that
 * one int. The bean can also be written to a Parcel and rebuilt from one. writeToParcel and the
 * protected Parcel constructor must visit the same fields in the same order with matching types,
 * or every value after the first mismatch lands in the wrong field. Several getters and setters
 * are aliases of one field, so either name reads or writes the same state.
 */
package com.lemon.acctoutiao.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lemon.acctoutiao.beans.postaskanswer.TeacherAnswer;

import java.util.List;

/**
 * Field order, long-constructor parameter order and Parcel order all differ; only the two Parcel
 * methods must agree with each other.
 */
public class TopicBean implements MultiItemEntity, Parcelable {

    /**
     * A boxed Long, so it can be null; writeValue and readValue carry a null through a Parcel
     * unchanged.
     */
    Long id;
    private String forumName;      //学堂名称
    private String forumBgColour;//学堂名称背景颜色
    private String fontBgColour;//学堂字体颜色
    /**
     * Also serves as the adapter item type returned by getItemType.
     */
    private int dispType;
    private String pic01;
    private String pic02;
    private String pic03;
    private boolean isToday;
    private String originalLink;
    private String picShare;
    private String body;
    private int fId; //学堂id
    private int thId;//帖子id
    private String editText;
    private int orderType;
    /**
     * An int, unlike the boolean flags around it, and sent through the Parcel with writeInt;
     * whatever value is set is kept as given.
     */
    private int isElite;
    private AuthorBean author;
    /**
     * Not assigned by the long constructor; it is only set through setTeacherAnswer or the Parcel
     * constructor.
     */
    private TeacherAnswer teacherAnswer;
    private int tId;
    private String title;
    private String thTitle;
    private String originalThredLink;
    private int shareTimes;     //分享次数
    private int cmtTimes;       //评论次数
    private int likeTimes;      //点赞次数
    /**
     * onLineDate and replyDate are longs passed through unchanged; nothing in this class sets
     * their unit or converts them.
     */
    private long onLineDate;
    /**
     * Like teacherAnswer and isQA, this stays at its default (false) after the long constructor.
     */
    private boolean isCol;
    private boolean isLiked;
    private boolean isTop;
    private long replyDate;  //评论时间
    /**
     * Independent of pic01 to pic03; nothing here keeps the list and the three single picture
     * fields in step.
     */
    private List<String> picList;  //话题图片列表
    private boolean isQA;

    /**
     * Assigns every field except teacherAnswer, isCol and isQA, which stay null, false and false.
     * The parameters do not follow field order: isLiked comes before isElite and isTop, and the
     * counters and dates come last. A call must therefore be matched by name and type, not by
     * field position, and two neighbouring int or long arguments swapped by mistake still compile.
     */
    public TopicBean(Long id, String forumName, String forumBgColour, String fontBgColour, int dispType, String pic01, String pic02, String pic03, boolean isToday, String originalLink, String picShare, String body, int fId, int thId, String editText, int orderType, AuthorBean author, int tId, String title, String thTitle, String originalThredLink, boolean isLiked, int isElite, boolean isTop, int shareTimes, int cmtTimes, int likeTimes, long onLineDate, long replyDate, List<String> picList) {
        this.id = id;
        this.forumName = forumName;
        this.forumBgColour = forumBgColour;
        this.fontBgColour = fontBgColour;
        this.dispType = dispType;
        this.pic01 = pic01;
        this.pic02 = pic02;
        this.pic03 = pic03;
        this.isToday = isToday;
        this.originalLink = originalLink;
        this.picShare = picShare;
        this.body = body;
        this.fId = fId;
        this.thId = thId;
        this.editText = editText;
        this.orderType = orderType;
        this.author = author;
        this.tId = tId;
        this.title = title;
        this.thTitle = thTitle;
        this.originalThredLink = originalThredLink;
        this.isLiked = isLiked;
        this.isElite = isElite;
        this.isTop = isTop;
        this.shareTimes = shareTimes;
        this.cmtTimes = cmtTimes;
        this.likeTimes = likeTimes;
        this.onLineDate = onLineDate;
        this.replyDate = replyDate;
        this.picList = picList;
    }
    /**
     * Leaves every field at its default (null, 0 or false), for code that fills the bean through
     * setters.
     */
    public TopicBean() {}

    public TeacherAnswer getTeacherAnswer() {
        return teacherAnswer;
    }

    public void setTeacherAnswer(TeacherAnswer teacherAnswer) {
        this.teacherAnswer = teacherAnswer;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getForumName() {
        return forumName;
    }

    public void setForumName(String forumName) {
        this.forumName = forumName;
    }

    public String getForumBgColour() {
        return forumBgColour;
    }

    public void setForumBgColour(String forumBgColour) {
        this.forumBgColour = forumBgColour;
    }

    public String getFontBgColour() {
        return fontBgColour;
    }

    public void setFontBgColour(String fontBgColour) {
        this.fontBgColour = fontBgColour;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }


    /**
     * Reads the same field as getFId.
     */
    public int getfId() {
        return fId;
    }

    public void setfId(int fId) {
        this.fId = fId;
    }

    public int getThId() {
        return thId;
    }

    public void setThId(int thId) {
        this.thId = thId;
    }

    public String getEditText() {
        return editText;
    }

    public void setEditText(String editText) {
        this.editText = editText;
    }

    public String getThTitle() {
        return thTitle;
    }

    public void setThTitle(String thTitle) {
        this.thTitle = thTitle;
    }

    public int getIsElite() {
        return isElite;
    }

    public void setIsElite(int isElite) {
        this.isElite = isElite;
    }

    /**
     * Reads isCol, which a Parcel round trip keeps but the long constructor never sets.
     */
    public boolean isCol() {
        return isCol;
    }

    public void setCol(boolean col) {
        isCol = col;
    }

    public int getDispType() {
        return dispType;
    }

    public void setDispType(int dispType) {
        this.dispType = dispType;
    }

    public String getPic01() {
        return pic01;
    }

    public void setPic01(String pic01) {
        this.pic01 = pic01;
    }

    public String getPic02() {
        return pic02;
    }

    public void setPic02(String pic02) {
        this.pic02 = pic02;
    }

    public String getPic03() {
        return pic03;
    }

    public void setPic03(String pic03) {
        this.pic03 = pic03;
    }

    /**
     * Returns the same value as getIsToday.
     */
    public boolean isIsToday() {
        return isToday;
    }

    public void setIsToday(boolean isToday) {
        this.isToday = isToday;
    }

    public String getOriginalLink() {
        return originalLink;
    }

    public void setOriginalLink(String originalLink) {
        this.originalLink = originalLink;
    }

    public String getPicShare() {
        return picShare;
    }

    public void setPicShare(String picShare) {
        this.picShare = picShare;
    }

    public int getTId() {
        return tId;
    }

    public void setTId(int tId) {
        this.tId = tId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getOriginalThredLink() {
        return originalThredLink;
    }

    public void setOriginalThredLink(String originalThredLink) {
        this.originalThredLink = originalThredLink;
    }

    /**
     * Returns the same value as getIsLiked.
     */
    public boolean isIsLiked() {
        return isLiked;
    }

    public void setIsLiked(boolean isLiked) {
        this.isLiked = isLiked;
    }

    public int getShareTimes() {
        return shareTimes;
    }

    public void setShareTimes(int shareTimes) {
        this.shareTimes = shareTimes;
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

    public long getOnLineDate() {
        return onLineDate;
    }

    public void setOnLineDate(long onLineDate) {
        this.onLineDate = onLineDate;
    }

    public long getReplyDate() {
        return replyDate;
    }

    public void setReplyDate(long replyDate) {
        this.replyDate = replyDate;
    }

    /**
     * Returns dispType unchanged, so the adapter's layout choice follows dispType directly.
     */
    @Override
    public int getItemType() {
        return dispType;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }


    public boolean getIsToday() {
        return this.isToday;
    }

    public boolean getIsLiked() {
        return this.isLiked;
    }


    /**
     * Reads the same field as getIsTop; setTop and setIsTop both write it.
     */
    public boolean isTop() {
        return isTop;
    }

    public void setTop(boolean top) {
        isTop = top;
    }

    /**
     * Returns the same AuthorBean reference as getAuthor.
     */
    public AuthorBean getMyAuthor() {
        return this.author;
    }

    public AuthorBean getAuthor() {
        return this.author;
    }

    public void setAuthor(AuthorBean authorBean) {
        this.author = authorBean;
    }

    public List<String> getPicList() {
        return picList;
    }

    public void setPicList(List<String> picList) {
        this.picList = picList;
    }

    /**
     * Alias of getfId; setFId and setfId both write fId.
     */
    public int getFId() {
        return this.fId;
    }

    public void setFId(int id) {
        this.fId = id;
    }
    public boolean getIsTop() {
        return this.isTop;
    }

    public void setIsTop(boolean isTop) {
        this.isTop = isTop;
    }

    /**
     * isQA is only set here or when the bean is read back from a Parcel.
     */
    public void setIsQA(boolean isQA) {
        this.isQA = isQA;
    }

    public boolean isIsQA() {
        return isQA;
    }

    /**
     * Returns 0, meaning the flattened contents hold no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each boolean goes out as one byte, 1 or 0. author and teacherAnswer go through
     * writeParcelable, so each must itself be Parcelable, and each may be null. The order of
     * writes here is the wire format: a new field must be appended and then read at the same
     * position in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue writes a type tag before the value, which lets a null id come back as null.
        dest.writeValue(this.id);
        dest.writeString(this.forumName);
        dest.writeString(this.forumBgColour);
        dest.writeString(this.fontBgColour);
        dest.writeInt(this.dispType);
        dest.writeString(this.pic01);
        dest.writeString(this.pic02);
        dest.writeString(this.pic03);
        dest.writeByte(this.isToday ? (byte) 1 : (byte) 0);
        dest.writeString(this.originalLink);
        dest.writeString(this.picShare);
        dest.writeString(this.body);
        dest.writeInt(this.fId);
        dest.writeInt(this.thId);
        dest.writeString(this.editText);
        dest.writeInt(this.orderType);
        dest.writeParcelable(this.author, flags);
        dest.writeParcelable(this.teacherAnswer, flags);
        dest.writeByte(this.isCol ? (byte) 1 : (byte) 0);
        dest.writeInt(this.tId);
        dest.writeString(this.title);
        dest.writeString(this.thTitle);
        dest.writeString(this.originalThredLink);
        dest.writeByte(this.isLiked ? (byte) 1 : (byte) 0);
        dest.writeInt(this.isElite);
        dest.writeByte(this.isTop ? (byte) 1 : (byte) 0);
        dest.writeInt(this.shareTimes);
        dest.writeInt(this.cmtTimes);
        dest.writeInt(this.likeTimes);
        dest.writeLong(this.onLineDate);
        dest.writeLong(this.replyDate);
        // A null list is written as a length of -1 and read back by createStringArrayList as null;
        // an empty list comes back empty.
        dest.writeStringList(this.picList);
        // isQA is last on both sides; the long constructor leaves it out, yet it still survives
        // the round trip.
        dest.writeByte(this.isQA ? (byte) 1 : (byte) 0);
    }

    /**
     * Mirrors writeToParcel step for step. Reads take values from fixed positions, so dropping or
     * reordering one line shifts every later field. Any non-zero byte reads back as true.
     */
    protected TopicBean(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.forumName = in.readString();
        this.forumBgColour = in.readString();
        this.fontBgColour = in.readString();
        this.dispType = in.readInt();
        this.pic01 = in.readString();
        this.pic02 = in.readString();
        this.pic03 = in.readString();
        this.isToday = in.readByte() != 0;
        this.originalLink = in.readString();
        this.picShare = in.readString();
        this.body = in.readString();
        this.fId = in.readInt();
        this.thId = in.readInt();
        this.editText = in.readString();
        this.orderType = in.readInt();
        // The class loaders let the nested beans be instantiated; a null written on the other side
        // comes back as null.
        this.author = in.readParcelable(AuthorBean.class.getClassLoader());
        this.teacherAnswer = in.readParcelable(TeacherAnswer.class.getClassLoader());
        this.isCol = in.readByte() != 0;
        this.tId = in.readInt();
        this.title = in.readString();
        this.thTitle = in.readString();
        this.originalThredLink = in.readString();
        this.isLiked = in.readByte() != 0;
        this.isElite = in.readInt();
        this.isTop = in.readByte() != 0;
        this.shareTimes = in.readInt();
        this.cmtTimes = in.readInt();
        this.likeTimes = in.readInt();
        this.onLineDate = in.readLong();
        this.replyDate = in.readLong();
        this.picList = in.createStringArrayList();
        this.isQA = in.readByte() != 0;
    }

    /**
     * Required by Parcelable: the framework uses it to rebuild TopicBean instances and arrays of
     * them.
     */
    public static final Creator<TopicBean> CREATOR = new Creator<TopicBean>() {
        @Override
        public TopicBean createFromParcel(Parcel source) {
            return new TopicBean(source);
        }

        // Returns an array of the requested size filled with nulls; the caller fills it.
        @Override
        public TopicBean[] newArray(int size) {
            return new TopicBean[size];
        }
    };
}
