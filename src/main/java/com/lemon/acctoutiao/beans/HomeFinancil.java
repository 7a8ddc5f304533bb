/*
 * Holds one line record: the ids ASID and LineID, a LineName and LineNumber, and two double
 * amounts, Amount and InitalAmount. Each field has one setter and one getter.
 */
package com.lemon.acctoutiao.beans;

public class HomeFinancil {
    /**
     * The fields start with capital letters and each setter parameter has the same name, so the
     * setters must write this. to reach the field.
     */
    private int ASID;
    private int LineID;
    private String LineName;
    private int LineNumber;
    /**
     * Amount and InitalAmount are doubles, so sums of them can carry binary rounding error; for
     * example, 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double Amount;
    private double InitalAmount;

    public void setASID(int ASID) {
        this.ASID = ASID;
    }

    public void setLineID(int LineID) {
        this.LineID = LineID;
    }

    public void setLineName(String LineName) {
        this.LineName = LineName;
    }

    public void setLineNumber(int LineNumber) {
        this.LineNumber = LineNumber;
    }

    public void setAmount(double Amount) {
        this.Amount = Amount;
    }

    public void setInitalAmount(double InitalAmount) {
        this.InitalAmount = InitalAmount;
    }

    public int getASID() {
        return ASID;
    }

    public int getLineID() {
        return LineID;
    }

    public String getLineName() {
        return LineName;
    }

    public int getLineNumber() {
        return LineNumber;
    }

    public double getAmount() {
        return Amount;
    }

    public double getInitalAmount() {
        return InitalAmount;
    }
}
