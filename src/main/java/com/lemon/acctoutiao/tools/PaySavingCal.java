/*
 * Splits a total amount over a number of months into a monthly salary plus one lump remainder, and
 * finds the whole salary that gives the lowest combined tax. Salary tax comes from the part above
 * 3500 via a bracket rate and quick deduction. The remainder, total minus salary times months,
 * takes the rate and deduction of the bracket its monthly average falls in, applied once to the
 * whole remainder. getMinPaySaving scans salaries one unit at a time, then asks getPaySaving for
 * the formatted breakdown of the best one, while getQnyzList records every candidate's total; a
 * volatile stop flag lets another thread abandon the scan.
 */
package com.lemon.acctoutiao.tools;

import com.lemon.acctoutiao.beans.PaySaving;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class PaySavingCal {
    private String TAG = "PaySavingCal";
    private static PaySavingCal instance;
    /**
     * Volatile so a write from another thread is seen by the getMinPaySaving loop at its next
     * pass, which then returns null.
     */
    private volatile boolean isStop = false;
    /**
     * Reused by getQnyzList: each call clears and refills this same list and returns it, so a list
     * obtained earlier changes when the method runs again.
     */
    private ArrayList<PaySaving> paySavingList = new ArrayList<>();

    /**
     * Builds a new object on every call, so each caller gets its own stop flag and result list;
     * stopCalculate affects only a scan running on the same reference.
     */
    public static PaySavingCal getInstance() {
        return instance = new PaySavingCal();
    }


    public void stopCalculate() {
        isStop = true;
    }

    /**
     * A stop request is not cleared automatically; until this runs, getMinPaySaving on this object
     * returns null as soon as its loop executes.
     */
    public void startCalculate() {
        isStop = false;
    }

    /**
     * mI is the monthly salary. Example: mI 5000, total 120000, month 12 gives taxable 1500 at 3%
     * with deduction 0, so 45 a month. The remainder is 60000, averaging 5000 a month, which puts
     * it in the 20% bracket with deduction 555, so its tax is 11445. Combined tax is 11445 + 45 ×
     * 12 = 11985.
     */
    public PaySaving getPaySaving(int mI, double total, int month) {
        PaySaving paySaving = new PaySaving();
        //1.计算应税所得额
        int jsynse = getTaxableIncome(mI);

        //2. 定义税率  速算扣除数 应交税额
        double sl = getTaxRate(jsynse);
        int susskc = getQuickDeduction(jsynse);
        double jsyjse = calcTax(jsynse, sl, susskc);

        //3.剩余收入 月平均 百分比 速算扣除数 月应缴税额
        double nzj = getRemainingAmount(total, mI, month);
        // The bracket is chosen by the monthly average nzj / month, but calcMonthlyTax applies
        // that rate and a single deduction to the whole nzj; a remainder of 0 gets rate 0.03 and
        // deduction 0, so its tax is still 0.
        double nzjspl = getMonthlyTaxRate(nzj, month);
        double nzjss = getMonthlyQuickDeduction(nzj, month);
        double nzjynse = calcMonthlyTax(nzj, nzjspl, nzjss);

        //4.全年预缴合计  全年工资合计
        double qnnzj = calcTaxSaving(nzjynse, jsyjse, month);

        //5.返回节税额 etc
        DecimalFormat df = new DecimalFormat("######0.00");
        // Two-decimal strings for the caller: jjje is the remainder, jjse its tax, gzje the
        // salary, gjse the monthly salary tax, gsze the combined tax over all months.
        paySaving.jjje = df.format(nzj);
        paySaving.jjse = df.format(nzjynse);
        paySaving.gzje = df.format(mI);
        paySaving.gjse = df.format(jsyjse);
        paySaving.gsze = df.format(qnnzj);
        // What is left of total after the combined tax; 108015.00 in the example above.
        paySaving.shsj = df.format(total-qnnzj);

        Logger.i(TAG, "#getMinPaySaving:total:" + total + "#month:" + month + "#mI:" + mI + "#ynse:" + jsyjse + "#nzj:"
                + nzj + "#nzjspl:" + nzjspl + "#nzjss:" + nzjss + "#nzjynse:" + nzjynse + "#qnnzj:" + qnnzj);

        return paySaving;
    }

    /**
     * Tries every whole salary from 3500 up to just below total / month, e.g. 3500 to 9999 for
     * total 120000 over 12 months. The loop body repeats the private helpers' formulas inline, so
     * the two must stay identical or the chosen salary will not match the breakdown getPaySaving
     * reports.
     */
    public PaySaving getMinPaySaving(double total, int month) {
        Logger.i(TAG, " start getMinPaySaving");
        Logger.i(TAG, " total:" + total + "#month:" + month);
        // Result used when the loop never runs, i.e. total / month is 3500 or less;
        // getPaySaving(3500, ...) is then returned.
        int max = 3500;
        double qnyz_ = 0;
        // The bound is compared as a double, so an average of 10000.5 still includes 10000; each
        // pass writes a log line.
        for (int i = 3500; i < total / month; i++) {
            if (!isStop) {
                //1.计算应税所得额
                int ynse;
                if (i >= 3500) {
                    ynse = i - 3500;
                } else {
                    ynse = 0;
                }
                //2. 定义税率  速算扣除数 应交税额
                double sl;
                int susskc;
                // Brackets include their upper limit: 1500 stays at 0.03, 1501 moves to 0.1 with
                // deduction 105. A zero base gets rate 0 here but 0.03 for the remainder below;
                // both give zero tax because the base is 0.
                if (ynse == 0) {
                    sl = 0;
                } else if (ynse <= 1500 && ynse > 0) {
                    sl = 0.03;
                } else if (ynse <= 4500 && ynse > 1500) {
                    sl = 0.1;
                } else if (ynse <= 9000 && ynse > 4500) {
                    sl = 0.2;
                } else if (ynse <= 35000 && ynse > 9000) {
                    sl = 0.25;
                } else if (ynse <= 55000 && ynse > 35000) {
                    sl = 0.3;
                } else if (ynse <= 80000 && ynse > 55000) {
                    sl = 0.35;
                } else {
                    sl = 0.45;
                }
                if (ynse == 0) {
                    susskc = 0;
                } else if (ynse <= 1500 && ynse > 0) {
                    susskc = 0;
                } else if (ynse <= 4500 && ynse > 1500) {
                    susskc = 105;
                } else if (ynse <= 9000 && ynse > 4500) {
                    susskc = 555;
                } else if (ynse <= 35000 && ynse > 9000) {
                    susskc = 1005;
                } else if (ynse <= 55000 && ynse > 35000) {
                    susskc = 2755;
                } else if (ynse <= 80000 && ynse > 55000) {
                    susskc = 5505;
                } else {
                    susskc = 13505;
                }


                // e.g. i 8000 gives ynse 4500, so 4500 × 0.1 − 105 = 345 a month.
                double jsyjse = ynse * sl - susskc;
                //3.剩余收入 月平均 百分比 速算扣除数 月应缴税额
                double nzj;
                if (total - (i * month) <= 0) {
                    nzj = 0;
                } else {
                    nzj = total - (i * month);
                }
                double nzjspl;
                double nzjss;
                double nzjynse;
                if (nzj / month == 0) {
                    nzjspl = 0.03;
                } else if (nzj / month <= 1500 && nzj / month > 0) {
                    nzjspl = 0.03;
                } else if (nzj / month <= 4500 && nzj / month > 1500) {
                    nzjspl = 0.1;
                } else if (nzj / month <= 9000 && nzj / month > 4500) {
                    nzjspl = 0.2;
                } else if (nzj / month <= 35000 && nzj / month > 9000) {
                    nzjspl = 0.25;
                } else if (nzj / month <= 55000 && nzj / month > 35000) {
                    nzjspl = 0.3;
                } else if (nzj / month <= 80000 && nzj / month > 55000) {
                    nzjspl = 0.35;
                } else {
                    nzjspl = 0.45;
                }
                if (nzj / month == 0) {
                    nzjss = 0;
                } else if (nzj / month <= 1500 && nzj / month > 0) {
                    nzjss = 0;
                } else if (nzj / month <= 4500 && nzj / month > 1500) {
                    nzjss = 105;
                } else if (nzj / month <= 9000 && nzj / month > 4500) {
                    nzjss = 555;
                } else if (nzj / month <= 35000 && nzj / month > 9000) {
                    nzjss = 1005;
                } else if (nzj / month <= 55000 && nzj / month > 35000) {
                    nzjss = 2755;
                } else if (nzj / month <= 80000 && nzj / month > 55000) {
                    nzjss = 5505;
                } else {
                    nzjss = 13505;
                }
                // Same formula as calcMonthlyTax; with total 120000, month 12 and i 8000 the
                // remainder is 24000, averaging 2000, so 24000 × 0.1 − 105 = 2295.
                nzjynse = nzj * nzjspl - nzjss;
                //4.全年预缴合计  全年工资合计
                double qnnzj = nzjynse + (jsyjse * month);
                double qnyz;

                qnyz = qnnzj;
                Logger.i(TAG, "#total:" + total + "#month:" + month + "#mI:" + i + "#ynse:" + jsyjse + "#nzj:"
                        + nzj + "#nzjspl:" + nzjspl + "#nzjss:" + nzjss + "#nzjynse:" + nzjynse + "#qnyz:" + qnyz);
                // The first pass seeds the running minimum, so later passes compare against a real
                // total rather than the initial 0.
                if (i == 3500) {
                    qnyz_ = qnyz;
                }
                // Strict comparison keeps the smaller salary on a tie. With total 120000 over 12
                // months, i 8000 gives 2295 + 345 × 12 = 6435, lower than 11985 at i 5000.
                if (qnyz_ > qnyz) {
                   qnyz_ = qnyz;
                    max = i;
                }
            } else {
                // Returns at the first pass after a stop request, discarding progress; callers
                // must handle null.
                return null;
            }

        }
        // Recomputes the winner through the helpers to get the formatted breakdown instead of
        // keeping the loop's values.
        return getPaySaving(max, total, month);
    }

    /**
     * Same scan as getMinPaySaving without the stop check or logging, giving one PaySaving per
     * salary with its combined tax; the list is empty when total / month is 3500 or less.
     */
    public ArrayList<PaySaving> getQnyzList(double total, int month) {
        // Clearing first keeps an earlier call's results out of this one; the list returned is the
        // field itself.
        paySavingList.clear();
        for (int i = 3500; i < total / month; i++) {
            //1.计算应税所得额
            int ynse;
            if (i >= 3500) {
                ynse = i - 3500;
            } else {
                ynse = 0;
            }
            //2. 定义税率  速算扣除数 应交税额
            double sl;
            int susskc;
            if (ynse == 0) {
                sl = 0;
            } else if (ynse <= 1500 && ynse > 0) {
                sl = 0.03;
            } else if (ynse <= 4500 && ynse > 1500) {
                sl = 0.1;
            } else if (ynse <= 9000 && ynse > 4500) {
                sl = 0.2;
            } else if (ynse <= 35000 && ynse > 9000) {
                sl = 0.25;
            } else if (ynse <= 55000 && ynse > 35000) {
                sl = 0.3;
            } else if (ynse <= 80000 && ynse > 55000) {
                sl = 0.35;
            } else {
                sl = 0.45;
            }
            if (ynse == 0) {
                susskc = 0;
            } else if (ynse <= 1500 && ynse > 0) {
                susskc = 0;
            } else if (ynse <= 4500 && ynse > 1500) {
                susskc = 105;
            } else if (ynse <= 9000 && ynse > 4500) {
                susskc = 555;
            } else if (ynse <= 35000 && ynse > 9000) {
                susskc = 1005;
            } else if (ynse <= 55000 && ynse > 35000) {
                susskc = 2755;
            } else if (ynse <= 80000 && ynse > 55000) {
                susskc = 5505;
            } else {
                susskc = 13505;
            }


            double jsyjse = ynse * sl - susskc;
            //3.剩余收入 月平均 百分比 速算扣除数 月应缴税额
            double nzj;
            if (total - (i * month) <= 0) {
                nzj = 0;
            } else {
                nzj = total - (i * month);
            }
            double nzjspl;
            double nzjss;
            double nzjynse;
            if (nzj / month == 0) {
                nzjspl = 0.03;
            } else if (nzj / month <= 1500 && nzj / month > 0) {
                nzjspl = 0.03;
            } else if (nzj / month <= 4500 && nzj / month > 1500) {
                nzjspl = 0.1;
            } else if (nzj / month <= 9000 && nzj / month > 4500) {
                nzjspl = 0.2;
            } else if (nzj / month <= 35000 && nzj / month > 9000) {
                nzjspl = 0.25;
            } else if (nzj / month <= 55000 && nzj / month > 35000) {
                nzjspl = 0.3;
            } else if (nzj / month <= 80000 && nzj / month > 55000) {
                nzjspl = 0.35;
            } else {
                nzjspl = 0.45;
            }
            if (nzj / month == 0) {
                nzjss = 0;
            } else if (nzj / month <= 1500 && nzj / month > 0) {
                nzjss = 0;
            } else if (nzj / month <= 4500 && nzj / month > 1500) {
                nzjss = 105;
            } else if (nzj / month <= 9000 && nzj / month > 4500) {
                nzjss = 555;
            } else if (nzj / month <= 35000 && nzj / month > 9000) {
                nzjss = 1005;
            } else if (nzj / month <= 55000 && nzj / month > 35000) {
                nzjss = 2755;
            } else if (nzj / month <= 80000 && nzj / month > 55000) {
                nzjss = 5505;
            } else {
                nzjss = 13505;
            }
            nzjynse = nzj * nzjspl - nzjss;
            //4.全年预缴合计  全年工资合计
            double qnnzj = nzjynse + (jsyjse * month);
            double qnyz;

            qnyz = qnnzj;
            // Entries follow salary order, so index k holds salary 3500 + k.
            paySavingList.add(new PaySaving(qnyz, i));
        }
        return paySavingList;
    }

    /**
     * Salaries at or below 3500 have no taxable part: 3000 gives 0, 5000 gives 1500.
     */
    private int getTaxableIncome(int mI) {
        return mI >= 3500 ? mI - 3500 : 0;
    }

    /**
     * A taxable amount of 0 yields rate 0, and anything above 80000 falls to 0.45.
     */
    private double getTaxRate(int jsynse) {
        return jsynse == 0 ? 0 :
                jsynse <= 1500 && jsynse > 0 ? 0.03 :
                        jsynse <= 4500 && jsynse > 1500 ? 0.1 :
                                jsynse <= 9000 && jsynse > 4500 ? 0.2 :
                                        jsynse <= 35000 && jsynse > 9000 ? 0.25 :
                                                jsynse <= 55000 && jsynse > 35000 ? 0.3 :
                                                        jsynse <= 80000 && jsynse > 55000 ? 0.35 : 0.45;
    }

    /**
     * Uses the same limits as getTaxRate, so the rate and the deduction always come from one
     * bracket.
     */
    private int getQuickDeduction(int jsynse) {
        return jsynse == 0 || (jsynse <= 1500 && jsynse > 0) ? 0 :
                jsynse <= 4500 && jsynse > 1500 ? 105 :
                        jsynse <= 9000 && jsynse > 4500 ? 555 :
                                jsynse <= 35000 && jsynse > 9000 ? 1005 :
                                        jsynse <= 55000 && jsynse > 35000 ? 2755 :
                                                jsynse <= 80000 && jsynse > 55000 ? 5505 : 13505;
    }

    private double calcTax(int jsynse, double sl, int susskc) {
        return jsynse * sl - susskc;
    }

    private double getRemainingAmount(double total, int mI, int month) {
        return total - mI * month <= 0 ? 0 : total - mI * month;
    }

    /**
     * Same brackets as getTaxRate but keyed on the remainder's monthly average, with an average of
     * 0 mapped to 0.03 instead of 0.
     */
    private double getMonthlyTaxRate(double nzj, int month) {
        return (nzj / month) == 0 ? 0.03 :
                (nzj / month) <= 1500 && (nzj / month) > 0 ? 0.03 :
                        (nzj / month) <= 4500 && (nzj / month) > 1500 ? 0.1 :
                                (nzj / month) <= 9000 && (nzj / month) > 4500 ? 0.2 :
                                        (nzj / month) <= 35000 && (nzj / month) > 9000 ? 0.25 :
                                                (nzj / month) <= 55000 && (nzj / month) > 35000 ? 0.3 :
                                                        (nzj / month) <= 80000 && (nzj / month) > 55000 ? 0.35 : 0.45;
    }

    /**
     * This deduction is subtracted once from the whole remainder's tax, not once per month.
     */
    private double getMonthlyQuickDeduction(double nzj, int month) {
        return (nzj / month) == 0 ? 0 :
                (nzj / month) <= 1500 && (nzj / month) > 0 ? 0 :
                        (nzj / month) <= 4500 && (nzj / month) > 1500 ? 105 :
                                (nzj / month) <= 9000 && (nzj / month) > 4500 ? 555 :
                                        (nzj / month) <= 35000 && (nzj / month) > 9000 ? 1005 :
                                                (nzj / month) <= 55000 && (nzj / month) > 35000 ? 2755 :
                                                        (nzj / month) <= 80000 && (nzj / month) > 55000 ? 5505 : 13505;
    }

    private double calcMonthlyTax(double nzj, double nzjspl, double nzjss) {
        return nzj * nzjspl - nzjss;
    }

    /**
     * The remainder's tax plus the salary tax charged in each of month months.
     */
    private double calcTaxSaving(double nzjynse, double jsyjse, int month) {
        return nzjynse + (jsyjse * month);
    }
}
