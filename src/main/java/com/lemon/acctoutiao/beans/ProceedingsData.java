/*
 * Holds a total count and a list of Proceedings records with public fields and no methods.
 * Proceedings is a non-static inner class, so each instance needs an enclosing ProceedingsData.
 */
package com.lemon.acctoutiao.beans;

import java.util.List;

public class ProceedingsData {
    public int total;
    public List<Proceedings> items;

    public class Proceedings {
        public String id;
        public String casereason;
        public String defendants;
        public String abstracts;
        public long submittime;
        public String casetype;
        public String court;
        public String plaintiffs;
        public String caseno;
        public String url;
        public String uuid;
        public String doctype;
        public String title;
        public String lawsuitUrl;
    }
}
