/*
 * Holds public string fields plus qnyz and mI; the two-argument constructor sets only those two.
 */
package com.lemon.acctoutiao.beans;

import android.support.annotation.NonNull;

/**
 * Description :模拟计算工资数据
 */

public class PaySaving implements Comparable<PaySaving>{
    public String shsj;
    public String gzje;
    public String jjje;
    public String gjse;
    public String gsze;
    public String jjse;
    public double qnyz;
    public int mI;

    public PaySaving(double qnyz, int mI) {
        this.qnyz = qnyz;
        this.mI = mI;
    }

    public PaySaving() {
    }

    /**
     * Sorts ascending by qnyz through Double.compare, which puts NaN last.
     */
    @Override
    public int compareTo(@NonNull PaySaving o) {
        return Double.compare(qnyz, o.qnyz);
    }
}
