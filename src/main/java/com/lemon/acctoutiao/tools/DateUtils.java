/*
 * Converts between date-time strings, Date objects and epoch milliseconds with SimpleDateFormat
 * patterns, and sorts or picks the earliest or latest entry of a list of date strings. Each method
 * builds a new formatter per call, so no formatter is shared between threads. Every pattern uses
 * the JVM default time zone and locale. The list methods all parse through getDate(String), so
 * their strings must match its yyyy-MM-dd HH:mm:ss pattern.
 */
package com.lemon.acctoutiao.tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class DateUtils {
    private static String TAG = "DateUtils";


    /**
     * Returns null when the text does not match the pattern. The parser is lenient by default, so
     * out-of-range fields roll over (month 13 becomes January of the next year), and text after a
     * matched prefix is ignored. A null argument is not caught, because parse throws
     * NullPointerException.
     */
    public static Date getDate(String creatTime) {
        SimpleDateFormat simpleDateFormat = null;
        Date date = null;
        try {
            simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            date = simpleDateFormat.parse(creatTime);
        } catch (ParseException e) {
            // 解析失败时返回null
        }
        return date;
    }
    /**
     * 对List中的时间进行排序
     * @param list
     * @return
     */
    public static List<String> sortDateList(List<String > list) {
        // Bubble sort in place, oldest first: each outer pass moves the latest remaining date to
        // the end of the unsorted part. Equal dates are never swapped, so their original order is
        // kept. The list passed in is modified and the same list is returned. A string that
        // getDate cannot parse yields null, and calling before on it throws.
        for(int i=0;i < list.size();i++){
            for(int j=0;j < list.size() -1 -i;j ++){
                Date dj=DateUtils.getDate(list.get(j));
                Date dj2=DateUtils.getDate(list.get(j+1));
                if(dj2.before(dj)){
                    String temp = list.get(j+1);
                    list.set(j+1, list.get(j));
                    list.set(j, temp);
                }
            }
        }
        return list;
    }
    /**
     * 返回最小的日期
     * @param list
     * @return
     */
    public static String getMinDate(List<String > list) {
        // An empty list throws at get(0). Because before is strict, ties keep the first index: for
        // dates d2, d1, d1 with d1 earlier, the result is the string at index 1.
        Date dMin=DateUtils.getDate(list.get(0));
        int position=0;
        for(int j=1;j < list.size();j ++){
            Date dj=DateUtils.getDate(list.get(j));
            if(dj.before(dMin)){
                dMin=dj;
                position=j;
            }
        }
        return list.get(position);
    }
    /**
     * 返回最大的日期
     * @param list
     * @return
     */
    public static String getMaxDate(List<String > list){
        // Ties keep the first index, for the same reason as getMinDate; an empty list throws at
        // get(0).
        Date dMax=DateUtils.getDate(list.get(0));
        int position=0;
        for(int j=1;j < list.size();j ++){
            Date dj=DateUtils.getDate(list.get(j));
            if(dMax.before(dj)){
                dMax=dj;
                position=j;
            }
        }
        return list.get(position);

    }


    public static String getSysDate() {
        // Compact timestamp with no separators apart from the underscore between date and time.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd_HHmmss");
        Date curDate = new Date(System.currentTimeMillis());

        return formatter.format(curDate);
    }

    public static String getSysYearMonthDay() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date(System.currentTimeMillis());

        return formatter.format(curDate);
    }

    public static String getYear(long milSecond) {
        java.util.Date date = new java.util.Date(milSecond);
        SimpleDateFormat format = new SimpleDateFormat("yyyy");
        return format.format(date);
    }

    public static String getDate(long milSecond) {
        java.util.Date date = new java.util.Date(milSecond);
        // This pattern has two spaces between the date and the time. Its output therefore differs
        // from getYearMonthDayHourMinSecond, and getLong, which expects one space, cannot parse it
        // back.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
        return format.format(date);
    }

    public static String getYearMonthDay(long milSecond) {
        java.util.Date date = new java.util.Date(milSecond);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    public static String getMonthDay(long milSecond) {
        java.util.Date date = new java.util.Date(milSecond);
        SimpleDateFormat format = new SimpleDateFormat("MM-dd");
        return format.format(date);
    }
    public static String getMonth(long milSecond) {
        java.util.Date date = new java.util.Date(milSecond);
        SimpleDateFormat format = new SimpleDateFormat("MM");
        return format.format(date);
    }
    public static String getMonth2(long milSecond) {
        java.util.Date date = new java.util.Date(milSecond);
        // Month without padding: March gives "3", while getMonth gives "03".
        SimpleDateFormat format = new SimpleDateFormat("M");
        return format.format(date);
    }
    public static String getDay(long milSecond) {
        java.util.Date date = new java.util.Date(milSecond);
        SimpleDateFormat format = new SimpleDateFormat("dd");
        return format.format(date);
    }
    public static String getDay2(long milSecond) {
        java.util.Date date = new java.util.Date(milSecond);
        // Day without padding: the 5th gives "5", while getDay gives "05".
        SimpleDateFormat format = new SimpleDateFormat("d");
        return format.format(date);
    }

    public static String getMonthDayHourMin(long milSecond) {
        java.util.Date date = new java.util.Date(milSecond);
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");
        return format.format(date);
    }
    public static String getMonthDayHourMinSecond(long milSecond) {
        java.util.Date date = new java.util.Date(milSecond);
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm:ss");
        return format.format(date);
    }
    public static String getYearMonthDayHourMinSecond(long milSecond) {
        java.util.Date date = new java.util.Date(milSecond);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }

    /**
     * 2017-12-12 09:30:45
     * */
    public static long getLong(String str) {
        // Returns 0 when parsing fails, so callers cannot tell a failure from a real epoch value
        // of 0; the exception is only logged.
        long time=0;
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = formatter.parse(str);
            time=date.getTime();
        } catch (ParseException e) {
            Logger.e(TAG, "", e);
        }
        return time;
    }

    /**
     * 2017-12-12
     * */
    public static long getLongTwo(String str) {
        // Same failure handling as getLong. The time of day is midnight in the default time zone.
        long time=0;
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            Date date = formatter.parse(str);
            time=date.getTime();
        } catch (ParseException e) {
            Logger.e(TAG, "", e);
        }
        return time;
    }

    /**
     * 2017-12-12 09:30
     * */
    public static long getLongByString(String str) {
        // Same failure handling as getLong, with seconds set to 0.
        long time=0;
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Date date = formatter.parse(str);
            time=date.getTime();
        } catch (ParseException e) {
            Logger.e(TAG, "", e);
        }
        return time;
    }

    public static String longToDate(long time){
        Date d = new Date(time);

        // Month and day are unpadded and followed by the characters 月 and 日, while hour and minute
        // are padded; for example 3月5日 09:07. The year is not included.
        SimpleDateFormat sd = new SimpleDateFormat("M月d日 HH:mm");
        return sd.format(d);
    }



    public static String longToTime(long time){
        Date d = new Date(time);

        // Keeps only the 24-hour time of day, so the same time on different days gives the same
        // string.
        SimpleDateFormat sd = new SimpleDateFormat("HH:mm");
        return sd.format(d);
    }

}
