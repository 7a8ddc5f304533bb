/*
 * Holds an integer total and a list of Discredit records, each built from string fields plus a
 * long regdate.
 */
package com.lemon.acctoutiao.beans;

import java.io.Serializable;
import java.util.List;

public class DiscreditData {

    public int total;
    public List<Discredit> items;

    /**
     * Non-static inner class, so building one by hand needs an enclosing DiscreditData instance;
     * only this inner class is declared Serializable.
     */
    public class Discredit implements Serializable{

        public String businessentity;
        public String gistid;
        public String casecode;
        public String type;
        public String gistunit;
        public String duty;
        public String courtname;
        public String disrupttypename;
        public String id;
        public String publishdate;
        public String cardnum;
        public String iname;
        public String areaname;
        public String performance;
        public long regdate;
    }
}
