/*
 * Response wrapper extending BaseBean whose data is a list of RecommendBean items, each pairing an
 * AppNewsBean article with an AutherInfoBean author. RecommendBean implements the adapter
 * library's MultiItemEntity, so a multi-type adapter asks getItemType for each item and picks the
 * view type from the article's dispType. The nested classes are static, so each can be created
 * without an enclosing instance; their members are plain fields with getters and setters.
 */
package com.lemon.acctoutiao.beans;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lemon.acctoutiao.base.BaseBean;

import java.util.List;

public class RecommendArticleBean extends BaseBean {

    private List<RecommendBean> data;

    public List<RecommendBean> getData() {
        return data;
    }

    public void setData(List<RecommendBean> data) {
        this.data = data;
    }

    public static class RecommendBean implements MultiItemEntity{

        private AppNewsBean appNews;
        private AutherInfoBean autherInfo;

        /**
         * Returns null when no article was set, a case getItemType handles by returning 0.
         */
        public AppNewsBean getAppNews() {
            return appNews;
        }

        public void setAppNews(AppNewsBean appNews) {
            this.appNews = appNews;
        }

        public AutherInfoBean getAutherInfo() {
            return autherInfo;
        }

        public void setAutherInfo(AutherInfoBean autherInfo) {
            this.autherInfo = autherInfo;
        }

        // The list item layout follows the article's display type.
        @Override
        public int getItemType() {
            // Reads the private dispType directly, which Java allows because both classes nest in
            // RecommendArticleBean. A null appNews yields 0, the same as an article whose dispType
            // is 0, so both share that layout; an article with dispType 3 returns 3.
            return appNews!= null?appNews.dispType:0;
        }

        /**
         * Article data for one item: articleID is a long, editDate is kept as a String, body is an
         * untyped Object, pics is a list of strings and newsList a list of Integers. Its dispType
         * drives RecommendBean.getItemType.
         */
        public static class AppNewsBean {

            private long articleID;
            private int authorSn;
            private int dispType;
            private String title;
            private String summary;
            private String editDate;
            private String picShare;
            private Object body;
            private int cmtTimes;
            /**
             * Accessors for this and isSpecial are isIsOriginal/setIsOriginal and
             * isIsSpecial/setIsSpecial, because the field names already start with is.
             */
            private boolean isOriginal;
            private int specialId;
            private boolean isSpecial;
            private boolean enterSpecial;
            /**
             * pics and newsList are stored and returned as the caller's list references; a null
             * list is kept as null.
             */
            private List<String> pics;
            private List<Integer> newsList;

            public long getArticleID() {
                return articleID;
            }

            public void setArticleID(long articleID) {
                this.articleID = articleID;
            }

            public int getAuthorSn() {
                return authorSn;
            }

            public void setAuthorSn(int authorSn) {
                this.authorSn = authorSn;
            }

            public int getDispType() {
                return dispType;
            }

            public void setDispType(int dispType) {
                this.dispType = dispType;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getSummary() {
                return summary;
            }

            public void setSummary(String summary) {
                this.summary = summary;
            }

            public String getEditDate() {
                return editDate;
            }

            public void setEditDate(String editDate) {
                this.editDate = editDate;
            }

            public String getPicShare() {
                return picShare;
            }

            public void setPicShare(String picShare) {
                this.picShare = picShare;
            }

            public Object getBody() {
                return body;
            }

            public void setBody(Object body) {
                this.body = body;
            }

            public int getCmtTimes() {
                return cmtTimes;
            }

            public void setCmtTimes(int cmtTimes) {
                this.cmtTimes = cmtTimes;
            }

            public boolean isIsOriginal() {
                return isOriginal;
            }

            public void setIsOriginal(boolean isOriginal) {
                this.isOriginal = isOriginal;
            }

            public int getSpecialId() {
                return specialId;
            }

            public void setSpecialId(int specialId) {
                this.specialId = specialId;
            }

            public boolean isIsSpecial() {
                return isSpecial;
            }

            public void setIsSpecial(boolean isSpecial) {
                this.isSpecial = isSpecial;
            }

            public boolean isEnterSpecial() {
                return enterSpecial;
            }

            public void setEnterSpecial(boolean enterSpecial) {
                this.enterSpecial = enterSpecial;
            }

            public List<Integer> getNewsList() {
                return newsList;
            }

            public void setNewsList(List<Integer> newsList) {
                this.newsList = newsList;
            }

            public List<String> getPics() {
                return pics;
            }

            public void setPics(List<String> pics) {
                this.pics = pics;
            }
        }

        /**
         * Author data for one item: nickname, role as an int, head portrait string, followed flag,
         * an int authorId, summary and verification text, plus two Object fields whose type is not
         * fixed here.
         */
        public static class AutherInfoBean {

            private String nickName;
            private int role;
            private String headPortrait;
            /**
             * Plain boolean with isFollowed and setFollowed; it defaults to false and only the
             * setter changes it.
             */
            private boolean followed;
            private int authorId;
            /**
             * Separate from AppNewsBean.summary; each nested bean keeps its own summary field.
             */
            private String summary;
            private String veriInfo;
            /**
             * Typed Object, so the getter returns whatever was stored and callers must check the
             * type before use.
             */
            private Object wxMpName;
            private Object wxMpQrCode;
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

            public Object getWxMpName() {
                return wxMpName;
            }

            public void setWxMpName(Object wxMpName) {
                this.wxMpName = wxMpName;
            }

            public Object getWxMpQrCode() {
                return wxMpQrCode;
            }

            public void setWxMpQrCode(Object wxMpQrCode) {
                this.wxMpQrCode = wxMpQrCode;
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
