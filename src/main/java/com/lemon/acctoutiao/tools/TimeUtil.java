/*
 * Converts between epoch-second timestamps, formatted date strings and relative Chinese labels
 * such as "刚刚" and "*分钟前", and supplies the current time, local midnight instants and mm:ss
 * formatting. getTime is the main entry point: it cuts the input to ten digits and picks a
 * SimpleDateFormat by TYPE constant. For the relative types it goes through getDifference and
 * calculateTime and calls itself again with TYPE1 or TYPE16 once a day has passed. TYPE19 goes to
 * getDate, which calls back into getTime. Every formatter is a local created per call in the
 * default time zone, except in getUTCTime, and no state is shared beyond the log tag.
 */
package com.lemon.acctoutiao.tools;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtil {

    /**
     * Type codes for getTime. The values are not contiguous: 4 and 9 are unused. A code with no
     * case of its own, including TYPE4, reaches the default yyyy-MM-dd HH:mm:ss branch.
     */
    public static final int TYPE1 = 0; //返回MM-dd，若不是今年则返回yyyy-MM-dd
    public static final int TYPE2 = 1; //返回MM-dd HH:mm
    public static final int TYPE3 = 2; //返回MM-dd
    public static final int TYPE4 = 3; //无单独处理，按默认格式yyyy-MM-dd HH:mm:ss返回
    public static final int TYPE6 = 5; //返回刚刚、*分钟前、*小时前，超过一天按TYPE1返回
    public static final int TYPE7 = 6; //返回yyyy-MM-dd HH:mm
    public static final int TYPE8 = 7; //返回yyyy-MM-dd HH:mm:ss
    public static final int TYPE9 = 8; //返回MM月dd日 周* HH:mm
    public static final int TYPE10 = 10; //返回yyyy.MM.dd HH:mm
    public static final int TYPE11 = 11; //返回yyyy/MM/dd
    public static final int TYPE12 = 12; //返回yyyy年MM月dd日
    public static final int TYPE13 = 13; //返回yyyy年MM月dd日 HH时
    public static final int TYPE14 = 14; //返回yyyyMMddHHmmss
    public static final int TYPE15 =15; //返回刚刚、*分钟前、*小时前，超过一天按TYPE16返回
    public static final int TYPE16 =16; //返回MM-dd HH:mm，若不是今年则返回yyyy-MM-dd
    public static final int TYPE17 =17; //返回yyyy-MM-dd'T'HH:mm:ss
    public static final int TYPE18 =18; //返回MM-dd HH:mm,若不是今年则返回yyyy-MM-dd HH:mm
    public static final int TYPE19 =19; //见getDate：今年之前返回yyyy-MM-dd，超过7天返回MM-dd，否则返回*天前、*小时前、*分钟前或刚刚
    public static final int TYPE20 =20; //返回yyyy-MM-dd

    private static String TAG = "TimeUtil"; //tag

    /**
     * @param time 10位时间戳（秒），超过10位时只取前10位
     * @param type 格式类型，见TYPE常量
     * @Description: 把时间转为指定格式的字符串
     */
    public static String getTime(String time, int type) {
        String re_StrTime = "";
        if (TextUtils.isEmpty(time)) {
            return re_StrTime;
        }
        // Keeps only the first ten digits, so a 13-digit millisecond string becomes whole seconds.
        // Shorter strings are used as they are.
        if (time.length() > 10) {
            time = time.substring(0, 10);
        }
        // Long.valueOf throws NumberFormatException for non-numeric text, and nothing here catches
        // it.
        long lcc_time = Long.valueOf(time);
        SimpleDateFormat sdf = null;
        switch (type) {
            case TYPE1:
                //如果不是今年就是yyyy-MM-dd
                String yyyyMMdd = TimeUtil.getTodayDateTime();
                // The current year is read from the first four characters of getTodayDateTime's
                // yyyy-MM-dd HH:mm:ss string.
                int nowYear = Integer.parseInt(yyyyMMdd.substring(0, 4));
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                String dateString = simpleDateFormat.format(new Date(lcc_time * 1000));
                String substring = dateString.substring(0, 4);
                int anotherYear = Integer.parseInt(substring);
                // For the current year, substring(5) drops the "yyyy-" prefix, leaving "MM-dd".
                // Earlier years keep the full yyyy-MM-dd.
                if (anotherYear >= nowYear) {
                    re_StrTime = dateString.substring(5);
                } else {
                    re_StrTime = dateString;
                }
                return re_StrTime;
            case TYPE2:
                sdf = new SimpleDateFormat("MM-dd HH:mm");
                break;
            case TYPE3:
                sdf = new SimpleDateFormat("MM-dd");
                break;
            case TYPE7:
                sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                break;
            case TYPE10:
                sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm");
                break;
            case TYPE6:
                // Elapsed seconds from the timestamp to now. For example, 5400 gives [0,1,30,0]
                // and "1小时前", while 90000 has a day part of 1 and falls through to TYPE1.
                long differentTime = getDifference(System.currentTimeMillis() / 1000, Long.parseLong(time));
                //返回刚刚、*小时前、*分钟前，超过一天按TYPE1显示
                int[] dateTime = calculateTime(differentTime);
                if (dateTime[0] != 0) {
                    //超过一天，按照TYPE1来显示
                    return TimeUtil.getTime(time, TYPE1);
                }
                if (dateTime[1] != 0) {
                    return dateTime[1]+ "小时前";
                }
                if (dateTime[2] != 0) {
                    return dateTime[2] + "分钟前";
                }
                return "刚刚";
            case TYPE15:
                long differentTime15 = getDifference(System.currentTimeMillis() / 1000, Long.parseLong(time));
                //返回刚刚、*小时前、*分钟前，超过一天按TYPE16显示
                int[] dateTime15 = calculateTime(differentTime15);
                // Same steps as TYPE6, but past one day TYPE16 keeps the hour and minute for dates
                // in the current year.
                if (dateTime15[0] != 0) {
                    //超过一天，按照TYPE16来显示
                    return TimeUtil.getTime(time, TYPE16);
                }
                if (dateTime15[1] != 0) {
                    return dateTime15[1]+ "小时前";
                }
                if (dateTime15[2] != 0) {
                    return dateTime15[2] + "分钟前";
                }
                return "刚刚";
            case TYPE8:
                sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                break;
            case TYPE20:
                sdf = new SimpleDateFormat("yyyy-MM-dd");
                break;
            case TYPE9:
                // The weekday label is worked out from the same instant and placed into the
                // pattern. Non-ASCII characters such as 月, 日 and 周 are not pattern letters, so
                // SimpleDateFormat copies them literally.
                sdf = new SimpleDateFormat("MM月dd日 " + TimeUtil.getWeek(lcc_time * 1000) + " HH:mm");
                break;
            case TYPE11:
                sdf = new SimpleDateFormat("yyyy/MM/dd");
                break;
            case TYPE12:
                sdf = new SimpleDateFormat("yyyy年MM月dd日");
                break;
            case TYPE13:
                sdf = new SimpleDateFormat("yyyy年MM月dd日 HH时");
                break;
            case TYPE14:
                sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                break;
            case TYPE16:
                String yyyyMMdd1 = TimeUtil.getTodayDateTime();
                int nowYear1 = Integer.parseInt(yyyyMMdd1.substring(0, 4));
                SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                String dateString1 = simpleDateFormat1.format(new Date(lcc_time * 1000));
                String substring1 = dateString1.substring(0, 4);
                int anotherYear1 = Integer.parseInt(substring1);
                // An earlier year returns the first ten characters, yyyy-MM-dd, and drops the
                // time. The current year drops "yyyy-" and returns "MM-dd HH:mm".
                if (anotherYear1 < nowYear1) {
                    String substring2 = dateString1.substring(0, 10);
                    return substring2;
                }
                String s = dateString1.substring(5);
                return s;
            case TYPE17:
                sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                break;
            case TYPE18:
                long currentYearMill = TimeUtil.getCurrentYearMill() / 1000;
                // Unlike TYPE1 and TYPE16, this compares the raw seconds against the start of the
                // current year instead of comparing year strings.
                if (lcc_time >= currentYearMill) {
                    sdf = new SimpleDateFormat("MM-dd HH:mm");
                    break;
                }
                sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                break;
            case TYPE19:
                // Receives the string already cut to ten digits.
                return getDate(time);
            default:
                sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                break;
        }

        if (null != sdf) {
            // Date takes milliseconds, so the seconds value is multiplied by 1000.
            return sdf.format(new Date(lcc_time * 1000));
        } else {
            Logger.i(TAG, "时间格式异常，时间:" + time);
            return "";
        }
    }

    /**
     * @param time 10位时间戳（秒）
     * @param time_ss 格式字符串
     * @Description: 把时间转为指定格式的字符串
     */
    public static String getSimpleDate(String time, String time_ss) {

        String re_StrTime = "";
        if (TextUtils.isEmpty(time)) {
            return re_StrTime;
        }
        // Unlike getTime, the string is not cut to ten digits, so it must already be in seconds.
        // time_ss can be any SimpleDateFormat pattern.
        long lcc_time = Long.valueOf(time);
        SimpleDateFormat sdf = new SimpleDateFormat(time_ss);
        re_StrTime = sdf.format(new Date(lcc_time * 1000L));
        return re_StrTime;
    }

    /**
     * 时间差比较
     *
     * @param largerLong 秒
     * @param smallLong  秒
     * @return long
     */
    public static Long getDifference(long largerLong, long smallLong) {
        // The result is negative when the arguments are passed in the wrong order, so the later
        // instant must come first.
        long longCha = largerLong - smallLong;
        return longCha;
    }

    /**
     * 计算时间差
     *
     * @param different 秒表示的时间差
     * @return [天，时，分，秒]
     */
    public static int[] calculateTime(long different) {
        int day = 24 * 60 * 60;
        int hour = 60 * 60;
        int minute = 60;
        // Peels off whole days, then hours, then minutes from what remains. For example, 93784 s
        // gives 1 day (86400), 2 hours (7200), 3 minutes (180) and 4 s, which is [1,2,3,4].
        int tempday = (int) (different / day);
        int temphour = (int) ((different % day) / hour);
        int tempminute = (int) (((different % day) % hour) / minute);
        int tempsecond = (int) (((different % day) % hour) % minute);
        int[] tempInt = {tempday, temphour, tempminute, tempsecond};
        return tempInt;

    }

    /**
     * 计算时间差(第一位为小时，第二位为分钟，第三位为秒，均补足两位)
     *
     * @param different 秒表示的时间差
     * @return 时间字符串集合
     */
    public static List<String> calculateTime2(long different) {
        List<String> result = new ArrayList<>();
        // Each round takes the value mod 60, pads it to two digits and inserts it at index 0, then
        // divides by 60. For example, 3725 becomes "05", then "02", then "01", giving
        // ["01","02","05"] in hour, minute, second order.
        for (int i = 0; i < 3; i++) {
            int temp = (int) (different % 60);
            String tempSecond = "";
            if (temp > 9) {
                tempSecond = temp + "";
            } else {
                tempSecond = "0" + temp;
            }
            result.add(0, tempSecond);
            different /= 60;
        }
        return result;
    }

    // 实现可选返回是不同种类的相应Long类型的时间数
    //String 字符串类型的时间（输入） int type（转换类型） Long 类型的时间（返回参数）
    public static Long timeToNum(String user_time, int type) {

        // Stays 0 when parsing fails, because the ParseException is caught below.
        Long ll = 0l;
        SimpleDateFormat sdf = null;
        switch (type) {
            case 0://例如：2014-12-11

                sdf = new SimpleDateFormat("yyyy-MM-dd");

                break;
            case 1://例如：2014-12-11 15:31:00

                sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                break;
            case 2://例如：2014/12/11 15:31:00

                sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                break;
            case 3://例如：2014年12月11日15时31分00秒

                sdf = new SimpleDateFormat("yyyy年MM月dd日HH时mm分ss秒");
                break;
            default:
                break;
        }

        Date d = null;
        try {
            d = sdf.parse(user_time);
            // Date.getTime is in milliseconds. Its first ten characters give the epoch seconds for
            // a 13-digit value.
            long l = d.getTime();
            //13位数（单位毫秒）
            String re_time = String.valueOf(l).substring(0, 10);
            //将String转化为Long
            ll = Long.parseLong(re_time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        //将字符串形式的时间转化为十位数的Long型时间
        return ll;
    }

    /**
     * 把时间戳转换成需要的形式
     *
     * @param time 传入的时间（13位毫秒或10位秒）
     * @param type 未使用
     * @return String
     */
    public static String longToTime(long time, int type) {
        SimpleDateFormat sdf = null;
        Date date = null;
        // The number of decimal digits decides the unit. Thirteen digits are read as milliseconds
        // and printed with .SSS; ten digits are read as seconds.
        if (("" + time).length() == 13) {
            date = new Date(time);
            sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        } else if (("" + time).length() == 10) {
            date = new Date(time * 1000L);
            sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        }
        return sdf.format(date);
    }

    /**
     * Returns true only when every character is an ASCII digit. An empty string has nothing to
     * reject, so it yields true.
     */
    private static boolean isNum(String numStr) {
        boolean re = true;
        char[] data = numStr.toCharArray();
        for (int i = 0; i < data.length; i++) {
            if (data[i] < '0' || data[i] > '9') {
                re = false;
                break;
            }
        }
        return re;
    }

    /**
     * 将特定的时间转换成数值
     *
     * @param timeStr 如：2016-02-19 18:18:52.065
     * @return 日期字符串返回毫秒；纯数字返回前10位（秒）
     */
    public static long timeStrtoLong(String timeStr) {
        // 是否全部是数字
        boolean isnum = isNum(timeStr);
        long resultTime = 0;
        // Note the mixed units: a numeric string yields seconds, but a parsed date string yields
        // milliseconds.
        if (isnum) {
            // 本身就是时间戳(获取10位数字，精确到秒）
            resultTime = Long.parseLong(timeStr.substring(0, 10));
        } else {
            SimpleDateFormat sdf = null;
            Date date = null;
            // The string length picks the pattern: 23 characters includes milliseconds and 19
            // characters does not. Any other length leaves sdf null and returns 0.
            if (timeStr.length() == 23) {
                sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
            } else if (timeStr.length() == 19) {
                sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            }
            try {
                if (sdf != null) {
                    date = sdf.parse(timeStr);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (date != null) {
                resultTime = date.getTime();
            }

        }
        return resultTime;

    }

    public static long getUTCTime(String utcTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        // 'Z' is a quoted literal, not a zone designator, so the zone must be set to UTC
        // explicitly. Otherwise the fields would be read as device-local time. The result is
        // milliseconds, or 0 when parsing fails.
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date date = null;
        try {
            date = sdf.parse(utcTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date != null ? date.getTime() : 0;
    }

    // 取前10位日期并把yyyy-MM-dd转为yyyy.MM.dd
    public static String changeTimeType1(String time) {
        // Needs at least ten characters in yyyy-MM-dd form at the start; only the dashes become
        // dots.
        String timestr = time.substring(0, 10);
        String re_str = timestr.replace("-", ".");
        return re_str;
    }

    // 获取当前的时间
    public static String getCurrentTime() {
        long time = System.currentTimeMillis();
        String re_StrTime = String.valueOf(time);
        // The first ten digits of the 13-digit millisecond count give whole seconds, the same
        // value getCurrentTimeLong returns as a number.
        re_StrTime = re_StrTime.substring(0, 10);

        return re_StrTime;
    }

    // 获取当前的时间
    public static Long getCurrentTimeLong() {
        long time = System.currentTimeMillis() / 1000;
        return time;
    }

    //获取当前时间,格式为 "yyyy-MM-dd HH:mm:ss"
    public static String getTodayDateTime() {
        // getTime uses only the first four characters of this string, to find the current year for
        // TYPE1 and TYPE16.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                Locale.getDefault());
        return format.format(new Date());
    }

    /**
     * l is in milliseconds. Maps Calendar.DAY_OF_WEEK to a Chinese label for TYPE9.
     */
    private static String getWeek(long l) {

        String Week = null;

        Calendar cd = Calendar.getInstance();
        cd.setTime(new Date(l));
        int mydate = cd.get(Calendar.DAY_OF_WEEK);

        if (mydate == Calendar.SUNDAY) {
            Week = "周日";
        } else if (mydate == Calendar.MONDAY) {
            Week = "周一";
        } else if (mydate == Calendar.TUESDAY) {
            Week = "周二";
        } else if (mydate == Calendar.WEDNESDAY) {
            Week = "周三";
        } else if (mydate == Calendar.THURSDAY) {
            Week = "周四";
        } else if (mydate == Calendar.FRIDAY) {
            Week = "周五";
        } else if (mydate == Calendar.SATURDAY) {
            Week = "周六";
        }
        return Week;
    }

    /**
     * @Description:将10位时间戳转为字符串，拆分保存到数组，[年，月，日，时，分，秒]
     * @Return String[]
     */
    public static String[] timestamp(String time) {//转变时间格式
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy年MM月dd日HH时mm分ss秒");
        Long lcc_Time = Long.valueOf(time);
        // The input must fit in an int, at most 2147483647 seconds, or parseInt throws.
        int i = Integer.parseInt(time);
        // Splitting on any of 年月日时分秒 leaves six numeric fields. The empty piece after the final 秒
        // is trailing, so String.split drops it, giving [yyyy, MM, dd, HH, mm, ss].
        String[] fenge = sdr.format(new java.util.Date(i * 1000L))
                .split("[年月日时分秒]");
        return fenge;
    }

    public static String transform(String time, int type) {
        String re_str = "";
        switch (type) {
            case 0:
                // time needs at least 16 characters ("yyyy-MM-dd HH:mm"). Earlier years keep the
                // year; otherwise the result is "MM-dd HH:mm". Any other type returns "".
                int beforeYear = Calendar.getInstance().get(Calendar.YEAR);
                String beforeYearStr = Integer.parseInt(time.substring(0, 4)) < beforeYear ? time.substring(0, 16) : time.substring(5, 16);
                re_str = beforeYearStr;
                break;
        }
        return re_str;
    }

    public static int getPointTime(int type) {
        // Types other than 0 and 1 return 0. Results are epoch seconds narrowed to int.
        int pointTime = 0;
        Calendar cal = Calendar.getInstance();
        switch (type) {
            case 0://当日的零点
                cal.set(Calendar.HOUR_OF_DAY, 0);
                cal.set(Calendar.SECOND, 0);
                cal.set(Calendar.MINUTE, 0);
                cal.set(Calendar.MILLISECOND, 0);
                pointTime = (int) (cal.getTimeInMillis() / 1000);
                break;
            case 1://次日的零点

                // Setting HOUR_OF_DAY to 24 relies on the lenient Calendar rolling over to 00:00
                // of the following day.
                cal.set(Calendar.HOUR_OF_DAY, 24);
                cal.set(Calendar.SECOND, 0);
                cal.set(Calendar.MINUTE, 0);
                cal.set(Calendar.MILLISECOND, 0);
                pointTime = (int) (cal.getTimeInMillis() / 1000);
                break;
        }
        return pointTime;
    }

    public static String getNowTime() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS",
                Locale.getDefault());
        return format.format(new Date());
    }

    public static String getNowTime2() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                Locale.getDefault());
        return format.format(new Date());
    }

    public static void recordTime(String recordData) {
        String time = TimeUtil.getNowTime();
        // Logs the message under the fixed tag "1608", prefixed with the current time down to
        // milliseconds from getNowTime.
        Logger.i("1608", time + " : " + recordData);
    }

    //获得当年的开始日期的毫秒数
    public static Long getCurrentYearMill() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, 0);
        calendar.add(Calendar.DATE, 0);
        calendar.add(Calendar.MONTH, 0);
        // Day 1 of the year with hour, minute and second zeroed gives local midnight at the start
        // of the year. MILLISECOND is not cleared, so the value can be up to 999 ms later; callers
        // that divide by 1000 lose that.
        calendar.set(calendar.DAY_OF_YEAR, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0); //calendar.HOUR为12小时制，不是0点
        calendar.set(calendar.MINUTE, 0);
        calendar.set(calendar.SECOND, 0);
        Long time = calendar.getTimeInMillis();
        return time;
    }

    //获得当月的开始日期的毫秒数
    private Long getCurrentMonthMill() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, 0);
        calendar.add(Calendar.MONTH, 0);
        // Same steps as getCurrentYearMill, but only the day of the month is reset. The result is
        // local midnight on the first day of the current month, in milliseconds.
        calendar.set(calendar.DATE, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0); //calendar.HOUR为12小时制，不是0点
        calendar.set(calendar.MINUTE, 0);
        calendar.set(calendar.SECOND, 0);
        Long time = calendar.getTimeInMillis();
        return time;
    }

    //获得今天开始时间的毫秒数  00:00:00
    public static Long getDayTimeInMillis() {
        Calendar calendar = Calendar.getInstance();
        // Zeroes hour, minute and second of the current local day; milliseconds are left as they
        // are.
        calendar.set(Calendar.HOUR_OF_DAY, 0); //calendar.HOUR为12小时制，不是0点
        calendar.set(calendar.MINUTE, 0);
        calendar.set(calendar.SECOND, 0);
        Long time = calendar.getTimeInMillis();
        return time;
    }

    public static String formatSecondTime(int time, int type) {
        String re_str = "";
        switch (type) {
            case 0://格式化为mm:ss
                // Minutes are not capped at 59. For example, 3725 s gives 62 minutes and 5 s, so
                // "62:05". Any type other than 0 returns the number of seconds as plain text.
                int minuteTime = time / 60;
                int secondTime = time % 60;
                String minuteTimeString = "";
                String secondTimeString = "";
                if (minuteTime < 10) {
                    minuteTimeString = "0" + minuteTime;
                } else {
                    minuteTimeString = minuteTime + "";
                }

                if (secondTime < 10) {
                    secondTimeString = "0" + secondTime;
                } else {
                    secondTimeString = secondTime + "";
                }
                re_str = minuteTimeString + ":" + secondTimeString;
                break;
            default:
                re_str = time + "";
                break;
        }
        return re_str;

    }

    public static String getDate(String time) {
        String time1;
        long thisYear = TimeUtil.getCurrentYearMill() / 1000;
        // time needs at least ten leading digits of epoch seconds.
        long inputDateLong = Long.parseLong(time.substring(0, 10));
        int unit = 60;
        // Times before local midnight on the first day of this year show as yyyy-MM-dd.
        if (inputDateLong < thisYear) {
            //yyyy-MM-dd
            time1 = TimeUtil.getTime("" + inputDateLong, TimeUtil.TYPE20);
        } else {
            long now = System.currentTimeMillis() / 1000;
            long dif = now - inputDateLong;

            // 604800 is seven days in seconds; anything older shows as MM-dd. Between one and
            // seven days shows whole days, for example 200000 s is "2天前". Exactly 86400 s falls to
            // the hour branch and gives "24小时前".
            if (dif > 604800) {
                time1 = TimeUtil.getTime("" + inputDateLong, TimeUtil.TYPE3);
            } else if (dif > 24 * unit * 60) {
                int day = (int) (dif / (60 * unit * 24));
                time1 = day + "天前";
            } else {
                // For example, 5400 s gives hour 1 and "1小时前", 150 s gives minute 2 and "2分钟前",
                // and anything under 60 s gives "刚刚".
                int hour = (int) (dif / (60 * unit));
                int minute = (int) (dif % (60 * unit) / unit);
                if (hour > 0) {
                    Logger.i(TAG, "hour:" + hour + "  intputLong:" + inputDateLong + "  now:" + now + "  dif:" + dif);
                    time1 = hour + "小时前";
                } else if (minute > 0) {
                    time1 = minute + "分钟前";
                } else {
                    time1 = "刚刚";
                }
            }
        }
        return time1;
    }
}
