/*
 * Carries a version-check answer as data, which pairs a VersionContentBean with an AppVersionBean.
 * The VersionContentBean holds the version number, note and download address, and the
 * AppVersionBean holds the update mode. A reader goes through getData, then one of the two parts,
 * then the field. Each object field stays null until it is set, and updateMethod stays 0, the
 * "none" mode, until it is set.
 */
package com.lemon.acctoutiao.beans;

import com.lemon.acctoutiao.base.BaseBean;

/** The newest app version and how to update (updateMethod 0 none, 1 optional, 2 forced). */
public class VersionBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private VersionContentBean versionContent;
        private AppVersionBean appVersion;

        public VersionContentBean getVersionContent() {
            return versionContent;
        }

        public void setVersionContent(VersionContentBean versionContent) {
            this.versionContent = versionContent;
        }

        public AppVersionBean getAppVersion() {
            return appVersion;
        }

        public void setAppVersion(AppVersionBean appVersion) {
            this.appVersion = appVersion;
        }

        public static class VersionContentBean {

            /**
             * num is a string, so any check against the running version has to parse it: compared
             * as text, "1.10" sorts before "1.9".
             */
            private String num;
            private String note;
            private String updateURL;

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public String getNote() {
                return note;
            }

            public void setNote(String note) {
                this.note = note;
            }

            public String getUpdateURL() {
                return updateURL;
            }

            public void setUpdateURL(String updateURL) {
                this.updateURL = updateURL;
            }
        }

        public static class AppVersionBean {

            /**
             * Nothing here limits the value to 0, 1 or 2, so readers have to handle any other
             * number themselves.
             */
            private int updateMethod;

            public int getUpdateMethod() {
                return updateMethod;
            }

            public void setUpdateMethod(int updateMethod) {
                this.updateMethod = updateMethod;
            }
        }
    }
}
