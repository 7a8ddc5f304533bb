/*
 * Holds a reply made of BaseBean plus one DataBean: an isValidate flag, a description, a
 * restTimeSeconds count and a CoinBean. Every accessor reads or writes its field directly, with no
 * validation or copying. Unset values stay at Java defaults: null for data, description and coin,
 * and false or zero for the rest. Its shape follows the other two task replies, except that
 * CoinBean.amount is an int.
 */
package com.lemon.acctoutiao.beans;

import com.lemon.acctoutiao.base.BaseBean;

public class TaskWriteInvitedCodeResponseBean extends BaseBean {


    /**
     * Null until setData is called; getData returns the same reference that was set.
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
        /**
         * May be null, because nothing supplies a default text.
         */
        private String description;
        private CoinBean coin;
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
         * Static nested coin record. Its open_ID is typed Object and keeps whatever value is
         * assigned, so readers must check its type before casting.
         */
        public static class CoinBean {
            private int coinType;
            private int userSn;
            private Object open_ID;
            /**
             * Unlike the coin records of the other task replies, amount is an int here. Only whole
             * numbers can be held, so a value such as 1.5 cannot be stored without conversion.
             */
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
