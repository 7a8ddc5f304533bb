package com.lemon.acctoutiao.beans;

/**
 * A news column of the home tabs. subKey identifies it, value1 is its title, value2 "1010" shows it
 * with InfoNewsFragment, num2 (1010, 1020, 1030) picks the red dot of a tab not yet opened.
 * isClicked is kept with the columns stored in the preferences.
 */
public class Column {

    private int subKey;
    private String value1;
    private String value2;
    private int num2;
    private boolean isClicked;

    public int getSubKey() {
        return subKey;
    }

    public void setSubKey(int subKey) {
        this.subKey = subKey;
    }

    public String getValue1() {
        return value1;
    }

    public void setValue1(String value1) {
        this.value1 = value1;
    }

    public String getValue2() {
        return value2;
    }

    public void setValue2(String value2) {
        this.value2 = value2;
    }

    public int getNum2() {
        return num2;
    }

    public void setNum2(int num2) {
        this.num2 = num2;
    }

    public boolean getIsClicked() {
        return isClicked;
    }

    public void setIsClicked(boolean isClicked) {
        this.isClicked = isClicked;
    }
}
