/*
 * Holds one comment entry as a tree of plain data objects: a top-level item carries the original
 * comment and an optional reply, each wrapped with an image link, plus four per-item flags. The
 * comment branch and the reply branch use parallel nested types with the same fields, so values
 * cannot move from one branch to the other without being copied field by field. No method
 * validates or derives anything: every setter stores its argument as given, including null, and
 * every getter returns the stored reference. Every nested type implements Serializable, so the
 * whole tree can be Java-serialized together.
 */
package com.lemon.acctoutiao.beans;

import java.io.Serializable;

/**
 * No serialVersionUID is declared here or in the nested types, so Java serialization computes one
 * from each class's shape. Adding, removing or retyping a field changes that value, and copies
 * serialized earlier will then fail to read back.
 */
public class ArticleCommentHotItemBean implements Serializable {

    /**
     * Null until setComment runs, so a caller that reads getComment().getComment() has to check
     * both levels.
     */
    private CommentBeanX comment;
    /**
     * Stays null unless setReply is called; no default object is created.
     */
    private ReplyBean reply;
    /**
     * Each flag is false on construction and changes only through its setter. The accessors keep
     * the field's is prefix, which gives names such as isIsAuthorReply.
     */
    private boolean isAuthorReply;
    private boolean isLike;
    private boolean isDel;
    /**
     * This flag is a separate field from isDel, so the comment and its reply can be marked deleted
     * independently.
     */
    private boolean isReplyDel;

    public ArticleCommentHotItemBean.CommentBeanX getComment() {
        return comment;
    }

    public void setComment(ArticleCommentHotItemBean.CommentBeanX comment) {
        this.comment = comment;
    }

    public ArticleCommentHotItemBean.ReplyBean getReply() {
        return reply;
    }

    public void setReply(ArticleCommentHotItemBean.ReplyBean reply) {
        this.reply = reply;
    }

    public boolean isIsAuthorReply() {
        return isAuthorReply;
    }

    public void setIsAuthorReply(boolean isAuthorReply) {
        this.isAuthorReply = isAuthorReply;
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

    public boolean isIsReplyDel() {
        return isReplyDel;
    }

    public void setIsReplyDel(boolean isReplyDel) {
        this.isReplyDel = isReplyDel;
    }


    /**
     * Wraps the original comment record together with headImgLink; the record itself sits one
     * level deeper, in comment.
     */
    public static class CommentBeanX implements Serializable {

        private CommentBean comment;
        /**
         * headImgLink is stored beside the record rather than inside it, so it cannot be reached
         * from a CommentBean alone.
         */
        private String headImgLink;

        public ArticleCommentHotItemBean.CommentBeanX.CommentBean getComment() {
            return comment;
        }

        public void setComment(ArticleCommentHotItemBean.CommentBeanX.CommentBean comment) {
            this.comment = comment;
        }

        public String getHeadImgLink() {
            return headImgLink;
        }

        public void setHeadImgLink(String headImgLink) {
            this.headImgLink = headImgLink;
        }

        /**
         * The comment record itself. Its field set matches ReplyBean.CommentBeanXX exactly, but
         * the two are distinct types, so a field added here does not exist on the reply side
         * unless it is added there too.
         */
        public static class CommentBean implements Serializable {

            private int appType;
            private String comment;
            /**
             * The Sn fields are plain ints with no range check. An unset one reads as 0, because
             * int fields default to 0.
             */
            private int commentSn;
            /**
             * createDate is kept as a raw String; nothing here parses or formats it.
             */
            private String createDate;
            /**
             * hide and isHot are ints rather than booleans, and the code gives no meaning to any
             * particular value.
             */
            private int hide;
            private int isHot;
            private int itemSn;
            private int itemType;
            private int likeCount;
            /**
             * Nested author data; null until setPaUser is called.
             */
            private PaUserBean paUser;
            private int parentSn;
            /**
             * This userSn and paUser.userSn are separate fields, and no code keeps them equal.
             */
            private int userSn;

            public int getItemType() {
                return itemType;
            }

            public void setItemType(int itemType) {
                this.itemType = itemType;
            }

            public int getItemSn() {
                return itemSn;
            }

            public void setItemSn(int itemSn) {
                this.itemSn = itemSn;
            }

            public int getUserSn() {
                return userSn;
            }

            public void setUserSn(int userSn) {
                this.userSn = userSn;
            }

            public int getCommentSn() {
                return commentSn;
            }

            public void setCommentSn(int commentSn) {
                this.commentSn = commentSn;
            }

            public int getAppType() {
                return appType;
            }

            public void setAppType(int appType) {
                this.appType = appType;
            }

            public int getParentSn() {
                return parentSn;
            }

            public void setParentSn(int parentSn) {
                this.parentSn = parentSn;
            }

            public String getComment() {
                return comment;
            }

            public void setComment(String comment) {
                this.comment = comment;
            }

            public int getLikeCount() {
                return likeCount;
            }

            public void setLikeCount(int likeCount) {
                this.likeCount = likeCount;
            }


            public int getHide() {
                return hide;
            }

            public void setHide(int hide) {
                this.hide = hide;
            }


            public int getIsHot() {
                return isHot;
            }

            public void setIsHot(int isHot) {
                this.isHot = isHot;
            }

            public String getCreateDate() {
                return createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }


            public PaUserBean getPaUser() {
                return paUser;
            }

            public void setPaUser(PaUserBean paUser) {
                this.paUser = paUser;
            }

            /**
             * Author details for the comment: mobile, nickName and userSn, each with a plain
             * getter and setter.
             */
            public static class PaUserBean implements Serializable {

                private String mobile;
                private String nickName;
                private int userSn;

                public int getUserSn() {
                    return userSn;
                }

                public void setUserSn(int userSn) {
                    this.userSn = userSn;
                }

                public String getMobile() {
                    return mobile;
                }

                public void setMobile(String mobile) {
                    this.mobile = mobile;
                }

                public String getNickName() {
                    return nickName;
                }

                public void setNickName(String nickName) {
                    this.nickName = nickName;
                }


            }
        }
    }

    /**
     * Has the same shape as CommentBeanX but its own nested types, so a CommentBeanX cannot be
     * assigned to reply, nor a ReplyBean to comment.
     */
    public static class ReplyBean implements Serializable {

        private CommentBeanXX comment;
        private String headImgLink;

        public ArticleCommentHotItemBean.ReplyBean.CommentBeanXX getComment() {
            return comment;
        }

        public void setComment(ArticleCommentHotItemBean.ReplyBean.CommentBeanXX comment) {
            this.comment = comment;
        }

        public String getHeadImgLink() {
            return headImgLink;
        }

        public void setHeadImgLink(String headImgLink) {
            this.headImgLink = headImgLink;
        }

        /**
         * Mirrors CommentBeanX.CommentBean field for field but is a separate type. The same
         * defaults apply: ints read 0 and references are null until set.
         */
        public static class CommentBeanXX implements Serializable {

            private int appType;
            private String comment;
            private int commentSn;
            private String createDate;
            private int hide;
            private int isHot;
            private int itemSn;
            private int itemType;
            private int likeCount;
            private PaUserBeanX paUser;
            private int parentSn;
            private int userSn;

            public int getItemType() {
                return itemType;
            }

            public void setItemType(int itemType) {
                this.itemType = itemType;
            }

            public int getItemSn() {
                return itemSn;
            }

            public void setItemSn(int itemSn) {
                this.itemSn = itemSn;
            }

            public int getUserSn() {
                return userSn;
            }

            public void setUserSn(int userSn) {
                this.userSn = userSn;
            }

            public int getCommentSn() {
                return commentSn;
            }

            public void setCommentSn(int commentSn) {
                this.commentSn = commentSn;
            }

            public int getAppType() {
                return appType;
            }

            public void setAppType(int appType) {
                this.appType = appType;
            }

            public int getParentSn() {
                return parentSn;
            }

            public void setParentSn(int parentSn) {
                this.parentSn = parentSn;
            }

            public String getComment() {
                return comment;
            }

            public void setComment(String comment) {
                this.comment = comment;
            }

            public int getLikeCount() {
                return likeCount;
            }

            public void setLikeCount(int likeCount) {
                this.likeCount = likeCount;
            }


            public int getHide() {
                return hide;
            }

            public void setHide(int hide) {
                this.hide = hide;
            }


            public int getIsHot() {
                return isHot;
            }

            public void setIsHot(int isHot) {
                this.isHot = isHot;
            }

            public String getCreateDate() {
                return createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }


            public PaUserBeanX getPaUser() {
                return paUser;
            }

            public void setPaUser(PaUserBeanX paUser) {
                this.paUser = paUser;
            }

            /**
             * Mirrors PaUserBean for the reply branch; the two are unrelated types despite having
             * identical fields.
             */
            public static class PaUserBeanX implements Serializable {

                private String mobile;
                private String nickName;
                private int userSn;

                public int getUserSn() {
                    return userSn;
                }

                public void setUserSn(int userSn) {
                    this.userSn = userSn;
                }

                public String getMobile() {
                    return mobile;
                }

                public void setMobile(String mobile) {
                    this.mobile = mobile;
                }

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
