/*
 * Models a teacher's answer and the user who wrote it, and both can be passed between Android
 * components as Parcelables. The outer object writes userSn, comment and then the nested UserBean,
 * which writes its own six fields. Each Parcel constructor reads back in exactly the write order,
 * so the two lists must always change together. The public no-argument constructors leave every
 * field at its default for the setters to fill.
 */
package com.lemon.acctoutiao.beans.postaskanswer;

import android.os.Parcel;
import android.os.Parcelable;

/** The teacher's answer shown under a question. */
public class TeacherAnswer implements Parcelable {

    private int userSn;
    private String comment;
    private UserBean user;

    public TeacherAnswer() {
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
        dest.writeInt(userSn);
        dest.writeString(comment);
        // writeParcelable records the class name before the fields, which is why the reader needs
        // a class loader; a null user is written as a null marker and read back as null.
        dest.writeParcelable(user, flags);
    }

    protected TeacherAnswer(Parcel in) {
        this.userSn = in.readInt();
        this.comment = in.readString();
        // The class loader is used to find the nested class named in the parcel, and this read
        // must come third, after userSn and comment, to match writeToParcel.
        this.user = in.readParcelable(UserBean.class.getClassLoader());
    }

    /**
     * Android looks up this static CREATOR field to rebuild TeacherAnswer objects from a Parcel;
     * newArray only allocates the array and fills no elements.
     */
    public static final Creator<TeacherAnswer> CREATOR = new Creator<TeacherAnswer>() {
        @Override
        public TeacherAnswer createFromParcel(Parcel source) {
            return new TeacherAnswer(source);
        }

        @Override
        public TeacherAnswer[] newArray(int size) {
            return new TeacherAnswer[size];
        }
    };

    public static class UserBean implements Parcelable {

        private int userSn;
        private String nickName;
        private String headPortrait;
        private String veriInfo;
        private int role;
        private int replyRole;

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
            // This order is the only format: the Parcel stores no field names, so reordering or
            // adding a field means changing the Parcel constructor below in the same way, or every
            // later field is read into the wrong place.
            dest.writeInt(userSn);
            dest.writeString(nickName);
            dest.writeString(headPortrait);
            dest.writeString(veriInfo);
            dest.writeInt(role);
            dest.writeInt(replyRole);
        }

        protected UserBean(Parcel in) {
            this.userSn = in.readInt();
            this.nickName = in.readString();
            this.headPortrait = in.readString();
            this.veriInfo = in.readString();
            this.role = in.readInt();
            this.replyRole = in.readInt();
        }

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
