package com.lemon.acctoutiao.beans;

import com.lemon.acctoutiao.base.BaseBean;

/** Start-page advert (api/Ad/StartPage): its id, picture URL and the link a tap opens. */
public class AdSplashBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /** 0 means there is no advert to show. */
        private int adId;
        private String adPic;
        private String adLink;

        public int getAdId() {
            return adId;
        }

        public void setAdId(int adId) {
            this.adId = adId;
        }

        public String getAdPic() {
            return adPic;
        }

        public void setAdPic(String adPic) {
            this.adPic = adPic;
        }

        public String getAdLink() {
            return adLink;
        }

        public void setAdLink(String adLink) {
            this.adLink = adLink;
        }
    }
}
