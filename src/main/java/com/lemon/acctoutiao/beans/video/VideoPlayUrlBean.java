/*
 * Nests an answer as data, then requestKey plus playInfoList, then one playURL per entry, so a
 * reader goes through getData().getPlayInfoList().get(i).getPlayURL(). requestKey is a primitive
 * long and reads 0 if never set, while the list and each URL stay null until set. An empty list
 * gives no address to play.
 */
package com.lemon.acctoutiao.beans.video;

import com.lemon.acctoutiao.base.BaseBean;

import java.util.List;

/** Play addresses of a video; requestKey is the video's number. */
public class VideoPlayUrlBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private long requestKey;
        private List<PlayInfoListBean> playInfoList;

        public long getRequestKey() {
            return requestKey;
        }

        public void setRequestKey(long requestKey) {
            this.requestKey = requestKey;
        }

        public List<PlayInfoListBean> getPlayInfoList() {
            return playInfoList;
        }

        public void setPlayInfoList(List<PlayInfoListBean> playInfoList) {
            this.playInfoList = playInfoList;
        }

        public static class PlayInfoListBean {

            private String playURL;

            public String getPlayURL() {
                return playURL;
            }

            public void setPlayURL(String playURL) {
                this.playURL = playURL;
            }
        }
    }
}
