/*
 * Models a list of article rows: BaseBean plus a list of DataBean. Each row holds article metadata
 * such as ids, a title, dates kept as strings, a comment count, a picture list and an embedded
 * AutherInfoEntity. DataBean implements MultiItemEntity from the adapter library, and its
 * getItemType returns dispType, so the display type given to a row is the value that
 * MultiItemEntity consumers see. All accessors are plain reads and writes with no checks; unset
 * references are null and numbers are zero.
 */
package com.lemon.acctoutiao.beans;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lemon.acctoutiao.base.BaseBean;

import java.util.List;

public class TaxationNews extends BaseBean {


    /**
     * Null until setData runs; the passed list itself is stored.
     */
    private List<DataBean> data;

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements MultiItemEntity {
        private int taxId;
        /**
         * The only long id here; taxId, authorSn and the counts are ints.
         */
        private long articleID;
        /**
         * Doubles as the item type: changing it, for example from 1 to 2, changes what getItemType
         * returns for this row.
         */
        private int dispType;
        private int topFlag;
        /**
         * topDate and editDate are kept as raw strings; nothing parses or checks their format.
         */
        private String topDate;
        private String title;
        private String picShare;
        private int cmtTimes;
        private String editDate;
        private int authorSn;
        /**
         * Null unless setAutherInfo runs, so readers must check it before reaching nickName or
         * headPortrait.
         */
        private AutherInfoEntity autherInfo;
        /**
         * Null when never set. getPics returns the stored list itself, so callers that change it
         * change this row.
         */
        private List<String> pics;

        public void setTaxId(int taxId) {
            this.taxId = taxId;
        }

        public void setArticleID(long articleID) {
            this.articleID = articleID;
        }

        public void setDispType(int dispType) {
            this.dispType = dispType;
        }

        public void setTopFlag(int topFlag) {
            this.topFlag = topFlag;
        }

        public void setTopDate(String topDate) {
            this.topDate = topDate;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setPicShare(String picShare) {
            this.picShare = picShare;
        }

        public void setCmtTimes(int cmtTimes) {
            this.cmtTimes = cmtTimes;
        }

        public void setEditDate(String editDate) {
            this.editDate = editDate;
        }

        public void setPics(List<String> pics) {
            this.pics = pics;
        }

        public int getTaxId() {
            return taxId;
        }

        public long getArticleID() {
            return articleID;
        }

        public int getDispType() {
            return dispType;
        }

        public int getTopFlag() {
            return topFlag;
        }

        public String getTopDate() {
            return topDate;
        }

        public String getTitle() {
            return title;
        }

        public String getPicShare() {
            return picShare;
        }

        public int getCmtTimes() {
            return cmtTimes;
        }

        public String getEditDate() {
            return editDate;
        }

        public List<String> getPics() {
            return pics;
        }

        /**
         * Returns dispType directly rather than a separate field, so the two can never disagree.
         */
        @Override
        public int getItemType() {
            return dispType;
        }

        public int getAuthorSn() {
            return authorSn;
        }

        public void setAuthorSn(int authorSn) {
            this.authorSn = authorSn;
        }

        public AutherInfoEntity getAutherInfo() {
            return autherInfo;
        }

        public void setAutherInfo(AutherInfoEntity autherInfo) {
            this.autherInfo = autherInfo;
        }

        /**
         * Static nested author record; followed defaults to false and role to 0 when never set.
         */
        public static class AutherInfoEntity {
            private int authorId;
            private String nickName;
            private String headPortrait;
            private int role;
            private String summary;
            private String veriInfo;
            private boolean followed;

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
}
