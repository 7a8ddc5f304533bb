/*
 * Holds one two-level listing as public fields: a top level with dalei and daleicode and a list of
 * Child groups, each carrying Detail entries that have an int xuhao and several string fields.
 */
package com.lemon.acctoutiao.beans;

import java.io.Serializable;
import java.util.ArrayList;

public class TaxPre implements Serializable {
    public String href;

    public String dalei;
    public String daleicode;
    public ArrayList<Child> child;

    /**
     * This is a non-static inner class, so serializing a Child also writes the TaxPre that
     * encloses it.
     */
    public class Child implements Serializable {
        public String xiaolei;
        public String xiaoleicode;
        public ArrayList<Detail> detail;

    }

    public class Detail implements Serializable {
        public String detailcode;
        public int xuhao;
        public String daima;
        public String zhonglei;
        public String xiangmumingcheng;
        public String guanlian;
        public String youhui;
        public String zhengcemingcheng;
        public String href;

    }
}
