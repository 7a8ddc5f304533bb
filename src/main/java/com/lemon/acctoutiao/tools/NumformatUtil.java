/*
 * Divides a count by 10000 and appends 万, so 12345 becomes "1.2345万".
 */
package com.lemon.acctoutiao.tools;

public class NumformatUtil {
    public static String formatNum(int num){

        double resultNum = num/10000.0;
        String unit = "万";
        Logger.i("formatNum", "formatNum==" + resultNum);
        return resultNum+unit;
    }
}
