/*
 * Formats a millisecond duration as zero-padded hours, minutes and seconds, HH:MM:SS.
 */
package com.lemon.acctoutiao.tools;

/**
 * 格式化工具类
 */
public class Formatter {
    /**
     * 格式化时间
     * @param mms   单位:毫秒
     */
    public static String formatTime(int mms) {
        // Integer division drops the sub-second part. For example, 3725000 ms gives s=3725,
        // hour=1, min=2, sec=5, which produces "01:02:05". Hours are not wrapped at 24, so values
        // above 99 simply print more digits.
        int s = mms / 1000;
        int sec = s % 60;   // 秒
        int min = s / 60 % 60;  // 分
        int hour = s / 60 / 60; // 时
        String time = "";
        if (hour > 9) {
            time = time + hour + ":";
        } else if (hour >= 0) {
            time = time + "0" + hour + ":";
        }
        if (min > 9) {
            time = time + min + ":";
        } else if (min >= 0) {
            time = time + "0" + min + ":";
        } else {
            time = time + "00:";
        }
        if (sec > 9) {
            time = time + sec;
        } else if (sec > 0) {
            time = time + "0" + sec;
        } else {
            time = time + "00";
        }
        return time;
    }
}
