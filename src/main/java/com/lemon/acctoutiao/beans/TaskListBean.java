/*
 * Answer for the coin task screen: data holds the user's coin total and strategyModels, the list
 * of tasks. Each TaskBean names its task by subNo and its group by type, and carries the reward
 * per completion in amount together with counters for how often it was completed, how often the
 * reward may be had and how much was received, plus a remaining time in seconds. Coin values here
 * are ints, unlike the doubles in the invite answer.
 */
package com.lemon.acctoutiao.beans;

import com.lemon.acctoutiao.base.BaseBean;

import java.util.List;

/** The coin tasks and the user's coin total. */
public class TaskListBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private int totalAmount;
        /**
         * Tasks in the order the answer gives them; null when the answer carries none.
         */
        private List<TaskBean> strategyModels;

        public int getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(int totalAmount) {
            this.totalAmount = totalAmount;
        }

        public List<TaskBean> getStrategyModels() {
            return strategyModels;
        }

        public void setStrategyModels(List<TaskBean> strategyModels) {
            this.strategyModels = strategyModels;
        }

        public static class TaskBean {

            /**
             * Which task, e.g. 5009 new-user cash, 5010 invite code, 5011 invite reward, 5090 the
             * treasure box.
             */
            private int subNo;
            /** 1010 new-user task. */
            private int type;
            private String title;
            /** 0 to do, 1 done. */
            private int status;
            /**
             * Coins granted per completion.
             */
            private int amount;
            /**
             * With recivedTimes 5 and completedTimes 3, two more rewards remain; when recivedTimes
             * is -1 there is no cap to compare against.
             */
            private int completedTimes;
            /** How often the reward can be had; -1 without limit. */
            private int recivedTimes;
            /**
             * Coins received from this task so far.
             */
            private int recivedTotalAmount;
            /**
             * Remaining time in seconds, e.g. 125 shows as 2:05 in a minutes-and-seconds
             * countdown.
             */
            private int restTimeSeconds;

            public int getSubNo() {
                return subNo;
            }

            public void setSubNo(int subNo) {
                this.subNo = subNo;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getAmount() {
                return amount;
            }

            public void setAmount(int amount) {
                this.amount = amount;
            }

            public int getCompletedTimes() {
                return completedTimes;
            }

            public void setCompletedTimes(int completedTimes) {
                this.completedTimes = completedTimes;
            }

            public int getRecivedTimes() {
                return recivedTimes;
            }

            public void setRecivedTimes(int recivedTimes) {
                this.recivedTimes = recivedTimes;
            }

            public int getRecivedTotalAmount() {
                return recivedTotalAmount;
            }

            public void setRecivedTotalAmount(int recivedTotalAmount) {
                this.recivedTotalAmount = recivedTotalAmount;
            }

            public int getRestTimeSeconds() {
                return restTimeSeconds;
            }

            public void setRestTimeSeconds(int restTimeSeconds) {
                this.restTimeSeconds = restTimeSeconds;
            }
        }
    }
}
