/*
 * Answer listing invited friends, nested three deep: data holds friendsCount, totalAmount and the
 * invitedFriends list, and each list entry holds the friend's author details, the invite time and
 * the coins that invite earned. friendsCount and the list are separate fields, so the count is not
 * computed from the list and need not match its size. Coin amounts are doubles, so sums can pick
 * up rounding, as 0.1 + 0.2 gives 0.30000000000000004; format them before display.
 */
package com.lemon.acctoutiao.beans;

import com.lemon.acctoutiao.base.BaseBean;

import java.util.List;

/** The friends the user invited and the coins that earned. */
public class TaskInvitedFriendsResponseBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Count sent alongside the list, not derived from it.
         */
        private int friendsCount;
        /**
         * Total coins earned from invites, as a double.
         */
        private double totalAmount;
        private List<InvitedFriendsBean> invitedFriends;

        public int getFriendsCount() {
            return friendsCount;
        }

        public void setFriendsCount(int friendsCount) {
            this.friendsCount = friendsCount;
        }

        public double getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(double totalAmount) {
            this.totalAmount = totalAmount;
        }

        public List<InvitedFriendsBean> getInvitedFriends() {
            return invitedFriends;
        }

        public void setInvitedFriends(List<InvitedFriendsBean> invitedFriends) {
            this.invitedFriends = invitedFriends;
        }

        public static class InvitedFriendsBean {

            /**
             * Display name and avatar URL of the invited friend.
             */
            private AuthorBean author;
            /** Milliseconds. */
            private long invitedDate;
            /**
             * Coins earned for this friend; because of double rounding, summing these need not
             * equal totalAmount exactly.
             */
            private double goldCoinAmount;

            public AuthorBean getAuthor() {
                return author;
            }

            public void setAuthor(AuthorBean author) {
                this.author = author;
            }

            public long getInvitedDate() {
                return invitedDate;
            }

            public void setInvitedDate(long invitedDate) {
                this.invitedDate = invitedDate;
            }

            public double getGoldCoinAmount() {
                return goldCoinAmount;
            }

            public void setGoldCoinAmount(double goldCoinAmount) {
                this.goldCoinAmount = goldCoinAmount;
            }

            /**
             * Holds only a display name and an avatar URL.
             */
            public static class AuthorBean {

                private String nickName;
                private String headPortrait;

                public String getNickName() {
                    return nickName;
                }

                public void setNickName(String nickName) {
                    this.nickName = nickName;
                }

                public String getHeadPortrait() {
                    return headPortrait;
                }

                public void setHeadPortrait(String headPortrait) {
                    this.headPortrait = headPortrait;
                }
            }
        }
    }
}
