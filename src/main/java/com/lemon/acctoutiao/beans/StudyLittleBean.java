/*
 * Models a page of study articles for a list adapter. StudyLittleBean holds a StudyBean with a
 * total count and a list of ArticleBean, and each ArticleBean pairs an AppNewsBean article with an
 * AutherInfoBean profile. ArticleBean implements the adapter library's MultiItemEntity, so the
 * only logic here, getItemType, decides which view type each row gets. Everything else is plain
 * storage, set and read as given.
 */
package com.lemon.acctoutiao.beans;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lemon.acctoutiao.base.BaseBean;

import java.util.List;

public class StudyLittleBean extends BaseBean {

    private StudyBean data;

    public StudyBean getData() {
        return data;
    }

    public void setData(StudyBean data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so every StudyBean belongs to a StudyLittleBean and must be created
     * through one, as in outer.new StudyBean().
     */
    public class StudyBean {
        /**
         * Stored separately from data, so nothing keeps it equal to data.size().
         */
        private int totalCount;
        private List<ArticleBean> data;

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public List<ArticleBean> getData() {
            return data;
        }

        public void setData(List<ArticleBean> data) {
            this.data = data;
        }

    }

    /**
     * Static nested, unlike StudyBean, so instances can be made without a StudyLittleBean.
     */
    public static class ArticleBean implements MultiItemEntity {

        private AppNewsBean appNews;
        private AutherInfoBean autherInfo;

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

        /**
         * Multi-item adapters in this library call getItemType to pick the layout registered for
         * the returned value. Rows without appNews get the fixed type 1001; otherwise the
         * article's dispType is used, read straight from the private field, which the outer class
         * may access. Examples: appNews null gives 1001; an AppNewsBean with dispType 2 gives 2;
         * one whose dispType was never set gives 0; and one with dispType 1001 gets the same type
         * as a row with no article.
         */
        @Override
        public int getItemType() {
            return appNews == null ? 1001 : appNews.dispType;
        }

        /**
         * Static nested article record; ids, counters and flags read 0 or false until set, and
         * references read null.
         */
        public static class AppNewsBean {
            private long articleID;
            private int authorSn;
            /**
             * Its value becomes the row's view type through getItemType.
             */
            private int dispType;
            private String title;
            private String summary;
            private String editDate;
            private String picShare;
            /**
             * Stored untyped as Object, so callers check its runtime type before casting.
             */
            private Object body;
            private int cmtTimes;
            private boolean isOriginal;
            private int specialId;
            private boolean isSpecial;
            private boolean enterSpecial;
            /**
             * Holds boxed Integers, so elements can be null, and comparing two of them with ==
             * compares references outside the small cached range.
             */
            private List<Integer> newsList;
            private List<String> pics;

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

            /**
             * Under JavaBeans naming these accessors describe properties called isOriginal and
             * isSpecial, whereas isEnterSpecial() describes enterSpecial, so accessor-based
             * mapping names the three flags inconsistently.
             */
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
         * Static nested author profile; authorId is an int separate from AppNewsBean.authorSn, and
         * nothing here links the two.
         */
        public static class AutherInfoBean {

            private String summary;
            private String veriInfo;
            /**
             * wxMpName and wxMpQrCode are Object, so their values come back untyped.
             */
            private Object wxMpName;
            private Object wxMpQrCode;
            private boolean followed;
            private int authorId;
            private String nickName;
            private String headPortrait;
            /**
             * A plain int with no meaning assigned here; it reads 0 until set.
             */
            private int role;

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
