/*
 * Holds a post's comments as getData().getItem1(), a list of Item1Bean entries. Each entry pairs
 * the comment itself (CmtBean, with author, text, like count and time) with a ReplyBean for the
 * comment it answers, plus the flags isLiked, isDelete and replyDeleted. The two AuthorBean
 * classes are separate types: the comment's author has nickName, headPortrait and type, while the
 * answered comment's author has only nickName. Nothing here keeps the flags consistent with the
 * other fields, for example replyDeleted with whether reply is null.
 */
package com.lemon.acctoutiao.beans;

import com.lemon.acctoutiao.base.BaseBean;

import java.util.List;

/** Comments of a post, each with the comment it answers. */
public class CommentHotBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null until set, and the getter returns the stored list itself rather than a copy.
         */
        private List<Item1Bean> item1;

        public List<Item1Bean> getItem1() {
            return item1;
        }

        public void setItem1(List<Item1Bean> item1) {
            this.item1 = item1;
        }

        public static class Item1Bean {

            private CmtBean cmt;
            /**
             * Null when it was never set, so check it before reading its author or message.
             */
            private ReplyBean reply;
            private boolean isLiked;
            private boolean isDelete;
            /**
             * Stored apart from reply, so a true replyDeleted can sit next to a non-null reply.
             */
            private boolean replyDeleted;

            public CmtBean getCmt() {
                return cmt;
            }

            public void setCmt(CmtBean cmt) {
                this.cmt = cmt;
            }

            public ReplyBean getReply() {
                return reply;
            }

            public void setReply(ReplyBean reply) {
                this.reply = reply;
            }

            public boolean isIsLiked() {
                return isLiked;
            }

            public void setIsLiked(boolean isLiked) {
                this.isLiked = isLiked;
            }

            public boolean isIsDelete() {
                return isDelete;
            }

            public void setIsDelete(boolean isDelete) {
                this.isDelete = isDelete;
            }

            public boolean isReplyDeleted() {
                return replyDeleted;
            }

            public void setReplyDeleted(boolean replyDeleted) {
                this.replyDeleted = replyDeleted;
            }

            public static class CmtBean {

                private AuthorBean author;
                private String message;
                /**
                 * Kept exactly as set, with no lower bound enforced.
                 */
                private int likeAmount;
                /** Milliseconds. */
                private long replyDate;

                public AuthorBean getAuthor() {
                    return author;
                }

                public void setAuthor(AuthorBean author) {
                    this.author = author;
                }

                public String getMessage() {
                    return message;
                }

                public void setMessage(String message) {
                    this.message = message;
                }

                public int getLikeAmount() {
                    return likeAmount;
                }

                public void setLikeAmount(int likeAmount) {
                    this.likeAmount = likeAmount;
                }

                /**
                 * Milliseconds need a long: an int holds at most 2147483647 ms, about 24.8 days,
                 * so any current time would overflow it.
                 */
                public long getReplyDate() {
                    return replyDate;
                }

                public void setReplyDate(long replyDate) {
                    this.replyDate = replyDate;
                }

                public static class AuthorBean {

                    private String nickName;
                    private String headPortrait;
                    /** 0 and 1 are shown in red. */
                    private int type;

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

                    /**
                     * Starts at 0 when never set, and 0 is one of the two values shown in red, so
                     * an author whose type was never filled in gets the same colour as one set to
                     * 0.
                     */
                    public int getType() {
                        return type;
                    }

                    public void setType(int type) {
                        this.type = type;
                    }
                }
            }

            public static class ReplyBean {

                private AuthorBean author;
                private String message;

                public AuthorBean getAuthor() {
                    return author;
                }

                public void setAuthor(AuthorBean author) {
                    this.author = author;
                }

                public String getMessage() {
                    return message;
                }

                public void setMessage(String message) {
                    this.message = message;
                }

                /**
                 * This class is separate from CmtBean.AuthorBean and has only nickName, so an
                 * author object from CmtBean cannot be assigned to a reply.
                 */
                public static class AuthorBean {

                    private String nickName;

                    public String getNickName() {
                        return nickName;
                    }

                    public void setNickName(String nickName) {
                        this.nickName = nickName;
                    }
                }
            }
        }
    }
}
