/*
 * Adds a coin result on top of BaseBean. data holds one DataBean, which carries a flag, a
 * description, a remaining-seconds count and one CoinBean describing a single coin record. All
 * members are plain accessors that store and return values unchanged, and unset fields read false,
 * 0 or null.
 */
package com.lemon.acctoutiao.beans;

import com.lemon.acctoutiao.base.BaseBean;

public class CoinObtainBean extends BaseBean{

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Nested payload. coin stays null until setCoin runs, so a getData().getCoin() chain needs
     * null checks at both levels.
     */
    public static class DataBean {
        private boolean isValidate;
        private String description;
        private CoinBean coin;
        /**
         * Whole seconds as an int. When unset it reads 0, the same as a stored zero.
         */
        private int restTimeSeconds;

        /**
         * The boolean getter is spelled isIsValidate, so under JavaBeans naming the property it
         * exposes is isValidate, matching the field.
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
         * createdDate is a long here, unlike the String dates in sibling beans, so it is held as a
         * number. open_ID is Object and may hold any value or null.
         */
        public static class CoinBean {
            private int userSn;
            private Object open_ID;
            private int coinType;
            private int amount;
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

            public int getAmount() {
                return amount;
            }

            public void setAmount(int amount) {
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
