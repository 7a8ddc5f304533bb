/*
 * Static helpers that turn raw numbers into display text: millisecond counts into zero-padded
 * clock strings, counts of ten thousand or more into one-decimal 万 values, and byte counts into B,
 * KB, MB or GB. Each method works only on its argument, keeps no state, and every division
 * truncates rather than rounds.
 */
package com.lemon.acctoutiao.tools;

import java.math.BigDecimal;
import java.util.Locale;

/**
 * 数字转换相关
 */
public class ZCNumber {

    /**
     * 将毫秒数格式化为 时:分:秒
     */
    public static String formatTime(int time) {
        // Example: 3725000 ms gives 3725 s, so s=5, m=2, h=1 and the result is "01:02:05"; hours
        // are not capped at 24.
        int second = time / 1000; // 总秒数
        int s = second % 60; // 秒数
        int m = (second / 60) % 60;
        int h = (second / 60) / 60;
        String times = "";
        if (h > 9) {
            times += "" + h + ":";
        } else if (h >= 0) {
            times += "0" + h + ":";
        }
        if (m > 9) {
            times += "" + m + ":";
        } else if (m >= 0) {
            times += "0" + m + ":";
        } else {
            times += "00:";
        }
        if (s > 9) {
            times += "" + s;
        } else if (s > 0) {
            times += "0" + s;
        } else {
            times += "00";
        }
        return times;

    }

    /**
     * 将毫秒数格式化为 分:秒
     */
    public static String formatTime(Long time) {
        // Because the value goes through a string, null or anything outside int range throws
        // NumberFormatException; hours are dropped, so 3725000 ms gives "02:05".
        int temp=Integer.parseInt(""+time);
        int second = temp / 1000; // 总秒数
        int s = second % 60; // 秒数
        int m = (second / 60) % 60;
        String times = "";
        if (m > 9) {
            times += "" + m + ":";
        } else if (m >= 0) {
            times += "0" + m + ":";
        }else{
            times += "00:";
        }
        if (s > 9) {
            times += "" + s;
        } else if (s > 0) {
            times += "0" + s;
        } else {
            times += "00";
        }
        return times;

    }

    /**
     * 将数字转换为x.x万的格式
     */
    public static String formatNum(String num) {
        if (num == null || num.length() == 0) {
            return "";
        }
        // Non-numeric input throws NumberFormatException; "12345" gives 1.2345, cut down to
        // "1.2万", and "10000" gives "1.0万".
        if (Integer.parseInt(num) < 10000) {
            return Integer.parseInt(num) + "";
        } else {
            double d = Integer.parseInt(num) / 10000.0;

            BigDecimal bd = BigDecimal.valueOf(d);
            return bd.setScale(1, BigDecimal.ROUND_DOWN).doubleValue()
                    + "万";
        }
    }
    public static String getFileSize(long size) {
        String Size;

        if (size < 1024) { // 如果大小小于1k
            Size = String.valueOf(size) + "B";
        } else if (size / 1024 < 1024) { // 如果大小小于1M
            Size = String.valueOf(size / 1024) + "KB";
        } else if (size / 1024 / 1024 < 1024) { // 如果大小小于1G
            // Scaled by 100 to keep two decimals in integer math: 1572864 bytes is 1536 KB, times
            // 100 over 1024 is 150, printed as "1.50MB".
            Size = String.valueOf((size / 1024 * 100 / 1024) / 100)
                    + "."
                    + String.format(Locale.US, "%02d", (size / 1024 * 100 / 1024) % 100)
                    + "MB";
        } else { // 否则
            Size = String.valueOf((size / 1024 / 1024 * 100 / 1024) / 100)
                    + "."
                    + String.format(Locale.US, "%02d", (size / 1024 / 1024 * 100 / 1024) % 100)
                    + "GB";
        }

        return Size;
    }

}
