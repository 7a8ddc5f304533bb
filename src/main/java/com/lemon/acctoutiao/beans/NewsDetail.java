/*
 * Carries one news article for display and for passing between Android components. NewsDetail
 * wraps a NewsEntity, which holds a list of NewsListEntity entries, and all three implement
 * Parcelable, so the whole tree is written and rebuilt field by field. Each writeToParcel writes
 * its fields in a fixed order, and the matching protected Parcel constructor reads them back in
 * that same order; each CREATOR calls that constructor. NewsDetail also serves as a multi-type
 * list item whose item type comes from the nested entity's dispType, so news must be set before an
 * adapter asks for the type.
 */
package com.lemon.acctoutiao.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class NewsDetail implements Parcelable,MultiItemEntity {

    private int articleID;
    private String body;
    /**
     * Held as a long and written with writeLong, with no range or value check.
     */
    private long type;
    private String link;
    private NewsEntity news;
    private String authorName;
    /**
     * Neither writeToParcel nor the Parcel constructor touches this field, so it lives only on the
     * original object and a copy rebuilt from a Parcel starts at false.
     */
    private boolean isTop;
    private String authorFace;

    public boolean isTop() {
        return isTop;
    }

    public void setTop(boolean top) {
        isTop = top;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public String getAuthorFace() {
        return authorFace;
    }

    public void setAuthorFace(String authorFace) {
        this.authorFace = authorFace;
    }


    /**
     * Leaves news null, articleID 0 and the strings null until the setters are called.
     */
    public NewsDetail() {
    }

    public long getType() {
        return type;
    }

    public void setType(long type) {
        this.type = type;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setNews(NewsEntity news) {
        this.news = news;
    }

    public void setArticleID(int articleID) {
        this.articleID = articleID;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public NewsEntity getNews() {
        return news;
    }

    public int getArticleID() {
        return articleID;
    }

    public String getBody() {
        return body;
    }


    @Override
    public int describeContents() {
        // No field holds a file descriptor, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The writes go int, string, long, string, parcelable, string, string, and must stay in
        // step with the reads in the Parcel constructor. Adding or moving a field on one side only
        // shifts every later read.
        dest.writeInt(this.articleID);
        dest.writeString(this.body);
        dest.writeLong(this.type);
        dest.writeString(this.link);
        // writeParcelable records the NewsEntity class name before its fields. A null news is
        // written as a null marker that reads back as null.
        dest.writeParcelable(this.news, flags);
        dest.writeString(this.authorName);
        dest.writeString(this.authorFace);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. It is protected, so outside
     * code rebuilds instances through CREATOR.
     */
    protected NewsDetail(Parcel in) {
        this.articleID = in.readInt();
        this.body = in.readString();
        this.type = in.readLong();
        this.link = in.readString();
        // The NewsEntity class loader lets readParcelable resolve the class name stored by
        // writeParcelable and reach NewsEntity.CREATOR.
        this.news = in.readParcelable(NewsEntity.class.getClassLoader());
        this.authorName=in.readString();
        this.authorFace=in.readString();
    }

    /**
     * Static factory that Parcelable requires: createFromParcel delegates to the Parcel
     * constructor, and newArray only allocates an array of nulls of the given size.
     */
    public static final Creator<NewsDetail> CREATOR = new Creator<NewsDetail>() {
        @Override
        public NewsDetail createFromParcel(Parcel source) {
            return new NewsDetail(source);
        }

        @Override
        public NewsDetail[] newArray(int size) {
            return new NewsDetail[size];
        }
    };

    /**
     * Article summary fields: counters are plain ints and dates stay as unparsed strings.
     * newsDetail is typed Object, so any value can be stored in it.
     */
    public static class NewsEntity implements Parcelable {

        private int articleID;
        private int dispType;
        private String title;
        private String author;
        private String editDate;
        private String summary;
        private String picOne;
        private String picTwo;
        private String picThree;
        private int startReadTimes;
        private int realReadTimes;
        private int startLikeTimes;
        private int realLikeTimes;
        private int topFlag;
        private String topDate;
        private String createDate;
        private Object newsDetail;
        private long tag;
        private int commentsAllowed;
        private String picShare;
        /**
         * May be null or empty. writeTypedList writes a null list as a negative length, which
         * createTypedArrayList turns back into null, while an empty list comes back as an empty
         * ArrayList.
         */
        private List<NewsListEntity> newsList;

        public NewsEntity() {
        }

        public void setArticleID(int articleID) {
            this.articleID = articleID;
        }

        public void setDispType(int dispType) {
            this.dispType = dispType;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public void setEditDate(String editDate) {
            this.editDate = editDate;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public void setPicOne(String picOne) {
            this.picOne = picOne;
        }

        public void setPicTwo(String picTwo) {
            this.picTwo = picTwo;
        }

        public void setPicThree(String picThree) {
            this.picThree = picThree;
        }

        public void setStartReadTimes(int startReadTimes) {
            this.startReadTimes = startReadTimes;
        }

        public void setRealReadTimes(int realReadTimes) {
            this.realReadTimes = realReadTimes;
        }

        public void setStartLikeTimes(int startLikeTimes) {
            this.startLikeTimes = startLikeTimes;
        }

        public void setRealLikeTimes(int realLikeTimes) {
            this.realLikeTimes = realLikeTimes;
        }

        public void setTopFlag(int topFlag) {
            this.topFlag = topFlag;
        }

        public void setTopDate(String topDate) {
            this.topDate = topDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public void setNewsDetail(Object newsDetail) {
            this.newsDetail = newsDetail;
        }

        public void setTag(long tag) {
            this.tag = tag;
        }

        public void setCommentsAllowed(int commentsAllowed) {
            this.commentsAllowed = commentsAllowed;
        }

        public void setPicShare(String picShare) {
            this.picShare = picShare;
        }

        public void setNewsList(List<NewsListEntity> newsList) {
            this.newsList = newsList;
        }

        public int getArticleID() {
            return articleID;
        }

        public int getDispType() {
            return dispType;
        }

        public String getTitle() {
            return title;
        }

        public String getAuthor() {
            return author;
        }

        public String getEditDate() {
            return editDate;
        }

        public String getSummary() {
            return summary;
        }

        public String getPicOne() {
            return picOne;
        }

        public String getPicTwo() {
            return picTwo;
        }

        public String getPicThree() {
            return picThree;
        }

        public int getStartReadTimes() {
            return startReadTimes;
        }

        public int getRealReadTimes() {
            return realReadTimes;
        }

        public int getStartLikeTimes() {
            return startLikeTimes;
        }

        public int getRealLikeTimes() {
            return realLikeTimes;
        }

        public int getTopFlag() {
            return topFlag;
        }

        public String getTopDate() {
            return topDate;
        }

        public String getCreateDate() {
            return createDate;
        }

        public Object getNewsDetail() {
            return newsDetail;
        }

        public long getTag() {
            return tag;
        }

        public int getCommentsAllowed() {
            return commentsAllowed;
        }

        public String getPicShare() {
            return picShare;
        }

        public List<NewsListEntity> getNewsList() {
            return newsList;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        // realLikeTimes and newsDetail are not parcelled
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Each write is matched, in order, by a read in the Parcel constructor, so the two
            // fields left out must stay left out on both sides. The sequence ends with the typed
            // list.
            dest.writeInt(this.articleID);
            dest.writeInt(this.dispType);
            dest.writeString(this.title);
            dest.writeString(this.author);
            dest.writeString(this.editDate);
            dest.writeString(this.summary);
            dest.writeString(this.picOne);
            dest.writeString(this.picTwo);
            dest.writeString(this.picThree);
            dest.writeInt(this.startReadTimes);
            dest.writeInt(this.realReadTimes);
            dest.writeInt(this.startLikeTimes);
            dest.writeInt(this.topFlag);
            dest.writeString(this.topDate);
            dest.writeString(this.createDate);
            dest.writeLong(this.tag);
            dest.writeInt(this.commentsAllowed);
            dest.writeString(this.picShare);
            // Each NewsListEntity goes through its own writeToParcel with no class name, so the
            // reader has to supply the element CREATOR.
            dest.writeTypedList(this.newsList);
        }

        /**
         * Fields left out of the parcel keep their defaults on a rebuilt entity: realLikeTimes is
         * 0 and newsDetail is null.
         */
        protected NewsEntity(Parcel in) {
            this.articleID = in.readInt();
            this.dispType = in.readInt();
            this.title = in.readString();
            this.author = in.readString();
            this.editDate = in.readString();
            this.summary = in.readString();
            this.picOne = in.readString();
            this.picTwo = in.readString();
            this.picThree = in.readString();
            this.startReadTimes = in.readInt();
            this.realReadTimes = in.readInt();
            this.startLikeTimes = in.readInt();
            this.topFlag = in.readInt();
            this.topDate = in.readString();
            this.createDate = in.readString();
            this.tag = in.readLong();
            this.commentsAllowed = in.readInt();
            this.picShare = in.readString();
            // Uses NewsListEntity.CREATOR for each element, which has to match the writeTypedList
            // call at the end of writeToParcel.
            this.newsList = in.createTypedArrayList(NewsListEntity.CREATOR);
        }

        public static final Creator<NewsEntity> CREATOR = new Creator<NewsEntity>() {
            @Override
            public NewsEntity createFromParcel(Parcel source) {
                return new NewsEntity(source);
            }

            @Override
            public NewsEntity[] newArray(int size) {
                return new NewsEntity[size];
            }
        };

        @Override
        public String toString() {
            // Lists every field, including the two that are not parcelled. newsList prints through
            // the List's own toString, and its elements use the default Object form because
            // NewsListEntity does not override toString.
            return "NewsEntity{" +
                    "articleID=" + articleID +
                    ", dispType=" + dispType +
                    ", title='" + title + '\'' +
                    ", author='" + author + '\'' +
                    ", editDate='" + editDate + '\'' +
                    ", summary='" + summary + '\'' +
                    ", picOne='" + picOne + '\'' +
                    ", picTwo='" + picTwo + '\'' +
                    ", picThree='" + picThree + '\'' +
                    ", startReadTimes=" + startReadTimes +
                    ", realReadTimes=" + realReadTimes +
                    ", startLikeTimes=" + startLikeTimes +
                    ", realLikeTimes=" + realLikeTimes +
                    ", topFlag=" + topFlag +
                    ", topDate='" + topDate + '\'' +
                    ", createDate='" + createDate + '\'' +
                    ", newsDetail=" + newsDetail +
                    ", tag=" + tag +
                    ", commentsAllowed=" + commentsAllowed +
                    ", picShare='" + picShare + '\'' +
                    ", newsList=" + newsList +
                    '}';
        }

         /**
          * Pairs a typeID with an articleID and parcels them as two ints in that order.
          */
         public static class NewsListEntity implements Parcelable {

            private int typeID;
            private int articleID;

            public NewsListEntity() {
            }

            public void setTypeID(int typeID) {
                this.typeID = typeID;
            }

            public void setArticleID(int articleID) {
                this.articleID = articleID;
            }


            /**
             * Boxes the primitive into an Integer, so the result is never null.
             */
            public Integer getTypeID() {
                return typeID;
            }

            public int getArticleID() {
                return articleID;
            }


            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.typeID);
                dest.writeInt(this.articleID);
            }

            protected NewsListEntity(Parcel in) {
                this.typeID = in.readInt();
                this.articleID = in.readInt();
            }

            public static final Creator<NewsListEntity> CREATOR = new Creator<NewsListEntity>() {
                @Override
                public NewsListEntity createFromParcel(Parcel source) {
                    return new NewsListEntity(source);
                }

                @Override
                public NewsListEntity[] newArray(int size) {
                    return new NewsListEntity[size];
                }
            };
        }
    }

    /**
     * Gives the multi-item adapter its view type by delegating to news.getDispType(). This throws
     * NullPointerException while news is null, as it is after the no-arg constructor until setNews
     * is called, or after unparcelling a null news.
     */
    @Override
    public int getItemType() {
        return this.news.getDispType();
    }
}
