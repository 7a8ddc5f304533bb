/*
 * Holds a reply that adds one data payload to BaseBean: a DataBean with a validity flag, a
 * description text, a remaining-seconds count and an optional CoinBean record. Every member is a
 * plain field behind a getter and setter, so each read returns exactly what was last set, and no
 * value is checked or derived. Unset parts keep Java defaults: data and coin are null, isValidate
 * is false and the numbers are zero. Callers must therefore test data and coin for null before
 * reading through them.
 */
package com.lemon.acctoutiao.beans;

import com.lemon.acctoutiao.base.BaseBean;

public class TaskFollowWeChatSubscriptionResponseBean extends BaseBean {

    /**
     * Null until setData runs; getData hands back this same reference.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so a DataBean can be built without an outer instance.
     */
    public static class DataBean {
        private boolean isValidate;
        private String description;
        private CoinBean coin;
        private int restTimeSeconds;

        /**
         * Callers reach the flag through isIsValidate and setIsValidate; it reads false when never
         * set.
         */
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
         * Coin record with whole-number ids and status codes, a fractional amount and a long
         * createdDate. Its open_ID is untyped and keeps any object assigned to it.
         */
        public static class CoinBean {
            private int coinType;
            private int userSn;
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
