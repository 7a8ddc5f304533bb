/*
 * Holds the response for coin-redeemable courses, nested two levels deep: the top data field is a
 * DataBeanX, and that object's own data field is the list of DataBean courses. A course is reached
 * through getData().getData().get(i), and either level can be null.
 */
package com.lemon.acctoutiao.beans;

import com.lemon.acctoutiao.base.BaseBean;

import java.util.List;

/** Courses that can be had for gold coins. */
public class IssueCoursesBeans extends BaseBean {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    /**
     * A wrapper object; the X suffix keeps its name apart from the inner DataBean.
     */
    public static class DataBeanX {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * One course: its id, name, small picture and its cost in coins.
         */
        public static class DataBean {

            private int prodId;
            private String prodName;
            private String smallPic;
            /**
             * The cost is an int count of gold coins, not a money amount like the double prices on
             * other course types.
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
