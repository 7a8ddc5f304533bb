/*
 * One page of announcements. total is stored separately from items, so it need not equal
 * items.size(), and items stays null if it is never assigned.
 */
package com.lemon.acctoutiao.beans;

import java.io.Serializable;
import java.util.List;

public class AnnouncementData {

    public int total;
    public List<Announcement> items;

    /**
     * Non-static inner class, so creating one needs an AnnouncementData instance. Every field,
     * dates and ids included, is a string and is never parsed.
     */
    public class Announcement implements Serializable {
        public String announce_id;
        public String caseno;
        public String mobilephone;
        public String publishdate;
        public String publishpage;
        public String party1;

        public String id;
        public String bltnno;
        public String bltntype;
        public String bltntypename;
        public String content;
        public String showtxtdate;
        public String dealgrade;
        public String dealgradename;
        public String bltnstate;
        public String courtcode;
        public String courtflag;
        /**
         * party1 and party2 each have a separate Str field. Nothing here keeps the pairs
         * consistent.
         */
        public String party2;
        public String judgephone;
        public String customno;
        public String province;
        public String judge;
        public String reason;
        public String party1Str;
        public String party2Str;
        public String tmpsaversn;
    }
}
