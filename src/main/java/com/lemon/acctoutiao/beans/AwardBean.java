/*
 * Holds the prize list for the welfare page: BaseBean supplies the envelope, and the prizes sit
 * two levels down at getData().getData(). Each entry is a plain get/set holder.
 */
package com.lemon.acctoutiao.beans;

import com.lemon.acctoutiao.base.BaseBean;

import java.util.List;

/** Prizes that can be exchanged for gold coins on the welfare page (one list per category). */
public class AwardBean extends BaseBean {

    private DataEntityX data;

    public DataEntityX getData() {
        return data;
    }

    public void setData(DataEntityX data) {
        this.data = data;
    }

    public static class DataEntityX {

        /**
         * The list is nested inside a second data object. Either level stays null if the answer
         * omits it.
         */
        private List<DataEntity> data;

        public List<DataEntity> getData() {
            return data;
        }

        public void setData(List<DataEntity> data) {
            this.data = data;
        }

        /**
         * One prize as listed: its id, name, small picture and coin price.
         */
        public static class DataEntity {

            private int prodId;
            private String prodName;
            private String smallPic;
            /**
             * Coin cost as a whole int. An absent value leaves 0, which reads the same as a free
             * prize.
             */
            private int goldCoinCount;

            public int getProdId() {
                return prodId;
            }

            public void setProdId(int prodId) {
                this.prodId = prodId;
            }

            public String getProdName() {
                return prodName;
            }

            public void setProdName(String prodName) {
                this.prodName = prodName;
            }

            public String getSmallPic() {
                return smallPic;
            }

            public void setSmallPic(String smallPic) {
                this.smallPic = smallPic;
            }

            public int getGoldCoinCount() {
                return goldCoinCount;
            }

            public void setGoldCoinCount(int goldCoinCount) {
                this.goldCoinCount = goldCoinCount;
            }
        }
    }
}
