/*
 * Serializable tax record that holds all its values as strings, plus a list of per-year Child
 * breakdowns that is null until assigned.
 */
package com.lemon.acctoutiao.beans;

import java.io.Serializable;
import java.util.ArrayList;

public class AddedTax implements Serializable {

    public int taxId;
    public String shuimu;
    public String beizhu;
    public String shuilv;
    public String shuie;
    public String shareurl;
    public String kcs;//可抵扣税

    public ArrayList<Child>child;
    /**
     * Child is a non-static inner class. Each instance refers to its enclosing AddedTax, and
     * serializing a Child also writes that object.
     */
    public class Child implements Serializable {
        public String year;//年代
        public String kcs;//可抵扣税
        public String shuilv;//税率
        public String jiesuh;//结缴金额
        public String pushuilv;//普通计税抵扣
        public String youshuilv;//优惠普通计税
        public String hanyns;//含已缴纳税费
        public String buhanyns;//不含已缴纳税费
    }

}
