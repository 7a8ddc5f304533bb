/*
 * Holds the user's exchange list two wrappers deep: getData().getData() yields the list. Each
 * entry pairs an AwardInfoBean with the prize's name, cover and price, and an AwardOrderBean with
 * the order number. The two parts are set separately, so either can be null in an entry.
 */
package com.lemon.acctoutiao.beans;

import com.lemon.acctoutiao.base.BaseBean;

import java.util.List;

/** The user's prize exchanges. */
public class CashHistoryModel extends BaseBean {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX {

        /**
         * Null until set; a null list and an empty one both leave nothing to show, but they need
         * different checks.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {

            private AwardInfoBean awardInfo;
            private AwardOrderBean awardOrder;

            public AwardInfoBean getAwardInfo() {
                return awardInfo;
            }

            public void setAwardInfo(AwardInfoBean awardInfo) {
                this.awardInfo = awardInfo;
            }

            public AwardOrderBean getAwardOrder() {
                return awardOrder;
            }

            public void setAwardOrder(AwardOrderBean awardOrder) {
                this.awardOrder = awardOrder;
            }

            public static class AwardInfoBean {

                private String prodName;
                private String coverPic;
                /**
                 * Stored as a double, so a whole value such as 200 turns into the text 200.0 when
                 * converted as is.
                 */
                private double price;

                public String getProdName() {
                    return prodName;
                }

                public void setProdName(String prodName) {
                    this.prodName = prodName;
                }

                public String getCoverPic() {
                    return coverPic;
                }

                public void setCoverPic(String coverPic) {
                    this.coverPic = coverPic;
                }

                public double getPrice() {
                    return price;
                }

                public void setPrice(double price) {
                    this.price = price;
                }
            }

            public static class AwardOrderBean {

                /**
                 * An int, so order numbers above 2147483647 cannot be held here.
                 */
                private int orderSn;

                public int getOrderSn() {
                    return orderSn;
                }

                public void setOrderSn(int orderSn) {
                    this.orderSn = orderSn;
                }
            }
        }
    }
}
