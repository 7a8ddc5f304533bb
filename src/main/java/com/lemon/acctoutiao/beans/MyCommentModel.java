/*
 * Models a response that carries a status code, an untyped sub-code and message, and a list of
 * comment records. Each DataBean entry pairs the user's own comment (CommentBeanX) with a reply
 * (ReplyBean), and adds three delete flags, the item title, a like flag, an author-reply flag and
 * the original link. Both sides wrap a comment payload together with a head image link, and the
 * payload holds its author in a nested user bean. The two sides use separate classes whose fields
 * are identical, so data moves between them only by copying field by field. Every accessor only
 * stores or returns one field.
 */
package com.lemon.acctoutiao.beans;

import java.util.List;

public class MyCommentModel {

    private int code;
    /**
     * subCode and msg are typed Object, so they hold whatever value was assigned. Check the
     * runtime type before casting; both are null when never set.
     */
    private Object subCode;
    private Object msg;
    /**
     * The list is stored and returned by reference, so any change a caller makes to it shows in
     * this model. It is null until setData runs, so check it before iterating.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public Object getSubCode() {
        return subCode;
    }

    public void setSubCode(Object subCode) {
        this.subCode = subCode;
    }

    public Object getMsg() {
        return msg;
    }

    public void setMsg(Object msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One entry of the list. comment and reply are independent references, and either is null when
     * not assigned, so read each one with a null check before going deeper into the nesting.
     */
    public static class DataBean {

        /**
         * There are three separate delete flags, all false by default. Each is read on its own;
         * none is derived from another or from the presence of comment or reply.
         */
        private boolean isDel;
        private boolean isCmtDel;
        private boolean isNewsDeleted;
        private String title;
        private CommentBeanX comment;
        private ReplyBean reply;
        /**
         * This flag is stored apart from reply, so it can be true or false whatever reply holds.
         * Its accessors keep the doubled name, isIsAuthorReply.
         */
        private boolean isAuthorReply;
        private String originalLink;//原文链接

        public CommentBeanX getComment() {
            return comment;
        }

        public void setComment(CommentBeanX comment) {
            this.comment = comment;
        }

        public ReplyBean getReply() {
            return reply;
        }

        public void setReply(ReplyBean reply) {
            this.reply = reply;
        }

        public boolean isIsAuthorReply() {
            return isAuthorReply;
        }

        public void setIsAuthorReply(boolean isAuthorReply) {
            this.isAuthorReply = isAuthorReply;
        }

        /**
         * The boolean accessors here are named isIsX for a field isX, so code that derives
         * property names from accessors sees IsDel rather than isDel.
         */
        public boolean isIsDel() {
            return isDel;
        }

        public void setIsDel(boolean isDel) {
            this.isDel = isDel;
        }

        public boolean isIsLike() {
            return isLike;
        }

        public void setIsLike(boolean isLike) {
            this.isLike = isLike;
        }

        /**
         * This field is declared after its accessors. Field order inside a class has no effect on
         * how isIsLike and setIsLike reach it.
         */
        private boolean isLike;


        public boolean isIsCmtDel() {
            return isCmtDel;
        }

        public void setIsCmtDel(boolean isCmtDel) {
            this.isCmtDel = isCmtDel;
        }

        public boolean isIsNewsDeleted() {
            return isNewsDeleted;
        }

        public void setIsNewsDeleted(boolean isNewsDeleted) {
            this.isNewsDeleted = isNewsDeleted;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getOriginalLink() {
            return originalLink;
        }

        public void setOriginalLink(String originalLink) {
            this.originalLink = originalLink;
        }

        /**
         * Wrapper for the user's own comment: the payload, plus a head image link kept beside it
         * rather than inside it. Either one can be null on its own.
         */
        public static class CommentBeanX {

            private CommentBean comment;
            private String headImgLink;

            public CommentBean getComment() {
                return comment;
            }

            public void setComment(CommentBean comment) {
                this.comment = comment;
            }

            public String getHeadImgLink() {
                return headImgLink;
            }

            public void setHeadImgLink(String headImgLink) {
                this.headImgLink = headImgLink;
            }

            /**
             * Comment payload. The serial-number fields are plain ints that default to 0, so an
             * unset value cannot be told apart from a real 0 by these fields alone.
             */
            public static class CommentBean {

                private int userSn;
                private int commentSn;
                /**
                 * parentSn, itemType and itemSn are stored exactly as given. Nothing here checks
                 * them against each other or against commentSn.
                 */
                private int parentSn;
                private String comment;
                private int likeCount;
                /**
                 * createDate is kept as the text received, not parsed. Sorting or formatting by
                 * date must parse it first, since string order matches date order only for some
                 * formats.
                 */
                private String createDate;
                private PaUserBean paUser;
                private int itemType;
                private int itemSn;
                /**
                 * hide is an int rather than a boolean, so it can hold more than two values.
                 * Callers decide whether to test it for non-zero or for an exact value.
                 */
                private int hide;

                public PaUserBean getPaUser() {
                    return paUser;
                }

                public void setPaUser(PaUserBean paUser) {
                    this.paUser = paUser;
                }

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

                public String getCreateDate() {
                    return createDate;
                }

                public void setCreateDate(String createDate) {
                    this.createDate = createDate;
                }

                /**
                 * Author of the comment. mobile and nickName are null when never set, and userSn
                 * is 0, so display code needs a fallback for these cases.
                 */
                public static class PaUserBean {

                    private int userSn;
                    private String mobile;
                    private String nickName;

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
         * The reply side has the same shape as CommentBeanX but its own nested types. A
         * CommentBean instance therefore cannot be passed to setComment here without copying its
         * fields into a CommentBeanXX.
         */
        public static class ReplyBean {

            private CommentBeanXX comment;
            private String headImgLink;

            public CommentBeanXX getComment() {
                return comment;
            }

            public void setComment(CommentBeanXX comment) {
                this.comment = comment;
            }

            public String getHeadImgLink() {
                return headImgLink;
            }

            public void setHeadImgLink(String headImgLink) {
                this.headImgLink = headImgLink;
            }

            /**
             * Field-for-field twin of CommentBean. A change to the fields of one class does not
             * carry over to the other, so both must be edited together to keep the comment and
             * reply sides the same.
             */
            public static class CommentBeanXX {

                private int userSn;
                private int commentSn;
                private int parentSn;
                private String comment;
                private int likeCount;
                private String createDate;
                private PaUserBeanX paUser;
                private int itemType;
                private int itemSn;
                /**
                 * As in CommentBean, hide is an int and the serial numbers default to 0 when
                 * unset.
                 */
                private int hide;

                public PaUserBeanX getPaUser() {
                    return paUser;
                }

                public void setPaUser(PaUserBeanX paUser) {
                    this.paUser = paUser;
                }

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

                public String getCreateDate() {
                    return createDate;
                }

                public void setCreateDate(String createDate) {
                    this.createDate = createDate;
                }

                /**
                 * Holds the same three fields as PaUserBean, but as a separate class, so one user
                 * bean cannot be assigned where the other is expected.
                 */
                public static class PaUserBeanX {

                    private int userSn;
                    private String mobile;
                    private String nickName;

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
}
