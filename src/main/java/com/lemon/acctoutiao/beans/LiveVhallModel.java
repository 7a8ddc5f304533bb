/*
 * Holds the response for a single live course, nested as data, then courseInfo, then title,
 * announcement and liveLink. Reading the link takes getData().getCourseInfo().getLiveLink(), and
 * either of the first two steps can return null.
 */
package com.lemon.acctoutiao.beans;

import com.lemon.acctoutiao.base.BaseBean;

/** A live course: its title, notice and the page that plays it. */
public class LiveVhallModel extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Holds only courseInfo; the extra level mirrors the response's nesting.
     */
    public static class DataBean {

        private CourseInfoBean courseInfo;

        public CourseInfoBean getCourseInfo() {
            return courseInfo;
        }

        public void setCourseInfo(CourseInfoBean courseInfo) {
            this.courseInfo = courseInfo;
        }

        public static class CourseInfoBean {

            private String title;
            private String announcement;
            /**
             * The address of the page that plays the course, kept as the string received.
             */
            private String liveLink;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getAnnouncement() {
                return announcement;
            }

            public void setAnnouncement(String announcement) {
                this.announcement = announcement;
            }

            public String getLiveLink() {
                return liveLink;
            }

            public void setLiveLink(String liveLink) {
                this.liveLink = liveLink;
            }
        }
    }
}
