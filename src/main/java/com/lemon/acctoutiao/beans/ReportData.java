/*
 * Groups Report entries with a total count; total is a separate field, so nothing keeps it equal
 * to items.size().
 */
package com.lemon.acctoutiao.beans;

import java.io.Serializable;
import java.util.List;

public class ReportData {
    public List<Report> items;
    public int total;

    /**
     * Report and Defendant are non-static inner classes, so each instance belongs to a ReportData
     * and is created through one, as in data.new Report(); the same Defendant type fills both the
     * defendant and the plaintiff lists.
     */
    public class Report implements Serializable {
        public String caseNo;
        public long startDate;
        public String court;
        public String courtroom;
        public String contractors;
        public String person;
        public String judge;
        public String caseReason;
        public String strDefendant;
        public String strPlaintiff;
        public List<Defendant> defendant;
        public List<Defendant> plaintiff;
    }

    public class Defendant implements Serializable{
        public int type;
        public String id;
        public String name;
    }
}
