/*
 * Carries a single DataBean of seven int counters on top of BaseBean. Each counter is a plain
 * field with a getter and setter, and nothing sums, checks or derives the counters from one
 * another.
 */
package com.lemon.acctoutiao.beans;

import com.lemon.acctoutiao.base.BaseBean;

public class ThreeNumberBean extends BaseBean {

    /**
     * Null until setData runs, so read through getData only after a null check.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Every counter starts at zero when never set, so a zero cannot tell an unset count from a
     * real one.
     */
    public static class DataBean {
        private int history;
        private int threadsHistory;
        private int newsHistory;
        private int participatedTopic;
        private int reply;
        /**
         * unreadMessage is an int like the rest, and nothing keeps it at or above zero.
         */
        private int unreadMessage;
        private int myThreads;

        public int getHistory() {
            return history;
        }

        public void setHistory(int history) {
            this.history = history;
        }

        public int getThreadsHistory() {
            return threadsHistory;
        }

        public void setThreadsHistory(int threadsHistory) {
            this.threadsHistory = threadsHistory;
        }

        public int getNewsHistory() {
            return newsHistory;
        }

        public void setNewsHistory(int newsHistory) {
            this.newsHistory = newsHistory;
        }

        public int getParticipatedTopic() {
            return participatedTopic;
        }

        public void setParticipatedTopic(int participatedTopic) {
            this.participatedTopic = participatedTopic;
        }

        public int getReply() {
            return reply;
        }

        public void setReply(int reply) {
            this.reply = reply;
        }

        public int getUnreadMessage() {
            return unreadMessage;
        }

        public void setUnreadMessage(int unreadMessage) {
            this.unreadMessage = unreadMessage;
        }

        public int getMyThreads() {
            return myThreads;
        }

        public void setMyThreads(int myThreads) {
            this.myThreads = myThreads;
        }
    }
}
