/*
 * Holds a list of comment entries as plain fields read and written through getters and setters.
 * Each entry pairs one comment and its author with the item it was left on, plus an optional
 * reply. The outer class wraps the list under data. DataBean carries the item's type, serial,
 * title, link and flags. CmtBean carries the comment itself, and ReplyBean carries the reply text
 * with only the replier's nickname. Nothing is computed or checked: every getter returns the
 * stored value, and fields that were never set stay null, 0 or false.
 */
package com.lemon.acctoutiao.beans;

import com.lemon.acctoutiao.base.BaseBean;

import java.util.List;

/** Comments the user wrote, or that others wrote to the user, with the item commented on. */
public class CommentOtherModel extends BaseBean {

    /**
     * Null until setData is called. The setter stores the list reference passed in and getData
     * returns that same reference, so changes made to the list show through both.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One entry of the list. cmt and reply are separate objects and either may be null when not
     * set, so code that reads getReply().getMessage() must check reply first.
     */
    public static class DataBean {

        /** 2001 article, 2002 topic, 2003 post or question, 2007 video. */
        private int commentType;
        private int originalId;
        private String originalTitle;
        private String originalUrl;
        private boolean originalDeleted;
        private boolean qa;
        private boolean isLiked;
        private CmtBean cmt;
        private ReplyBean reply;

        public int getCommentType() {
            return commentType;
        }

        public void setCommentType(int commentType) {
            this.commentType = commentType;
        }

        public int getOriginalId() {
            return originalId;
        }

        public void setOriginalId(int originalId) {
            this.originalId = originalId;
        }

        public String getOriginalTitle() {
            return originalTitle;
        }

        public void setOriginalTitle(String originalTitle) {
            this.originalTitle = originalTitle;
        }

        public String getOriginalUrl() {
            return originalUrl;
        }

        public void setOriginalUrl(String originalUrl) {
            this.originalUrl = originalUrl;
        }

        public boolean isOriginalDeleted() {
            return originalDeleted;
        }

        public void setOriginalDeleted(boolean originalDeleted) {
            this.originalDeleted = originalDeleted;
        }

        public boolean isQa() {
            return qa;
        }

        public void setQa(boolean qa) {
            this.qa = qa;
        }

        /**
         * Because the accessor is named isIsLiked, bean-style tools see a property called isLiked
         * rather than liked.
         */
        public boolean isIsLiked() {
            return isLiked;
        }

        public void setIsLiked(boolean isLiked) {
            this.isLiked = isLiked;
        }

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

        /**
         * The comment itself. Its author field uses CmtBean.AuthorBean, which has more fields than
         * ReplyBean.AuthorBean even though the two share a simple name, so imports must pick the
         * right one.
         */
        public static class CmtBean {

            /** Serial of this comment. */
            private int reId;
            /** Serial of the item commented on. */
            private int rootId;
            private String message;
            private int likeAmount;
            /** Milliseconds. */
            private long replyDate;
            private AuthorBean author;

            public int getReId() {
                return reId;
            }

            public void setReId(int reId) {
                this.reId = reId;
            }

            public int getRootId() {
                return rootId;
            }

            public void setRootId(int rootId) {
                this.rootId = rootId;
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

            public long getReplyDate() {
                return replyDate;
            }

            public void setReplyDate(long replyDate) {
                this.replyDate = replyDate;
            }

            public AuthorBean getAuthor() {
                return author;
            }

            public void setAuthor(AuthorBean author) {
                this.author = author;
            }

            /**
             * Full author record of a comment: the int authorId, nickName, headPortrait and an int
             * role, stored without checks.
             */
            public static class AuthorBean {

                private int authorId;
                private String nickName;
                private String headPortrait;
                private int role;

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
            }
        }

        /**
         * The reply attached to an entry: only its message and, through its own AuthorBean, the
         * replier's nickname. Unlike CmtBean, it has no id, date or like count.
         */
        public static class ReplyBean {

            private String message;
            private AuthorBean author;

            public String getMessage() {
                return message;
            }

            public void setMessage(String message) {
                this.message = message;
            }

            public AuthorBean getAuthor() {
                return author;
            }

            public void setAuthor(AuthorBean author) {
                this.author = author;
            }

            /**
             * Distinct from CmtBean.AuthorBean despite the same simple name. It holds only
             * nickName, so a reply author's id or picture cannot be read from it.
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
