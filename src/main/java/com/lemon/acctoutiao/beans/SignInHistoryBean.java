/*
 * Holds this week's sign-in record as a list of per-day entries, each a day number and a flag for
 * whether the user signed in that day.
 */
package com.lemon.acctoutiao.beans;

import com.lemon.acctoutiao.base.BaseBean;

import java.util.List;

/** This week's sign-ins, one entry per day (dayOfWeek 1 is Monday). */
public class SignInHistoryBean extends BaseBean {

    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    /**
     * With 1 as Monday, 7 is Sunday; nothing here orders the list, so look a day up by dayOfWeek,
     * not by position, and signIn reads false when absent.
     */
    public static class DataEntity {

        private int dayOfWeek;
        private boolean signIn;

        public int getDayOfWeek() {
            return dayOfWeek;
        }

        public void setDayOfWeek(int dayOfWeek) {
            this.dayOfWeek = dayOfWeek;
        }

        public boolean isSignIn() {
            return signIn;
        }

        public void setSignIn(boolean signIn) {
            this.signIn = signIn;
        }
    }
}
