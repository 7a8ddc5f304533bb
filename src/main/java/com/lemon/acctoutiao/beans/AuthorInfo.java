/*
 * Adds to BaseBean one DataEntity describing an author. It holds an id, head portrait, nick name,
 * role, summary, veriInfo, wxMpName, wxMpQrCode, a followed flag and a share link. Every accessor
 * stores or returns its field unchanged, and the entity is null until setData runs.
 */
package com.lemon.acctoutiao.beans;

import com.lemon.acctoutiao.base.BaseBean;

public class AuthorInfo extends BaseBean {

    private DataEntity data;


    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {

        private int authorId;
        private String headPortrait;
        private String nickName;

        /**
         * role is a bare int; the code gives no meaning to its values, and it reads 0 until set.
         */
        private int role;
        private String summary;
        private String veriInfo;
        private String wxMpName;
        /**
         * wxMpQrCode is a String like the other text fields; nothing here loads or checks it.
         */
        private String wxMpQrCode;
        /**
         * followed defaults to false and changes only through setFollowed; its getter is
         * isFollowed.
         */
        private boolean followed;

        /**
         * This shareLink is separate from the one in ArticleInfoNewBean.DataBean, and nothing
         * copies between them.
         */
        private String shareLink;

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

        public String getWxMpName() {
            return wxMpName;
        }

        public void setWxMpName(String wxMpName) {
            this.wxMpName = wxMpName;
        }

        public String getWxMpQrCode() {
            return wxMpQrCode;
        }

        public void setWxMpQrCode(String wxMpQrCode) {
            this.wxMpQrCode = wxMpQrCode;
        }

        public boolean isFollowed() {
            return followed;
        }

        public void setFollowed(boolean followed) {
            this.followed = followed;
        }

        public String getShareLink() {
            return shareLink;
        }

        public void setShareLink(String shareLink) {
            this.shareLink = shareLink;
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
