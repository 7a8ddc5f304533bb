/*
 * Holds the single sentence under data: its text, the sentence image and the background image, all
 * strings stored as given.
 */
package com.lemon.acctoutiao.beans;

import com.lemon.acctoutiao.base.BaseBean;

/** The sentence shown after the daily sign-in. */
public class DailySignModel extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Has the same three text and image fields as an entry of DailySentenceBeans, but no id, date
     * or like state, so nothing in it ties it to a list entry or its likes.
     */
    public static class DataBean {

        private String aphorism;
        private String aphorismImage;
        private String backgroundImage;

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
    }
}
