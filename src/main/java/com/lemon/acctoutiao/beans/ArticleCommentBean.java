/*
 * Gson model for a page of article comments. The data payload holds item1, a list of entries that
 * each pair a comment with an optional reply and four flags, and item2, a list of integers. A
 * comment's text sits three levels down, as entry.getComment().getComment().getComment(), because
 * the entry, its wrapper and the inner record each call their field comment. Comment records and
 * reply records share most fields. They differ in their user type and in the type of parentSn.
 */
package com.lemon.acctoutiao.beans;

import com.google.gson.annotations.SerializedName;
import com.lemon.acctoutiao.base.BaseBean;

import java.util.List;

/**
 * Extends BaseBean and adds only the data payload below.
 */
public class ArticleCommentBean extends BaseBean {

    /**
     * Null when the JSON has no data key, because Gson leaves unmatched fields at their defaults.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Replaces the whole payload. A null argument is stored as null.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Every level is a static nested class, so each one can be created alone without an enclosing
     * instance.
     */
    public static class DataBean {
        /**
         * Null if the item1 key is missing and empty if the JSON array is empty, so callers need
         * to handle both cases.
         */
        private List<Item1Bean> item1;
        /**
         * Integer rather than int, so a JSON null element comes through as null, and unboxing it
         * into an int throws NullPointerException.
         */
        private List<Integer> item2;

        public List<Item1Bean> getItem1() {
            return item1;
        }

        public void setItem1(List<Item1Bean> item1) {
            this.item1 = item1;
        }

        public List<Integer> getItem2() {
            return item2;
        }

        public void setItem2(List<Integer> item2) {
            this.item2 = item2;
        }

        /**
         * One comment entry. reply is null when the JSON omits it or sends null, and the four
         * flags default to false.
         */
        public static class Item1Bean {
            private CommentBeanX comment;
            /**
             * Gson maps by field name, so the JSON keys must be exactly isAuthorReply, isDel,
             * isLike and isReplyDel.
             */
            private boolean isAuthorReply;
            private boolean isDel;
            private boolean isLike;
            private boolean isReplyDel;
            private ReplyBean reply;

            /**
             * Returns the wrapper, not the text. Getting the string takes two more getComment()
             * calls.
             */
            public CommentBeanX getComment() {
                return comment;
            }

            public void setComment(CommentBeanX comment) {
                this.comment = comment;
            }

            /**
             * Check for null before using this, since an entry without a reply leaves it null.
             */
            public ReplyBean getReply() {
                return reply;
            }

            public void setReply(ReplyBean reply) {
                this.reply = reply;
            }

            /**
             * Renaming these accessors affects only callers, because Gson reads and writes the
             * fields directly.
             */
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

            /**
             * This flag is held apart from reply. Nothing here clears reply when the flag is true,
             * or the other way round.
             */
            public boolean isIsReplyDel() {
                return isReplyDel;
            }

            public void setIsReplyDel(boolean isReplyDel) {
                this.isReplyDel = isReplyDel;
            }

            /**
             * Wrapper that puts a headImgLink string beside the comment record, outside the user
             * object.
             */
            public static class CommentBeanX {
                private CommentBean comment;
                private String headImgLink;

                /**
                 * Returns the inner record. Its own getComment() gives the text string.
                 */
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
                 * Comment record. Any int field missing from the JSON stays 0, so an absent id
                 * reads as 0.
                 */
                public static class CommentBean {
                    private int appType;
                    private String comment;
                    private int commentSn;
                    /**
                     * Kept as the raw JSON string. This class does no date parsing.
                     */
                    private String createDate;
                    /**
                     * An int, not a boolean. This class gives its values no meaning.
                     */
                    private int hide;
                    /**
                     * Declared as Object, so Gson keeps whatever JSON type arrives: null, a
                     * Boolean, a String, a Double for any number, or a map or list for nested
                     * values.
                     */
                    private Object isHot;
                    private int itemSn;
                    /**
                     * The JSON key itemType is read into and written from itemTypeX, so renaming
                     * the field does not change the key used in the JSON.
                     */
                    @SerializedName("itemType")
                    private int itemTypeX;
                    private int likeCount;
                    private PaUserBean paUser;
                    /**
                     * A primitive int, so a missing or null parentSn leaves 0 here. The reply
                     * record's parentSn is an Object and keeps null instead.
                     */
                    private int parentSn;
                    private int userSn;

                    public int getItemTypeX() {
                        return itemTypeX;
                    }

                    public void setItemTypeX(int itemTypeX) {
                        this.itemTypeX = itemTypeX;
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

                    /**
                     * Changes only through setLikeCount. Nothing here keeps it in step with the
                     * entry's isLike flag.
                     */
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

                    /**
                     * Check the runtime type before using this value, because a cast to one type
                     * fails on another. For example, a JSON 1 arrives as Double 1.0, not Integer
                     * 1.
                     */
                    public Object getIsHot() {
                        return isHot;
                    }

                    public void setIsHot(Object isHot) {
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
                     * Full user record for a top-level comment. Compared with the reply's user
                     * type, it adds followed, authorId, role, headPortrait, veriInfo and summary,
                     * and these default to false, 0 or null when absent.
                     */
                    public static class PaUserBean {
                        private String mobile;
                        private String nickName;
                        private int userSn;
                        private boolean followed;
                        private int authorId;

                        /**
                         * 权重
                         */
                        private int role;
                        /**
                         * headPortrait here and headImgLink on the wrapper are separate strings.
                         * Nothing here links the two.
                         */
                        private String headPortrait;
                        private String veriInfo;
                        private String summary;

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

                        public int getAuthorId() {
                            return authorId;
                        }

                        public void setAuthorId(int authorId) {
                            this.authorId = authorId;
                        }

                        public int getRole() {
                            return role;
                        }

                        public void setRole(int role) {
                            this.role = role;
                        }

                        public String getHeadPortrait() {
                            return headPortrait;
                        }

                        public void setHeadPortrait(String headPortrait) {
                            this.headPortrait = headPortrait;
                        }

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
             * Reply wrapper with the same shape as CommentBeanX, but it holds CommentBeanXX and
             * that class's smaller user type.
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
                 * Matches CommentBean field for field, except that parentSn is an Object and
                 * paUser is a PaUserBeanX.
                 */
                public static class CommentBeanXX {
                    private int appType;
                    private String comment;
                    private int commentSn;
                    private String createDate;
                    private int hide;
                    private Object isHot;
                    private int itemSn;
                    @SerializedName("itemType")
                    private int itemTypeX;
                    private int likeCount;
                    private PaUserBeanX paUser;
                    /**
                     * Declared as Object, so a null parentSn stays null and a number arrives as a
                     * Double. For example, 42 becomes 42.0, and casting it to Integer throws
                     * ClassCastException.
                     */
                    private Object parentSn;
                    private int userSn;

                    public int getItemTypeX() {
                        return itemTypeX;
                    }

                    public void setItemTypeX(int itemTypeX) {
                        this.itemTypeX = itemTypeX;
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

                    /**
                     * Returns the raw parsed value. A numeric one needs Number.intValue() to
                     * become an int, because a direct Integer cast fails on a Double.
                     */
                    public Object getParentSn() {
                        return parentSn;
                    }

                    public void setParentSn(Object parentSn) {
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

                    public Object getIsHot() {
                        return isHot;
                    }

                    public void setIsHot(Object isHot) {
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
                     * Only mobile, nickName and userSn are kept. Gson skips any other keys present
                     * in a reply user's JSON object.
                     */
                    public static class PaUserBeanX {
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
    }
}
