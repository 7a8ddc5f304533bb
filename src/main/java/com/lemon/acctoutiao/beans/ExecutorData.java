/*
 * Holds an integer total and a list of Executor records; caseCreateTime is a long, while execMoney
 * stays a string.
 */
package com.lemon.acctoutiao.beans;

import java.util.List;

public class ExecutorData {

    public int total;
    public List<Executor> items;

    /**
     * Non-static inner class, so each Executor is tied to an enclosing ExecutorData instance.
     */
    public class Executor {

        public long caseCreateTime;
        public String execCourtName;
        public String caseCode;
        public String pname;
        public String partyCardNum;
        public String execMoney;
    }
}
