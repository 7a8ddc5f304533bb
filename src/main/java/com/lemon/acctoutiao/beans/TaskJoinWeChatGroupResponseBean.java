/*
 * Carries a reply that extends BaseBean with a single DataBean payload: an isValidate flag, a
 * description, a restTimeSeconds count and a nested CoinBean. All members are bare fields with
 * pass-through accessors, and nothing is validated, copied or computed. Its layout matches the
 * follow-subscription reply field for field, including a double amount. The two types share no
 * code, so a change to the payload shape has to be made in each of them separately.
 */
package com.lemon.acctoutiao.beans;

import com.lemon.acctoutiao.base.BaseBean;

public class TaskJoinWeChatGroupResponseBean extends BaseBean {


    /**
     * Stays null until setData is called.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private boolean isValidate;
        private String description;
        private CoinBean coin;
        /**
         * Whole seconds held in an int; zero when never set.
         */
        private int restTimeSeconds;

        public boolean isIsValidate() {
            return isValidate;
        }

        public void setIsValidate(boolean isValidate) {
            this.isValidate = isValidate;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public CoinBean getCoin() {
            return coin;
        }

        public void setCoin(CoinBean coin) {
            this.coin = coin;
        }

        public int getRestTimeSeconds() {
            return restTimeSeconds;
        }

        public void setRestTimeSeconds(int restTimeSeconds) {
            this.restTimeSeconds = restTimeSeconds;
        }

        /**
         * Nested coin record. Its amount is a double, so fractional values survive, while ids,
         * status codes and createdBy are ints and createdDate is a long.
         */
        public static class CoinBean {
            private int coinType;
            private int userSn;
            /**
             * Typed Object, so any value assigned is kept and returned as is; readers must check
             * its type before casting.
             */
            private Object open_ID;
            private double amount;
            private int createdBy;
            private long createdDate;
            private int goldCoinStatus;

            public int getCoinType() {
                return coinType;
            }

            public void setCoinType(int coinType) {
                this.coinType = coinType;
            }

            public int getUserSn() {
                return userSn;
            }

            public void setUserSn(int userSn) {
                this.userSn = userSn;
            }

            public Object getOpen_ID() {
                return open_ID;
            }

            public void setOpen_ID(Object open_ID) {
                this.open_ID = open_ID;
            }

            public double getAmount() {
                return amount;
            }

            public void setAmount(double amount) {
                this.amount = amount;
            }

            public int getCreatedBy() {
                return createdBy;
            }

            public void setCreatedBy(int createdBy) {
                this.createdBy = createdBy;
            }

            public long getCreatedDate() {
                return createdDate;
            }

            public void setCreatedDate(long createdDate) {
                this.createdDate = createdDate;
            }

            public int getGoldCoinStatus() {
                return goldCoinStatus;
            }

            public void setGoldCoinStatus(int goldCoinStatus) {
                this.goldCoinStatus = goldCoinStatus;
            }
        }
    }
}
