/*
 * Holds a page of comments as a direct list of CommentBean entries and lets each entry be written
 * to and read back from an Android Parcel. CommentBean writes its two CmtBean parts with
 * writeParcelable; each CmtBean writes its own fields and then its UserBean. Each class rebuilds
 * itself through its CREATOR, which calls the protected Parcel constructor. The read order in each
 * constructor must match the write order in writeToParcel exactly. The outer CommentListBean
 * itself is not Parcelable, and CmtBean also serves as the stored comment in CommentCallBackBean's
 * answer.
 */
package com.lemon.acctoutiao.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.lemon.acctoutiao.base.BaseBean;

import java.util.List;

/** A page of comments. Each entry is a comment (cmtLayerMaster) and the newest reply to it. */
public class CommentListBean extends BaseBean {

    /**
     * Null until set; only the entries, not this list field, can go into a parcel.
     */
    private List<CommentBean> data;

    public List<CommentBean> getData() {
        return data;
    }

    public void setData(List<CommentBean> data) {
        this.data = data;
    }

    public static class CommentBean implements Parcelable {

        private CmtBean cmtLayerMaster;
        /**
         * May be null; writeParcelable writes a null marker and readParcelable gives null back, so
         * a null reply survives the round trip.
         */
        private CmtBean reply;

        public CommentBean() {
        }

        /**
         * Leaves reply null; only the comment itself is filled.
         */
        public CommentBean(CmtBean cmtLayerMaster) {
            this.cmtLayerMaster = cmtLayerMaster;
        }

        public CmtBean getCmtLayerMaster() {
            return cmtLayerMaster;
        }

        public void setCmtLayerMaster(CmtBean cmtLayerMaster) {
            this.cmtLayerMaster = cmtLayerMaster;
        }

        public CmtBean getReply() {
            return reply;
        }

        public void setReply(CmtBean reply) {
            this.reply = reply;
        }

        @Override
        public int describeContents() {
            // 0 because none of the written fields holds a file descriptor.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // cmtLayerMaster goes first and reply second; the Parcel constructor reads them in
            // that same order, and swapping either side would put the reply where the comment
            // belongs.
            dest.writeParcelable(cmtLayerMaster, flags);
            dest.writeParcelable(reply, flags);
        }

        protected CommentBean(Parcel in) {
            // readParcelable uses this loader to find CmtBean's CREATOR from the class name
            // written into the parcel.
            this.cmtLayerMaster = in.readParcelable(CmtBean.class.getClassLoader());
            this.reply = in.readParcelable(CmtBean.class.getClassLoader());
        }

        /**
         * Android finds this field by the name CREATOR, so it must stay public, static and final
         * under that name.
         */
        public static final Creator<CommentBean> CREATOR = new Creator<CommentBean>() {
            @Override
            public CommentBean createFromParcel(Parcel source) {
                return new CommentBean(source);
            }

            @Override
            public CommentBean[] newArray(int size) {
                // Returns an array of the given size whose slots are all null.
                return new CommentBean[size];
            }
        };

        public static class CmtBean implements Parcelable {

            private int cmtSn;
            /**
             * itemSn is a long while cmtSn and userSn are ints; the parcel keeps those widths with
             * writeLong and writeInt, so changing a field's type means changing both writeToParcel
             * and the Parcel constructor.
             */
            private long itemSn;
            private int userSn;
            private String comment;
            /** yyyy-MM-dd HH:mm:ss */
            private String createDate;
            private int likeCount;
            private int replyCount;
            private boolean isLike;
            /** The current user may delete it. */
            private boolean isDel;
            private UserBean user;

            public CmtBean() {
            }

            public int getCmtSn() {
                return cmtSn;
            }

            public void setCmtSn(int cmtSn) {
                this.cmtSn = cmtSn;
            }

            public long getItemSn() {
                return itemSn;
            }

            public void setItemSn(long itemSn) {
                this.itemSn = itemSn;
            }

            public int getUserSn() {
                return userSn;
            }

            public void setUserSn(int userSn) {
                this.userSn = userSn;
            }

            public String getComment() {
                return comment;
            }

            public void setComment(String comment) {
                this.comment = comment;
            }

            public String getCreateDate() {
                return createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public int getLikeCount() {
                return likeCount;
            }

            public void setLikeCount(int likeCount) {
                this.likeCount = likeCount;
            }

            public int getReplyCount() {
                return replyCount;
            }

            public void setReplyCount(int replyCount) {
                this.replyCount = replyCount;
            }

            public boolean isIsLike() {
                return isLike;
            }

            public void setIsLike(boolean isLike) {
                this.isLike = isLike;
            }

            public boolean isIsDel() {
                return isDel;
            }

            public void setIsDel(boolean isDel) {
                this.isDel = isDel;
            }

            public UserBean getUser() {
                return user;
            }

            public void setUser(UserBean user) {
                this.user = user;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The nine fields and then user go out in this order, and the Parcel constructor
                // reads them back in the same order; a new field must be added at the same
                // position on both sides, or every later value is read from the wrong bytes.
                dest.writeInt(cmtSn);
                dest.writeLong(itemSn);
                dest.writeInt(userSn);
                dest.writeString(comment);
                dest.writeString(createDate);
                dest.writeInt(likeCount);
                dest.writeInt(replyCount);
                // Each flag goes out as one byte, 1 for true and 0 for false.
                dest.writeByte((byte) (isLike ? 1 : 0));
                dest.writeByte((byte) (isDel ? 1 : 0));
                // user may be null; writeParcelable marks it as such and the reader gets null
                // back.
                dest.writeParcelable(user, flags);
            }

            protected CmtBean(Parcel in) {
                this.cmtSn = in.readInt();
                this.itemSn = in.readLong();
                this.userSn = in.readInt();
                this.comment = in.readString();
                this.createDate = in.readString();
                this.likeCount = in.readInt();
                this.replyCount = in.readInt();
                // Any non-zero byte reads as true, which matches the 1 written for true.
                this.isLike = in.readByte() != 0;
                this.isDel = in.readByte() != 0;
                // Read last because it was written last; the class loader lets readParcelable find
                // UserBean's CREATOR.
                this.user = in.readParcelable(UserBean.class.getClassLoader());
            }

            /**
             * Looked up by the name CREATOR whenever a CmtBean is read from a parcel, including
             * from inside CommentBean.
             */
            public static final Creator<CmtBean> CREATOR = new Creator<CmtBean>() {
                @Override
                public CmtBean createFromParcel(Parcel source) {
                    return new CmtBean(source);
                }

                @Override
                public CmtBean[] newArray(int size) {
                    return new CmtBean[size];
                }
            };
        }

        public static class UserBean implements Parcelable {

            private int userSn;
            private String nickName;
            private String headPortrait;
            private String summary;
            private String veriInfo;
            /**
             * role and replyRole are separate ints, and the bean does not derive one from the
             * other.
             */
            private int role;
            /**
             * Role in this thread: 2 asker or poster, 3 author, 4 editor, 5 forum manager, 6
             * teacher.
             */
            private int replyRole;

            /**
             * Leaves every int at 0 and every string at null.
             */
            public UserBean() {
            }

            public int getUserSn() {
                return userSn;
            }

            public void setUserSn(int userSn) {
                this.userSn = userSn;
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

            public String getVeriInfo() {
                return veriInfo;
            }

            public void setVeriInfo(String veriInfo) {
                this.veriInfo = veriInfo;
            }

            public int getRole() {
                return role;
            }

            public void setRole(int role) {
                this.role = role;
            }

            public int getReplyRole() {
                return replyRole;
            }

            public void setReplyRole(int replyRole) {
                this.replyRole = replyRole;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Fields go out in declaration order, an int for userSn, then four strings, then
                // role and replyRole, and the constructor below must read that exact sequence.
                dest.writeInt(userSn);
                dest.writeString(nickName);
                dest.writeString(headPortrait);
                dest.writeString(summary);
                dest.writeString(veriInfo);
                dest.writeInt(role);
                dest.writeInt(replyRole);
            }

            /**
             * Reading a string where an int was written, or the reverse, shifts every later field,
             * so this order mirrors writeToParcel line for line.
             */
            protected UserBean(Parcel in) {
                this.userSn = in.readInt();
                this.nickName = in.readString();
                this.headPortrait = in.readString();
                this.summary = in.readString();
                this.veriInfo = in.readString();
                this.role = in.readInt();
                this.replyRole = in.readInt();
            }

            /**
             * CmtBean's Parcel constructor reaches this through readParcelable to rebuild the
             * user.
             */
            public static final Creator<UserBean> CREATOR = new Creator<UserBean>() {
                @Override
                public UserBean createFromParcel(Parcel source) {
                    return new UserBean(source);
                }

                @Override
                public UserBean[] newArray(int size) {
                    return new UserBean[size];
                }
            };
        }
    }
}
