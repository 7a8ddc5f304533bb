/*
 * Holds the answer for the welfare page's daily sentence: BaseBean supplies the envelope and data
 * carries a DataEntity of plain get/set fields.
 */
package com.lemon.acctoutiao.beans;

import com.lemon.acctoutiao.base.BaseBean;

/** Today's sentence on the welfare page. date is in milliseconds. */
public class AphorismBean extends BaseBean {

    /**
     * Stays null when the answer has no data object.
     */
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {

        private String aphorism;
        /**
         * Both images are kept as plain text and used as given.
         */
        private String aphorismImage;
        private String backgroundImage;
        /**
         * A long, because millisecond times pass the int range (for example 1.5e12 > 2^31 − 1). An
         * absent value leaves 0.
         */
        private long date;

        public String getAphorism() {
            return aphorism;
        }

        public void setAphorism(String aphorism) {
            this.aphorism = aphorism;
        }

        public String getAphorismImage() {
            return aphorismImage;
        }

        public void setAphorismImage(String aphorismImage) {
            this.aphorismImage = aphorismImage;
        }

        public String getBackgroundImage() {
            return backgroundImage;
        }

        public void setBackgroundImage(String backgroundImage) {
            this.backgroundImage = backgroundImage;
        }

        public long getDate() {
            return date;
        }

        public void setDate(long date) {
            this.date = date;
        }
    }
}
